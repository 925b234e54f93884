/*
 * Runs the new-player tutorial on the shared MyGameStage and MyPlayground instances through static
 * state. showStep(0 or 1) pre-fills the board from the mode's table, offers one fixed piece in the
 * middle slot, dims the screen around the target, outlines it, and loops a hand from the piece to
 * the target once a 0.6 s delay unlocks the pick. During play, hideHand and resetHand stop and
 * restart that loop, and hideUI fades the step's actors out after the placement. showStep(2) only
 * plays a short tap hint, and each showStep call overwrites the static actor fields.
 */
package com.dalvolor.newPlayer;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.screens.ScreenTouchControl;
import com.dalvolor.screens.Adpter.ScreenAdjust;
import com.dalvolor.utils.MyBaseBlock;
import com.dalvolor.utils.MyBlockFactory;
import com.dalvolor.utils.MyPlayground;
import com.dalvolor.utils.MySingleBaseBlock;

/**
 * 新手引导
 * Steps 0 and 1 are guided placements: the board is pre-filled so that the one offered piece
 * clears a line when it lands on the target cells of ScreenTouchControl.checkBlockCanInsertAtGuide.
 * Step 2 is a one-off hint before normal play. currentStep is saved as currentGuideStep.
 */
public class NewPlayerGuide {
	public static int currentStep = 0;
	public static boolean isOnGuide = false;
	/**
	 * Set while a step is being shown; the offered piece cannot be picked until the hand starts.
	 */
	public static boolean isLockGuide = false;

	// 引导方块id, [mode_8, mode_10][step], indexes MyBaseBlock.total_info_8 / total_info_10
	static int[][] guideBlockId = { { 0, 11 }, { 15, 7 } };
	// 目标区域 {lineStart, lineEnd, columeStart, columeEnd}, the same as checkBlockCanInsertAtGuide
	static int[][][] targetArea = { { { 3, 4, 2, 3 }, { 4, 6, 2, 5 } },
			{ { 5, 6, 3, 7 }, { 3, 7, 3, 4 } } };
	// 预先填充的棋盘, 1 = filled. Placing the guide piece fills the marked lines, which then clear.
	static int[][][] stepState_8 = {
			{ { 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 1, 1, 0, 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0 } },
			{ { 0, 0, 1, 0, 0, 0, 0, 0 }, { 0, 0, 1, 0, 0, 0, 0, 0 }, { 0, 0, 1, 0, 0, 0, 0, 0 },
					{ 0, 0, 1, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0 }, { 1, 1, 0, 0, 0, 1, 1, 1 },
					{ 0, 0, 1, 0, 0, 0, 0, 0 }, { 0, 0, 1, 0, 0, 0, 0, 0 } } };
	/**
	 * Worked case for mode_8 step 1: piece 11 on rows 4-5, columns 2-4 fills (4,2), (5,2), (5,3)
	 * and (5,4), completing column 2 and row 5 at once. In this table, piece 15 completes row 5 in
	 * step 0 and piece 7 completes column 3 in step 1.
	 */
	static int[][][] stepState_10 = {
			{ { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 1, 1, 1, 0, 0, 0, 0, 1, 1, 1 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 } },
			{ { 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 } } };

	static MyImage guideBlack;// 上方遮罩
	static MyImage guideBlackBelow;// 备选区域遮罩
	static WhiteKuang whiteKuang;// 目标白框
	static Group hand;// 小手
	static MyImage handDianji;// 小手点击
	static Vector2 handFrom;// 小手起点, the piece
	static Vector2 handTo;// 小手终点, the centre of the target area

	/**
	 * Steps 0 and 1 lock the pick, pre-fill the board, offer the step's piece in the middle slot,
	 * put up the overlays, outline and hand, and unlock once the stage's start animation is over.
	 */
	public static void showStep(int step) {
		MyGameStage stage = MyGameStage.instance;
		// A step other than 0, 1 or 2 does nothing.
		if (step == 0 || step == 1) {
			// Set before anything is built, so the piece cannot be picked up while the step is
			// being set up and animated in.
			isLockGuide = true;
			// 新手不弹广告, MyGame lifts it after the guide
			MyGlobal.isAdProtect = true;
			// mode is the first index of every table here: 0 for mode_8, 1 for any other mode.
			int mode = MyGlobal.currentMode == MyGlobal.GameMode.mode_8 ? 0 : 1;
			int[] area = targetArea[mode][step];

			// 预填充棋盘
			int[][] state = mode == 0 ? stepState_8[step] : stepState_10[step];
			MyPlayground myPlayground = MyPlayground.instance;
			// Every cell is written, not only the filled ones, so whatever the board held before
			// is wiped; state must be LINECOUNT by LINECOUNT for the current mode.
			for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					if (state[i][j] == 1) {
						myPlayground.changeBlockState(i, j, MySingleBaseBlock.State.fillded);
						// Colours cycle along the diagonals through the seven MyBlockColor entries
						// after index 0: cell (3,0) gets values()[4], and cell (3,1) gets
						// values()[5].
						myPlayground.changeBlockColor(i, j, MyGlobal.MyBlockColor.values()[1 + (i + j) % 7]);
					} else {
						myPlayground.changeBlockState(i, j, MySingleBaseBlock.State.empty);
						myPlayground.changeBlockColor(i, j, MyGlobal.MyBlockColor.empty);
					}
				}
			}
			// Runs after the loop, so the playground's derived state matches the cells just set.
			myPlayground.updateCurrentState();

