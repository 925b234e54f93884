/*
 * Checks how the game lays itself out on window sizes other than 480x800, and that a dragged piece
 * still follows the pointer there. Each test calls window to set the harness size, rerun the
 * game's screen adaptation and build a fresh game screen. It then reads stage-to-screen positions
 * or the moving piece. The adaptation writes shared statics in MyGlobal and ScreenAdjust, so setUp
 * records them and restoreScreen puts them back after every test.
 */
package com.dalvolor.dialogs;

import static com.dalvolor.GameHarness.*;
import static com.dalvolor.dialogs.Steps.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.dalvolor.GameHarness;
import com.dalvolor.MyGame;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.screens.Adpter.ScreenAdjust;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.utils.MyBaseBlock;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

/** Job 18: other screen sizes, and a dragged piece on them. */
public class ScreenAdjustTest {
	/**
	 * Screen values as they stood before the test, written back by restoreScreen.
	 */
	private int userW, userH;
	private float scoreOffset, offerOffset;

	@Before
	public void setUp() {
		reset();
		userW = MyGlobal.userScreenWidth;
		userH = MyGlobal.userScreenHeight;
		scoreOffset = ScreenAdjust.ScoreGroupffset;
		offerOffset = ScreenAdjust.offerGroupffset;
	}

	@After
	public void restoreScreen() {
		// The window goes back to 480x800 first, because window reruns judgeLittlePhone and
		// ScreenAdjust.init; the saved values are written after that so they are the ones left
		// standing.
		window(480, 800);
		run(() -> {
			MyGlobal.userScreenWidth = userW;
			MyGlobal.userScreenHeight = userH;
			MyGlobal.isLittlePhone = false;
			MyGlobal.isLittleY = false;
			ScreenAdjust.ScoreGroupffset = scoreOffset;
			ScreenAdjust.offerGroupffset = offerOffset;
		});
	}

	@AfterClass
	public static void tearDown() {
		reset();
	}

	/** A window of w x h pixels: the game's adaptation runs again and a new game screen is laid out on it. */
	private static void window(int w, int h) {
		GameHarness.width = w;
		GameHarness.height = h;
		run(() -> {
			MyGlobal.judgeLittlePhone();
			ScreenAdjust.init();
			MyGame.instance.setScreen(new NewGameScreen(MyGame.instance));
		});
		// Sixty frames let the new screen settle before anything is measured.
		frames(60);
	}

	private static Vector2 onScreen(float x, float y) {
		return on(() -> MyGameStage.instance.stageToScreenCoordinates(new Vector2(x, y)));
	}

	@Test
	public void designAreaStaysWholeAndUnstretchedAndSmallScreensAreFlagged() {
		window(450, 800);
		Vector2 low = onScreen(0, 0), high = onScreen(480, 800);
		// 480x800 fills the width at 450/480 and is centred in height: 750 of the 800 pixels
		assertEquals(0, low.x, 0.5f);
		// Worked numbers: 450/480 gives a scale of 0.9375, so 800 stage units take 750 pixels and
		// the 50 left over split 25 above and 25 below; screen y counts downward, so stage y 0
		// lands at 800 - 25 = 775.
		assertEquals(775, low.y, 0.5f);
		assertEquals(450, high.x, 0.5f);
		assertEquals(25, high.y, 0.5f);
		assertFalse(MyGlobal.isLittlePhone);

		window(320, 480);
		assertTrue(MyGlobal.isLittlePhone);
		assertTrue(MyGlobal.isLittleY);
	}

	@Test
	public void draggedPieceStaysUnderThePointerOnATallerScreen() {
		window(450, 800);
		Vector2 slot = on(() -> new Vector2(MyGameStage.instance.offerBlocksPos[0]));
		touchDown(slot.x, slot.y);
		frames(15);
		dragTo(slot.x + 100, slot.y + 40);
		frames(15);
		MyBaseBlock piece = on(() -> NewGameScreen.instance.touchAdapter.movingBlock);
		assertNotNull(piece);
		// it was lifted 150 above its slot, and follows the pointer from there
		assertEquals(slot.x + 100, on(piece::getX), 2);
		// The pointer moved 100 right and 40 up from the slot, so the lifted piece sits at slot.y
		// + 150 + 40, within 2 pixels.
		assertEquals(slot.y + 150 + 40, on(piece::getY), 2);
		// The piece is dragged below its slot and released to end the touch.
		dragTo(slot.x, slot.y - 100);
		touchUp();
	}
}
