/*
 * Plays game jobs through the harness. Each test stores a board, scores and offered pieces with
 * resume, reopens them in a new game screen, and drags pieces with touchDown, dragTo and touchUp.
 * It then checks cells, scores and the values saved in DataControl.preCommon. Before each test
 * fresh opens an empty 8x8 board by saving a lost game, and afterwards the board goes back to 8x8
 * if a test switched mode. The static helpers are shared with PlayRulesTest.
 */
package com.dalvolor.game;

import static com.dalvolor.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dalvolor.MyGame;
import com.dalvolor.common.Assets;
import com.dalvolor.common.CsvReader;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MyGlobal.GameMode;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.common.tools.CheckOfferlogic;
import com.dalvolor.newPlayer.NewPlayerGuide;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.screens.groups.MyScoreGroup;
import com.dalvolor.screens.groups.dialogs.DialogControl;
import com.dalvolor.screens.groups.dialogs.GameOverDialog;
import com.dalvolor.screens.groups.dialogs.PauseDialog;
import com.dalvolor.utils.MyBaseBlock;
import com.dalvolor.utils.MyBlockCoordinate;
import com.dalvolor.utils.MyPlayground;
import com.dalvolor.utils.MySingleBaseBlock;
import com.dalvolor.utils.MySingleBaseBlock.State;

import java.util.Stack;
import java.util.function.BiPredicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Game jobs 2 to 10, played through the board's input processor on the headless game. Boards are
 * set up the way a start finds them: saved through DataControl, then opened in a new game screen.
 */
public class PlayJobsTest {
	/** 8x8 board whose free cells, (i,i) and (i,i+4), touch no other free cell: only 1x1 fits. */
	static final BiPredicate<Integer, Integer> ISOLATED_8 = (i, j) -> j != i && j != (i + 4) % 8;

	@Before
	public void emptyBoard() {
		// Every test starts from an empty 8x8 board, whatever the previous test left behind.
		fresh(GameMode.mode_8);
	}

	@After
	public void backTo8x8() {
		// Only a test that changed mode pays for another fresh start.
		if (on(() -> MyGlobal.currentMode) != GameMode.mode_8)
			fresh(GameMode.mode_8);
	}

	// Job 2
	@Test
	public void resumesSavedGameAndStartsEmptyAfterALostOne() {
		// Slot 2 already used.
		resume((i, j) -> i == 7 && j < 5 || i == 2 && j == 6, 57, 60, 3, 7, -1);
		run(() -> {
			for (int i = 0; i < 8; i++)
				for (int j = 0; j < 8; j++) {
					boolean f = i == 7 && j < 5 || i == 2 && j == 6;
					assertEquals(f ? State.fillded : State.empty, cell(i, j).state);
					assertEquals(f ? MyGlobal.MyBlockColor.purple : MyGlobal.MyBlockColor.empty, cell(i, j).color);
				}
			MyGameStage s = MyGameStage.instance;
			assertEquals(3, s.offerBlocks[0].id);
			assertEquals(7, s.offerBlocks[1].id);
			assertTrue(s.offerBlocks[1].isVisible());
			assertFalse(s.offerBlocks[2].isVisible());
			// Offers 3, 7 and -1 leave two unused slots, as resume counts them.
			assertEquals(2, s.currentBlockNum);
			assertEquals(57, ScoreControl.currentScore);
			assertEquals(57, shown(MyScoreGroup.instance.scoreGroup));
			assertEquals(60, shown(MyScoreGroup.instance.topScoreGroup));
			// Saving the game as lost here is what the checks below rely on: the next start opens
			// an empty board with a zero score and three new pieces.
			lost();
		});
		normalPlay();
		run(() -> {
			assertEquals(0, filledCount());
			assertEquals(0, ScoreControl.currentScore);
			assertEquals(3, MyGameStage.instance.currentBlockNum);
			assertFalse(MyGameStage.instance.offerBlocksHasPut[2]);
		});
	}

