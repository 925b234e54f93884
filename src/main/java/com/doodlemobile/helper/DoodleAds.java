/*
 * Keeps the ad listener and the two helpers in static fields that every call shares. onCreate must
 * run first, because the helper fields stay null until its posted runnable has run. showBanner and
 * showInterstitial move to the listener activity's UI thread, while hasAdsReady and onDestroy call
 * the helpers on the caller's thread.
 */
package com.doodlemobile.helper;

import android.app.Activity;
import android.util.Log;

/**
 * Static entry point for the ads: onCreate builds one BannerHelper and one InterstitialHelper from
 * the listener, and the other calls forward to them. The helpers create Views and Handlers, so that
 * work runs on the UI thread.
 */
public class DoodleAds {
	public static String LogMainTitle = "DoodleAds";
	// logInfo writes to the Android log only while this is true
	public static boolean isDebug = false;

	// When set, the helpers create their ads only after the given delay in milliseconds.
	public static boolean DELAY_CreateBanner = false;
	public static long TIME_BANNER_DELAY = 0;
	public static boolean DELAY_CreateIntestitial = false;
	public static long TIME_INTERSTITIAL_DELAY = 0;

	private static DoodleAdsListener listener;
	private static BannerHelper bannerHelper;
	private static InterstitialHelper interstitialHelper;

	public static void onCreate(Activity activity, final DoodleAdsListener adsListener) {
		// Stored at once, before the helpers exist, so the show calls can reach the activity.
		listener = adsListener;
		// Runs at once when called on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bannerHelper = new BannerHelper(adsListener);
				interstitialHelper = new InterstitialHelper(adsListener);
			}
		});
	}

	public static void onDestroy() {
		bannerHelper.destroyBanner();
		interstitialHelper.destroyInterstitial();
	}

	public static void showBanner(final boolean visible) {
		listener.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bannerHelper.show(visible);
			}
		});
	}

	public static boolean hasAdsReady() {
		return interstitialHelper.hasAdsReady();
	}

	public static void showInterstitial() {
		listener.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialHelper.show();
			}
		});
	}

	public static void logInfo(String title, String tag, String msg) {
		// The tag is joined to the message with no separator.
		if (isDebug)
			Log.i(title, tag + msg);
	}
}
