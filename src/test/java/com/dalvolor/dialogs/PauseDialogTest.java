/*
 * Covers the pause dialog and the Back key through the GameHarness and Steps helpers, with shared
 * state reset before each test and after the class. Each test checks which input processor is
 * active: the multiplexer without control while a dialog is open, the full one once it closes.
 * waitClosed waits for the pause dialog to hide and the mask to disappear.
 */
package com.dalvolor.dialogs;

import static com.dalvolor.GameHarness.*;
import static com.dalvolor.dialogs.Steps.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;
import com.dalvolor.MyGame;
import com.dalvolor.common.AdsHelper;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.screens.button.MyButton;
import com.dalvolor.screens.groups.dialogs.DialogControl;
import com.dalvolor.screens.groups.dialogs.ModeDialog;
import com.dalvolor.screens.groups.dialogs.PauseDialog;
import com.dalvolor.screens.groups.dialogs.ThemeDialog;
import com.dalvolor.utils.MyPlayground;
import com.dalvolor.utils.MySingleBaseBlock.State;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

/** Jobs 11, 12, 13 and 16: the pause dialog and the Back key. */
public class PauseDialogTest {
	@Before
	public void setUp() {
		reset();
	}

	@AfterClass
	public static void tearDown() {
		reset();
	}

	private static void waitClosed() {
		waitFor(() -> PauseDialog.instance.ishide && !DialogControl.mengban.isVisible(), 90);
	}

	@Test
	public void pauseTurnsBoardInputOffAndContinueOrCloseResumes() {
		NewGameScreen screen = on(() -> NewGameScreen.instance);
		openPause();
		assertTrue(on(() -> DialogControl.mengban.isVisible()));
		// While paused, touches reach dialogs but not the board.
		assertSame(screen.multiplexerWithoutControl, processor());
		float x = on(() -> MyGameStage.instance.offerBlocksPos[0].x), y = on(() -> MyGameStage.instance.offerBlocksPos[0].y);
		touchDown(x, y);
		assertFalse("a piece was picked under the pause dialog", on(() -> screen.touchAdapter.isMovingBlock));
		touchUp();

		// Continue and close must each restore full input.
		tap(PauseDialog.instance.resumeButton);
		waitClosed();
		assertSame(screen.multiplexer, processor());

		openPause();
		tap(PauseDialog.instance.exit);
		waitClosed();
		assertSame(screen.multiplexer, processor());
	}

	@Test
	public void restartFromPauseResetsTheGameAndAsksForAnInterstitial() {
		int[] asked = {0};
		run(() -> {
			MyGame.adsHelper = new AdsHelper() {
				public void showFullScreenAds() {
					asked[0]++;
				}
			};
			// A filled cell and a score of 40, so the restart has something to reset.
			MyPlayground.instance.changeBlockState(3, 4, State.fillded);
			ScoreControl.currentScore = 40;
		});
		try {
			openPause();
			tap(PauseDialog.instance.restartButton);
			// Waits for the first interstitial request, then ten more frames so that a second
			// request would be seen.
			waitFor(() -> asked[0] > 0, 90);
			frames(10);
			assertEquals(1, asked[0]);
			assertEquals(0, (int) on(() -> ScoreControl.currentScore));
			assertEquals(State.empty, on(() -> MyPlayground.instance.mySingleBlocks[3][4].state));
			assertFalse(on(() -> DialogControl.mengban.isVisible()));
			assertSame(NewGameScreen.instance.multiplexer, processor());
		} finally {
			run(() -> MyGame.adsHelper = new AdsHelper(){});
		}
	}

	@Test
	public void soundButtonTogglesVolumeIconAndSavedSetting() {
		openPause();
		// The dialog's option button is the sound toggle.
		MyButton sound = PauseDialog.instance.optionButton;
		tap(sound);
		// The first tap mutes: volume 0, saved as 0, and the pause_sound2 icon.
		assertEquals(0f, on(() -> MyGlobal.soundVolume), 0);
		assertEquals(0f, on(() -> prefs().getFloat("sound", -1)), 0);
		assertSame(Assets.pause_sound2, on(sound::getDrawable));
		tap(sound);
		assertEquals(1f, on(() -> MyGlobal.soundVolume), 0);
		assertEquals(1f, on(() -> prefs().getFloat("sound", -1)), 0);
		assertSame(Assets.pause_sound, on(sound::getDrawable));
	}

	@Test
	public void backKeyTogglesPauseAndClosesTheOpenDialogWithoutLeaving() {
		NewGameScreen screen = on(() -> NewGameScreen.instance);
		// Back opens the pause dialog, and a second Back closes it.
		key(Keys.BACK);
		waitFor(() -> PauseDialog.instance != null && !PauseDialog.instance.ishide, 30);
		assertSame(screen.multiplexerWithoutControl, processor());
		key(Keys.BACK);
		waitClosed();
		assertSame(screen.multiplexer, processor());

		openPause();
		tap(PauseDialog.instance.modeButton);
		waitFor(() -> ModeDialog.instance != null && !ModeDialog.instance.ishide, 60);
		key(Keys.BACK);
		// Back hides the mode dialog and its mask at once, with no wait, and restores full input.
		assertTrue(on(() -> ModeDialog.instance.ishide));
		assertFalse(on(() -> DialogControl.mengban.isVisible()));
		assertSame(screen.multiplexer, processor());

		openPause();
		tap(PauseDialog.instance.skinButton);
		waitFor(() -> ThemeDialog.instance != null && !ThemeDialog.instance.ishide, 90);
		key(Keys.BACK);
		waitFor(() -> ThemeDialog.instance.ishide && !DialogControl.mengban.isVisible(), 60);
		assertSame(screen.multiplexer, processor());
		// Back from the theme dialog keeps the same screen rather than leaving the game.
		assertSame(screen, on(() -> MyGame.instance.getScreen()));
	}
}
