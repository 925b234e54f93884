/*
 * Plays game-over rounds through the GameHarness and Steps helpers, which read and change game
 * state, step frames and tap actors. Shared state is reset before each test and after the class.
 * The rate test swaps in a counting AdsHelper and restores it, and the saved play time, in
 * finally.
 */
package com.dalvolor.dialogs;

import static com.dalvolor.GameHarness.*;
import static com.dalvolor.dialogs.Steps.*;
import static org.junit.Assert.*;

import com.dalvolor.MyGame;
import com.dalvolor.common.AdsHelper;
import com.dalvolor.common.Assets;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.screens.groups.dialogs.DialogControl;
import com.dalvolor.screens.groups.dialogs.GameOverDialog;
import com.dalvolor.screens.groups.dialogs.RateDialog;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

/** Job 17, the rate prompt after a game over, and the game-over dialog on small screens. */
public class GameOverRateTest {
	@Before
	public void setUp() {
		reset();
	}

	@AfterClass
	public static void tearDown() {
		reset();
	}

	/** No piece fits (as checkLost finds it), then the dialog's play button once it takes touches. */
	private static void loseAndRestart() {
		// Waits until the play button takes touches at full scale, so the tap is not lost while
		// the dialog is still appearing.
		run(() -> MyGlobal.isGameOver = true);
		waitFor(() -> GameOverDialog.instance != null && GameOverDialog.instance.isVisible()
				&& GameOverDialog.instance.restartButton.isTouchable()
				&& GameOverDialog.instance.restartButton.getScaleX() == 1, 600);
		tap(GameOverDialog.instance.restartButton);
		waitFor(() -> GameOverDialog.instance == null && MyGlobal.isOnGame, 60);
	}

	@Test
	public void rateIsAskedAfterTenMinutesOnceADayAndItsButtonRates() {
		// A one-cell array, so the anonymous AdsHelper can count calls.
		int[] rated = {0};
		float played = on(() -> MyGlobal.totalTime);
		run(() -> {
			MyGame.adsHelper = new AdsHelper() {
				public void rate() {
					rated[0]++;
				}
			};
			// No play time and the day's rate flag saved as false, so only the 600 below can open
			// the prompt.
			MyGlobal.totalTime = 0;
			MyGlobal.thisDayRate = false;
			DataControl.writeThisDayRate();
		});
		try {
			loseAndRestart();
			assertTrue("asked before 10 minutes", on(() -> DialogControl.rateDialog.ishide));

			run(() -> MyGlobal.totalTime = 600);
			loseAndRestart();
			RateDialog rate = on(() -> DialogControl.rateDialog);
			assertFalse("not asked after 10 minutes", on(() -> rate.ishide));
			frames(30);
			// Thirty frames after the prompt opens, the day's flag is saved as true.
			assertTrue(on(() -> prefs().getBoolean("thisDayRate", false)));
			tap(rate.rate);
			assertEquals(1, rated[0]);
			assertTrue(on(() -> rate.ishide));
			// Rating gives input back to the full multiplexer.
			assertSame(NewGameScreen.instance.multiplexer, processor());

			// A third game over the same day finds the flag set and asks nothing.
			loseAndRestart();
			assertTrue("asked twice the same day", on(() -> DialogControl.rateDialog.ishide));
		} finally {
			run(() -> {
				MyGame.adsHelper = new AdsHelper(){};
				MyGlobal.totalTime = played;
			});
		}
	}

	@Test
	public void smallScreenGameOverOnWoodAndStoneShowsTheDialogAndRestarts() {
		try {
			// Skins 1 and 2, each with the small-screen flag on.
			for (int skin : new int[] {1, 2}) {
				run(() -> {
					Assets.changeSkin(MyGame.assetManager, skin);
					MyGlobal.isLittleY = true;
				});
				frames(30);
				loseAndRestart();
				// After the restart the mask is hidden.
				assertFalse(on(() -> DialogControl.mengban.isVisible()));
			}
		} finally {
			run(() -> MyGlobal.isLittleY = false);
		}
	}
}
