/*
 * Builds one AdMob banner per config supplied by the listener, adds each to the activity's content
 * view, hidden at first, and loads them all with one shared request. Each config's state field
 * tracks its load: 1 while requesting, 2 when loaded, 3 when failed. Its isShowing field mirrors
 * the visibility last applied. In one-after-another mode, show(boolean) and the visibility and
 * load checks work over every banner. Otherwise they act on banner 0 alone. A failure either
 * retries that one banner after TIME_FailedReload milliseconds or, in one-after-another mode,
 * reloads every banner once all of them have failed.
 */
package com.doodlemobile.helper;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerHelper {
	private final static String TAG="Ads BannerHelper: ";
	
	/**
	 * Delay in milliseconds passed to postDelayed, both for a single banner retry and for
	 * reloading the whole set.
	 */
	public static long TIME_FailedReload = 5000;
	public static boolean EnableAutoReload = false;
	/**
	 * When true, the banners act as a pool: showing picks the first loaded one, and a failure
	 * waits until every banner has failed before anything is reloaded.
	 */
	public static boolean isOneAfterAnother = false;
	
	private int bannerCount = 0;
	private AdView [] adView;
	private DoodleAdsListener listener;
	private AdRequest adRequest;
	private BannerConfig[] adConfigs;
	/**
	 * Requested visibility per index, starting all false; it is kept before the views exist so
	 * createBanner can apply it.
	 */
	private boolean[] adVisible;
	
	public BannerHelper(DoodleAdsListener listener) {
		adRequest = new AdRequest.Builder().build();
		this.listener = listener;
		try {
			if (listener != null) {
				adConfigs = listener.getAdmobBannerConfigs();
			}
			if (adConfigs != null && adConfigs.length > 0) {
				bannerCount = adConfigs.length;
				adView = new AdView[bannerCount];
				adVisible = new boolean[bannerCount];
				for (int i=0;i<bannerCount;i++)
					adVisible[i] = false;
				// With delayed creation, every adView slot stays null until the Handler fires
				// after DoodleAds.TIME_BANNER_DELAY, so show and the checks find nothing until
				// then; the Handler binds to the constructing thread's Looper.
				if (DoodleAds.DELAY_CreateBanner) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							createAllBanners();		
						}
					}, DoodleAds.TIME_BANNER_DELAY);					
				} else {
					createAllBanners();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void createAllBanners() {
		for (int i=0;i<bannerCount;i++) {
			adView[i] = createBanner(i);
		}	
		loadAllAds();
	}
	
	/**
	 * Returns null when the id is null or empty or when any step throws; that slot then stays
	 * null, and loadAllAds and show skip it.
	 */
	private AdView createBanner(final int index) {
		AdView view = null;
		try {
			final BannerConfig config = adConfigs[index];
			if (config != null && config.id != null && !config.id.equals("")) {
				view = new AdView(listener.getActivity());
				view.setBackgroundColor(0x00000000);
				view.setAdSize(config.adSize);
				view.setAdUnitId(config.id);
				// Final copy so the listener and the retry Runnable can reach this view.
				final AdView adView = view;
				view.setAdListener(new AdListener() {

					@Override
					public void onAdClosed() {
						DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"banner"+index+" onAdClosed");
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						config.state = 3;
						DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"banner"+index+" onAdFailedToLoad code="+getErrorCode(errorCode));
						if (isOneAfterAnother) {
							onAdLoadFailed();
						} else if (EnableAutoReload) {
							// Per-banner retry that reloads only this view with the shared
							// request; it is used only when pool mode is off.
							adView.postDelayed(new Runnable() {	
								@Override
								public void run() {
									adView.loadAd(adRequest);
								}
							}, TIME_FailedReload);
						}
					}

					@Override
					public void onAdOpened() {	
						DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"banner"+index+" onAdOpened");
					}

					@Override
					public void onAdLoaded() {
						DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"banner"+index+" onAdLoaded");
						config.state = 2;
					}				
				});
								
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = (config.isBottomCenter ? Gravity.BOTTOM: Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
				listener.getActivity().addContentView(adView, params);
				// Applies any visibility requested before the view existed; by default the banner
				// starts GONE.
				adView.setVisibility(!adVisible[index] ? View.GONE : View.VISIBLE);
				config.isShowing = adVisible[index];
				
			}
		} catch (Exception ex) {
			DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,ex.toString());
			view = null;
		}
		return view;
		
	}
	
	/**
	 * Schedules a reload only when every config reports state 3; for example, with three banners
	 * in states 3, 2 and 3, the scan stops at index 1 and nothing is scheduled.
	 */
	private void onAdLoadFailed() {		
		try {
			boolean allFailed = true;
			for (int i=0;i<adConfigs.length;i++) {
				DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"load state="+adConfigs[i].state);
				if (adConfigs[i].state != 3) {
					allFailed = false;
					break;
				}
			}
			if (allFailed) {
				if (EnableAutoReload) {
					DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"all ads load failed, reload all ads in "+TIME_FailedReload+" seconds");
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							loadAllAds();
						}					
					}, TIME_FailedReload);				
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Sets state 1 before each load so the pool check does not count a banner that is reloading as
	 * failed; null views are skipped and keep their old state.
	 */
	private void loadAllAds() {
		try {
			for (int i=0;i<adView.length;i++) {
				if (adView[i] == null) continue;
				adConfigs[i].state = 1;
				adView[i].loadAd(adRequest);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void destroyBanner()
	{
		try {
			for (int i=0;i<bannerCount;i++)
				if (adView[i] != null)
					adView[i].destroy();
			// With bannerCount at 0, every index-based call after this fails its range check and
			// does nothing.
			adView = null;
			bannerCount = 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void show(boolean visible) {	
		if (isOneAfterAnother && adView != null) {
			if (visible) {
				boolean hasOneLoaded = false;
				for (int i=0;i<adView.length;i++) {
					if (adView[i] != null && adConfigs[i].state == 2) {
						show(i,true);
						hasOneLoaded = true;
						break;						
					}
				}
				// When no banner is loaded yet, a fresh load of all of them starts instead, and
				// nothing is shown until a later call.
				if (!hasOneLoaded) {
					loadAllAds();
				}
			} else {
				for (int i=0;i<adView.length;i++) {
					show(i,false);
				}
			}
		} else {
			show(0,visible);		
		}
	}

	/**
	 * Ignores out-of-range indexes and empty slots; it records the choice in adVisible and
	 * config.isShowing so that the visibility checks see it.
	 */
	public void show(int index,boolean visible)
	{	
		DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG," show banner called: visible="+visible+" index="+index);
		try {
			if (index >= 0 && index < bannerCount && adView != null && adView[index] != null) {
				adVisible[index] = visible;
				adConfigs[index].isShowing = visible;
				adView[index].setVisibility(visible ? View.VISIBLE : View.GONE);
				adView[index].setFocusable(true);
			}
		} catch (Exception ex) {
			DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,ex.toString());
		}
	}
	
	/**
	 * A banner counts as visible only if it is marked showing and its state is 2, so one shown
	 * before its ad arrives reports false.
	 */
	public boolean isBannerVisible()
	{
		boolean result = false;	
		if (isOneAfterAnother && adView != null) {
			for (int i=0;i<adView.length;i++) {
				if (adView[i] != null && adConfigs[i].isShowing && adConfigs[i].state == 2) {
					result = true;
					break;
				}
			}
		} else {
			result = isBannerVisible(0);
		}
		return result;	
	}
	
	public boolean isBannerVisible(int index)
	{
		boolean result = false;
		try {
			if (index >= 0 && index < bannerCount) {
				if (adView != null && adView[index] != null && adConfigs[index].isShowing && adConfigs[index].state == 2) {
					result = true;
				}
			}			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;	
	}
	
	public boolean isBannerLoaded() {
		boolean result = false;
		if (isOneAfterAnother) {
			for (int i=0;i<adConfigs.length;i++) {
				if (adConfigs[i].state == 2) {
					result = true;
					break;
				}	
			}
		} else {
			result = isBannerLoaded(0);
		}
		return result;
	}
	
	public boolean isBannerLoaded(int index) {
		boolean result = false;
		try {
			if (index >= 0 && index < bannerCount) {
				if (adView != null && adView[index] != null && adConfigs[index].state == 2) {
					result = true;
				}
			}			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;	
	}
	
	/**
	 * Turns AdMob error codes into names for the logs; any other code gives "Unknown Error".
	 */
	public static String getErrorCode(int code) {
		if (code == AdRequest.ERROR_CODE_INTERNAL_ERROR) return "ERROR_CODE_INTERNAL_ERROR";
		if (code == AdRequest.ERROR_CODE_INVALID_REQUEST) return "ERROR_CODE_INVALID_REQUEST";
		if (code == AdRequest.ERROR_CODE_NETWORK_ERROR) return "ERROR_CODE_NETWORK_ERROR";
		if (code == AdRequest.ERROR_CODE_NO_FILL) return "ERROR_CODE_NO_FILL";
		return "Unknown Error";
	}
}
