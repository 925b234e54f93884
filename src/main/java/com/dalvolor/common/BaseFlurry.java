/*
 * Gathers gameplay, ad and help events behind one method per event. The default bodies only print
 * or log a line, so a subclass can override them to send real events. The check methods turn raw
 * play time, score, top score and help ratio into fixed buckets from the threshold tables, then
 * report the bucket. Most of them report through MyGame.flurryCounter rather than this, so the
 * instance installed there receives the events. The per-mode time flags persist across calls, so
 * each time point is reported once per object and mode.
 */
package com.dalvolor.common;

import com.badlogic.gdx.Gdx;
import com.dalvolor.MyGame;
import com.dalvolor.common.tools.CheckOfferlogic;
import com.dalvolor.common.tools.PlayerLevel;
import com.dalvolor.myGdxTools.MyLog;

public class BaseFlurry {

    /**
     * Event names for pause, sound, mode and theme buttons; they are public, static and not final,
     * so any code can reassign them.
     */
    public static String pause_button = "pause";
    public static String pause_off = "pause_off";
    public static String sound_flat_off = "sound_flat_off";
    public static String sound_wood_off = "sound_wood_off";
    public static String sound_jewel_off = "sound_jewel_off";
    public static String sound_flat_on = "sound_flat_on";
    public static String sound_wood_on = "sound_wood_on";
    public static String sound_jewel_on = "sound_jewel_on";

    public static String restart_button = "restart";
    public static String continue_button = "continue";
    public static String mode_button = "mode";
    public static String mode_yes_8 = "mode_yes_8";
    public static String mode_no_8 = "mode_no_8";
    public static String mode_yes_10 = "mode_yes_10";
    public static String mode_no_10 = "mode_no_10";

    public static String theme_button = "theme";
    public static String theme_flat = "theme_flat";
    public static String theme_wood = "theme_wood";
    public static String theme_jewel = "theme_jewel";

    // 已记录的时间点标记
    boolean[] timeFlag_8 = {false, false, false, false, false, false, false, false, false};
    /**
     * Same once-only markers as timeFlag_8, kept separately so a mode_10 game reports its time
     * points independently of mode_8.
     */
    boolean[] timeFlag_10 = {false, false, false, false, false, false, false, false, false};
    /**
     * Seconds thresholds, ascending; only these eight entries are checked, so the ninth entry of
     * each flag array stays unused.
     */
    int[] timePoint = {30, 60, 90, 120, 240, 300, 480, 600};
    /**
     * Lower bounds of score buckets, ascending from 0; bucket i covers scores from scorePoint[i]
     * up to but not including scorePoint[i+1], and the last entry is open-ended.
     */
    int[] scorePoint_8 = {0, 300, 500, 700, 1000, 1300, 1600, 2000, 3000};
    int[] scorePoint_10 = {0, 300, 700, 1200, 1800, 2000, 2500, 3000, 4000};

    public BaseFlurry(){

    }


    public void flurryLogGuide(int step) {
        MyLog.log("flurryLogGuide", "" + step);
    }

    public void flurryLogSkin(int skin) {
        MyLog.log("flurryLogSkin: " , "" + skin);
    }


    public void flurryLogSkinNew(int skin) {
        MyLog.log("flurryLogSkin_new: " , "" + skin);
    }

    public void flurryLogTime(int time) {
        System.out.println("flurryLogTime: " + time);

    }

    public void flurryLogScore(int score) {
        System.out.println("flurryLogScore: " + score);
    }

    public void flurryLogBeginScore(int score) {
        System.out.println("flurryLogBeginScore: " + score);
    }


    public void flurryLogAds() {
        MyLog.log("flurryLogAds");
    }


    public void retention(int day) {
        Gdx.app.log("retention: " , "" + day);
    }


    public void flurryLogAdsAsk() {
        MyLog.log("flurryLogAdsAsk");
    }


    public void flurryLogAdsSuccess() {
        MyLog.log("flurryLogAdsSuccess");
    }

