/*
 * Drag-and-drop touch handling for a block-placement board game. touchDown lifts one of three
 * offered pieces near the first pointer and builds a hidden ghost copy of it. touchDragged moves
 * the piece by the finger offset and calls checkPreFitting, which snaps each piece cell to an
 * empty board cell, marks those cells pre, positions the ghost and lets prepareToScore find full
 * rows and columns. touchUp then either commits the piece through getScoreAndUpdate, which
 * consumes the lists that checkPreFitting filled, or animates it back through resetMovingBlock.
 * The constructor reads NewGameScreen.instance, so that screen and its stage must exist before
 * this handler is built.
 */
package com.dalvolor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.common.Assets;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MySoundHandle;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.common.tools.CheckOfferlogic;
import com.dalvolor.common.tools.SortByXY;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.myGdxTools.UiHandle;
import com.dalvolor.newPlayer.NewPlayerGuide;
import com.dalvolor.screens.Adpter.ScreenAdjust;
import com.dalvolor.screens.effect.MyEffect;
import com.dalvolor.screens.effect.NewDestoryAnimation;
import com.dalvolor.screens.effect.TotalEffect;
import com.dalvolor.screens.groups.dialogs.GameOverDialog;
import com.dalvolor.utils.MyBaseBlock;
import com.dalvolor.utils.MyBlockCoordinate;
import com.dalvolor.utils.MyBlockFactory;
import com.dalvolor.utils.MyPlayground;
import com.dalvolor.utils.MySingleBaseBlock;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Returns the InputAdapter defaults from its touch methods, so events are observed here but not
 * consumed.
 */
public class ScreenTouchControl extends InputAdapter {

	/**
	 * Static and reassigned by every constructor call, so all instances share whatever the last
	 * construction stored.
	 */
	public static NewGameScreen newGameScreen;
	public static MyPlayground myPlayground;

	public static boolean debug = true;

	/**
	 * Null outside a drag; both resetMovingBlock and getScoreAndUpdate set it back to null when
	 * the drag ends.
	 */
	public MyBaseBlock movingBlock = null; /* 移动块 */
	/**
	 * Rebuilt in touchDown from the same block id and skin as the dragged piece; it is shown only
	 * while a snap position is found.
	 */
	public MyBaseBlock preBlock = null; /* 移动块的投影 */

	/**
	 * True from a successful pick in touchDown until touchUpLogic runs; while true, touchDown does
	 * not pick another piece.
	 */
	public boolean isMovingBlock = false;

	/**
	 * Held in design coordinates, after the ScreenAdjust mapping, and used as the origin of the
	 * drag offset.
	 */
	public Vector2 touchStartPoint = new Vector2(0, 0); /*
														 * 触碰点的初始位置
														 */

	public Vector2 movestartPoint = new Vector2(0, 0); /*
														 * 移动块拖动的初始位置
														 */

	public Vector2 offset = new Vector2(0, 0); /*
												 * 初始位置与touch位置的偏移
												 */

	public int lineCanScore = 0; /* 可以得分的行列数 */
	/**
	 * Holds one board cell per piece cell, in the order of movingBlock.blocks, when a snap
	 * succeeds; its size equals movingBlock.num only when the piece fits.
	 */
	ArrayList<MyBlockCoordinate> preArraylist = new ArrayList<MyBlockCoordinate>(); /*
																					 * 预放置的坐标位置
																					 */

	ArrayList<Integer> lineScorelist = new ArrayList<Integer>(); /*
																 * 满的行坐标
																 */

	ArrayList<Integer> columeScorelist = new ArrayList<Integer>(); /*
																   * 满的列坐标
																   */

	ArrayList<MySingleBaseBlock> socreBlocklist = new ArrayList<MySingleBaseBlock>();

	/**
	 * Difference between the last snapped piece cell and its board cell; it is subtracted from the
	 * piece position to place the ghost on the grid.
	 */
	public Vector2 preOffset = new Vector2(0, 0);

	/**
	 * checkPreFitting skips the snap test while this is true; the Runnables queued after the
	 * pick-up and return animations clear it.
	 */
	public boolean isPlayingTouchAnim = false;

	public boolean isPlayingResetAnim = false;

	public Stage mainStage;

	public ScreenTouchControl() {
		newGameScreen = NewGameScreen.instance;
		myPlayground = newGameScreen.mainStage.myPlayground;
		mainStage = newGameScreen.mainStage;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return super.keyDown(keycode);
	}

	@Override
	public boolean keyUp(int keycode) {
		return super.keyUp(keycode);
	}

