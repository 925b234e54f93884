/*
 * Implemented by the host activity and passed to DoodleAds.onCreate, which hands it to both ad
 * helpers.
 */
package com.doodlemobile.helper;

import android.app.Activity;

/**
 * What the ad helpers ask of the host: its activity, the ad unit IDs, and the interstitial close
 * callback.
 */
public interface DoodleAdsListener {
	Activity getActivity();

	BannerConfig[] getAdmobBannerConfigs();

	String[] getAdmobAdsIDArray();

	String[] getFacebookAdsIDArray();

	void onInterstitialAdClosed();

	void postRunnable(Runnable runnable);
}
