/* Stand-in for the Facebook SDK's AppEventsLogger: app activation is only counted; no network. */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
	/** How many times activateApp was called. */
	public static int activateCount = 0;

	public static void activateApp(Context context) {
		activateCount++;
	}
}