			// 遮罩: the board part under the offer area, the offer part under the piece
			float split = stage.offerBlocksPos[1].y + 100;
			guideBlack = new MyImage(step == 0 ? (mode == 0 ? Assets.guide_black_1 : Assets.guide_black_1_10)
					: (mode == 0 ? Assets.guide_black_2 : Assets.guide_black_2_10));
			guideBlack.setSize(ScreenAdjust.adjusetScreenWidth, 800 + ScreenAdjust.adjuetOffSetY - split);
			guideBlack.setPosition(-ScreenAdjust.adjuetOffSetX, split);
			guideBlack.setTouchable(Touchable.disabled);
			// Added to the root just before desAnimGroup, so the overlay draws over the board but
			// under what that group draws.
			stage.getRoot().addActorBefore(stage.desAnimGroup, guideBlack);

			whiteKuang = new WhiteKuang(step);
			// 53 is the cell pitch the shapes are laid out on, so this scales the outline to the
			// board's cell width.
			whiteKuang.setScale(MyGlobal.BLOCK_WIDTH / 53f);
			// area[1]-1 is the area's last row and area[2] its first column; with row 0 on top,
			// that is the lower-left cell, and taking off half a cell gives its lower-left corner,
			// which is where setPosition places the outline.
			Vector2 corner = myPlayground.blockPos[area[1] - 1][area[2]];
			whiteKuang.setPosition(corner.x - MyGlobal.BLOCK_WIDTH / 2, corner.y - MyGlobal.BLOCK_WIDTH / 2);
			whiteKuang.setTouchable(Touchable.disabled);
			stage.getRoot().addActorBefore(stage.desAnimGroup, whiteKuang);

			guideBlackBelow = new MyImage(Assets.guide_black_below);
			guideBlackBelow.setSize(ScreenAdjust.adjusetScreenWidth, split + ScreenAdjust.adjuetOffSetY);
			guideBlackBelow.setPosition(-ScreenAdjust.adjuetOffSetX, -ScreenAdjust.adjuetOffSetY);
			guideBlackBelow.setTouchable(Touchable.disabled);
			// This overlay shares prelayerGroup with the offered piece; the piece is added later
			// and so draws above it.
			stage.prelayerGroup.addActor(guideBlackBelow);

			// 只提供引导方块
			for (int i = 0; i < 3; i++) {
				if (stage.offerBlocks[i] != null) {
					stage.offerBlocks[i].remove();
					stage.offerBlocks[i].clear();
				}
				stage.offerBlocksHasPut[i] = true;
			}
			int id = guideBlockId[mode][step];
			stage.offerBlocks[1] = MyBlockFactory.produceBlock(MyGlobal.currentSkin, id);
			stage.offerBlocks[1].id = id;
			stage.prelayerGroup.addActor(stage.offerBlocks[1]);
			stage.offerBlocks[1].setPosition(stage.offerBlocksPos[1].x, stage.offerBlocksPos[1].y);
			stage.offerBlocks[1].setScale(0.5f, 0.5f);
			stage.offerBlocks[1].setSingleScale(1);
			stage.offerBlocks[1].changeEdgeWidth(0, 6f);
			stage.playOfferBlockAnim(stage.offerBlocks[1], MyGlobal.currentSkin);
			stage.offerBlocksHasPut[1] = false;
			stage.offerCanBeUsed[1] = true;
			stage.currentBlockNum = 1;

			// 小手
			produceHand();
			// handFrom holds the same Vector2 as offerBlocksPos[1] rather than a copy, so moving
			// that slot's position also moves the hand's start.
			handFrom = stage.offerBlocksPos[1];
			// handTo is the midpoint of the area's first and last cells; for mode_8 step 1 it lies
			// halfway between blockPos[4][2] and blockPos[5][4]. Copying first keeps add and scl
			// from changing the board's own vector.
			handTo = new Vector2(myPlayground.blockPos[area[0]][area[2]]).add(
					myPlayground.blockPos[area[1] - 1][area[3] - 1]).scl(0.5f);
			// The hand stays hidden until unlock calls resetHand, which makes it visible.
			hand.setVisible(false);
			stage.addActor(hand);

