/* Stand-in for the Flurry Analytics SDK's FlurryAgent: sessions and events are only kept here for reading; no network. */
package com.flurry.android;

import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
	/** True between onStartSession and onEndSession. */
	public static boolean sessionActive = false;
	/** Every logged event in order: its name and its parameters. */
	public static final List<Map.Entry<String, Map<String, String>>> loggedEvents =
			Collections.synchronizedList(new ArrayList<Map.Entry<String, Map<String, String>>>());

	public static void onStartSession(Context context, String apiKey) {
		sessionActive = true;
	}

	public static void onEndSession(Context context) {
		sessionActive = false;
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		loggedEvents.add(new AbstractMap.SimpleEntry<String, Map<String, String>>(eventId, parameters));
	}
}
