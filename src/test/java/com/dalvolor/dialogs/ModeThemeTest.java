/*
 * Checks the board-size switch, theme changes and dialog rebuilding through the GameHarness and
 * Steps helpers, with shared state reset before each test and after the class. Tests that alter
 * saved scores or board cells put them back in finally. offerIds snapshots the three offered
 * pieces' ids, so the pieces can be compared across theme changes.
 */
package com.dalvolor.dialogs;

import static com.dalvolor.GameHarness.*;
import static com.dalvolor.dialogs.Steps.*;
import static org.junit.Assert.*;

import com.dalvolor.MyGame;
import com.dalvolor.common.Assets;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.screens.effect.NewDestoryAnimation;
import com.dalvolor.screens.groups.MyScoreGroup;
import com.dalvolor.screens.groups.dialogs.DialogControl;
import com.dalvolor.screens.groups.dialogs.ModeDialog;
import com.dalvolor.screens.groups.dialogs.PauseDialog;
import com.dalvolor.screens.groups.dialogs.ThemeDialog;
import com.dalvolor.screens.groups.dialogs_sons.ModeDialogStone;
import com.dalvolor.utils.MyBlockCoordinate;
import com.dalvolor.utils.MyPlayground;
import com.dalvolor.utils.MySingleBaseBlock.State;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

/** Jobs 14 and 15: board size and theme, with the slips mended around them. */
public class ModeThemeTest {
	@Before
	public void setUp() {
		reset();
	}

	@AfterClass
	public static void tearDown() {
		reset();
	}

	private static int[] offerIds() {
		return on(() -> {
			int[] ids = new int[3];
			for (int i = 0; i < 3; i++)
				ids[i] = MyGameStage.instance.offerBlocks[i].id;
			return ids;
		});
	}

	@Test
	public void modeSwitchesBoardBothWaysShowsThatBestAndSaves() {
		// Saved top scores are restored afterwards; 123 is planted to see that the 10 board shows
		// its own best.
		int top10 = on(() -> prefs().getInteger("topScore_10", 0));
		int lastTop10 = on(() -> prefs().getInteger("last_topScore_10", 0));
		run(() -> prefs().putInteger("topScore_10", 123));
		try {
			NewGameScreen eight = on(() -> NewGameScreen.instance);
			switchMode();
			// A mode switch builds a new screen rather than reusing the 8 board's.
			assertNotSame(eight, on(() -> MyGame.instance.getScreen()));
			assertEquals(10, (int) on(() -> MyPlayground.instance.mySingleBlocks.length));
			// Mode 1 is saved for the 10 board; switching back saves 0.
			assertEquals(1, (int) on(() -> prefs().getInteger("mode", -1)));
			assertEquals(123, (int) on(() -> MyScoreGroup.showTopScore));

			switchMode();
			assertEquals(8, (int) on(() -> MyPlayground.instance.mySingleBlocks.length));
			assertEquals(0, (int) on(() -> prefs().getInteger("mode", -1)));
		} finally {
			run(() -> {
				prefs().putInteger("topScore_10", top10);
				prefs().putInteger("last_topScore_10", lastTop10);
				prefs().flush();
			});
		}
	}

	@Test
	public void themeChangeKeepsTheGameInProgressAndSavesTheSkin() {
		// A red filled cell at (2,5) and a score of 40, both saved, give a game in progress that
		// each theme change must keep.
		run(() -> {
			MyPlayground.instance.changeBlockState(2, 5, State.fillded);
			MyPlayground.instance.changeBlockColor(2, 5, MyGlobal.MyBlockColor.red);
			DataControl.writeGameState();
			ScoreControl.currentScore = 40;
			ScoreControl.writeScore();
			DataControl.writeGameLost();
		});
		int[] offers = offerIds();
		// Ends on skin 0, leaving the default theme in place.
		for (int skin : new int[] {1, 2, 0}) {
			pickTheme(skin);
			assertEquals(skin, (int) on(() -> MyGlobal.currentSkin.ordinal()));
			assertEquals(skin, (int) on(() -> prefs().getInteger("skinNum", -1)));
			assertEquals(State.fillded, on(() -> MyPlayground.instance.mySingleBlocks[2][5].state));
			assertEquals(MyGlobal.MyBlockColor.red, on(() -> MyPlayground.instance.mySingleBlocks[2][5].color));
			assertEquals(40, (int) on(() -> ScoreControl.currentScore));
			// The same three pieces are still offered after each change.
			assertArrayEquals(offers, offerIds());
		}
	}

