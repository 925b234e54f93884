/* Stand-in for the Google Mobile Ads SDK's (pre-20) AdListener: the callbacks AdView and InterstitialAd report to, empty by default. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}
}
