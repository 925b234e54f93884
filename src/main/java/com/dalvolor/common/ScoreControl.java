/*
 * Keeps the current, best and previous-best scores as shared static state and saves them through
 * DataControl. Both add methods raise topScore whenever the current score passes it and report the
 * rise to PlayerLevel. The first rise after the new-player guide reaches step 2 flags a new
 * record, shows it on the stage and keeps the old best. getScoreByLines turns line clears into
 * points before they are added.
 */
package com.dalvolor.common;

import com.dalvolor.common.tools.PlayerLevel;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.newPlayer.NewPlayerGuide;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.utils.MyBaseBlock;

public class ScoreControl {
    /**
     * 用于记录分数的类
     */
    public static int currentScore = 0;
    public static int topScore = 0;
    public static int last_topScore = 0;
    public static boolean new_record = false;//是否破纪录
    public static boolean play_new_record_anim = false;//是否要播放创造记录动画
    public static boolean play_new_record_first_flag = true;//判断是否是第一次播放
    public static boolean new_record_after_spine_flag = false;

    public static void addScore(int addScore) {
        currentScore += addScore;
        MyLog.log("currentScore: " + currentScore);
        MyLog.log("topScore: " + topScore);
        MyLog.log("new_record: " + new_record);
        if (currentScore > topScore) {
            //第二个以上才汇报，因为游戏一开始先会走下面的setLevelStateByNewScore()
            if (MyGameStage.instance.currentBlockNum > 1) {
                // With a block count of 0 or less, neither PlayerLevel call is made, but topScore
                // still rises.
                PlayerLevel.doflurryByScore(topScore, currentScore);
            } else if (MyGameStage.instance.currentBlockNum == 1) {
                PlayerLevel.setLevelStateByNewScore2(topScore, currentScore);
            }
            int oldTopScore = topScore;
            topScore = currentScore;
            // new_record is only set here and is not cleared in this class, so the record display
            // and saves happen once until other code clears the flag; topScore keeps following the
            // score either way.
            if (!new_record) {
                if(NewPlayerGuide.currentStep >= 2) {
                    MyLog.log("showNewRecord: " + new_record);
                    new_record = true;
                    new_record_after_spine_flag = true;
                    // Keeps the best from before this rise; if a best of 120 is first passed, 120
                    // is stored here.
                    last_topScore = oldTopScore;
                    MyGameStage.instance.wordGroup.showNewRecord();
                    DataControl.writeRecord();
                    DataControl.writelastTopScores();
                }
            }
        }
        MyLog.log("topScore~: " + topScore);
        // Scores are written on every call, whether or not a record was set.
        writeScore();
    }

    /**
     * Follows the same flow as addScore but adds the block's num and uses setLevelStateByNewScore1
     * for the first block.
     */
    public static void addScoreByMovingBlock(MyBaseBlock block) {
        int addScore = block.num;
        currentScore += addScore;

        MyLog.log("addScore: " + addScore);
        MyLog.log("currentScore: " + currentScore);
        MyLog.log("topScore: " + topScore);
        MyLog.log("new_record: " + new_record);
        if (currentScore > topScore) {
            //第二个以上才汇报，因为游戏一开始先会走下面的setLevelStateByNewScore()
            if (MyGameStage.instance.currentBlockNum > 1) {
                PlayerLevel.doflurryByScore(topScore, currentScore);
            } else if (MyGameStage.instance.currentBlockNum == 1) {
                PlayerLevel.setLevelStateByNewScore1(topScore, currentScore);
            }
            int oldTopScore = topScore;
            topScore = currentScore;
            if (!new_record) {
                if(NewPlayerGuide.currentStep >= 2) {
                    MyLog.log("showNewRecord: " + new_record);
                    new_record = true;
                    new_record_after_spine_flag = true;
                    last_topScore = oldTopScore;
                    MyGameStage.instance.wordGroup.showNewRecord();
                    DataControl.writeRecord();
                    DataControl.writelastTopScores();
                }
            }
        }
        MyLog.log("topScore~new: " + topScore);
        writeScore();
    }

    public static void addScoreByLines(int line, int x) {
        int score = getScoreByLines(line, x);
        addScore(score);
    }

    /**
     * mode_8 gives line * 5 * (line + 1), so 3 lines score 60. Other modes give 20 per line up to
     * 2 lines, and beyond that (line * 10 + x) * (line - 1) - x, so 3 lines with x = 2 score 32 *
     * 2 - 2 = 62. Zero lines score 0.
     */
    public static int getScoreByLines(int line, int x) {
        int score;
        if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {
            score = line * 5 * (line + 1);
        } else {
            if (line <= 2)
                score = line * 20;
            else
                score = (line * 10 + x) * (line - 1) - x;
        }
        return score;
    }

    public static void readScore() {
        DataControl.readScores();
        DataControl.readRecord();
        DataControl.readLastTopScores();
    }

    public static void writeScore() {
        DataControl.writeScores();
    }

    /**
     * Zeroes both the best and the current score and saves them; the record flags and
     * last_topScore stay as they are.
     */
    public static void restScore() {
        topScore = 0;
        currentScore = 0;
        DataControl.writeScores();
    }
}
