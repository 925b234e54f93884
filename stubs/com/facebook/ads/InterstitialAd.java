/* Stand-in for the Facebook Audience Network's InterstitialAd: a load reports onAdLoaded on the main thread; show reports onInterstitialDisplayed, then onInterstitialDismissed as if dismissed at once, and needs a new load; no network. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String placementId;
	private InterstitialAdListener adListener;
	private boolean loaded = false;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(EnumSet<CacheFlag> cacheFlags) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null)
					adListener.onAdLoaded(InterstitialAd.this);
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	/** A loaded ad here never expires. */
	public boolean isAdInvalidated() {
		return false;
	}

	/** Returns false, showing nothing, unless loaded. */
	public boolean show() {
		if (!loaded)
			return false;
		loaded = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null)
					adListener.onInterstitialDisplayed(InterstitialAd.this);
			}
		});
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null)
					adListener.onInterstitialDismissed(InterstitialAd.this);
			}
		});
		return true;
	}

	/** After this the ad reports nothing more. */
	public void destroy() {
		adListener = null;
		loaded = false;
	}
}
