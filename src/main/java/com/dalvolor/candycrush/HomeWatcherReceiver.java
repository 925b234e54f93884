/*
 * Logs which system key closed the system dialogs: on each ACTION_CLOSE_SYSTEM_DIALOGS broadcast
 * it reads the reason extra and writes one info line for Home or for the recent apps key.
 */
package com.dalvolor.candycrush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered by MainActivity for Intent.ACTION_CLOSE_SYSTEM_DIALOGS. The "reason" extra tells
 * what closed the dialogs; Home and the recent apps key are logged.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
	private static final String TAG = "HomeWatcherReceiver";
	private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
	private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra gives null, and the constant-first equals calls then both return false,
		// so such a broadcast is ignored, as is any other reason.
		String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
		if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
			Log.i(TAG, "home key pressed");
		} else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
			Log.i(TAG, "recent apps key pressed");
		}
	}
}
