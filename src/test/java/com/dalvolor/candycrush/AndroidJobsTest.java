/*
 * Robolectric tests of MainActivity's Android side: ads on return from the background,
 * single-instance start, reminders, Home key watching, banners, interstitials, analytics and
 * rating. Each test starts through launch, which resets the statics earlier tests changed, then
 * drives the lifecycle with an ActivityController and calls idle so that callbacks posted to the
 * main looper take effect before the asserts. Ad shows and closes, log lines and analytics events
 * are checked through fields and shadows.
 */
package com.dalvolor.candycrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.dalvolor.MyGame;
import com.dalvolor.common.BaseFlurry;
import com.dalvolor.common.MyGlobal;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.InterstitialHelper;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The Android jobs 19-25 on the Android start: MainActivity built by Robolectric (create, start, resume), without
 * the GL frames, which none of these jobs needs. The ad and analytics stand-ins answer on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {
	/** MainActivity, counting the interstitial closes that reach it. */
	public static class CountingActivity extends MainActivity {
		/**
		 * The override does not call super, so it replaces MainActivity's close handling instead
		 * of adding to it.
		 */
		int adsClosed;

		@Override
		public void onInterstitialAdClosed() {
			adsClosed++;
		}
	}

	/** MainActivity whose first banner has no unit id. */
	public static class NoFirstBannerIdActivity extends MainActivity {
		@Override
		public BannerConfig[] getAdmobBannerConfigs() {
			// Keeps the second slot from MainActivity's list, so only the first slot changes.
			return new BannerConfig[] {new BannerConfig("", true, AdSize.BANNER), super.getAdmobBannerConfigs()[1]};
		}
	}

	/** Puts the statics the Android code reads back to a fresh start's, then builds and resumes the activity. */
	static <T extends MainActivity> ActivityController<T> launch(Class<T> type, Intent intent) {
		// These statics outlive a test in the shared JVM; if they were left as an earlier test set
		// them, the ad protection or cooldown would block the interstitials that later tests
		// assert.
		FlurryAgent.loggedEvents.clear();
		FlurryAgent.sessionActive = false;
		MyGlobal.isAdFree = MyGlobal.isAdProtect = MyGlobal.isAdFOnCD = false;
		MyGlobal.BTestNum = 0;
		MyGlobal.currentMode = MyGlobal.GameMode.mode_8;
		InterstitialHelper.isShowInterstitialSuccess = false;
		Application app = RuntimeEnvironment.getApplication();
		// The host's package has no signing certificate; MainActivity prints the key hash of each one.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature("AndroidJobsTest".getBytes())};
		// Create, start and resume run in order, as on a real launch, and idle then delivers what
		// they posted.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start().resume();
		idle();
		return controller;
	}

	static MainActivity launch() {
		// A null intent gives the activity Robolectric's default one.
		return launch(MainActivity.class, null).get();
	}

	/** Runs what is due on the main looper: the ad stand-ins' load and show callbacks. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<AdView> banners(MainActivity activity) {
		// Banners are read only from the content frame's direct children, so an AdView placed
		// anywhere else is not counted.
		ViewGroup content = activity.findViewById(android.R.id.content);
		List<AdView> result = new ArrayList<AdView>();
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof AdView)
				result.add((AdView)content.getChildAt(i));
		return result;
	}

	/**
	 * Builds an expected entry of FlurryAgent.loggedEvents: the event name mapped to a one-entry
	 * parameter map.
	 */
	static Map.Entry<String, Map<String, String>> event(String name, String param, String value) {
		return new AbstractMap.SimpleEntry<String, Map<String, String>>(name,
				Collections.singletonMap(param, value));
	}

	// 19
	@Test
	public void returnFromBackgroundShowsAnInterstitialUnlessTheAdCooldownIsOn() {
		ActivityController<CountingActivity> controller = launch(CountingActivity.class, null);
		CountingActivity activity = controller.get();
		// Stopping sets afterStop; the restart and resume then show an interstitial whose close
		// arrives on the looper, so idle must run before the count is read.
		controller.pause().stop();
		assertTrue(activity.afterStop);
		controller.restart().resume();
		idle();
		assertEquals(1, activity.adsClosed);
		assertTrue(MyGlobal.isAdFOnCD);

		// The ad just shown put the cooldown on: the next return shows none.
		controller.pause().stop();
		// With the cooldown on, stopping no longer sets afterStop.
		assertFalse(activity.afterStop);
		controller.restart().resume();
		idle();
		assertEquals(1, activity.adsClosed);
	}

	// 19
	@Test
	public void backNeverFinishesAndASecondLauncherInstanceFinishesItself() {
		CountingActivity first = launch(CountingActivity.class, null).get();
		// Back is consumed and the activity does not finish.
		first.onBackPressed();
		assertFalse(first.isFinishing());

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, launcher);
		// Started from a launcher intent while not the task root, the activity counts as a second
		// instance and finishes in onCreate.
		shadowOf(second.get()).setIsTaskRoot(false);
		second.create();
		assertTrue(second.get().isFinishing());
		second.destroy();

		// The first instance keeps its game and its ads.
		assertSame(first, MainActivity.instance);
		// Gdx.app still being the first activity shows that the second one did not take over the
		// game, and the ads helper still drives the first activity's banners and interstitials.
		assertSame(first, Gdx.app);
		List<AdView> banners = banners(first);
		MyGame.adsHelper.showBanner();
		assertEquals(View.VISIBLE, banners.get(0).getVisibility());
		MyGame.adsHelper.closeBanner();
		assertEquals(View.GONE, banners.get(0).getVisibility());
		MyGame.adsHelper.showFullScreenAds();
		idle();
		assertEquals(1, first.adsClosed);
	}

	// 20
	@Test
	public void remindersAreSetAtStartPostANotificationAndOpenTheGameOnATap() {
		MainActivity activity = launch();
		Application app = RuntimeEnvironment.getApplication();
		AlarmManager am = (AlarmManager)app.getSystemService(Context.ALARM_SERVICE);
		List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		// Starting the activity sets six reminder alarms.
		assertEquals(6, alarms.size());

		// The alarm fires: the notification is posted with the app's name on its channel.
		Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
		// The receiver is called directly with the alarm's saved intent, as the system would
		// deliver it.
		new MyReceiver().onReceive(app, fired);
		NotificationManager nm = (NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("candycrush_channel", notification.getChannelId());

		// A tap opens the game.
		new MyReceiver().onReceive(app, shadowOf(notification.contentIntent).getSavedIntent());
		// The notification's content intent goes back to MyReceiver, which starts MainActivity.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

		// cancelAll removes every alarm and every posted notification.
		MyReceiver.cancelAll(activity);
		assertEquals(0, shadowOf(am).getScheduledAlarms().size());
		assertEquals(0, shadowOf(nm).size());
	}

	// 20, in a process that Android starts for the receiver alone: no MainActivity, no analytics installed yet.
	@Test
	public void inAFreshProcessAReminderIsPostedAndATapOpensTheGameByItsLaunchIntent() {
		Application app = RuntimeEnvironment.getApplication();
		// These are reset to what a cold process would hold: not logged in, not on desktop and
		// with no analytics counter, yet both events below still reach FlurryAgent.
		MainActivity.isLogin = false;
		MyGlobal.isOnDesktop = false;
		MyGame.flurryCounter = null;
		FlurryAgent.loggedEvents.clear();
		// An id extra asks for a reminder notification, and the MSG_TYPE extra with the value
		// touch takes the tap path.
		new MyReceiver().onReceive(app, new Intent(app, MyReceiver.class).putExtra("id", 1));
		NotificationManager nm = (NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());

		new MyReceiver().onReceive(app, new Intent(app, MyReceiver.class).putExtra("MSG_TYPE", "touch"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertNotNull(started);
		// The tap starts the game with an ACTION_MAIN launch intent rather than a plain
		// MainActivity intent.
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Arrays.asList(event("total", "notification", "notify_ask"), event("total", "notification", "notify_inter")),
				FlurryAgent.loggedEvents);
	}

	// 21
	@Test
	public void theHomeKeyIsWatchedUntilTheActivityIsDestroyed() {
		ActivityController<MainActivity> controller = launch(MainActivity.class, null);
		Application app = RuntimeEnvironment.getApplication();
		Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
		app.sendBroadcast(home);
		idle();
		// A single info line from HomeWatcherReceiver shows it is registered while the activity
		// lives.
		assertEquals(1, ShadowLog.getLogsForTag("HomeWatcherReceiver").size());

		// After destroy the receiver is unregistered, so the same broadcast adds no log line.
		controller.pause().stop().destroy();
		app.sendBroadcast(home);
		idle();
		assertEquals(1, ShadowLog.getLogsForTag("HomeWatcherReceiver").size());
	}

	// 22
	@Test
	public void theBannerShowsAndCloses() {
		ActivityController<MainActivity> controller = launch(MainActivity.class, null);
		List<AdView> banners = banners(controller.get());
		// Each of the two banner slots gets an AdView in the content frame.
		assertEquals(2, banners.size());
		MyGame.adsHelper.showBanner();
		assertEquals(View.VISIBLE, banners.get(0).getVisibility());
		// showBanner shows only the first slot.
		assertEquals(View.GONE, banners.get(1).getVisibility());
		MyGame.adsHelper.closeBanner();
		assertEquals(View.GONE, banners.get(0).getVisibility());
		assertEquals(View.GONE, banners.get(1).getVisibility());

		// A banner call that arrives after the activity and its ads are gone does nothing.
		controller.pause().stop().destroy();
		// These pass as long as neither call throws.
		MyGame.adsHelper.showBanner();
		MyGame.adsHelper.closeBanner();
	}

	// 22
	@Test
	public void aBannerWithoutAnIdLeavesTheOtherToLoadAndShow() {
		MainActivity activity = launch(NoFirstBannerIdActivity.class, null).get();
		List<AdView> banners = banners(activity);
		// The slot without a unit id gets no AdView, yet the other slot still loads and shows.
		assertEquals(1, banners.size());
		MyGame.adsHelper.showBanner();
		assertEquals(View.VISIBLE, banners.get(0).getVisibility());
	}

	// 23
	@Test
	public void interstitialsShowOutsideTheAdProtectionAndReloadAfterEachShow() {
		CountingActivity activity = launch(CountingActivity.class, null).get();
		// With the protection on, the request is dropped before any show, so nothing closes, no
		// cooldown starts and no event is logged.
		MyGlobal.isAdProtect = true;
		MyGame.adsHelper.showFullScreenAds();
		idle();
		assertEquals(0, activity.adsClosed);
		assertFalse(MyGlobal.isAdFOnCD);
		assertTrue(FlurryAgent.loggedEvents.isEmpty());

		// More shows than the six slots: each slot shown loads again once closed.
		MyGlobal.isAdProtect = false;
		// Seven requests in a row, each idled so that its close arrives before the next request;
		// the seventh needs a slot that reloaded after closing.
		for (int i = 0; i < 7; i++) {
			MyGame.adsHelper.showFullScreenAds();
			idle();
		}
		assertEquals(7, activity.adsClosed);
		assertTrue(MyGlobal.isAdFOnCD);
	}

	// 24
	@Test
	public void analyticsSessionFollowsStartAndStopAndEventsReachFlurry() {
		// activateCount is static and earlier tests may have raised it, so it is read before
		// launch.
		int activations = AppEventsLogger.activateCount;
		ActivityController<MainActivity> controller = launch(MainActivity.class, null);
		assertTrue(FlurryAgent.sessionActive);
		assertTrue(FacebookSdk.initialized);
		assertEquals(activations + 1, AppEventsLogger.activateCount);

		MyGame.flurryCounter.flurryLogUI(BaseFlurry.pause_button);
		// launch cleared the event list, so this is its only entry.
		assertEquals(Arrays.asList(event("total", "UI", "pause")), FlurryAgent.loggedEvents);

		controller.pause().stop();
		// Stopping the activity ends the analytics session.
		assertFalse(FlurryAgent.sessionActive);
	}

	// 25
	@Test
	public void rateOpensTheStorePage() {
		MainActivity activity = launch();
		MyGame.adsHelper.rate();
		// The store page opens through ACTION_VIEW on a market URI for the app's package.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.dalvolor.candycrush"), intent.getData());
	}
}
