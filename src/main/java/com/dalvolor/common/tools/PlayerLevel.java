/*
 * Keeps static counts of help attempts and successes, recomputes the success ratio and saves it
 * through DataControl.writePlayerLevel on every change. It also reports that ratio once for each
 * score threshold crossed within a score range. The two setLevelStateByNewScore methods only store
 * a flag with its start and end.
 */
package com.dalvolor.common.tools;

import com.dalvolor.MyGame;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;

import java.util.ArrayList;

public class PlayerLevel {
    public static int helpTotalCount = 0;
    public static int helpSucceedCount = 0;
    public static int helpFailedCount = 0;
    public static float helpSucceedRatio = 0;

    public static boolean doLogic_1 = false;
    public static boolean doLogic_2 = false;

    public static int do_start_1 = 0;
    public static int do_end_1 = 0;

    public static int do_start_2 = 0;
    public static int do_end_2 = 0;

    /**
     * Score thresholds in ascending order, matched against the range given to doflurryByScore.
     */
    public static int [] level = {300,500,700,1000,1300,1600,2000,3000};

    public static void setLevelStateByNewScore1(int start, int end){
        doLogic_1 = true;
        do_start_1 = start;
        do_end_1 = end;
    }
    public static void setLevelStateByNewScore2(int start, int end){
        doLogic_2 = true;
        do_start_2 = start;
        do_end_2 = end;
    }



    public static void add_helpTotalCount(){
        helpTotalCount++;
        update_helpSucceedRatio();
    }
    public static void add_helpSucceedCount(){
        helpSucceedCount++;
        update_helpSucceedRatio();
    }
    /**
     * The ratio is left as is while nothing has been counted, which avoids division by zero.
     * Example: 3 successes out of 4 gives 0.75. The save runs on every call, even when the ratio
     * is unchanged.
     */
    public static void update_helpSucceedRatio(){
        if (helpTotalCount > 0) {
            helpSucceedRatio = (float) helpSucceedCount / helpTotalCount;
        }
        DataControl.writePlayerLevel();
    }

    /**
     * Only thresholds in the range (start, end] are reported. Example: start 500 and end 1000
     * report 700 and 1000, not 500. Nothing is reported in mode_10 or before any help has been
     * counted.
     */
    public static void doflurryByScore(int start, int end){
        if(MyGlobal.currentMode == MyGlobal.GameMode.mode_10){
            return;
        }

        if (helpTotalCount > 0) {
            int size = level.length;
            ArrayList<Integer> arr = new ArrayList<Integer>();
            for (int i = 0; i < size; i++){
                if (level[i] > start && level[i] <= end){
                    arr.add(level[i]);
                }
            }
            System.out.println("arr.size():" + arr.size());
            for (Integer threshold: arr) {
                MyGame.flurryCounter.checkFlurryhelpPercent(threshold, helpSucceedRatio);
            }
        }
    }
}
