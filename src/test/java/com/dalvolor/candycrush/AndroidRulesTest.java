/*
 * Robolectric checks of the rules under the Android jobs: MyReceiver's reminder alarms, the
 * interstitial and banner reload paths, and the events FlurryAgent records for the BaseFlurry
 * counter. Ad failures are injected by reading the listener a helper handed to an ad object and
 * calling it directly. Time moves only when the main looper is idled, so each delayed reload can
 * be pinned to the exact millisecond. The activity, banner lookup and event builder come from
 * AndroidJobsTest.
 */
package com.dalvolor.candycrush;

import static com.dalvolor.candycrush.AndroidJobsTest.banners;
import static com.dalvolor.candycrush.AndroidJobsTest.event;
import static com.dalvolor.candycrush.AndroidJobsTest.idle;
import static com.dalvolor.candycrush.AndroidJobsTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.dalvolor.MyGame;
import com.dalvolor.common.BaseFlurry;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.InterstitialAds;
import com.doodlemobile.helper.InterstitialHelper;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The rules under the Android jobs: the reminders' schedule, the ads' load and reload, the analytics events. */
@RunWith(RobolectricTestRunner.class)
public class AndroidRulesTest {
	/**
	 * A tenth of an hour is 360,000 ms (six minutes); a day is 240 tenths, 86,400,000 ms.
	 */
	private static final long TENTH_HOUR = 360000, DAY = 240 * TENTH_HOUR;
	/**
	 * Cycled modulo 4 in fail, so successive AdMob failures report codes 0, 1, 2, 3 and then 0
	 * again.
	 */
	private int errorCode;

	/** A private field, for the listeners the ad helpers hand to the ad stand-ins. */
	private static Object field(Class<?> type, Object object, String name) throws Exception {
		// The field is looked up on the given type rather than the object's runtime class; a null
		// object reads a static field, as for DoodleAds' interstitialHelper.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	private static void idleFor(long millis) {
		// Advances the main looper's clock and runs every message due within that span, delayed
		// posts included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void remindersFallOnTheSixDaysAtSevenInTheEvening() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		AlarmManager am = (AlarmManager)app.getSystemService(Context.ALARM_SERVICE);
		// Repeats if midnight passes between reading todayZero and scheduling, so zero is the day
		// the alarms were computed from.
		long zero;
		do {
			zero = MyReceiver.todayZero();
			MyReceiver.add(app, true, 0, 5);
		} while (zero != MyReceiver.todayZero());
		List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		int[] days = {1, 2, 3, 4, 7, 14};
		assertEquals(days.length, alarms.size());
		for (int i = 0; i < days.length; i++) {
			// Offset from today's midnight: the quotient by DAY is the day number, the remainder
			// the time of day.
			long time = alarms.get(i).triggerAtTime - zero;
			assertEquals(days[i], time / DAY);
			// the first at 19:00 plus randomTime tenths of an hour, the others at 19:00 to 19:54
			long tenths = time % DAY / TENTH_HOUR;
			// With the last argument 5, the first alarm lands at 19:30, which is 195 tenths.
			assertTrue(i == 0 ? tenths == 195 : tenths >= 190 && tenths <= 199);
			// The "id" extras number the alarms 1 to 6 in schedule order.
			assertEquals(i + 1, shadowOf(alarms.get(i).operation).getSavedIntent().getIntExtra("id", 0));
		}

		// Not by Doodle: from today; the same six alarms are set again.
		do {
			zero = MyReceiver.todayZero();
			MyReceiver.add(app, false, 0, 0);
		} while (zero != MyReceiver.todayZero());
		alarms = shadowOf(am).getScheduledAlarms();
		assertEquals(days.length, alarms.size());
		// The offset holds no whole day, so the first alarm falls today, exactly at 19:00 (190
		// tenths, 68,400,000 ms).
		assertEquals(190 * TENTH_HOUR, alarms.get(0).triggerAtTime - zero);

		// Ids below 10 get the first pair of texts, the others the second.
		assertTrue(Arrays.asList(MyReceiver.text[0], MyReceiver.text[1]).contains(MyReceiver.message(6)));
		assertTrue(Arrays.asList(MyReceiver.text[2], MyReceiver.text[3]).contains(MyReceiver.message(10)));
	}

	/** Fails one interstitial slot through the listener its helper gave the ad stand-in. */
	private void fail(InterstitialAds ad) throws Exception {
		// The listener is reached in two reads: the slot's ad object, then the listener field
		// declared on that ad's class.
		if (ad.type == InterstitialAds.ADS_ADMOB)
			((AdListener)field(InterstitialAd.class, field(InterstitialAds.class, ad, "mAdmobAd"), "adListener"))
					.onAdFailedToLoad(errorCode++ % 4);
		else
			((InterstitialAdListener)field(com.facebook.ads.InterstitialAd.class,
					field(InterstitialAds.class, ad, "mFbAd"), "adListener")).onError(null, new AdError(1001, "No fill"));
	}

	/** Fails every slot, then checks the reload comes after exactly that many seconds. */
	private void failAllAndReloadAfter(InterstitialAds[] ads, int seconds) throws Exception {
		for (InterstitialAds ad : ads)
			fail(ad);
		// For 10 seconds: after 9,999 ms nothing is ready, and the final millisecond brings the
		// reload.
		idleFor(seconds * 1000L - 1);
		assertFalse(DoodleAds.hasAdsReady());
		idleFor(1);
		assertTrue(DoodleAds.hasAdsReady());
	}