			// unlock reads currentStep when it runs, not the step argument.
			Runnable unlock = new Runnable() {
				@Override
				public void run() {
					isLockGuide = false;
					resetHand(currentStep);
				}
			};
			// Unlocked after the stage fade-in and the piece's appear animation.
			guideBlack.addAction(Actions.delay(0.6f, Actions.run(unlock)));
		} else if (step == 2) {
			// 一次性提示: the hand taps the offer area twice, then goes away
			produceHand();
			// Nothing is locked or pre-filled here, and the hand removes itself after 1.8 s: fade
			// 0.3, tap 0.3, pause 0.3, tap 0.3, pause 0.3, fade 0.3.
			hand.setPosition(stage.offerBlocksPos[1].x, stage.offerBlocksPos[1].y);
			hand.getColor().a = 0;
			stage.addActor(hand);
			hand.addAction(Actions.sequence(Actions.fadeIn(0.3f), tapAction(), Actions.delay(0.3f), tapAction(),
					Actions.delay(0.3f), Actions.fadeOut(0.3f), Actions.removeActor()));
		}
	}

	/**
	 * Takes the step's overlays, outline and hand away once its piece has been placed.
	 */
	public static void hideUI(int step) {
		// The first three actors come from the last showStep(0 or 1), while hand may be the step-2
		// hand if that step ran since. Clearing first stops the hand loop and any pending unlock,
		// so the fade is the only action left.
		Actor[] ui = { guideBlack, guideBlackBelow, whiteKuang, hand };
		for (Actor actor : ui) {
			actor.clearActions();
			actor.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.removeActor()));
		}
	}

	/**
	 * While a piece is dragged.
	 */
	public static void hideHand(int step) {
		// Clearing the forever sequence stops the loop where it is; only resetHand starts it
		// again.
		hand.clearActions();
		hand.setVisible(false);
	}

	/**
	 * Starts the hand again from the piece, e.g. after a drop that missed the target.
	 */
	public static void resetHand(int step) {
		// Needs handFrom and handTo from a showStep(0 or 1). One cycle takes 2.4 s (fade in 0.2,
		// wait 0.2, mark on, wait 0.2, move 1, wait 0.2, mark off, fade out 0.3, wait 0.3), and
		// the moveTo at its start puts the hand back for every repeat.
		hand.clearActions();
		hand.setVisible(true);
		hand.setPosition(handFrom.x, handFrom.y);
		hand.getColor().a = 0;
		handDianji.setVisible(false);
		hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(handFrom.x, handFrom.y),
				Actions.fadeIn(0.2f), Actions.delay(0.2f), Actions.run(setDianji(true)), Actions.delay(0.2f),
				Actions.moveTo(handTo.x, handTo.y, 1f, Interpolation.pow2), Actions.delay(0.2f),
				Actions.run(setDianji(false)), Actions.fadeOut(0.3f), Actions.delay(0.3f))));
	}

	/**
	 * Asked at the end of step 2: the guided placements have left the board empty.
	 */
	public static boolean checkStep3InBox() {
		return ScreenTouchControl.isBoardEmpty();
	}

	/**
	 * The hand group's origin is the fingertip: the tap mark is centred on it and the hand hangs
	 * below it.
	 */
	static void produceHand() {
		hand = new Group();
		hand.setTouchable(Touchable.disabled);
		handDianji = new MyImage(Assets.ui_hand_dianji);
		handDianji.setPositionByCenter(0, 0);
		handDianji.setVisible(false);
		MyImage handImage = new MyImage(Assets.ui_hand);
		// Shifting by half the width and the full height puts the image's top centre on the
		// origin; the tap mark, added first, draws beneath it.
		handImage.setPosition(-handImage.getWidth() / 2, -handImage.getHeight());
		hand.addActor(handDianji);
		hand.addActor(handImage);
	}

	/**
	 * Each call makes a new Runnable, and that Runnable reads the handDianji field when it runs,
	 * so it acts on the hand that is current at that moment.
	 */
	static Runnable setDianji(final boolean visible) {
		return new Runnable() {
			@Override
			public void run() {
				handDianji.setVisible(visible);
			}
		};
	}

	/**
	 * One tap lasts 0.3 s: the mark goes on, stays for the delay, then goes off.
	 */
	static Action tapAction() {
		return Actions.sequence(Actions.run(setDianji(true)), Actions.delay(0.3f), Actions.run(setDianji(false)));
	}
}
