/*
 * Tests the rules the play jobs depend on, mostly by calling game code directly rather than
 * dragging: scoring and clearing in both sizes, the dealing tables' score bands, help deals, the
 * game-over check, cell sorting and saved keys. It reuses PlayJobsTest's helpers, starting each
 * test on a fresh 8x8 board and returning to it if a test switched to 10x10. The dealing tables
 * are static arrays in CsvReader read by later tests. Every test that narrows their weights with
 * only therefore puts them back with restore in finally.
 */
package com.dalvolor.game;

import static com.dalvolor.GameHarness.*;
import static com.dalvolor.game.PlayJobsTest.*;
import static org.junit.Assert.*;

import com.dalvolor.common.CsvReader;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MyGlobal.GameMode;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.common.tools.CheckOfferlogic;
import com.dalvolor.common.tools.MyHelpLogic;
import com.dalvolor.common.tools.SortByXY;
import com.dalvolor.utils.MyBlockCoordinate;
import com.dalvolor.newPlayer.NewPlayerGuide;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.screens.groups.dialogs.GameOverDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules the play jobs rest on: scoring and clearing in both board sizes, the dealing tables'
 * score bands, the dead set in 10x10, game-over detection and the saved keys.
 */
public class PlayRulesTest {
	@Before
	public void emptyBoard() {
		fresh(GameMode.mode_8);
	}

	@After
	public void backTo8x8() {
		if (on(() -> MyGlobal.currentMode) != GameMode.mode_8)
			fresh(GameMode.mode_8);
	}

	@Test
	public void scoresCellsAndLinesAndClearsLinesInBothSizes() {
		// 8x8: rows 5-7 full but for the cells of piece 21 ({1,0},{1,1},{1,0}); three rows score
		// 5 * 3 * 4, and the emptied board adds 300 once the score is above 109.
		resume((i, j) -> i > 4 && j != 0 && !(i == 6 && j == 1), 110, 0, 21, 0, 0);
		// Rows 5 to 7 lack (5,0), (6,0), (6,1) and (7,0), the four cells piece 21 covers from
		// (5,0), so all three rows complete.
		drop(0, 5, 0);
		run(() -> {
			assertEquals(0, filledCount());
			assertEquals(110 + 4 + 60 + 300, ScoreControl.currentScore);
		});
		// 10x10: columns 7-9 full but for the 3x3 piece's cells; three lines of nine cells score
		// (3 * 10 + 9) * 2 - 9, and there is no whole-board bonus.
		fresh(GameMode.mode_10);
		// Columns 7 to 9 are filled from row 3 down; the 3x3 at (0,7) fills their rows 0 to 2.
		resume((i, j) -> j > 6 && i > 2, 200, 0, 11, 0, 0);
		drop(0, 0, 7);
		run(() -> {
			assertEquals(0, filledCount());
			assertEquals(200 + 9 + 69, ScoreControl.currentScore);
		});
	}

	@Test
	public void dealingTablesPickTheBandOfTheScore() {
		run(() -> {
			// 22 piece types per band in the 8x8 tables and 19 in 10x10; the help table is checked
			// only through CheckOfferlogic.
			bands(GameMode.mode_8, CsvReader.ratioString, 22, false);
			bands(GameMode.mode_8, CsvReader.ratioStringHelp, 22, true);
			bands(GameMode.mode_10, CsvReader.ratio10String, 19, false);
		});
	}

	@Test
	public void deadSetIn10x10GetsOnePieceThatFits() {
		fresh(GameMode.mode_10);
		// Free cells (i,i) and (i,i+5) touch no other free cell: of the 10x10 pieces only 1x1 fits.
		resume((i, j) -> j != i && j != (i + 5) % 10, 0, 0, 0, -1, -1);
		// With weight only on id 11 in band 0, a plain deal would be three 3x3 pieces that fit
		// nowhere.
		String[] weights = on(() -> only(CsvReader.ratio10String, 19, 0, 11));
		try {
			// The 1x1 at (0,0) uses up the set and triggers the deal.
			drop(0, 0, 0);
			frames(2);
		} finally {
			run(() -> restore(CsvReader.ratio10String, weights));
		}
		frames(5);
		run(() -> {
			int single = 0, big = 0;
			for (int k = 0; k < 3; k++) {
				single += MyGameStage.instance.offerBlocks[k].id == 0 ? 1 : 0;
				big += MyGameStage.instance.offerBlocks[k].id == 11 ? 1 : 0;
			}
			// The help deal puts in exactly one 1x1, which fits, and keeps two of the dealt 3x3
			// pieces.
			assertEquals(1, single);
			assertEquals(2, big);
			assertTrue(MyGlobal.isOnGame);
			assertNull(GameOverDialog.instance);
		});
	}

