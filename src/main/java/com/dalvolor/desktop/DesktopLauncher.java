/*
 * Starts the game in a fixed 480x800 desktop window, after putting the static ads and analytics
 * hooks and the desktop flag in place for MyGame to read.
 */
package com.dalvolor.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dalvolor.MyGame;
import com.dalvolor.common.AdsHelper;
import com.dalvolor.common.BaseFlurry;
import com.dalvolor.common.MyGlobal;

/**
 * Desktop start: the non-Android build, with the default ads helper and analytics hooks.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		// These statics must be set first: the Lwjgl3Application constructor below creates the
		// game and runs its loop until the window closes, so nothing after it runs earlier.
		MyGame.adsHelper = new AdsHelper(){};
		MyGame.flurryCounter = new BaseFlurry();
		MyGlobal.isOnDesktop = true;
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Block Puzzle");
		cfg.setWindowedMode(480, 800);
		// The game fits its design area to the screen once, at start, as on a phone.
		cfg.setResizable(false);
		new Lwjgl3Application(new MyGame(), cfg);
	}
}
