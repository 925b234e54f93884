/*
 * Manages up to six interstitial ad slots split between AdMob and Facebook, ordered by mAdsType.
 * The constructor reads each network's ID list from the listener and creates the slots at once or
 * after a delay. show() tries slots in priority order and requests fresh loads when none is ready;
 * onAdLoadFailed schedules a full reload with growing backoff once every created slot has failed.
 * showOnLoaded and checkShowOnLoaded share a deadline and cancel flag so a show that failed can be
 * retried until a timeout.
 */
package com.doodlemobile.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

public class InterstitialHelper {
    private static final String TAG = "InterstitialHelper";

    /**
     * Static; set by each show() call and true only when that call displayed a slot.
     */
    public static boolean isShowInterstitialSuccess = false;
    /**
     * Deadline in epoch milliseconds for a pending show-on-loaded; 0 means none is pending.
     */
    private long showOnLoadedBefore;
    private boolean showOnLoadedCanceled;
    /**
     * Slots in priority order; mAdmobAds and mFacebookAds hold the same objects indexed by their
     * per-network count.
     */
    private InterstitialAds[] mAds = new InterstitialAds[6];
    private InterstitialAds[] mAdmobAds = new InterstitialAds[3];
    private InterstitialAds[] mFacebookAds = new InterstitialAds[3];
    // 0 admob, 1 facebook
    private int[] mAdsType = new int[]{1, 0, 1, 0, 1, 0};

    /**
     * Backoff in seconds before a full reload: starting at 5 and doubled on each full failure
     * gives 10, 20, 40, then stays capped at 60, or 240 when there is no network.
     */
    private int delayTime = 5;
    private String[] idAdmobAds;
    private String[] idFbAds;
    private DoodleAdsListener listener;