	@Test
	public void gameIsLostOnlyWhenNoUnplacedPieceFitsAnywhere() {
		// Free: the pair (2,6)-(2,7) at the right edge, (5,7) at the right edge, (7,3) at the bottom.
		resume(except(26, 27, 57, 73), 0, 0, 1, 7, 2);
		boolean[] lost = on(() -> {
			MyGameStage s = MyGameStage.instance;
			// The 2x1 fits in exactly one place.
			boolean one = s.checkLost();
			// The 2x2 and the 1x2 fit nowhere, not even hanging over an edge.
			s.offerBlocksHasPut[0] = true;
			// Slot 0 is marked used for this call, so only the 2x2 and the 1x2 are checked.
			boolean none = s.checkLost();
			// Slot 0 and isGameOver are put back, so the probe leaves the stage as it found it.
			s.offerBlocksHasPut[0] = false;
			MyGlobal.isGameOver = false;
			return new boolean[] { one, none };
		});
		assertFalse(lost[0]);
		assertTrue(lost[1]);
	}

	/**
	 * When no dealt pair lets the biggest offered piece follow, the help deal keeps trying the
	 * others: here the 2x2 fits now but never after two 1x2s are laid, and the upright 1x2 does.
	 */
	@Test
	public void helpDealTriesEachOfferedPieceAsTheOneKept() {
		String[] rows = { "10001111", "11111110", "11101101", "11101100", "11101000", "10110101", "11011110",
				"01011010" };
		int[][] board = new int[8][8];
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				board[i][j] = rows[i].charAt(j) - '0';
		// The array is read back afterwards because checkAllAliveCondition2 rewrites it in place.
		int[] id = { 7, 1, 2 };
		String[] weights = on(() -> only(CsvReader.ratioString, 22, 0, 1));
		try {
			run(() -> {
				// onHelp is cleared first, so the assertion below shows that this call set it.
				CheckOfferlogic.onHelp = false;
				MyHelpLogic.checkAllAliveCondition2(id, board);
			});
		} finally {
			run(() -> restore(CsvReader.ratioString, weights));
		}
		assertTrue(on(() -> CheckOfferlogic.onHelp));
		// Id 2, the piece kept, ends in slot 0, and the two dealt slots hold id 1, the only
		// weighted type.
		assertArrayEquals(new int[] { 2, 1, 1 }, id);
	}

	/** Cells sort by row, then by column, as the first tutorial move pairs them with its piece. */
	@Test
	public void cellsSortByRowThenColumn() {
		List<MyBlockCoordinate> cells = new ArrayList<>(Arrays.asList(new MyBlockCoordinate(1, 2),
				new MyBlockCoordinate(1, 0), new MyBlockCoordinate(0, 5), new MyBlockCoordinate(1, 1)));
		cells.sort(new SortByXY());
		StringBuilder order = new StringBuilder();
		for (MyBlockCoordinate c : cells)
			order.append(c.x).append(c.y).append(' ');
		// Each entry prints x then y, so 05 is row 0, column 5.
		assertEquals("05 10 11 12 ", order.toString());
	}

