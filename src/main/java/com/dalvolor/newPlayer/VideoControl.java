/*
 * Holds static switches for a recording demo mode, which other game classes read; showVideoStep
 * only turns on the demo guide flag.
 */
package com.dalvolor.newPlayer;

/**
 * 录像模式
 * A scripted demo mode for recording videos. It is switched on only through isVideoMethod, which
 * the game leaves false; the scripted boards and offers are not part of the code.
 */
public class VideoControl {
	public static boolean isVideoMethod = false;
	/**
	 * While set together with isVideoMethod, MyGameStage runs checkVideo instead of dealing.
	 */
	public static boolean isOnVideoGuide = false;
	/**
	 * MyBlockFactory builds every flat block in one colour while this is set.
	 */
	public static boolean isAllYellow = false;
	public static int currentStep = 0;

	public static void showVideoStep(int step) {
		isOnVideoGuide = true;
	}
}