	@Test
	public void interstitialsReloadOnlyOnceAllFailedWithADoublingDelay() throws Exception {
		MainActivity activity = launch();
		InterstitialAds[] ads = (InterstitialAds[])field(InterstitialHelper.class,
				field(DoodleAds.class, null, "interstitialHelper"), "mAds");
		// Each of the six slots must be failed before any reload is expected.
		assertEquals(6, ads.length);
		assertTrue(DoodleAds.hasAdsReady());

		// One slot still loaded: the failed ones wait.
		for (int i = 0; i < 5; i++)
			fail(ads[i]);
		// Ten minutes pass, yet with slot 5 still loaded none of the failed slots is retried.
		idleFor(600000);
		for (int i = 0; i < 5; i++)
			assertEquals(InterstitialAds.STATE_FAILED, ads[i].getAdsLoadState());
		assertEquals(InterstitialAds.STATE_LOADAD, ads[5].getAdsLoadState());

		// The waits expected in turn are 10 s, 20 s, 240 s while no network is active, and 60 s
		// once it returns.
		failAllAndReloadAfter(ads, 10);
		failAllAndReloadAfter(ads, 20);
		ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network info the helper sees the device offline; the saved info is
		// restored before the last round.
		shadowOf(cm).setActiveNetworkInfo(null);
		failAllAndReloadAfter(ads, 240);
		shadowOf(cm).setActiveNetworkInfo(online);
		failAllAndReloadAfter(ads, 60);
	}

	@Test
	public void bannersShowOneAfterAnotherAndAreAskedForAgainOnceBothFailed() throws Exception {
		MainActivity activity = launch();
		List<AdView> banners = banners(activity);
		((AdListener)field(AdView.class, banners.get(0), "adListener")).onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		MyGame.adsHelper.showBanner();
		assertEquals(View.GONE, banners.get(0).getVisibility());
		assertEquals(View.VISIBLE, banners.get(1).getVisibility());
		// The banner is closed first, so the next show starts from hidden banners.
		MyGame.adsHelper.closeBanner();

		// Both failed: no timed reload; a show asks for both again, and the next show has the first.
		((AdListener)field(AdView.class, banners.get(1), "adListener"))
				.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		// Ten minutes with both banners failed, and still no reload on a timer.
		idleFor(600000);
		MyGame.adsHelper.showBanner();
		assertEquals(View.GONE, banners.get(0).getVisibility());
		assertEquals(View.GONE, banners.get(1).getVisibility());
		// Lets the requests made by the show complete on the main looper before the next show.
		idle();
		MyGame.adsHelper.showBanner();
		assertEquals(View.VISIBLE, banners.get(0).getVisibility());
	}

	@Test
	public void analyticsEventsCarryTheirNamesAndBuckets() {
		launch();
		BaseFlurry flurry = MyGame.flurryCounter;
		// First start, then a start two days and an hour after it.
		DataControl.readMode();
		MyGlobal.getCurrentTime();
		// logInTime is in seconds: 2×86,400 + 3,600 s is 49 hours before it, so the second start
		// logs retention_A_2.
		DataControl.preCommon.putLong("firstLogInTime", MyGlobal.logInTime - 2 * 86400 - 3600).flush();
		MyGlobal.getCurrentTime();
		MyGlobal.currentSkin = MyGlobal.Skin.skin1;
		// For skin1 the score event comes after skin_wood; 850 is logged under the "700" bucket of
		// new_score8.
		flurry.checkFlurryScore(850);
		// Between them, the two calls log the 30, 60 and 90 marks once each; 96 adds no new mark.
		flurry.checkFlurryTime(95);
		flurry.checkFlurryTime(96);
		// B-test 1 and the 10 board send the score under "test_B" as new_score10.
		MyGlobal.BTestNum = 1;
		MyGlobal.currentMode = MyGlobal.GameMode.mode_10;
		flurry.checkFlurryScore(850);
		flurry.flurryLogFirstRound(7);
		// Compares the full ordered list, so an extra, missing or reordered event fails.
		assertEquals(Arrays.asList(
				event("total", "retention_A", "retention_A_0"), event("total", "retention_A", "retention_A"),
				event("total", "retention_A", "retention_A_2"), event("total", "retention_A", "retention_A"),
				event("total", "skin_new", "skin_wood"), event("total", "new_score8", "700"),
				event("total", "time8", "time8_30"), event("total", "time8", "time8_60"),
				event("total", "time8", "time8_90"),
				event("total", "skin_new", "skin_wood"), event("test_B", "new_score10", "700"),
				event("total", "round", "round_5+")), FlurryAgent.loggedEvents);
	}

	@Test
	public void theBeginScoreIsSentOnlyUnderAdProtectionAndNothingOnDesktop() {
		launch();
		BaseFlurry flurry = MyGame.flurryCounter;
		MyGlobal.isAdProtect = true;
		flurry.checkFlurryBeginScore(850);
		// Without ad protection the begin score is not logged.
		MyGlobal.isAdProtect = false;
		flurry.checkFlurryBeginScore(850);
		// On desktop, UI and retention calls log nothing, so only the first begin_socre event
		// remains.
		MyGlobal.isOnDesktop = true;
		flurry.flurryLogUI(BaseFlurry.pause_button);
		flurry.retention(1);
		assertEquals(Arrays.asList(event("total", "begin_socre", "700")), FlurryAgent.loggedEvents);
	}
}
