/*
 * Android activity that hosts the game and ties analytics and ad calls to its lifecycle. onCreate
 * starts the Facebook SDK, onStart and onStop open and close the Flurry session, and onStart also
 * resets and re-adds MyReceiver entries through MainActivity.instance. onStop and onResume share
 * the afterStop flag: onStop sets it when no ad cooldown is running, and the next onResume then
 * shows a full-screen ad and clears it.
 */
package com.dalvolor.candycrush;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.doodlemobile.helper.DoodleAds;
import com.dalvolor.MyGame;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MySoundHandle;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;

public class DoodleGame extends AndroidApplication {
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	private static final String SKU_ID[] = { "hint_10", "hint_30", "hint_70", "hint_160", "hint_450", "hint_999" };
	private static final int SKU_NUM[] = { 10, 30, 70, 160, 450, 999 };

	String base64EncodedPublicKey = "you in app billing key";

	public boolean afterStop = false;
	public boolean afterResume = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize the SDK before executing any other operations,
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
	}
	
    protected void onStart()
    {
    	super.onStart();	
    	System.out.println("onStart");
		FlurryAgent.onStartSession(this, FLURRY_ID);

		System.out.println( "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);

		MyReceiver.cancelAll(MainActivity.instance);
		// Devices below API level 21 get the isClearBlock flag set.
		if(Build.VERSION.SDK_INT < 21)
		{
			MyGlobal.isClearBlock = true;
		}
		if( Build.VERSION.SDK_INT > 10 )
		{
			MyReceiver.add(MainActivity.instance, true, 0, 0 );
		}
    }
    
    protected void onPause()
    {
    	super.onPause();

    }
    
    protected void onResume()
    {
    	super.onResume();
    	System.out.println("onResume");
    	System.out.println("afterStop: "+afterStop);
    	// Shows the ad only when returning from a stop; the flag is cleared after the check, so a
    	// resume without a prior stop shows nothing.
    	if(afterStop)
		{
			MyGame.adsHelper.showFullScreenAds();
		}
    	afterStop = false;
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
    	super.onWindowFocusChanged(hasFocus);

		// Checks the static instance first, so focus changes before the sound handler exists do
		// not go through getInstance.
		if(MySoundHandle.instance!=null) 
    		MySoundHandle.getInstance().setOnFocus(hasFocus);

    	Log.i("onFucusChanged",hasFocus+"");
    	System.out.println("onFucusChanged" + hasFocus);
    }
	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop");
		FlurryAgent.onEndSession(this);

		// afterStop is true only when the full-screen ad cooldown is off, so leaving and returning
		// straight after an ad does not trigger another one.
		if(!MyGlobal.isAdFOnCD)
		{
			afterStop = true;
		}
		else
		{
			afterStop = false;
		}
		System.out.println("afterStop: "+afterStop);
	}
	
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	System.out.println("onKeyDown");
        if(KeyEvent.KEYCODE_HOME == keyCode) {
        	System.out.println("KeyEvent.KEYCODE_HOME == keyCode");
        }
    	return super.onKeyDown(keyCode, event);
    }
    
    protected void onDestroy()
    {
    	super.onDestroy();
		// Only the instance that built the ads tears them down; a finished duplicate built none.
		if(MainActivity.instance == this)
			DoodleAds.onDestroy();
    	System.out.println("onDestroy~~~");
    }
    
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	System.out.println("onSaveInstanceState");
    }
}