	/**
	 * The result is always the superclass result, even when a piece was picked.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		MyLog.log("isMovingBlock: " + isMovingBlock);
		// While the game-over dialog is shown, touches do not pick pieces.
		if (GameOverDialog.instance != null && !GameOverDialog.instance.ishide) { /*
																				 * 如果gameover
																				 * dialog
																				 * 已经初始化并且没有被隐藏
																				 */
			return super.touchDown(screenX, screenY, pointer, button);
		}
		// The hit box reaches 60 units left, right and above an offer slot, and 120 units below
		// it; a slot at (100, 200) accepts x from 40 to 160 and y from 80 to 260.
		int touchHighWidth = 60;

		// Reads pointer 0 rather than screenX and screenY, so only the first finger's position is
		// used.
		int get_x = Gdx.input.getX(0);
		int get_y = Gdx.input.getY(0);

		// Scales device pixels to the design resolution; for example, x 540 on a 1080-wide screen
		// with an adjusted width of 480 gives 240 before the offset is subtracted.
		float touch_x = get_x * ScreenAdjust.adjusetScreenWidth / ScreenAdjust.userScreenWidth; /*
																								 * 转换到编辑器中的分辨率
																								 */
		float touch_y = get_y * ScreenAdjust.adjustScreenHeight / ScreenAdjust.userScreenHeight; /*
																								 * 转换到编辑器中的分辨率
																								 */
		float x = touch_x - ScreenAdjust.adjuetOffSetX;
		// Flips y, because input y grows downward while stage y grows upward.
		float y = ScreenAdjust.adjustScreenHeight - touch_y - ScreenAdjust.adjuetOffSetY;

		if (isMovingBlock == false) {
			touchStartPoint = new Vector2(x, y);

			for (int i = 0; i < 3; i++) {
				if (newGameScreen.mainStage.offerBlocksHasPut[i]) {/*
																	 * 如果此方块已经被放置, 跳过
																	 */
					continue;
				}
				// Slots already placed were skipped above, so only unplaced pieces can be hit.
				if ((x >= newGameScreen.mainStage.offerBlocksPos[i].x - touchHighWidth) &&
						(x <= newGameScreen.mainStage.offerBlocksPos[i].x + touchHighWidth) &&
						(y >= newGameScreen.mainStage.offerBlocksPos[i].y - 120) &&
						(y <= newGameScreen.mainStage.offerBlocksPos[i].y + touchHighWidth)) {
					// During guide steps 0 and 1 a locked guide refuses the pick; otherwise the
					// pointing hand is hidden.
					if (NewPlayerGuide.isOnGuide && NewPlayerGuide.currentStep < 2) { /*
																					 * 新手引导中, 隐藏小手
																					 */
						// 新手引导不允许方块选择
						if (NewPlayerGuide.isLockGuide)
							return super.touchDown(screenX, screenY, pointer, button);

						NewPlayerGuide.hideHand(NewPlayerGuide.currentStep);
					}

					isMovingBlock = true;

					// Clearing here keeps cells from an earlier drag from counting toward this
					// piece.
					preArraylist.clear();
					movingBlock = newGameScreen.mainStage.offerBlocks[i];

					// 删掉旧的预放置块
					if (preBlock != null) {
						preBlock.remove();
						preBlock.clear();
						preBlock = null;
					}

					// 产生新的预放置块
					preBlock = MyBlockFactory.produceBlock(MyGlobal.currentSkin, movingBlock.id);
					preBlock.setOrigin(preBlock.getWidth() / 2.0f, preBlock.getHeight() / 2.0f);
					preBlock.setSingleScale(MyGlobal.MOVING_SINGLE_SCALE);
					preBlock.setScale(MyGlobal.MOVING_SCALE);
					preBlock.hideLights();

					newGameScreen.mainStage.prelayerGroup.addActor(preBlock);
					preBlock.changeEdgeWidth(0, 4);
					preBlock.setVisible(false);

					// group置顶
					movingBlock.toFront();

					// The piece is lifted to 150 units above its slot; drag offsets are added to
					// this point.
					movestartPoint = new Vector2(
							newGameScreen.mainStage.offerBlocksPos[i].x,
							newGameScreen.mainStage.offerBlocksPos[i].y + 150);

					// Set before the animation starts; the Runnable below clears it once the 0.1 s
					// move and scale have both finished.
					isPlayingTouchAnim = true;

					final Runnable r = new Runnable() {
						@Override
						public void run() {
							isPlayingTouchAnim = false;
						}
					};

					Action moveAnima = Actions.moveTo(movestartPoint.x, movestartPoint.y, 0.1f);
					Action scaleAnima = Actions.scaleTo(MyGlobal.MOVING_SCALE,
							MyGlobal.MOVING_SCALE, 0.1f);

					movingBlock.setOrigin(movingBlock.getWidth() / 2.0f, movingBlock.getHeight() / 2.0f);
					movingBlock.addAction(Actions.sequence(
							Actions.parallel(moveAnima, scaleAnima), Actions.run(r)));
					movingBlock.setSingleScale(MyGlobal.MOVING_SINGLE_SCALE, 0.15f);
					movingBlock.changeEdgeWidth(0, 4);

					// record current moving
					newGameScreen.mainStage.movingBlockID = i;

					// 播放点击音效
					MySoundHandle.getInstance().playTouchSound();

					// Only the first slot that is hit is taken.
					break;
				}
			}
		}

		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Uses pointer 0 like touchDown, so the offset is measured against the same finger.
		int get_x = Gdx.input.getX(0);
		int get_y = Gdx.input.getY(0);

		// Maps through ScreenAdjust, as touchDown does.
		float touch_x = get_x * ScreenAdjust.adjusetScreenWidth / ScreenAdjust.userScreenWidth; /*
																	 * 转换到编辑其中的分辨率
																	 */
		float touch_y = get_y * ScreenAdjust.adjustScreenHeight / ScreenAdjust.userScreenHeight; /*
																	 * 转换到编辑其中的分辨率
																	 */
		float x = touch_x - ScreenAdjust.adjuetOffSetX;
		float y = ScreenAdjust.adjustScreenHeight - touch_y - ScreenAdjust.adjuetOffSetY;

		// 偏移
		float offsetX = x - touchStartPoint.x;
		float offsetY = y - touchStartPoint.y;
		offset = new Vector2(offsetX, offsetY);

		if (isMovingBlock && movingBlock != null) { /* 更新when move the object */
			// Queues a 0.03 s move to the lift point plus the offset; a lift point of (200, 250)
			// with an offset of (30, -10) targets (230, 240).
			Action moveAction = Actions.moveTo(movestartPoint.x + offset.x,
					movestartPoint.y + offset.y, 0.03f);
			movingBlock.addAction(moveAction);

			// Runs right after the move is queued, so it measures the block where it stands now,
			// before the queued action is applied.
			checkPreFitting();
		}

		return super.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		MyLog.log("touchUp");
		// The placement logic runs only once pointer 0 is no longer down; lifting another finger
		// does nothing here.
		if (Gdx.input.isTouched(0)) {
			System.out.println("touchUp~~~~~~~~~~~~~~1");
		} else {
			touchUpLogic();
		}

		return super.touchUp(screenX, screenY, pointer, button);
	}

	public void touchUpLogic() {
		if (isMovingBlock) { /* 如果有拖动 */
			isMovingBlock = false;
			offset = new Vector2(0, 0);

			// Equal sizes mean every piece cell found its own empty board cell in the last
			// checkPreFitting call.
			if (preArraylist.size() == movingBlock.num) { /* 可以放置 */
				// 音效
				MySoundHandle.getInstance().playPutSound();

				/*
				 * 更新计分板
				 */
				getScoreAndUpdate();

			} else { /* 不可放置, reset movingBlock */
				// A failed drop returns the piece to its slot and, in guide steps 0 and 1 when the
				// guide is unlocked, shows the hand again.
				resetMovingBlock();

				if (NewPlayerGuide.isOnGuide && NewPlayerGuide.currentStep < 2 && !NewPlayerGuide.isLockGuide) { /*
																												 * 新手引导
																												 */
					NewPlayerGuide.resetHand(NewPlayerGuide.currentStep);
				}
			}
		}
	}

	/*
	 * 重置移动块
	 */
	public void resetMovingBlock() {
		// Does nothing when no piece is held, so extra calls are harmless.
		if (movingBlock != null) {
			// 把预放置的恢复成empty
			for (MyBlockCoordinate bc : preArraylist) {
				// Only cells still marked pre are reverted; filled cells are left as they are.
				if (myPlayground.mySingleBlocks[bc.x][bc.y].state == MySingleBaseBlock.State.pre) {
					myPlayground.changeBlockState(bc.x, bc.y,
							MySingleBaseBlock.State.empty);
				}
			}

			isPlayingTouchAnim = true;
			final Runnable r = new Runnable() {
				@Override
				public void run() {
					isPlayingTouchAnim = false;
				}
			};
			// Needs movingBlockID to still hold the slot set in touchDown; it is set to -1 only
			// after this move is queued.
			Action move = Actions.moveTo(
					newGameScreen.mainStage.offerBlocksPos[newGameScreen.mainStage.movingBlockID].x,
					newGameScreen.mainStage.offerBlocksPos[newGameScreen.mainStage.movingBlockID].y,
					0.1f);
			Action resetAction = Actions.sequence(move, Actions.run(r));
			movingBlock.addAction(resetAction);

			// Restores the edge width, cell scale and slot scale the pick-up changed, shrinking
			// the piece to 0.5 about its center over 0.1 s.
			movingBlock.changeEdgeWidth(0, 6);
			movingBlock.setSingleScale(1);
			UiHandle.setScaleByCenter(movingBlock, 0.5f, 0.5f, 0.1f);

			movingBlock = null;
			newGameScreen.mainStage.movingBlockID = -1;
		}
	}

	/*
	 * 检查是否单选可以放下 1. 若可以放下 显示投影, 亮模板块 2. 若不能放下 隐藏投影
	 */
	public void checkPreFitting() {
		if (isMovingBlock) {
			// 如果之前有预放置的点, 现在要变回空白
			for (MyBlockCoordinate bc : preArraylist) {
				if (myPlayground.mySingleBlocks[bc.x][bc.y].state == MySingleBaseBlock.State.pre) {
					myPlayground.changeBlockState(bc.x, bc.y,
							MySingleBaseBlock.State.empty);
				}
			}
			preArraylist.clear();

			// While an animation is running, the ghost and pre cells keep their earlier state
			// until the next drag event.
			if (!isPlayingTouchAnim) { /* isPlayingTouchAnim == false */
				// 停止全部使用过的块的亮灯
				int scoreBlocksNum0 = socreBlocklist.size();
				for (int i = 0; i < scoreBlocksNum0; i++) {
					socreBlocklist.get(i).stopBling();
				}

				// 检查是否可以放下(包括吸附)
				boolean can_be_putted = false;
				// During the guide the search is limited to the guide's target area.
				if (NewPlayerGuide.isOnGuide) {
					can_be_putted = checkBlockCanInsertAtGuide(movingBlock, preArraylist,
							NewPlayerGuide.currentStep);
				} else {
					can_be_putted = checkBlockCanInsertAtOnePosition(movingBlock, preArraylist);
				}

				if (can_be_putted) {/*
									 * 移动到可以吸附的地方, 显示投影, 亮模版块
									 */
					// 显示投影位置
					for (int i = 0; i < movingBlock.num; i++) {
						preBlock.setVisible(true);
						preBlock.blocks[i]
								.setAlpha(0.6f);
					}

					// 放置到具体位置
					// 加上左边空出来的空位
					float fix = (53 - MyGlobal.BLOCK_WIDTH) / 2.0f;
					if (MyGlobal.currentSkin != MyGlobal.Skin.skin0) { /* 2,3皮肤做特殊处理 */
						if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
							if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10) {
								fix += 2;
							} else {
								fix += 3;
							}
						} else if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
							if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10) {
								fix += 2;
							} else {
								fix += 3;
							}
						}
					}
					// For skin2 the ghost keeps the moving cell scale set in touchDown; other
					// skins reset it to 1.
					if (MyGlobal.currentSkin != MyGlobal.Skin.skin2) {
						preBlock.setSingleScale(1.0f);
					}
					// Moving back by preOffset aligns the last snapped cell with its board cell;
					// fix then adds the per-skin margin.
					preBlock.setPosition(movingBlock.getX() - preOffset.x + fix, movingBlock.getY()
							- preOffset.y + fix);

					// 亮模板块
					for (MyBlockCoordinate bc : preArraylist) {
						myPlayground
								.changeBlockState(bc.x, bc.y, MySingleBaseBlock.State.pre);
					}

					// 判断可以得分的列, 亮灯
					prepareToScore();
					int scoreBlocksNum = socreBlocklist.size();
					for (int i = 0; i < scoreBlocksNum; i++) {
						socreBlocklist.get(i).bling(movingBlock.blockColor);

					}

				} else { /* 不能吸附到附近, 隐藏投影 */
					// 隐藏投影位置
					preBlock.setVisible(false);
				}
			}
		}
	}

	/*
	 * 判断可以得到的列和行
	 */
	public void prepareToScore() {
		// The score lists are rebuilt from scratch on every call.
		lineCanScore = 0; /* 清空可以得分的行列 */
		socreBlocklist.clear(); /*
								 * 清空当前可以得分的块
								 */
		// 清空当前可以得到的行与列
		lineScorelist.clear();
		columeScorelist.clear();

		// 检查行
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			boolean flag = true;
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				if (myPlayground.mySingleBlocks[i][j].state == MySingleBaseBlock.State.empty) {
					flag = false;
					break;
				}
			}
			if (flag) {
				lineScorelist.add(i);

				// 得分的块添加到socreBlocklist
				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					if (!socreBlocklist.contains(myPlayground.mySingleBlocks[i][j])) {
						socreBlocklist.add(myPlayground.mySingleBlocks[i][j]);
					}
				}

				// Counts rows and columns together; a full row 3 and a full column 5 give 2 here,
				// and the intersection cell is listed once, so socreBlocklist holds 2 * LINECOUNT
				// - 1 cells.
				lineCanScore++;
			}
		}

		// 检查列
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			boolean flag = true;
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				if (myPlayground.mySingleBlocks[j][i].state == MySingleBaseBlock.State.empty) {
					flag = false;
				}
			}
			if (flag) {
				columeScorelist.add(i);
				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					if (!socreBlocklist.contains(myPlayground.mySingleBlocks[j][i])) {
						socreBlocklist.add(myPlayground.mySingleBlocks[j][i]);
					}
				}
				lineCanScore++;
			}
		}
	}

	/*
	 * 更新分数和游戏状态
	 */
	public void getScoreAndUpdate() {
		MyLog.log("getScoreAndUpdate~~~~~~~~~~~~~~");
		MyLog.log("preArraylist.size(): " + preArraylist.size());

		// In guide step 0 the cells are sorted with SortByXY, because the copy below pairs
		// preArraylist index i with movingBlock.blocks[i].
		if (NewPlayerGuide.isOnGuide && NewPlayerGuide.currentStep == 0) {
			for (int i = 0; i < preArraylist.size(); i++) {

			}

			Collections.sort(preArraylist, new SortByXY());
		}

		myPlayground.printState();

		final int size = preArraylist.size();
		// Copies each piece cell's state onto the board cell it snapped to.
		for (int i = 0; i < size; i++) {
			MyBlockCoordinate bc = preArraylist.get(i);
			myPlayground.mySingleBlocks[bc.x][bc.y].copyState(movingBlock.blocks[i]);

			// 方块缩放的动画
			if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
				myPlayground.mySingleBlocks[bc.x][bc.y].myImage
						.setMyScale(0.9f * MyGlobal.PUT_SINGLE_SCALE);
				myPlayground.mySingleBlocks[bc.x][bc.y].myGreyImage
						.setMyScale(0.9f * MyGlobal.PUT_SINGLE_SCALE);
				myPlayground.mySingleBlocks[bc.x][bc.y].myImage.addMyScaleAction(
						MyGlobal.PUT_SINGLE_SCALE, 0.2f * 1);
				myPlayground.mySingleBlocks[bc.x][bc.y].myGreyImage.addMyScaleAction(
						MyGlobal.PUT_SINGLE_SCALE, 0.2f * 1);
			} else {
				// 点击放置后, 变回原来大小
				// 单独scale that block
				myPlayground.mySingleBlocks[bc.x][bc.y].myImage.addMyScaleAction(
						MyGlobal.PUT_SINGLE_SCALE, 0);
				myPlayground.mySingleBlocks[bc.x][bc.y].myGreyImage.addMyScaleAction(
						MyGlobal.PUT_SINGLE_SCALE, 0);
			}
		}

		// 移动块和投影设置为不可见
		movingBlock.setVisible(false);
		preBlock.setVisible(false);

		int scoreNum = 0;
		int scoreBlocksNum = socreBlocklist.size();

		MyLog.log("lineScorelist.sizes(): " + lineScorelist.size());
		MyLog.log("columeScorelist.size(): " + columeScorelist.size());

		// 消除效果的声音
		final Runnable playSound = new Runnable() {
			@Override
			public void run() {
				MySoundHandle.getInstance().playDestorySound(); /* 破坏 */
			}
		};

		// Spacing between the per-line destroy sounds scheduled further below.
		float time_gap = 0.07f;
		if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) { /* 对于石头的播放不同 */
			time_gap = 0.08f;
		}

		// Destruction animations differ by skin: skin0 and skin1 use the ordered line list and
		// skin2 the plain one, and skin0 also flashes when more than one line clears.
		if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) { /* flat销毁方式 */
			array_anims = NewDestoryAnimation.setAnimationLineByOrder(
					lineScorelist, columeScorelist);
			if (lineScorelist.size() + columeScorelist.size() > 1) {
				TotalEffect.instance.blingbling();
			}
			NewDestoryAnimation.playFlatAnimationByOrder(array_anims,
					newGameScreen.mainStage, newGameScreen.mainStage.myPlayground,
					movingBlock.blockColor.ordinal());
		} else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) { /* mu */
			array_anims = NewDestoryAnimation.setAnimationLineByOrder(
					lineScorelist, columeScorelist);

			NewDestoryAnimation.playWoodAnimationByOrder(array_anims,
					newGameScreen.mainStage, newGameScreen.mainStage.myPlayground,
					lineScorelist, columeScorelist);

		} else if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) { /* stone */
			array_anims = NewDestoryAnimation.setAnimationLine(
					lineScorelist, columeScorelist);
			NewDestoryAnimation.playStoneAnimationByOrder(array_anims,
					newGameScreen.mainStage, newGameScreen.mainStage.myPlayground,
					movingBlock.blockColor.ordinal(), lineScorelist, columeScorelist);
		}

		MyLog.log("lineCanScore: " + lineCanScore);
		// Adds this move's cleared lines to the running total in CheckOfferlogic.
		CheckOfferlogic.playerHelpClearNum = CheckOfferlogic.playerHelpClearNum + lineCanScore;
		if (lineCanScore >= 0) {
			// scoreNum is the piece's cell count, passed on to the score animation.
			scoreNum = movingBlock.num;
			newGameScreen.mainStage.scoreGroup.setScoreDataByBlock(movingBlock);
		}

		// A clear advances the combo sound order; a move with no clear steps it back.
		if (lineCanScore > 0) {
			// 消除音效
			MySoundHandle.getInstance().playComboSoundByOrder();
			MySoundHandle.getInstance().setComboOrder();

		} else {
			MySoundHandle.getInstance().reSetComboOrderByStep();
		}

		// Skins other than skin0 and skin2 with isJiHuang off queue LINECOUNT destroy sounds at 0,
		// 0.07, 0.14 s and so on; every other case plays one.
		if (lineCanScore > 0) {
			if ((MyGlobal.currentSkin != MyGlobal.Skin.skin0)
					&& (MyGlobal.currentSkin != MyGlobal.Skin.skin2)) { /* 除了flat和stone皮肤 */

				if (!MyGlobal.isJiHuang) {
					// 消除效果的声音, 逐列消除效果播放破坏音效
					for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
						MyGameStage.instance.addAction(Actions.sequence(
								Actions.delay(
										i * time_gap),
								Actions.run(playSound)));
					}
				} else {
					MySoundHandle.getInstance().playDestorySound(); /*
																	 * 播放破坏音效
																	 */
				}
			} else {
				MySoundHandle.getInstance().playDestorySound(); /* 播放破坏音效 */
			}

			// 计算得分动画的起始位置
			array_anims = NewDestoryAnimation.setAnimationLine(lineScorelist, columeScorelist);
			ArrayList<MyBlockCoordinate> a_b = array_anims.get(0);
			MyLog.log("a_b.size(): " + a_b.size());

			final Vector2 startPos = new Vector2(0, 0);
			Vector2 sum = new Vector2(0, 0);
			for (int i = 0; i < a_b.size(); i++) {
				int anim_x = array_anims.get(0).get(i).x;
				int anim_y = array_anims.get(0).get(i).y;
				MySingleBaseBlock single = MyPlayground.instance.mySingleBlocks[anim_x][anim_y];
				sum.x += (single.myImage.localToStageCoordinates(new Vector2(0, 0)).x + single.myImage
						.getWidth() / 2.0f);
				sum.y += (single.myImage.localToStageCoordinates(new Vector2(0, 0)).y + single.myImage
						.getHeight() / 2.0f);
			}
			// Dividing by the cell count turns the summed centers into their mean.
			startPos.x = sum.x / a_b.size();
			startPos.y = sum.y / a_b.size();
			MyLog.log("startPos: " + startPos);
			newGameScreen.mainStage.playScoreAnimation(lineCanScore, scoreNum, startPos,
					movingBlock.blockColor.ordinal());
		}

		// Placed cells become filled first, so cells of cleared lines, including ones just placed,
		// are then emptied by the loop below.
		for (MyBlockCoordinate bc : preArraylist) {
			myPlayground
					.changeBlockState(bc.x, bc.y, MySingleBaseBlock.State.fillded);
		}

		// 清除的方块, 变为空白
		for (int i = 0; i < scoreBlocksNum; i++) {
			socreBlocklist.get(i).stopBling();
			socreBlocklist.get(i).setState(MySingleBaseBlock.State.empty);
			socreBlocklist.get(i).setColor(MyGlobal.MyBlockColor.empty);
		}

		boolean playUnbelive = false;
		// A full clear counts only after guide step 3, on an empty board, above 109 points and in
		// mode_8; the effect runs now, the board clear after 0.5 s, and for skin0 the word and
		// sound after 1.0 s.
		if (NewPlayerGuide.currentStep >= 3 && isBoardEmpty()
				&& ScoreControl.currentScore > 109
				&& MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {

			// 清除操作, 显示特效
			final Vector2 startPos = new Vector2(246, 477);
			MyLog.log("startPos: " + startPos);
			newGameScreen.mainStage.playClearScoreAnimation(startPos, movingBlock.blockColor
					.ordinal());

			final Runnable r = new Runnable() {
				@Override
				public void run() {
					TotalEffect.instance.clearPlayGround();
				}
			};
			MyGameStage.instance.addAction(Actions.sequence(
					Actions.delay(0.5f),
					Actions.run(r)));

			Runnable r2 = new Runnable() {
				@Override
				public void run() {
					if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
						clearPlayGroundWord();
						MySoundHandle.getInstance().playClearSound();
					}
				}
			};
			MyGameStage.instance.addAction(Actions.sequence(Actions.delay(1.0f),
					Actions.run(r2)));

			playUnbelive = true;
		}

		// 播放单屏得分效果, 连击
		if (!playUnbelive) {
			Vector2 pos = new Vector2(240, 580);
			MyGameStage.instance.wordGroup.showWord(lineCanScore, pos);
		}

		socreBlocklist.clear();
		myPlayground.printState();

		// Both the piece and the ghost are removed and nulled, so the next touchDown builds a
		// fresh ghost.
		movingBlock.remove();
		movingBlock.clear();
		movingBlock = null;
		preBlock.remove();
		preBlock.clear();
		preBlock = null;

		// The slot must be marked placed before movingBlockID is reset to -1.
		newGameScreen.mainStage.offerBlocksHasPut[newGameScreen.mainStage.movingBlockID] = true;
		newGameScreen.mainStage.movingBlockID = -1;
		newGameScreen.mainStage.currentBlockNum--;

		// 抖屏
		newGameScreen.mainStage.shakeScreen(lineCanScore);

		// 如果当前方块组, 有一个没有被放置, 就需要检测游戏是否Lost
		if (!newGameScreen.mainStage.offerBlocksHasPut[0]
				|| !newGameScreen.mainStage.offerBlocksHasPut[1]
				|| !newGameScreen.mainStage.offerBlocksHasPut[2]) {
			newGameScreen.mainStage.checkLost();
		}

		MyPlayground.instance.updateCurrentState();

		// The offers and game state are saved after the board has been updated.
		DataControl.writeOfferBlocks();
		DataControl.writeGameState();
	}

	/**
	 * Skipped when isLittleY is set; otherwise a spine word effect is placed at (2, 103), plays
	 * "animation" once without looping and removes itself.
	 */
	public void clearPlayGroundWord() {
		if (!MyGlobal.isLittleY) {
			final MyEffect clearWord = new MyEffect(Assets.clear_spine_word);
			clearWord.setVisible(false);
			clearWord.skeleton.setPosition(2, 103);
			MyGameStage.instance.addActor(clearWord);
			MyLog.log("clearPlayGround");
			clearWord.setVisible(true);
			clearWord.reset();
			clearWord.animationState.setAnimation(0, "animation", false);
			clearWord.animationState.addListener(new AnimationState.AnimationStateAdapter() {
				@Override
				public void start(AnimationState.TrackEntry entry) {
				}

				@Override
				public void end(AnimationState.TrackEntry entry) {
				}

				@Override
				public void event(AnimationState.TrackEntry entry, Event event) {
				}

				@Override
				public void complete(AnimationState.TrackEntry entry) {
					// Of the listener callbacks, only completion acts, hiding the effect and
					// removing it from the stage.
					clearWord.setVisible(false);
					clearWord.remove();
				}

			});
		}
	}

	/*
	 * 检查当前myPlayground中所有格子的状态是否都为第一个状态(ordinal为0) 是则返回true 否则false
	 */
	public static boolean isBoardEmpty() {
		boolean allEmpty = true;
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				// The break leaves only the inner loop; the outer loop goes on, but the result
				// stays false once any cell is found non-zero.
				if (MyPlayground.instance.mySingleBlocks[i][j].state.ordinal() != 0) {
					allEmpty = false;
					break;
				}
			}

		}
		return allEmpty;

	}

	/*
	 * 方块消除的动画 ArrayList<ArrayList<MyBlockCoordinate>> 是存储的二维数组 ArrayList<MyBlockCoordinate>
	 * 是每一条动画按顺序排列一个坐标系集合
	 */
	ArrayList<ArrayList<MyBlockCoordinate>> array_anims = new ArrayList<ArrayList<MyBlockCoordinate>>();

	/*
	 * 检查该方块是否可以精确吸附到棋盘中, 吸附到附近的点, 或者不能放置
	 */
	public boolean checkBlockCanInsertAtGuide(MyBaseBlock myBlock,
			ArrayList<MyBlockCoordinate> checkList, int newPlayerStep) {
		boolean isAlive = false;
		int num = myBlock.num;
		checkList.clear();

		// 检测每个方块
		for (int i = 0; i < num; i++) {
			// 移动块每个方块的具体位置
			Vector2 pos = myBlock.blocks[i].myImage.localToStageCoordinates(new Vector2(0, 0));
			Vector2 centerPos = new Vector2(pos.x + MyGlobal.BLOCK_WIDTH / 2.0f, pos.y
					+ MyGlobal.BLOCK_WIDTH / 2.0f);
			final float dis_x = MyGlobal.BLOCK_WIDTH / 2.0f;
			final float dis_y = MyGlobal.BLOCK_WIDTH / 2.0f;

			int lineStart = 0;
			int lineEnd = 8;
			int columeStart = 0;
			int columeEnd = 8;

			// 根据新手引导的步骤, 确定检测的范围
			if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {
				if (newPlayerStep == 0) {
					lineStart = 3;
					lineEnd = 4;
					columeStart = 2;
					columeEnd = 3;
				}
				if (newPlayerStep == 1) {
					lineStart = 4;
					lineEnd = 6;
					columeStart = 2;
					columeEnd = 5;
				}
			} else if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10) {
				// In mode_10 the default range covers all ten rows and columns; other modes keep
				// the default of eight.
				lineStart = 0;
				lineEnd = 10;
				columeStart = 0;
				columeEnd = 10;

				if (newPlayerStep == 0) {
					lineStart = 5;
					lineEnd = 6;
					columeStart = 3;
					columeEnd = 7;
				}
				if (newPlayerStep == 1) {
					lineStart = 3;
					lineEnd = 7;
					columeStart = 3;
					columeEnd = 4;
				}
			}

			// 遍历棋盘中的格子, 找到可以吸附的位置
			boolean checked = false;
			// Stops at the first empty cell in range that accepts this piece cell.
			for (int j = lineStart; (j < lineEnd) && !checked; j++) {
				for (int k = columeStart; (k < columeEnd) && !checked; k++) {
					Vector2 bp = myPlayground.blockBg[j][k].localToStageCoordinates(new Vector2(0,
							0));
					Vector2 bpCenterPos = new Vector2(bp.x + MyGlobal.BLOCK_WIDTH / 2.0f, bp.y
							+ MyGlobal.BLOCK_WIDTH / 2.0f);

					if (myPlayground.mySingleBlocks[j][k].state == MySingleBaseBlock.State.empty) {

						// The half-width is added to both centers, so it cancels; a difference d
						// is accepted when -dis < d <= dis, so with dis 25, d 25 passes and d -25
						// fails.
						if ((((centerPos.x - bpCenterPos.x) <= dis_x) && ((centerPos.x - bpCenterPos.x) >= 0))
								|| (((centerPos.x - bpCenterPos.x) > -dis_x) && ((centerPos.x - bpCenterPos.x) < 0))) {
							if ((((centerPos.y - bpCenterPos.y) <= dis_y) && ((centerPos.y - bpCenterPos.y) >= 0))
									||
									(((centerPos.y - bpCenterPos.y) > -dis_y) && ((centerPos.y - bpCenterPos.y) < 0))) {
								// 可以吸附到这个方块上
								checked = true;
								// Overwritten for each matched cell, so the last piece cell's
								// offset places the ghost.
								preOffset = new Vector2((centerPos.x - bpCenterPos.x),
										(centerPos.y - bpCenterPos.y));

								// 记录预放置的坐标
								checkList.add(new MyBlockCoordinate(j, k));
							}
						}
					}
				}
			}

			// Once one piece cell finds no match, the list stays short, so later passes cannot
			// make this true.
			if (checkList.size() == num) {
				isAlive = true;
			}
		}
		return isAlive;
	}

	/**
	 * Searches the whole LINECOUNT grid; the 26.5 added to both centers cancels in the
	 * differences, so the comparison is between cell origins.
	 */
	public boolean checkBlockCanInsertAtOnePosition(MyBaseBlock myBlock,
			ArrayList<MyBlockCoordinate> checkList) {
		boolean isAlive = false;
		int num = myBlock.num;
		checkList.clear();

		// 检测每个方块
		for (int i = 0; i < num; i++) {
			// 移动块每个方块的具体位置
			Vector2 pos = myBlock.blocks[i].myImage.localToStageCoordinates(new Vector2(0, 0));
			Vector2 centerPos = new Vector2(pos.x + 26.5f, pos.y + 26.5f);
			final float dis_x = MyGlobal.BLOCK_WIDTH / 2.0f;
			final float dis_y = MyGlobal.BLOCK_WIDTH / 2.0f;

			// 遍历棋盘中的格子, 找到可以吸附的位置
			boolean checked = false;
			for (int j = 0; (j < MyGlobal.LINECOUNT) && !checked; j++) {
				for (int k = 0; (k < MyGlobal.LINECOUNT) && !checked; k++) {
					Vector2 bp = myPlayground.blockBg[j][k].localToStageCoordinates(new Vector2(0,
							0));
					Vector2 bpCenterPos = new Vector2(bp.x + 26.5f, bp.y + 26.5f);

					if (myPlayground.mySingleBlocks[j][k].state == MySingleBaseBlock.State.empty) {

						// Uses the same half-open window as the guide version: a difference d
						// passes when -BLOCK_WIDTH/2 < d <= BLOCK_WIDTH/2.
						if ((((centerPos.x - bpCenterPos.x) <= dis_x) && ((centerPos.x - bpCenterPos.x) >= 0))
								|| (((centerPos.x - bpCenterPos.x) > -dis_x) && ((centerPos.x - bpCenterPos.x) < 0))) {
							if ((((centerPos.y - bpCenterPos.y) <= dis_y) && ((centerPos.y - bpCenterPos.y) >= 0))
									||
									(((centerPos.y - bpCenterPos.y) > -dis_y) && ((centerPos.y - bpCenterPos.y) < 0))) {
								// 可以吸附到这个方块上
								checked = true;
								preOffset = new Vector2((centerPos.x - bpCenterPos.x),
										(centerPos.y - bpCenterPos.y));

								// 记录预放置的坐标
								checkList.add(new MyBlockCoordinate(j, k));
							}
						}
					}
				}
			}

			// True only when every piece cell has matched a board cell; num 4 needs four entries
			// in checkList.
			if (checkList.size() == num) {
				isAlive = true;
			}
		}
		return isAlive;
	}
}
