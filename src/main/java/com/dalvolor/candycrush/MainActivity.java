/*
 * Android entry activity. onCreate prints a Base64 SHA digest of each signing certificate and
 * closes a second launcher-started copy that sits on top of an existing task. Otherwise it starts
 * the libGDX game, stores the Android ad helper and a FlurryCounter in MyGame's static fields,
 * starts DoodleAds and registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS. MyReceiver reads the
 * static isLogin flag to decide how to reopen the app. The remaining overrides supply ad unit
 * identifiers and handle key input.
 */
package com.dalvolor.candycrush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GLTexture;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.BannerHelper;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.dalvolor.MyGame;
import com.dalvolor.common.MyGlobal;
import com.google.android.gms.ads.AdSize;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends DoodleGame implements DoodleAdsListener{
	/**
	 * Assigned only after the duplicate check, so a copy that finishes at once does not replace
	 * the running instance.
	 */
	public static MainActivity instance;

	/**
	 * Nothing here sets it back to false. MyReceiver starts MainActivity directly when it is true
	 * and uses the launcher intent when it is false.
	 */
	public static  boolean isLogin=false;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
            // Set before the duplicate check, so even a copy that finishes right away marks the
            // flag true.
            MainActivity.isLogin=true;
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			int i = 0;
			// Each signing certificate is hashed with SHA and printed as Base64; a failed lookup
			// is silently ignored.
			for (Signature signature : packageInfo.signatures) {
				i++;
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String KeyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				System.out.println("KeyHash: " + KeyHash);
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {

		}
		super.onCreate(savedInstanceState);
        // 判断当前是否为根节点，如果不为根节点且由启动器打开，关闭当前Activity
		if (!isTaskRoot()) {
			// This runs only when the activity is not its task's root. A MAIN intent with the
			// LAUNCHER category here means the launcher stacked a second copy onto an existing
			// task.
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& Intent.ACTION_MAIN.equals(action)) {
				// Returning here, before instance, the game and the ads are touched, leaves the
				// first instance's as they were, and skips registering the home key receiver.
				finish();
				return;
			}
		}
		instance = this;
		// Lets FlurryCounter.flurryLog actually send events.
		MyGlobal.isOnDesktop = false;
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests 2x multisample antialiasing for the GL surface.
		cfg.numSamples = 2;
		initialize(new MyGame(), cfg);
		// Assigned right after initialize, so both static fields are set by the time onCreate
		// returns.
		MyGame.adsHelper = new androidAdsHelper();
		MyGame.flurryCounter = new FlurryCounter();

		
	    DoodleAds.onCreate(this, this);
        BannerHelper.TIME_FailedReload = 30000L;
        BannerHelper.isOneAfterAnother = true;
        registerHomeKeyReceiver(this);
	}
    /**
     * Static, so registering again from another instance overwrites the reference to the earlier
     * receiver.
     */
    private static HomeWatcherReceiver mHomeKeyReceiver = null;
    private static void registerHomeKeyReceiver(Context context) {
    	System.out.println("registerHomeKeyReceiver");
        mHomeKeyReceiver = new HomeWatcherReceiver();
        // Android broadcasts ACTION_CLOSE_SYSTEM_DIALOGS when the home or recent-apps key is
        // pressed.
        final IntentFilter homeFilter = new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    private static void unregisterHomeKeyReceiver(Context context) {
    	System.out.println("unregisterHomeKeyReceiver");
        // A duplicate copy sees the static receiver registered by the first instance.
        // Unregistering it through a context that never registered it throws
        // IllegalArgumentException, which onDestroy catches.
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterHomeKeyReceiver(this);
		} catch (IllegalArgumentException e) {
			// A duplicate instance finished in onCreate before registering the receiver.
		}
	}

    @Override
	public void onInterstitialAdClosed() {
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On back, focus is reclaimed for the GL view so it keeps receiving key events; the key is
		// then still passed to super.
		if(keyCode == KeyEvent.KEYCODE_BACK){
        	try{
				((AndroidGraphics) Gdx.graphics).getView().setFocusable(true); //android 监听Key事件时，View需把focus设置为true，
				((AndroidGraphics) Gdx.graphics).getView().setFocusableInTouchMode(true); //并且要设置FocusableInTouchMode为true
				((AndroidGraphics) Gdx.graphics).getView().requestFocus(); //获取焦点
			  }catch(Exception e){
				  e.printStackTrace();
			  }
        
        }
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * The empty body means the back key never closes the activity through the default behaviour.
	 */
	@Override
	public void onBackPressed() {
          
        } 
	public void MyToast(String toastStr){
		// Concatenating with "" turns a null argument into the text "null" instead of failing.
		Toast.makeText(this, ""+toastStr, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void postRunnable(Runnable runnable) {
	     super.postRunnable(runnable);
	}
	@Override
	public Activity getActivity() {
		return this;
	}
	@Override
	public BannerConfig[] getAdmobBannerConfigs() {
		// Two banner configurations, both using the standard AdSize.BANNER size.
		BannerConfig[] bannerConfigs = new BannerConfig[] {
				new BannerConfig("YOUR_ADMOB_BANNER_UNIT_ID_1", true, AdSize.BANNER),
				new BannerConfig("YOUR_ADMOB_BANNER_UNIT_ID_2", true, AdSize.BANNER) };
				return bannerConfigs;
	}
	@Override
	public String[] getAdmobAdsIDArray() {
		return new String[]{"YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1",
       		"YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2",
       		"YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3"};
	}
	@Override
	public String[] getFacebookAdsIDArray() {
		return new String[]{"YOUR_FACEBOOK_PLACEMENT_ID_1",
		   "YOUR_FACEBOOK_PLACEMENT_ID_2",
		   "YOUR_FACEBOOK_PLACEMENT_ID_3"};
	}
	

}