    /**
     * Reports every time point the play time has strictly passed and not yet reported. For
     * example, the first call with 95 in mode_8 reports 30, 60 and 90, and a later call with 125
     * reports only 120. A time of exactly 30 reports nothing yet. Modes other than mode_8 and
     * mode_10 report nothing.
     */
    public void checkFlurryTime(float time) {
        for (int i = 0; i < 8; i++) {
            if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {
                if (!timeFlag_8[i] && time > timePoint[i]) {
                    MyGame.flurryCounter.flurryLogTime(timePoint[i]);
                    timeFlag_8[i] = true;
                }

            } else if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10) {
                if (!timeFlag_10[i] && time > timePoint[i]) {
                    MyGame.flurryCounter.flurryLogTime(timePoint[i]);
                    timeFlag_10[i] = true;
                }
            }
        }

    }


    public void checkFlurryScore(float score) {
        // The current skin's ordinal is reported on every call, before any score bucket.
        MyGame.flurryCounter.flurryLogSkinNew(MyGlobal.currentSkin.ordinal());
        // Any mode other than mode_8 uses the mode_10 table.
        int[] scorePoint = scorePoint_8;
        if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {
            scorePoint = scorePoint_8;

        } else {
            scorePoint = scorePoint_10;
        }
        // At most one bucket matches because the bounds ascend. For example, in mode_10 a score of
        // 1500 falls between 1200 and 1800 and reports 1200. A score of 5000 reports only the
        // open-ended 4000. A negative score reports nothing.
        for (int i = 0; i < 9; i++) {

            if (i < 8) {
                if (score >= scorePoint[i] && score < scorePoint[i + 1]) {
                    System.out.println("flurryLogScore_i: " + i);
                    MyGame.flurryCounter.flurryLogScore(scorePoint[i]);
                }
            } else if (i == 8) {

                if (score >= scorePoint[i]) {
                    System.out.println("flurryLogScore_i: " + i);

                    MyGame.flurryCounter.flurryLogScore(scorePoint[i]);
                }
            }
        }

        // The same score is also checked for the ad-protect begin-score event.
        checkFlurryBeginScore(score);
    }

    public void checkFlurryBeginScore(float score) {
        // Only reported for ad-protected players in mode_8, with the mode_8 table and the same
        // bucket rule as checkFlurryScore.
        if (MyGlobal.isAdProtect && MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {

            int[] scorePoint = scorePoint_8;
            for (int i = 0; i < 9; i++) {

                if (i < 8) {
                    if (score >= scorePoint[i] && score < scorePoint[i + 1]) {
                        MyGame.flurryCounter.flurryLogBeginScore(scorePoint[i]);
                    }
                } else if (i == 8) {

                    if (score >= scorePoint[i]) {
                        MyGame.flurryCounter.flurryLogBeginScore(scorePoint[i]);
                    }
                }
            }
        }


    }

    public void flurryLogUI(String button_name) {
        System.out.println("flurryLogUI:     " + "     " + button_name);
    }

    //【flurry】第一轮事件
    public void flurryLogFirstOpenGame() {
        System.out.println("flurryLogFirstOpenGam");
    }

    //【flurry】第一轮事件
    public void flurryLogFirstEndLoading() {
        System.out.println("flurryLogFirstEndLoading");
    }

    //【flurry】第一轮事件
    public void flurryLogFirstRound(int roundNumber) {
        System.out.println("flurryLogFirstRound：" + roundNumber);
    }

    public void flurryHelp() {
        System.out.println("flurryHelpTotal");
    }

    //help成功
    public void flurryHelpSuccess() {
        System.out.println("flurryHelpSuccess");
    }

    //help成功
    public void flurryHelpSucceed() {
        System.out.println("flurryHelpSucceed");
    }


    public void flurryHelpSuccessByPlayerDead() {
        System.out.println("flurryHelpSuccessByPlayerDead");
    }

    public void flurryHelpByGrey(int grey) {
        System.out.println("flurryHelpByGrey: " + grey);
    }


    public void flurryHelpSucceedByGrey(int grey) {
        System.out.println("flurryHelpSucceedByGrey: " + grey);
    }


    public void flurryHelpClear() {
        System.out.println("flurryHelpClearTotal");
    }


    public void flurryHelpClearTrue() {
        System.out.println("flurryHelpClearTrue");
    }


    public void flurryHelpClearFalse() {
        System.out.println("flurryHelpClearFalse");
    }


    public void flurryHelpClearSucceed() {
        System.out.println("flurryHelpClearSucceed");
    }

    //variable overX
    public void flurryOverX(int X) {
        System.out.println("flurryOverX_" + X);
    }


    public void flurryMustDead() {
        System.out.println("flurryMustDead");
    }


    public void flurryHelpFailed() {
        System.out.println("flurryHelpFailed");
    }


    public void flurryGoodGameByPlayerDead() {
        System.out.println("flurryGoodGameByPlayerDead");
    }

    public void flurryHelpSuccessByPlayerDead2() {
        System.out.println("flurryHelpSuccessByPlayerDead2");

    }


    public void flurryOverByPlayerDead() {
        System.out.println("flurryOverByPlayerDead");
    }


    public void flurryOverCountBlock(int blockCount) {
        System.out.println("flurryOverCountBlock" + blockCount);
    }


    public void flurryOverNoramlCountBlock(int blockCount) {
        System.out.println("flurryOverNoramlCountBlock" + blockCount);
    }

    public void flurryReturnNormal(int grey) {
        System.out.println("flurryReturnNormal_" + grey);
    }

    public void flurryReturnOver(int grey) {
        System.out.println("flurryReturnOver_" + grey);
    }

    public void checkFlurryReturn() {
        if (CheckOfferlogic.canPass) {
            // Reports 3 minus aliveNum. For example, aliveNum 1 reports 2, under the normal event
            // if canPass is set and the over event otherwise.
            MyGame.flurryCounter.flurryReturnNormal(3 - CheckOfferlogic.aliveNum);
        } else {
            MyGame.flurryCounter.flurryReturnOver(3 - CheckOfferlogic.aliveNum);
        }
    }

    public void flurryNotify() {
        System.out.println("flurryNotify");
    }

    public void flurryNotifyInter() {
        System.out.println("flurryNotifyInter");
    }

    //help%
    public void checkFlurryhelpPercent(float topscore, float helpSuccessRatio) {
        System.out.println("checkFlurryhelpPercent_" + topscore + "_" + helpSuccessRatio);
        // Top scores below 300 keep level 0, which suppresses both reports below.
        float topscoreLevel = 0;
        if (topscore >= 300 && topscore < 500) {
            topscoreLevel = 300;
        } else if (topscore >= 500 && topscore < 700) {
            topscoreLevel = 500;
        } else if (topscore >= 700 && topscore < 1000) {
            topscoreLevel = 700;
        } else if (topscore >= 1000 && topscore < 1300) {
            topscoreLevel = 1000;
        } else if (topscore >= 1300 && topscore < 1600) {
            topscoreLevel = 1300;
        } else if (topscore >= 1600 && topscore < 2000) {
            topscoreLevel = 1600;
        } else if (topscore >= 2000 && topscore < 3000) {
            topscoreLevel = 2000;
        } else if (topscore >= 3000) {
            topscoreLevel = 3000;
        }
        // Truncated to whole percent, then down to a multiple of 10. For example, a ratio of 0.75
        // gives 75 and then 70, and 1250 as the top score gives level 1000.
        int helpSuccessRatioLevel = (int)(helpSuccessRatio * 100) / 10 * 10;
        if (topscoreLevel > 0) {
            // The first report needs at least one help. The _5 report needs at least five, so both
            // fire when the count is five or more. Unlike the other check methods, these are
            // called on this instance, not on MyGame.flurryCounter.
            if (PlayerLevel.helpTotalCount > 0) {
                flurryhelpPercent(topscoreLevel, helpSuccessRatioLevel);
            }
            if (PlayerLevel.helpTotalCount >= 5) {
                flurryhelpPercent_5(topscoreLevel, helpSuccessRatioLevel);
            }
        }
    }

    public void flurryhelpPercent(float topscoreLevel, float helpSuccessRatioLevel) {
        System.out.println("help%_" + topscoreLevel + "+******** help%_" + helpSuccessRatioLevel);
    }

    public void flurryhelpPercent_5(float topscoreLevel, float helpSuccessRatioLevel) {
        System.out.println("help%_5_" + topscoreLevel + "+******** help%_" + helpSuccessRatioLevel);
    }


}