    public InterstitialHelper(final DoodleAdsListener listener) {
        this.listener = listener;

        // Each ID lookup is caught on its own, so a failure for one network still leaves the
        // other's IDs.
        try {
            idAdmobAds = listener.getAdmobAdsIDArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            idFbAds = listener.getFacebookAdsIDArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // new Handler() binds to the calling thread's Looper, so the constructor needs to run
            // on a thread that has one.
            if (listener.getActivity() != null) {
                if (DoodleAds.DELAY_CreateIntestitial) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            createAllInterstitials();
                        }
                    }, DoodleAds.TIME_INTERSTITIAL_DELAY);
                } else {
                    createAllInterstitials();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createAllInterstitials() {
        int admod_count = 0;
        int facebook_count = 0;

        for (int i = 0; i < mAds.length; i++) {
            try {
                String admobID = null;
                String fbID = null;
                if (mAdsType[i] == InterstitialAds.ADS_ADMOB) {
                    // The per-network counter advances even when no ID is available, so the k-th
                    // slot of a network always maps to its k-th ID; with two AdMob IDs, slot index
                    // 5 gets none and stays null.
                    if (idAdmobAds != null && admod_count < idAdmobAds.length) {
                        admobID = idAdmobAds[admod_count];
                    }
                    if (admobID != null) {
                        mAds[i] = InterstitialAds.create(InterstitialAds.ADS_ADMOB,
                                admobID, i + 1, admod_count, listener, InterstitialHelper.this);
                        mAdmobAds[admod_count] = mAds[i];
                    }
                    admod_count++;
                } else if (mAdsType[i] == InterstitialAds.ADS_FACEBOOOK) {
                    if (idFbAds != null && facebook_count < idFbAds.length) {
                        fbID = idFbAds[facebook_count];
                    }
                    if (fbID != null) {
                        mAds[i] = InterstitialAds.create(InterstitialAds.ADS_FACEBOOOK,
                                fbID, i + 1, facebook_count, listener, InterstitialHelper.this);
                        mFacebookAds[facebook_count] = mAds[i];
                    }
                    facebook_count++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception stops creating the remaining slots, leaving them null.
                break;
            }
        }
    }

    /**
     * Returns true only if a ready slot actually showed; on failure all six slots are asked to
     * load again.
     */
    public boolean show() {
        boolean success = false;
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " show interstitial is called!");
        isShowInterstitialSuccess = false;
        for (int i = 0; i < mAds.length; i++) {
            if (mAds[i] != null && mAds[i].isAdsReady()) {
                if (mAds[i].show()) {
                    success = true;
                    isShowInterstitialSuccess = true;
                    break;
                }
            }
        }

        if (!success) {
            loadAllAdsCount(6);
        }
        return success;
    }

    /**
     * showTime is the per-network index 0 to 2, not a slot index; the slot is shown without a
     * readiness check and values outside 0 to 2 do nothing.
     */
    public void showAdmob(int showTime) {
        for (int i = 0; i < 3; i++)
            if (i == showTime && mAdmobAds[i] != null) {
                mAdmobAds[i].show();
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show admob interstitial success" + showTime);
            }

    }

    public void showFacebook(int showTime) {
        for (int i = 0; i < 3; i++)
            if (i == showTime && mFacebookAds[i] != null) {
                mFacebookAds[i].show();
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show facebook interstitial success " + showTime);
            }
    }

    public void onInterstitialAdClosed() {
        try {
            if (listener != null) {
                listener.onInterstitialAdClosed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAdLoadFailed(int depth) {

        // Null slots are skipped, so a reload is scheduled only when no created slot is in a state
        // other than failed.
        boolean reload = true;
        for (int j = 0; j < mAds.length; j++) {
            if (mAds[j] != null && mAds[j].getAdsLoadState() != InterstitialAds.STATE_FAILED) {
                reload = false;
                break;
            }
        }

        if (reload) {
            delayTime *= 2;
            if (delayTime > 60) {
                delayTime = 60;
            }
            // No network overrides the doubled value, so the retry waits 240 seconds regardless of
            // the current backoff.
            if (!isNetworkAvailable(listener.getActivity())) {
                delayTime = 240;
            }
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "all ads load failed, reload all ads in " + delayTime + " seconds");
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadAllAdsCount(6);
                }
            }, delayTime * 1000);
        }
    }

    /**
     * Returns false for a null context, a missing service, no active network, or any exception.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager mag = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mag != null) {
                    if (mag.getActiveNetworkInfo() != null) {
                        result = mag.getActiveNetworkInfo().isAvailable();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * If no ad shows now, records a deadline millis from now for checkShowOnLoaded to act on.
     */
    public void showOnLoaded(long millis) {
        if (!show()) {
            setupShowOnLoaded(millis);
        }
    }

    public void cancelShowOnLoaded() {
        showOnLoadedCanceled = true;
    }

    public void destroyInterstitial() {
        for (int i = 0; i < mAds.length; i++) {
            if (mAds[i] != null) {
                mAds[i].destroy();
            }
            mAds[i] = null;
        }
    }

    public boolean hasAdsReady() {
        boolean isReady = false;
        for (int i = 0; i < mAds.length; i++) {
            if (mAds[i] != null && mAds[i].isAdsReady()) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "hasAdsReady " + i);
                isReady = true;
                break;
            }
        }
        return isReady;
    }

    /**
     * count indexes mAds directly, so it must not exceed 6.
     */
    public void loadAllAdsCount(int count) {
        for (int j = 0; j < count; j++) {
            if (mAds[j] != null) {
                mAds[j].loadAdRequest();
            }
        }
    }


    private void setupShowOnLoaded(long timeout) {
        showOnLoadedBefore = System.currentTimeMillis() + timeout;
        showOnLoadedCanceled = false;
    }

    public void clearShowOnLoaded() {
        showOnLoadedBefore = 0;
        showOnLoadedCanceled = false;
    }

    /**
     * Here showTime indexes mAds (0 to 5). Timeout is checked before cancel; otherwise the slot is
     * shown without a readiness check and the request cleared. Example: setup with 3000 at time
     * 10000 gives deadline 13000, so a call at 12000 that was not canceled shows the slot.
     */
    public void checkShowOnLoaded(int showTime) {
        if (showOnLoadedBefore != 0) {
            if (System.currentTimeMillis() > showOnLoadedBefore) {
                clearShowOnLoaded();
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show_interstitial_on_loaded timeout" + showTime);
            } else if (showOnLoadedCanceled) {
                clearShowOnLoaded();
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show_interstitial_on_loaded canceled" + showTime);
            } else {
                if (showTime >= 0 && showTime < mAds.length && mAds[showTime] != null) {
                    mAds[showTime].show();
                }
                clearShowOnLoaded();
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show_interstitial_on_loaded deferred" + showTime);
            }
        }
    }

}