	@Test
	public void savedKeysReadBack() {
		run(() -> {
			try {
				for (GameMode m : GameMode.values()) {
					MyGlobal.currentMode = m;
					// Each mode writes its own values, and mode_10 writes last.
					ScoreControl.currentScore = 11 + m.ordinal();
					ScoreControl.topScore = 40 + m.ordinal();
					ScoreControl.last_topScore = 30 + m.ordinal();
					ScoreControl.new_record = m == GameMode.mode_10;
					ScoreControl.writeScore();
					DataControl.writelastTopScores();
					DataControl.writeRecord();
				}
				for (GameMode m : GameMode.values()) {
					MyGlobal.currentMode = m;
					ScoreControl.currentScore = ScoreControl.topScore = ScoreControl.last_topScore = -1;
					ScoreControl.new_record = false;
					ScoreControl.readScore();
					// 12 in both modes: the current score is stored under one key, so mode_10's 11
					// + 1 is what reads back.
					assertEquals(12, ScoreControl.currentScore);
					assertEquals(40 + m.ordinal(), ScoreControl.topScore);
					assertEquals(30 + m.ordinal(), ScoreControl.last_topScore);
					// new_record reads true in both modes, so it is also one shared key, last
					// written by mode_10.
					assertTrue(ScoreControl.new_record);
				}
				// judgeMode reads the saved mode back, overriding currentMode and setting
				// LINECOUNT.
				MyGlobal.currentMode = GameMode.mode_10;
				DataControl.writeMode();
				MyGlobal.currentMode = GameMode.mode_8;
				MyGlobal.judgeMode();
				assertEquals(GameMode.mode_10, MyGlobal.currentMode);
				assertEquals(10, MyGlobal.LINECOUNT);
				NewPlayerGuide.currentStep = 2;
				DataControl.writeNewPlayerGuide();
				NewPlayerGuide.currentStep = 0;
				DataControl.readNewPlayerGuide();
				assertEquals(2, NewPlayerGuide.currentStep);
			} finally {
				// finally leaves 8x8 saved and the guide at step 3, the step saved once the
				// tutorial ends, so later starts skip it.
				MyGlobal.currentMode = GameMode.mode_8;
				DataControl.writeMode();
				MyGlobal.judgeMode();
				NewPlayerGuide.currentStep = 3;
				DataControl.writeNewPlayerGuide();
			}
		});
	}

	/**
	 * Every band of the table has weight and one label on all its rows, "low-high" or, for the
	 * last, "low+", the bands following on from 0. With only id b weighted in band b, the lowest
	 * and highest score of each band must deal id b, in CheckOfferlogic's and MyGameStage's picks.
	 */
	static void bands(GameMode mode, String[][] table, int types, boolean help) {
		GameMode was = MyGlobal.currentMode;
		int score = ScoreControl.currentScore;
		// Row 0 is a header and each band takes types consecutive rows, so a table of 1 + 3 * 22
		// rows holds three bands.
		int count = (table.length - 1) / types;
		assertEquals(1 + count * types, table.length);
		String[] old = weights(table);
		try {
			MyGlobal.currentMode = mode;
			for (int b = 0; b < count; b++) {
				int sum = 0;
				for (int j = 0; j < types; j++) {
					// Column 0 holds the band's label and must match on all its rows; column 2
					// holds the weight.
					assertEquals(table[1 + b * types][0], table[1 + j + b * types][0]);
					sum += Integer.parseInt(table[1 + j + b * types][2]);
				}
				assertTrue(table[1 + b * types][0], sum > 0);
				// Weight is left on id b alone in band b, so any deal inside band b can only give
				// b.
				only(table, types, b, b);
			}
			int next = 0;
			for (int b = 0; b < count; b++) {
				String[] range = table[1 + b * types][0].split("[-+]");
				// Only the last label lacks a high bound: splitting on - or + gives one part for
				// "low+".
				assertEquals(b == count - 1, range.length == 1);
				int low = Integer.parseInt(range[0]);
				// The open last band is tested at low and at low + 100000.
				int high = range.length == 1 ? low + 100000 : Integer.parseInt(range[1]);
				// Bands must follow on from each other: a label such as "0-99" sets next to 100,
				// which the following band's low must equal.
				assertEquals(next, low);
				next = high + 1;
				for (int s : new int[] { low, high }) {
					ScoreControl.currentScore = s;
					// Both ends of every band must deal b through CheckOfferlogic; the stage's own
					// pick is checked only for the plain tables.
					assertEquals(mode + " at " + s, b, CheckOfferlogic.getRandomIdByData(new ArrayList<Integer>(), help));
					if (!help)
						assertEquals(mode + " at " + s, b, MyGameStage.instance.getRandomIdByData());
				}
			}
		} finally {
			// The weights, the mode and the score are put back even when an assertion fails.
			restore(table, old);
			MyGlobal.currentMode = was;
			ScoreControl.currentScore = score;
		}
	}

	/** Leaves weight only on id within one score band of a dealing table; returns the old weights. */
	static String[] only(String[][] table, int types, int band, int id) {
		String[] old = weights(table);
		for (int j = 0; j < types; j++)
			table[1 + j + band * types][2] = j == id ? "1" : "0";
		return old;
	}

	static String[] weights(String[][] table) {
		String[] w = new String[table.length];
		// Column 2 of every row, header included, so restore can write back the whole table.
		for (int r = 0; r < table.length; r++)
			w[r] = table[r][2];
		return w;
	}

	static void restore(String[][] table, String[] old) {
		for (int r = 0; r < table.length; r++)
			table[r][2] = old[r];
	}
}
