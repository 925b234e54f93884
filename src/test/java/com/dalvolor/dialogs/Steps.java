/*
 * Shared steps for the dialog tests, built on the harness calls run, on, frames and waitFor. reset
 * brings the game to a known start: default skin, 8x8 mode, full sound, flags cleared, dialogs
 * closed and three pieces offered. The other steps tap the game's own buttons at their stage
 * positions. They then wait on a dialog's instance and its ishide flag, because a dialog comes
 * into place over several frames. switchMode and pickTheme record the current NewGameScreen first,
 * so they can tell when a new one has replaced it.
 */
package com.dalvolor.dialogs;

import static com.dalvolor.GameHarness.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvolor.GameHarness;
import com.dalvolor.MyGame;
import com.dalvolor.common.AdsHelper;
import com.dalvolor.common.Assets;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.screens.groups.MyScoreGroup;
import com.dalvolor.screens.groups.dialogs.DialogControl;
import com.dalvolor.screens.groups.dialogs.ModeDialog;
import com.dalvolor.screens.groups.dialogs.PauseDialog;
import com.dalvolor.screens.groups.dialogs.RateDialog;
import com.dalvolor.screens.groups.dialogs.ThemeDialog;

/** Steps the dialog tests share: the player's taps on the game's own buttons, and the start state. */
final class Steps {
	private Steps() {}

	/** Normal play on a fresh 8x8 board, flat theme, sound on, no dialog open, the desktop ads helper. */
	static void reset() {
		start();
		run(() -> {
			// An empty AdsHelper subclass, so any dialog that reaches the ads helper gets its
			// default behaviour.
			MyGame.adsHelper = new AdsHelper(){};
			if (MyGlobal.currentSkin != MyGlobal.Skin.skin0)
				Assets.changeSkin(MyGame.assetManager, 0);
			if (MyGlobal.currentMode != MyGlobal.GameMode.mode_8)
				MyGlobal.changeMode();
			MyGlobal.soundVolume = 1;
			// The volume is also saved, so a sound setting stored by an earlier test does not
			// carry over.
			DataControl.writeSound();
			MyGlobal.isGameOver = false;
			RateDialog.setRateFlag(false);
			ThemeDialog.isChangeSkin = false;
			ModeDialog.isChangeMode = false;
			DialogControl.clearDialogs();
		});
		normalPlay();
		run(() -> MyGameStage.instance.resetGame());
		// The reset is complete once the stage offers three pieces again, waited for with a limit
		// of 120.
		waitFor(() -> MyGameStage.instance.currentBlockNum == 3, 120);
	}

	static Preferences prefs() {
		return Gdx.app.getPreferences("myData");
	}

	/** A tap on the centre of the actor, where the stage shows it. */
	static void tap(Actor a) {
		// The centre is taken in the actor's own coordinates and moved into stage coordinates, the
		// space GameHarness.tap works in.
		Vector2 p = on(() -> a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
		GameHarness.tap(p.x, p.y);
	}

	static Object processor() {
		return on(() -> Gdx.input.getInputProcessor());
	}

	/** The pause button of the score board, then the dialog fully in place. */
	static void openPause() {
		tap(on(() -> MyScoreGroup.instance.pauseButton));
		waitFor(() -> PauseDialog.instance != null && !PauseDialog.instance.ishide, 60);
		frames(30);
	}

	/** Pause, Mode, Yes: returns the mode dialog that was asked, once the new board is up. */
	static ModeDialog switchMode() {
		NewGameScreen before = on(() -> NewGameScreen.instance);
		openPause();
		tap(PauseDialog.instance.modeButton);
		waitFor(() -> ModeDialog.instance != null && !ModeDialog.instance.ishide, 60);
		// Kept before yes is tapped, because ModeDialog.instance may change once the mode
		// switches.
		ModeDialog asked = ModeDialog.instance;
		frames(30);
		tap(asked.yes);
		// The switch counts as done only when a different NewGameScreen instance is in place and
		// it offers three pieces.
		waitFor(() -> NewGameScreen.instance != before && MyGameStage.instance.currentBlockNum == 3, 120);
		return asked;
	}

	/** Picks theme i in the theme dialog, opening it from pause if it is not open. */
	static void pickTheme(int i) {
		if (on(() -> ThemeDialog.instance == null || ThemeDialog.instance.ishide)) {
			openPause();
			tap(PauseDialog.instance.skinButton);
			waitFor(() -> ThemeDialog.instance != null && !ThemeDialog.instance.ishide, 90);
			frames(40);
		}
		NewGameScreen before = on(() -> NewGameScreen.instance);
		tap(on(() -> ThemeDialog.instance.skinButton[i]));
		// A theme pick builds a new game screen, so a changed instance shows the pick has been
		// applied.
		waitFor(() -> NewGameScreen.instance != before && ThemeDialog.instance != null, 120);
		frames(40);
	}
}
