/*
 * Android version of the ad and platform helper. It checks connectivity through
 * ConnectivityManager, shows or hides the banner and interstitial through DoodleAds unless
 * MyGlobal flags mark desktop, ad-free or ad-protect, opens the store rating page, and reports the
 * device model. It reaches Android only through the static MainActivity.instance, so most methods
 * need the activity to exist.
 */
package com.dalvolor.candycrush;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.doodlemobile.helper.DoodleAds;
import com.dalvolor.MyGame;
import com.dalvolor.common.AdsHelper;
import com.dalvolor.common.MyGlobal;

public class androidAdsHelper extends AdsHelper {

	/**
	 * When true, hasNetwork reports a connection without asking the system; nothing in this class
	 * sets it.
	 */
	static boolean forceUseSignIn = false;

	@Override
	public boolean hasNetwork() {
		// Desktop builds have no ConnectivityManager, so they are treated as always online.
		if (forceUseSignIn || MyGlobal.isOnDesktop)
			return true;

		// Before the activity exists there is no context to ask, so the answer is offline.
		if (MainActivity.instance == null)
			return false;

		ConnectivityManager cm =
				(ConnectivityManager) MainActivity.instance.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		// Any single network in CONNECTED state is enough; an empty array falls through to false.
		for (NetworkInfo net : netInfo) {
			if (net.getState() == NetworkInfo.State.CONNECTED)
				return true;
		}

		return false;
	}


	@Override
	public void showBanner() {

		if (MyGlobal.isOnDesktop)
			return;

		// Ad-free players only get a log line; the ad library is never called.
		if (MyGlobal.isAdFree) {
			Gdx.app.log("ad", "adFree");
		} else {

			Gdx.app.log("showBanner", "showBanner");

			DoodleAds.showBanner(true);
		}

	}

	@Override
	public void closeBanner() {

		if (MyGlobal.isOnDesktop)
			return;

		if (MyGlobal.isAdFree) {
			Gdx.app.log("ad", "adFree");
		} else {
			// Hiding goes through the same showBanner call with false.
			DoodleAds.showBanner(false);
		}

	}

	@Override
	public boolean isAdsReady() {
		return DoodleAds.hasAdsReady();
	}

	@Override
	public void showFullScreenAds() {
		Gdx.app.log("ad", "showFullScreenAds");

		if (MyGlobal.isOnDesktop)
			return;
		// Three gates run in order: desktop, ad-free, then ad-protect. Only when all are false is
		// an interstitial requested.
		if (MyGlobal.isAdFree) {
			Gdx.app.log("ad", "adFree");
		} else {
			if (MyGlobal.isAdProtect) {
				Gdx.app.log("ad", "isAdProtect");
			} else {


				// The ask is counted on every request, but success only if an ad was ready at that
				// moment. The final flurryLogAds is counted whether or not one was ready.
				MyGame.flurryCounter.flurryLogAdsAsk();
				if (DoodleAds.hasAdsReady()) {
					MyGame.flurryCounter.flurryLogAdsSuccess();
				}
				System.out.println("showFullScreenAds");
				// The flag is set before the interstitial is requested; nothing here clears it.
				MyGlobal.isAdFOnCD = true;
				System.out.println("MyGlobal.isAdFOnCD = true" + MyGlobal.isAdFOnCD);
				DoodleAds.showInterstitial();
				MyGame.flurryCounter.flurryLogAds();
			}
		}
	}


	@Override
	public boolean hasNotification() {
		return true;
	}

	@Override
	public void rate() {

		// Unlike hasNetwork, this dereferences MainActivity.instance without a null check, so it
		// must be called only once the activity exists.
		MainActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					String referrer = "market://details?id=" + MainActivity.instance.getPackageName();


					intent.setData(Uri.parse(referrer));

					MainActivity.instance.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError oo) {
					oo.printStackTrace();
					throw oo;
				}
			}
		});

	}

	@Override
	public void hideFakeLoaing() {
	}


	@Override
	public String checkPhone() {
		System.out.println("checkPhone: " + Build.MODEL);
		return Build.MODEL;
	}
}
