/* Stand-in for the Facebook SDK's FacebookSdk: initialising only records that it was called; no network. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	/** Set by sdkInitialize. */
	public static boolean initialized = false;

	public static void sdkInitialize(Context context) {
		initialized = true;
	}
}