	// Job 3, in both board sizes
	@Test
	public void firstRunTutorialGuidesTwoPlacementsThenDeals() {
		// The guide's piece sits in the middle slot; its first cell goes on the target's first cell.
		int[][] target = { { 3, 2, 4, 2 }, { 5, 3, 3, 3 } };
		for (GameMode m : GameMode.values()) {
			// Each board size starts empty; a best of 0 and guide step 0 then force the tutorial
			// when the new screen is built.
			fresh(m);
			run(() -> {
				ScoreControl.topScore = 0;
				ScoreControl.writeScore();
				NewPlayerGuide.currentStep = 0;
				MyGame.instance.setScreen(new NewGameScreen(MyGame.instance));
			});
			// The guide is locked while it animates, so the first move waits until isLockGuide
			// drops.
			waitFor(() -> !NewPlayerGuide.isLockGuide, 120);
			assertTrue(on(() -> NewPlayerGuide.isOnGuide && MyGameStage.instance.currentBlockNum == 1));
			Vector2 pause = on(() -> {
				Actor b = MyScoreGroup.instance.pauseButton;
				return b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2));
			});
			if (m == GameMode.mode_8) {
				// Pause and Back are refused in steps 0 and 1.
				tap(pause.x, pause.y);
				// In 8x8 the pause tap and the Back key are sent while the guide runs, and the
				// pause dialog must stay hidden.
				key(Keys.BACK);
				frames(30);
				assertTrue(on(() -> PauseDialog.instance.ishide));
			}
			// Row and column of the first and second targets for this mode, picked by ordinal:
			// mode_8 takes 3,2 then 4,2.
			int[] t = target[m.ordinal()];
			drop(1, t[0], t[1]);
			// The guided placement leaves no filled cell behind.
			assertEquals(0, (int) on(PlayJobsTest::filledCount));
			frames(2);
			// After the first placement the saved guide step is 1; the two frames before give the
			// save a frame to happen.
			assertEquals(1, saved("currentGuideStep"));
			waitFor(() -> !NewPlayerGuide.isLockGuide && MyGameStage.instance.currentBlockNum == 1, 200);
			drop(1, t[2], t[3]);
			assertEquals(0, (int) on(PlayJobsTest::filledCount));
			// After the second placement the guide ends, three pieces are dealt and the saved step
			// reads 3.
			waitFor(() -> !NewPlayerGuide.isOnGuide && MyGameStage.instance.currentBlockNum == 3, 300);
			assertEquals(3, saved("currentGuideStep"));
			// The guided moves count for nothing, once their score labels have landed too.
			frames(120);
			run(() -> {
				assertEquals(0, ScoreControl.currentScore);
				assertEquals(0, ScoreControl.topScore);
				assertEquals(0, shown(MyScoreGroup.instance.scoreGroup));
				assertEquals(0, shown(MyScoreGroup.instance.topScoreGroup));
			});
			// The best score under this mode's own key stays 0 in the preferences as well.
			assertEquals(0, saved(m == GameMode.mode_8 ? "topScore_8" : "topScore_10"));
			// The first move of normal play scores its cells.
			int cells = on(() -> MyGameStage.instance.offerBlocks[0].num);
			// Slot 0 dropped at (2,2) is the first scored move; its cell count becomes both the
			// score and the saved best.
			drop(0, 2, 2);
			assertEquals(cells, (int) on(() -> ScoreControl.currentScore));
			assertEquals(cells, saved(m == GameMode.mode_8 ? "topScore_8" : "topScore_10"));
			if (m == GameMode.mode_8) {
				// The same tap opens the pause dialog once the guide is over.
				tap(pause.x, pause.y);
				// Once the guide is over, the same tap shows the pause dialog.
				waitFor(() -> !PauseDialog.instance.ishide, 60);
			}
		}
	}

	// Job 4
	@Test
	public void dragsPieceOntoEmptyCellsOrBackToItsSlot() {
		// Only (2,2) is filled and the offers are ids 7, 3 and 0; slot 0 is the 2x2 square used
		// below.
		resume((i, j) -> i == 2 && j == 2, 0, 0, 7, 3, 0);
		MyBaseBlock square = on(() -> MyGameStage.instance.offerBlocks[0]);
		// Over the filled cell (2,2): no shadow, and the square goes back to its slot.
		drag(0, 2, 1, 0);
		// With its first cell over (2,1) the square would cover (2,1), (2,2), (3,1) and (3,2), and
		// (2,2) is filled, so no shadow shows.
		assertFalse(on(() -> NewGameScreen.instance.touchAdapter.preBlock.isVisible()));
		touchUp();
		frames(20);
		run(() -> {
			MyGameStage s = MyGameStage.instance;
			// Released over a blocked place, the square returns to its slot position.
			assertEquals(s.offerBlocksPos[0].x, square.getX(), 0.5f);
			assertEquals(s.offerBlocksPos[0].y, square.getY(), 0.5f);
			assertFalse(s.offerBlocksHasPut[0]);
			assertEquals(1, filledCount());
		});
		// 12 px off the cells at (4,4): it snaps onto them.
		drag(0, 4, 4, 12);
		run(() -> {
			assertTrue(NewGameScreen.instance.touchAdapter.preBlock.isVisible());
			// (5,5) is the square's far cell when its first cell is on (4,4), so the shadow covers
			// the whole 2x2 despite the 12-pixel offset.
			assertEquals(State.pre, cell(5, 5).state);
		});
		touchUp();
		run(() -> {
			for (int i = 4; i < 6; i++)
				for (int j = 4; j < 6; j++) {
					assertEquals(State.fillded, cell(i, j).state);
					assertEquals(square.blockColor, cell(i, j).color);
				}
			// Four new cells plus the one already filled at (2,2).
			assertEquals(5, filledCount());
			assertTrue(MyGameStage.instance.offerBlocksHasPut[0]);
			assertEquals(2, MyGameStage.instance.currentBlockNum);
			// A placed piece is taken off the stage.
			assertNull(square.getParent());
		});
	}

	// Job 5
	@Test
	public void clearsFullRowAndColumnAndScoresThem() {
		// Row 5 and column 3 are full but for the square's cells (4,3), (5,2) and (5,3).
		resume((i, j) -> i == 5 && j != 2 && j != 3 || j == 3 && i != 4 && i != 5, 0, 0, 7, 0, 0);
		// The colour is read before the drop, because the piece is removed once placed.
		MyGlobal.MyBlockColor colour = on(() -> MyGameStage.instance.offerBlocks[0].blockColor);
		// The square at (4,2) covers (4,2), (4,3), (5,2) and (5,3), completing row 5 and column 3;
		// both clear and only (4,2) is left.
		drop(0, 4, 2);
		run(() -> {
			assertEquals(1, filledCount());
			assertEquals(State.fillded, cell(4, 2).state);
			assertEquals(colour, cell(4, 2).color);
			// 4 for the square's cells plus 30 for the two cleared lines.
			assertEquals(4 + 30, ScoreControl.currentScore);
		});
		assertEquals(34, saved("score"));
		// Saved cells read 0 where row 5 was cleared and 1 where the square's remaining cell sits.
		assertEquals(0, saved("singleBlockState_5_0"));
		assertEquals(1, saved("singleBlockState_4_2"));
	}

	// Job 6
	@Test
	public void dealsNewSetOnceAllThreeAreUsed() {
		// An empty board with three 1x1 pieces (id 0), so every drop succeeds.
		resume((i, j) -> false, 0, 0, 0, 0, 0);
		MyBaseBlock[] old = on(() -> MyGameStage.instance.offerBlocks.clone());
		drop(0, 0, 0);
		drop(1, 0, 2);
		// After two drops the third slot still holds the same piece: no new set is dealt until all
		// three are used.
		assertSame(old[2], on(() -> MyGameStage.instance.offerBlocks[2]));
		drop(2, 0, 4);
		frames(2);
		run(() -> {
			MyGameStage s = MyGameStage.instance;
			assertEquals(3, s.currentBlockNum);
			for (int k = 0; k < 3; k++) {
				assertNotSame(old[k], s.offerBlocks[k]);
				// The new pieces are children of prelayerGroup, placed exactly at their slot
				// positions.
				assertSame(s.prelayerGroup, s.offerBlocks[k].getParent());
				assertEquals(s.offerBlocksPos[k].x, s.offerBlocks[k].getX(), 0f);
				assertFalse(s.offerBlocksHasPut[k]);
				// Each new id is also saved under saved_offertype_k.
				assertEquals(s.offerBlocks[k].id, DataControl.preCommon.getInteger("saved_offertype_" + k));
			}
		});
		assertEquals(3, saved("currentBlockNum"));
	}

	// Job 7
	@Test
	public void dealingHelpRepicksADeadSetIn8x8() {
		// Free: row 7 cols 0-3, row 6 cols 4-7 and single cells; no 2x2 fits until a line clears.
		resume(except(0, 2, 11, 23, 35, 47, 51, 64, 65, 66, 67, 70, 71, 72, 73), 0, 0, 0, -1, -1);
		// Only 2x2 pieces are dealt at this score.
		String[] weights = on(() -> PlayRulesTest.only(CsvReader.ratioString, 22, 0, 7));
		// The weights are restored in finally, so a failed drop does not leave later tests dealing
		// only id 7.
		try {
			// The only offered piece, a 1x1, goes on (0,0); that uses up the set and forces a new
			// deal.
			drop(0, 0, 0);
			frames(2);
		} finally {
			run(() -> PlayRulesTest.restore(CsvReader.ratioString, weights));
		}
		frames(5);
		run(() -> {
			int[] ids = new int[3];
			Stack<Integer> set = new Stack<>();
			for (int k = 0; k < 3; k++)
				set.add(ids[k] = MyGameStage.instance.offerBlocks[k].id);
			// Three 2x2 pieces fit nowhere on this board, so the help deal must have changed at
			// least one of them.
			assertFalse("dealt " + set, ids[0] == 7 && ids[1] == 7 && ids[2] == 7);
			// findWhetherNeedHelp must also judge the dealt set playable on the board as it now
			// stands.
			assertFalse("dealt " + set, CheckOfferlogic.findWhetherNeedHelp(set, MyPlayground.instance.currentState));
			assertTrue(MyGlobal.isOnGame);
			assertNull(GameOverDialog.instance);
		});
	}

	// Job 8
	@Test
	public void endsGameWhenNoPieceFits() {
		// After reachGameOver the 2x1 and the 2x2 fit nowhere.
		reachGameOver();
		run(() -> {
			// Pieces that cannot be placed are greyed cell by cell.
			assertTrue(MyGameStage.instance.offerBlocks[1].blocks[0].isGrey);
			assertTrue(MyGameStage.instance.offerBlocks[2].blocks[3].isGrey);
			assertFalse(MyGlobal.isOnGame);
		});
		// The lost game is saved at once, before the dialog appears.
		assertTrue(on(() -> DataControl.preCommon.getBoolean("isLost")));
		waitFor(() -> GameOverDialog.instance != null && GameOverDialog.instance.isVisible(), 300);
		GameOverDialog d = on(() -> GameOverDialog.instance);
		assertSame(d, on(() -> DialogControl.gameOverDialog));
		// Filled board cells are greyed too, including (0,0), where the last piece went.
		assertTrue(on(() -> cell(1, 0).isGrey && cell(7, 6).isGrey && cell(0, 0).isGrey));
		waitFor(() -> !d.scoreIncreasing, 200);
		// 121 is the starting 120 plus the one cell of the dropped 1x1, which the dialog counts up
		// to.
		assertEquals(121, (int) on(() -> d.currentShownScore));
	}

	// Job 9
	@Test
	public void restartsFromGameOverDialog() {
		reachGameOver();
		// The wait covers both the score count and the restart button's animation, so the tap
		// meets a full-size, touchable button.
		waitFor(() -> GameOverDialog.instance != null && !GameOverDialog.instance.scoreIncreasing
				&& GameOverDialog.instance.restartButton.getScaleX() == 1
				&& GameOverDialog.instance.restartButton.isTouchable(), 400);
		Vector2 play = on(() -> {
			Actor b = GameOverDialog.instance.restartButton;
			return b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2));
		});
		// The tap goes to the button's centre in stage coordinates.
		tap(play.x, play.y);
		frames(2);
		run(() -> {
			assertNull(GameOverDialog.instance);
			assertEquals(0, filledCount());
			assertEquals(0, ScoreControl.currentScore);
			assertTrue(MyGlobal.isOnGame);
			assertEquals(3, MyGameStage.instance.currentBlockNum);
			assertFalse(MyGameStage.instance.offerBlocksHasPut[0]);
		});
		// The restart saves a zero score and clears the lost flag.
		assertEquals(0, saved("score"));
		assertFalse(on(() -> DataControl.preCommon.getBoolean("isLost")));
	}

	// Job 10
	@Test
	public void showsAndSavesScoreAndBestPerMode() {
		// The 10x10 best is read first, so the test can show that an 8x8 game leaves it untouched.
		int best10 = saved("topScore_10");
		// Row 7 is filled from column 2 onward, so piece id 1 at (7,0) completes it.
		resume((i, j) -> i == 7 && j > 1, 20, 25, 1, 0, 0);
		drop(0, 7, 0);
		// Starting from 20, the piece's 2 cells and the cleared row's 10 give 32, which beats the
		// best of 25.
		assertEquals(20 + 2 + 10, (int) on(() -> ScoreControl.currentScore));
		assertEquals(32, (int) on(() -> ScoreControl.topScore));
		// The score boards count up over several frames, so their shown digits are polled until
		// both read 32.
		waitFor(() -> shown(MyScoreGroup.instance.scoreGroup) == 32 && shown(MyScoreGroup.instance.topScoreGroup) == 32, 300);
		assertTrue(on(() -> ScoreControl.new_record && DataControl.preCommon.getBoolean("new_record")));
		assertEquals(32, saved("score"));
		assertEquals(32, saved("topScore_8"));
		assertEquals(best10, saved("topScore_10"));
	}

	/** Drops the one 1x1 on the board of isolated free cells at score 120: the 2x1 and 2x2 left fit nowhere. */
	static void reachGameOver() {
		// Score 120, best 0, offers 0, 1 and 7: the 1x1, the 2x1 and the 2x2.
		resume(ISOLATED_8, 120, 0, 0, 1, 7);
		// (0,0) is free on ISOLATED_8 because j equals i there.
		drop(0, 0, 0);
		frames(2);
	}

	/** Closes what earlier tests left open and opens an empty board of mode m, as after a lost game. */
	static void fresh(GameMode m) {
		start();
		run(() -> {
			DialogControl.clearDialogs();
			if (MyGlobal.currentSkin != MyGlobal.Skin.skin0)
				Assets.changeSkin(MyGame.assetManager, 0);
			// The mode is saved before judgeMode, which reads the saved mode and sets the board
			// size from it.
			MyGlobal.currentMode = m;
			DataControl.writeMode();
			MyGlobal.judgeMode();
			MyBlockCoordinate.clear();
			// Saving a lost game makes the next start open an empty board.
			lost();
		});
		normalPlay();
	}

	/** Saves the game as lost, as MyGameStage.act does at a game over. */
	static void lost() {
		// The flag is set only around writeGameLost, so the save records a lost game and the flag
		// is false again afterwards.
		MyGlobal.isGameOver = true;
		DataControl.writeGameLost();
		MyGlobal.isGameOver = false;
	}

	/**
	 * Saves a game through DataControl as play does (filled cells purple; an offer id below 0 is a
	 * used slot), then opens it in a new game screen as a start does.
	 */
	static void resume(BiPredicate<Integer, Integer> filled, int score, int best, int... offers) {
		run(() -> {
			// Cells are set through MyPlayground and then saved, so the save holds exactly the
			// board the predicate describes.
			for (int i = 0; i < MyGlobal.LINECOUNT; i++)
				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					boolean f = filled.test(i, j);
					MyPlayground.instance.changeBlockState(i, j, f ? State.fillded : State.empty);
					MyPlayground.instance.changeBlockColor(i, j, f ? MyGlobal.MyBlockColor.purple : MyGlobal.MyBlockColor.empty);
				}
			DataControl.writeGameState();
			MyGameStage s = MyGameStage.instance;
			s.currentBlockNum = 0;
			for (int k = 0; k < 3; k++) {
				// An offer below 0 is saved as id 0, with its slot marked used and not counted:
				// (3, 7, -1) gives ids 3, 7, 0 and currentBlockNum 2.
				s.offerBlocks[k].id = Math.max(offers[k], 0);
				s.offerBlocksHasPut[k] = offers[k] < 0;
				s.currentBlockNum += offers[k] < 0 ? 0 : 1;
			}
			DataControl.writeOfferBlocks();
			ScoreControl.currentScore = score;
			// best serves as both topScore and last_topScore, and new_record is cleared, so a new
			// record can only come from play.
			ScoreControl.topScore = ScoreControl.last_topScore = best;
			ScoreControl.new_record = false;
			ScoreControl.writeScore();
			DataControl.writelastTopScores();
			DataControl.writeRecord();
			// Runs with isGameOver as it stands, which fresh's lost() has left false.
			DataControl.writeGameLost();
		});
		normalPlay();
	}

	/** Every cell filled but the listed ones, given as row * 10 + column. */
	static BiPredicate<Integer, Integer> except(int... free) {
		// Codes are row * 10 + column, so 73 is row 7, column 3; this holds for both board sizes,
		// since no column index reaches 10.
		return (i, j) -> {
			for (int c : free)
				if (c == i * 10 + j)
					return false;
			return true;
		};
	}

	/**
	 * Picks offered piece k and drags it until its first cell (top row, leftmost) is over board
	 * cell (row, col), dx pixels to the right; the finger stays down.
	 */
	static void drag(int k, int row, int col, float dx) {
		// A copy, so the slot position held by the stage is never shared with the test.
		Vector2 slot = on(() -> new Vector2(MyGameStage.instance.offerBlocksPos[k]));
		touchDown(slot.x, slot.y);
		// The piece is lifted when touched; the first cell is measured after these frames, so it
		// is its lifted position.
		frames(20);
		Vector2 to = on(() -> {
			Vector2 from = MyGameStage.instance.offerBlocks[k].blocks[0].myImage.localToStageCoordinates(new Vector2());
			// The piece keeps its offset to the finger, so moving the finger by the gap from the
			// first cell to the board cell lands that cell there: a first cell at (100, 400) and a
			// board cell at (160, 300) move the finger by (60, -100) from the slot.
			return MyPlayground.instance.blockBg[row][col].localToStageCoordinates(new Vector2()).sub(from).add(slot).add(dx, 0);
		});
		dragTo(to.x, to.y);
		// The piece follows the finger in 0.03 s; the next move looks for the cells under it there.
		frames(10);
		dragTo(to.x, to.y);
	}

	static void drop(int k, int row, int col) {
		drag(k, row, col, 0);
		touchUp();
	}

	static MySingleBaseBlock cell(int i, int j) {
		// Board cell (i, j), with i the row and j the column, as in resume and except.
		return MyPlayground.instance.mySingleBlocks[i][j];
	}

	static int filledCount() {
		int n = 0;
		// Counts only State.fillded, so cells shown as a shadow (State.pre) are not counted.
		for (int i = 0; i < MyGlobal.LINECOUNT; i++)
			for (int j = 0; j < MyGlobal.LINECOUNT; j++)
				n += cell(i, j).state == State.fillded ? 1 : 0;
		return n;
	}

	static int saved(String key) {
		// -1 stands for a key that was never saved.
		return on(() -> DataControl.preCommon.getInteger(key, -1));
	}

	/** The number a score board's label shows, read from its digit images (units first). */
	static int shown(Group board) {
		for (Actor label : board.getChildren())
			if (label instanceof com.dalvolor.utils.MyEffectLabel) {
				int n = 0, p = 1;
				// Digits are read in child order while the place value grows by ten, so children
				// showing 2 then 3 read as 2 + 30 = 32.
				for (Actor digit : ((Group) label).getChildren()) {
					Object d = ((Image) digit).getDrawable();
					int v = -1;
					// Every font set in Assets.font is searched; a digit that matches none counts
					// as -1.
					for (TextureRegionDrawable[] font : Assets.font)
						for (int k = 0; k < 10; k++)
							v = font[k] == d ? k : v;
					n += p * v;
					p *= 10;
				}
				return n;
			}
		// -1 when the board holds no MyEffectLabel.
		return -1;
	}
}
