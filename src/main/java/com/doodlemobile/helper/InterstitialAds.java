/*
 * Wraps one interstitial from either AdMob or Facebook Audience Network, chosen by type, and
 * starts loading it as soon as it is built. The state field moves between the STATE_* values
 * through the SDK callbacks. loadAdRequest sends a request only from NONE or FAILED, so it drops a
 * repeat call while one is pending or loaded. The callbacks report to InterstitialHelper with this
 * object's depth: a load calls checkShowOnLoaded(depth-1), a failure calls onAdLoadFailed(depth),
 * and a close calls onInterstitialAdClosed and then loadAllAdsCount(depth).
 */
package com.doodlemobile.helper;

import android.os.Build;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.EnumSet;

public class InterstitialAds {
	public static final int ADS_ADMOB = 0;
	public static final int ADS_FACEBOOOK = 1;
	
	public static final int STATE_NONE = 0;
	public static final int STATE_REQUESTING = 1;
	public static final int STATE_LOADAD = 2;
	public static final int STATE_FAILED= 3;
	
	private final String TAG ="InterstitialAds";
	
	public int typeIndex;
	/**
	 * Any value other than ADS_ADMOB or ADS_FACEBOOOK creates no ad, so show returns false and
	 * loadAdRequest only moves state to REQUESTING.
	 */
	public int type;
	private int state = STATE_NONE;
	private InterstitialAd mAdmobAd;
	private com.facebook.ads.InterstitialAd mFbAd;
	public String id;
	public DoodleAdsListener listener;
	public InterstitialHelper helper;
	/**
	 * Position passed to the helper's callbacks; a successful load reports depth-1.
	 */
	public int depth;
	
	/**
	 * Private so that instances are built through create; the SDK object is made and its load
	 * begins before the constructor returns.
	 */
	private InterstitialAds(int type,String id,final int depth,final int typeIndex,DoodleAdsListener listener,InterstitialHelper helper)
	{
		this.type = type;
		this.depth = depth;
		this.typeIndex = typeIndex;	
		this.id = id;
		this.listener = listener;
		this.helper = helper;
	
		if (type == ADS_ADMOB)
			createAdmob();
		else if (type == ADS_FACEBOOOK)
			createFacebookAds();
	
		
	}

	public static InterstitialAds create(int type,String id,int depth,int typeIndex,DoodleAdsListener listener,InterstitialHelper helper) {
		return new InterstitialAds(type,id,depth,typeIndex,listener,helper);
	}
	
	private  void createAdmob() {
		// AdMob needs API 9 or higher; below that, or with a null id, mAdmobAd stays null and this
		// object never loads.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"android sdk version is < 9, create admob ads" + typeIndex + " failed, id="+id);
			return;
		}	
		if (id == null) return;
		mAdmobAd = new InterstitialAd(listener.getActivity());
		mAdmobAd.setAdUnitId(id);
		mAdmobAd.setAdListener(new AdListener() {
		
			@Override
			public void onAdOpened() {
				DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"onInterstitialOpened admob"+typeIndex);
			}

			@Override
			public void onAdClosed() {
				// Back to NONE so the reload that the helper triggers next is accepted by
				// loadAdRequest's guard.
				state = STATE_NONE;
				if (helper != null) helper.onInterstitialAdClosed();
				if (helper != null)
					helper.loadAllAdsCount(depth);
			}

			@Override
			public void onAdLoaded() {
				state = STATE_LOADAD;
				if (helper != null) helper.checkShowOnLoaded(depth-1);
				DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"onInterstitialLoaded admob"+typeIndex);
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				state = STATE_FAILED;
				DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"failedToLoad admob"+typeIndex+" error="+BannerHelper.getErrorCode(errorCode));
				if (helper != null) helper.onAdLoadFailed(depth);
			}
					
		});
		loadAdRequest();			
	}
	
	private  void createFacebookAds()
	{
		// Facebook needs API 15 or higher; otherwise mFbAd stays null.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"android sdk version is < 15, create facebook" + typeIndex + " failed, id="+id);
			return;
		}
		if (id == null) return;
		mFbAd = new com.facebook.ads.InterstitialAd(listener.getActivity(), id);
		mFbAd.setAdListener(new InterstitialAdListener() {		
			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}
			
			@Override
			public void onInterstitialDismissed(Ad ad) {
				state = STATE_NONE;
				DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"onInterstitialDismissed facebook"+typeIndex);
				if (helper != null) helper.onInterstitialAdClosed();
				if (helper != null)	helper.loadAllAdsCount(depth);
			}
			
			@Override
			public void onError(Ad ad, AdError adError) {
				state = STATE_FAILED;
				DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"result LoadFbAd"+typeIndex+" failed! error_code=" + String.valueOf(adError.getErrorCode()) + " " + adError.getErrorMessage());						
				if (helper != null) helper.onAdLoadFailed(depth);
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				state = STATE_LOADAD;
				if (helper != null) helper.checkShowOnLoaded(depth-1);
				DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"onInterstitialLoaded facebook"+typeIndex);
			}
			
			@Override
			public void onAdClicked(Ad ad) {
				
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				
			}

		});
		loadAdRequest();	
	}
	

	public void loadAdRequest()
	{
		// Skips the call while a request is in flight or an ad is already loaded; for example, a
		// second call right after construction returns here because state is REQUESTING.
		if (state != STATE_NONE && state != STATE_FAILED) {
			return;
		}
		state = STATE_REQUESTING;
		if (mAdmobAd != null) {
			mAdmobAd.loadAd(new AdRequest.Builder().build());
			DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"interstitial loadAdRequest admob"+typeIndex);
		} else if (mFbAd != null) {
			try {
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
					// Asks Facebook to cache video as well; an IllegalStateException marks the
					// request FAILED so a later call can retry.
					mFbAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
					DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"interstitial loadAdRequest facebook"+typeIndex);
				}
			} catch (IllegalStateException ex) {
				state = STATE_FAILED;
				DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"error_code facebook"+typeIndex+" on loadAdRequest()");
			}
		}
	}
	
	/**
	 * Relies on each SDK's own loaded flag, not on state; a Facebook ad that is invalidated or
	 * throws returns false without clearing the helper's pending show.
	 */
	public boolean show()
	{
		boolean result = false;
		if (mAdmobAd != null && mAdmobAd.isLoaded()) {
			mAdmobAd.show();
			result = true;
			if (helper != null) helper.clearShowOnLoaded();
			DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"show interstitial success admob"+typeIndex);

		} else if (mFbAd != null && mFbAd.isAdLoaded()) {
			try {
				if (mFbAd.isAdInvalidated()) {
					DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"show interstitial failed invalidated, facebook"+typeIndex);
					return result;
				}
				mFbAd.show();
			} catch (IllegalStateException e){
				DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"facebook"+typeIndex+" show error on show()");
				return result;
			}
			result = true;	
			if (helper != null) helper.clearShowOnLoaded();
			DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG,"show interstitial success facebook"+typeIndex);

		}
		return result;
	}

	public int getAdsLoadState() {
		return state;
	}
	
	public boolean isAdsReady() {
		return state == STATE_LOADAD;
	}
	
	/**
	 * Only the Facebook ad has an SDK destroy call; both references are dropped, so show returns
	 * false from then on.
	 */
	public void destroy() {
		if (mFbAd != null)
			mFbAd.destroy();
		mFbAd = null;
		mAdmobAd = null;
	}

}