	@Test
	public void noPieceMovesUnderTheThemeDialogReopenedAfterAChange() {
		pickTheme(1);
		assertFalse(on(() -> ThemeDialog.instance.ishide));
		// Picking a theme leaves the dialog open, with input taken by the multiplexer without
		// board control.
		assertSame(NewGameScreen.instance.multiplexerWithoutControl, processor());
		float x = on(() -> MyGameStage.instance.offerBlocksPos[1].x), y = on(() -> MyGameStage.instance.offerBlocksPos[1].y);
		touchDown(x, y);
		// A 200-unit drag from the second offered piece must not pick it up.
		dragTo(x, y + 200);
		assertFalse(on(() -> NewGameScreen.instance.touchAdapter.isMovingBlock));
		touchUp();
	}

	@Test
	public void stonePauseShowsTheEightIconAfterTenAndModeFollowsTheSkin() {
		switchMode();
		pickTheme(2);
		tap(on(() -> ThemeDialog.instance.exit));
		waitFor(() -> ThemeDialog.instance.ishide, 60);
		// With the stone skin on the 10 board, the switch back opens ModeDialogStone and leaves 8
		// lines.
		ModeDialog asked = switchMode();
		assertTrue("mode dialog of an old skin: " + asked.getClass().getSimpleName(), asked instanceof ModeDialogStone);
		assertEquals(8, (int) on(() -> MyGlobal.LINECOUNT));
		assertSame(Assets.pause_mode_1, on(() -> PauseDialog.instance.modeButton.getDrawable()));
	}

	@Test
	public void modeDialogIsBuiltAfterARateDialogExists() {
		ModeDialog old = on(() -> DialogControl.modeDialog);
		ModeDialog fresh = on(() -> {
			// as a skin change does, then a rate dialog first
			DialogControl.clearDialogs();
			DialogControl.produceRateDialog();
			// A rate dialog produced first must not stop produceModeDialog from returning a new
			// dialog.
			return DialogControl.produceModeDialog();
		});
		assertNotNull(fresh);
		assertNotSame(old, fresh);
	}

	@Test
	public void stoneClearPlaysEachPlacedCellOnce() {
		List<List<MyBlockCoordinate>> waves = on(() -> {
			for (int j = 0; j < 3; j++)
				MyPlayground.instance.changeBlockState(0, j, State.pre);
			try {
				return new ArrayList<List<MyBlockCoordinate>>(NewDestoryAnimation.setAnimationLine(
						new ArrayList<>(Arrays.asList(0)), new ArrayList<Integer>()));
			} finally {
				// Runs in finally, so the board never keeps the pre cells, even if the animation
				// call throws.
				for (int j = 0; j < 3; j++)
					MyPlayground.instance.changeBlockState(0, j, State.empty);
			}
		});
		Set<MyBlockCoordinate> seen = new HashSet<>();
		int cells = 0;
		for (List<MyBlockCoordinate> wave : waves)
			for (MyBlockCoordinate c : wave) {
				cells++;
				seen.add(c);
			}
		// Eight distinct cells for the 8-wide line; a total equal to that count means no cell
		// appears in two waves.
		assertEquals(8, seen.size());
		assertEquals("a cell plays more than once", seen.size(), cells);
	}
}
