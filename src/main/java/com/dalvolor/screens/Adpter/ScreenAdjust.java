/*
 * Computes, at startup, a logical viewport that keeps a 480 by 800 layout centered on a portrait
 * screen, and other code reads the static results to map touches. init must run first, because
 * these fields stay zero until it does.
 */
package com.dalvolor.screens.Adpter;

import com.badlogic.gdx.Gdx;
import com.dalvolor.myGdxTools.MyLog;

/**
 * 简述: 手机屏幕适配
 */

public class ScreenAdjust {

    /**
     * Width over height of the 480 by 800 layout: 480 / 800 = 0.6.
     */
    public static final float baseRatio = 0.6f;                // 游戏基准的宽高比
    public static float adjusetScreenWidth;             // 调整后屏幕宽（真正的屏幕显示宽度）
    public static float adjustScreenHeight;             // 调整后的屏幕高（真正显示的屏幕高度）
    public static float adjuetOffSetX;                  // 调整后X方向偏移
    public static float adjuetOffSetY;                  // 调整后Y方向偏移

    public static float userScreenWidth;
    public static float userScreenHeight;

    public static float ScoreGroupffset = 0;
    public static float offerGroupffset = 0;

    public static float currentRatio = 0;

    /**
     * 0 未调整
     * 1 宽度固定，调整高度
     * 2 高度固定，调整宽度
     */
    public static int adjuetType = 0;

    public static void init() {
        userScreenWidth = Gdx.graphics.getWidth();
        userScreenHeight = Gdx.graphics.getHeight();
        // Landscape sizes are swapped, so after init userScreenWidth holds the shorter side.
        if (userScreenHeight < userScreenWidth) {
            float temp = userScreenHeight;
            userScreenHeight = userScreenWidth;
            userScreenWidth = temp;
        }

        currentRatio = userScreenWidth / userScreenHeight;
        MyLog.log("currentRatio: " + currentRatio);
        // Example: 720x1280 gives a ratio of 0.5625, so type 1, a height near 853.3 and an offset
        // Y near 26.7. 1080x1620 gives about 0.667, so type 2, a width near 533.3 and an offset X
        // near 26.7.
        if (currentRatio < baseRatio) {
            adjuetType = 1;
            adjusetScreenWidth = 480f;
            adjustScreenHeight = 480.00003f / currentRatio;
            MyLog.log("adjusetScreenWidth: " + adjusetScreenWidth);
            MyLog.log("adjustScreenHeight: " + adjustScreenHeight);
        } else {
            adjuetType = 2;
            adjusetScreenWidth = currentRatio * 480f / baseRatio;
            adjustScreenHeight = 800f;
            MyLog.log("adjusetScreenWidth: " + adjusetScreenWidth);
            MyLog.log("adjustScreenHeight: " + adjustScreenHeight);
        }
        // Each offset is half of the extra space, which centers the 480 by 800 area inside the
        // adjusted one.
        adjuetOffSetX = (adjusetScreenWidth - 480f) / 2;   // 调整坐标
        adjuetOffSetY = (adjustScreenHeight - 800f) / 2;   // 调整坐标

    }
}
