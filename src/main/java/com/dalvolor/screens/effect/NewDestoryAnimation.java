/*
 * Builds and plays the destroy effects for the rows and columns a move clears on the board. The
 * two layout methods turn a set of cleared row and column indices into a list of waves, each a
 * list of board coordinates. Wave 0 holds the seed cells, and wave k holds the cells k steps away
 * from a seed along the cleared row or column. The play methods take such a wave list and put a
 * temporary block on stage.desAnimGroup for each coordinate. Each block animates away and clears
 * itself, with a start delay that grows with its wave index. The line indices are the first board
 * index and the column indices are the second.
 */
package com.dalvolor.screens.effect;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MySoundHandle;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.utils.MyBlockCoordinate;
import com.dalvolor.utils.MyPlayground;
import com.dalvolor.utils.MySingleBaseBlock;
import com.dalvolor.utils.MySingleStoneBlock;
import com.dalvolor.utils.MySingleWoodBlock;

import java.util.ArrayList;

/**
 * A scene2d Group whose instances only hold a position; all the effect work is done by the static
 * methods.
 */
public class NewDestoryAnimation extends Group {
	Vector2 pos;

	/**
	 * Stores the given block's coordinates in pos unless isLittleY is set, in which case pos stays
	 * null.
	 */
	public NewDestoryAnimation(MySingleBaseBlock mySingleFlatBlock) {
		MyLog.log("DestoryAnimation");
		if (!MyGlobal.isLittleY) {
			pos = new Vector2(mySingleFlatBlock.getX(), mySingleFlatBlock.getY());
		}
	}

	public static void playAnimationByLines(ArrayList<Integer> line_array, ArrayList<Integer> colume_array, Stage stage,
			final MyPlayground myPlayground) {
		// Hands each cleared row and then each cleared column to the TotalEffect singleton, and
		// does nothing at all when isLittleY is set.
		if (MyGlobal.isLittleY) {
			return;
		}
		int line_count = line_array.size();
		int colume_count = colume_array.size();
		for (int i = 0; i < line_count; i++) {
			TotalEffect.instance.playLineDestory(line_array.get(i));
		}
		for (int i = 0; i < colume_count; i++) {
			TotalEffect.instance.playColumeDestory(colume_array.get(i));
		}
	}

	public static int testSingleNum = 0;

	/**
	 * 平板
	 */
	public static void playFlatAnimationByOrder(ArrayList<ArrayList<MyBlockCoordinate>> array_anims,
			final MyGameStage stage, final MyPlayground myPlayground, final int colorID) {
		// Gives every coordinate of every wave a coloured block that spins and shrinks, then
		// fades. No per-wave delay is used here, so all waves start in the same frame. Returns at
		// once when isLittleY is set.
		if (MyGlobal.isLittleY) {
			return;
		}
		int array_num = array_anims.size();
		MyLog.log("array_num: " + array_num);
		for (int i = 0; i < array_num; i++) {
			final int blockNum = array_anims.get(i).size();
			MyLog.log("blockNum: " + blockNum);
			for (int j = 0; j < blockNum; j++) {
				final int anim_x = array_anims.get(i).get(j).x;
				final int anim_y = array_anims.get(i).get(j).y;
				final MySingleBaseBlock b = new MySingleWoodBlock(colorID);
				stage.desAnimGroup.addActor(b);
				// Offsets the centre so a 53-unit block scaled down to BLOCK_WIDTH lines up with
				// the cell. For example, a BLOCK_WIDTH of 45 gives a fix of 4 and a scale of about
				// 0.85.
				float fix = (53f - MyGlobal.BLOCK_WIDTH) / 2f;
				b.setPositionByCenter(myPlayground.blockPos[anim_x][anim_y].x + fix,
						myPlayground.blockPos[anim_x][anim_y].y + fix);
				// Centring the origin makes the scale and the rotation collapse the block toward
				// its middle rather than toward a corner.
				b.setOrigin(MyGlobal.BLOCK_WIDTH / 2f, MyGlobal.BLOCK_WIDTH / 2f);
				b.setScale(MyGlobal.BLOCK_WIDTH / 53f);
				Runnable dispose = new Runnable() {

					@Override
					public void run() {
						b.clear();
					}
				};
				Action fade = Actions.fadeOut(0.5f);
				Action scale = Actions.scaleTo(0, 0, 0.23f);
				Action rotate = Actions.rotateBy(-90, 0.23f);
				// Timeline: scale to zero while turning -90 degrees over 0.23 s, then fade for 0.5
				// s, then clear the block at about 0.73 s.
				Action totalAction = Actions.sequence(Actions.parallel(scale, rotate), fade, Actions.run(dispose));
				b.addAction(totalAction);
				Runnable r = new Runnable() {

					@Override
					public void run() {
						TotalEffect.instance.playCubeDestory(anim_x, anim_y);
					}
				};
				// The cube effect is queued on the stage singleton, not on the block, so it fires
				// 0.2 s later whatever happens to the block's own actions.
				MyGameStage.instance.addAction(Actions.sequence(Actions.delay(0.2f, Actions.run(r))));
			}
		}

	}

	public static void playWoodAnimationByOrder(ArrayList<ArrayList<MyBlockCoordinate>> array_anims,
			final MyGameStage stage, final MyPlayground myPlayground, ArrayList<Integer> line_array,
			ArrayList<Integer> colume_array) {

		// This method is skipped only for isJiHuang; unlike the other play methods, it does not
		// check isLittleY.
		if (MyGlobal.isJiHuang) {
			return;
		}
		int array_num = array_anims.size();
		MyLog.log("array_num: " + array_num);
		for (int i = 0; i < array_num; i++) {
			final int blockNum = array_anims.get(i).size();
			MyLog.log("blockNum: " + blockNum);
			for (int j = 0; j < blockNum; j++) {
				final int anim_x = array_anims.get(i).get(j).x;
				final int anim_y = array_anims.get(i).get(j).y;
				// Always uses colour 1, whatever the cleared blocks were.
				final MySingleBaseBlock b = new MySingleWoodBlock(1);
				stage.desAnimGroup.addActor(b);
				float fix = (53f - MyGlobal.BLOCK_WIDTH) / 2f;
				b.setPositionByCenter(myPlayground.blockPos[anim_x][anim_y].x + fix,
						myPlayground.blockPos[anim_x][anim_y].y + fix);
				b.setScale(MyGlobal.BLOCK_WIDTH / 53f);
				// The per-wave delay depends on the skin: skin1 staggers waves by 0.07 s, while
				// skin0 and any other skin start all waves together.
				float time_gap = 0f;
				if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
					time_gap = 0f;
				} else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
					time_gap = 0.07f;
				}
				Runnable dispose = new Runnable() {

					@Override
					public void run() {
						b.clear();
					}
				};
				Runnable sound = new Runnable() {

					@Override
					public void run() {
						if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
							MySoundHandle.getInstance().playDestorySound();
						}
					}
				};
				Action fade = Actions.fadeOut(0.5f);
				// The default slide is 80 units to the right. A cell on a cleared row slides 80
				// units down instead, and because that check comes last, the row direction wins
				// when a cell lies on both a cleared row and a cleared column.
				Action move = Actions.moveBy(80, 0, 0.3f, Interpolation.pow2);
				if (colume_array.contains(anim_y)) {
					move = Actions.moveBy(80, 0, 0.3f, Interpolation.pow2);
				}
				if (line_array.contains(anim_x)) {
					move = Actions.moveBy(0, -80, 0.3f, Interpolation.pow2);
				}
				// With skin1, a block in wave 3 waits 3 × 0.07 = 0.21 s before it moves.
				Action delay = Actions.delay(i * time_gap);
				// After the delay, the block fades over 0.5 s while it slides over 0.3 s with pow2
				// easing, then it clears itself once the longer fade ends.
				Action totalAction = Actions.sequence(delay, Actions.parallel(fade, move), Actions.run(dispose));
				b.addAction(totalAction);
			}
		}
	}

	public static void playStoneAnimationByOrder(ArrayList<ArrayList<MyBlockCoordinate>> array_anims,
			final MyGameStage stage, final MyPlayground myPlayground, final int color_id, ArrayList<Integer> line_array,
			ArrayList<Integer> colume_array) {
		// Skipped when either isJiHuang or isLittleY is set.
		if (MyGlobal.isJiHuang || MyGlobal.isLittleY) {
			return;
		}
		int array_num = array_anims.size();
		// Fixed stagger per wave: wave 2 starts at 0.16 s and wave 5 at 0.40 s.
		final float time_gap = 0.08f;
		for (int i = 0; i < array_num; i++) {
			final int blockNum = array_anims.get(i).size();
			for (int j = 0; j < blockNum; j++) {
				final int anim_x = array_anims.get(i).get(j).x;
				final int anim_y = array_anims.get(i).get(j).y;
				final MySingleBaseBlock b = new MySingleStoneBlock(color_id);
				stage.desAnimGroup.addActor(b);
				float fix = (53f - MyGlobal.BLOCK_WIDTH) / 2f;
				b.setPositionByCenter(myPlayground.blockPos[anim_x][anim_y].x + fix,
						myPlayground.blockPos[anim_x][anim_y].y + fix);
				// The same centre point passed to setPositionByCenter, kept so the particle can be
				// placed there.
				final float x = myPlayground.blockPos[anim_x][anim_y].x + fix;
				final float y = myPlayground.blockPos[anim_x][anim_y].y + fix;
				b.setScale(MyGlobal.BLOCK_WIDTH / 53f);
				Runnable dispose = new Runnable() {

					@Override
					public void run() {
						b.clear();
					}
				};
				Action fade = Actions.fadeOut(0.01f);
				Action move = Actions.moveBy(80, 0, 0.3f, Interpolation.pow2);
				// The particle is built and positioned now, but it is only added to TotalEffect
				// and started when the block's delay runs out.
				final MyStoneParticle destory = new MyStoneParticle(color_id - 1, true);
				destory.particleEffect.setPosition(x, y);
				Runnable playParticle = new Runnable() {

					@Override
					public void run() {
						TotalEffect.instance.addActor(destory);
						destory.play();
					}
				};
				Action delay = Actions.delay(time_gap * i);
				// The 0.01 s fade hides the block almost at the same moment its particle burst
				// begins, and the block is cleared right after.
				Action totalAction = Actions.sequence(delay, Actions.parallel(fade, Actions.run(playParticle)),
						Actions.run(dispose));
				b.addAction(totalAction);
			}
		}

	}

	/**
	 * Shared working lists for setAnimationLineByOrder. The list it returns is array_anims itself,
	 * so the next call clears it and callers must finish with it before calling again.
	 */
	static ArrayList<MyBlockCoordinate> startPoint = new ArrayList<MyBlockCoordinate>();
	static ArrayList<MyBlockCoordinate> hasPutPoint = new ArrayList<MyBlockCoordinate>();
	static ArrayList<ArrayList<MyBlockCoordinate>> array_anims = new ArrayList<ArrayList<MyBlockCoordinate>>();

	/**
	 * Gives the seed cells for a clear along one direction only. With no columns, it returns the
	 * pre-state cells of each cleared row; with no rows, the pre-state cells of each cleared
	 * column. It returns an empty list when both lists are empty or both are non-empty.
	 */
	public static ArrayList<MyBlockCoordinate> getCurrentMiddle(ArrayList<Integer> line_array,
			ArrayList<Integer> colume_array) {
		ArrayList<MyBlockCoordinate> arrayList = new ArrayList<MyBlockCoordinate>();
		int line_num = line_array.size();
		int colume_num = colume_array.size();
		if (colume_num == 0) {

			for (int i = 0; i < line_num; i++) {
				int x = line_array.get(i);
				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					MyPlayground.instance.printState();
					// Only blocks in the pre state count as seeds, so the cells left out are
					// reached later by the outward spread in setAnimationLine.
					if (MyPlayground.instance.mySingleBlocks[x][j].state == MySingleBaseBlock.State.pre) {
						arrayList.add(MyBlockCoordinate.singlePos[x][j]);
					}
				}
			}
		}
		if (line_num == 0) {
			ArrayList<MyBlockCoordinate> b = new ArrayList<MyBlockCoordinate>();
			for (int i = 0; i < colume_num; i++) {
				int y = colume_array.get(i);
				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					if (MyPlayground.instance.mySingleBlocks[j][y].state == MySingleBaseBlock.State.pre) {
						arrayList.add(MyBlockCoordinate.singlePos[j][y]);
					}
				}
			}
		}
		return arrayList;
	}

	/**
	 * Seeds each cleared row at its index-0 cell and each cleared column at its [0][y] cell, so
	 * the sweep runs from one edge of the board.
	 */
	public static ArrayList<MyBlockCoordinate> getCurrentStart(ArrayList<Integer> line_array,
			ArrayList<Integer> colume_array) {
		ArrayList<MyBlockCoordinate> arrayList = new ArrayList<MyBlockCoordinate>();

		int line_num = line_array.size();
		int colume_num = colume_array.size();

		for (int i = 0; i < line_num; i++) {
			int x = line_array.get(i);
			arrayList.add(MyBlockCoordinate.singlePos[x][0]);
		}
		for (int i = 0; i < colume_num; i++) {
			int y = colume_array.get(i);
			// Skips a column's start cell if it is already in the list; [0][0] is added once when
			// row 0 and column 0 are both cleared.
			if (!arrayList.contains(MyBlockCoordinate.singlePos[0][y])) {
				arrayList.add(MyBlockCoordinate.singlePos[0][y]);
			}
		}
		return arrayList;
	}

	/**
	 * Builds the waves from seeds made of pre-state cells, or of row and column crossings when
	 * both kinds are cleared, and spreads outward one step per wave. Uses local lists, so each
	 * call returns a new result.
	 */
	public static ArrayList<ArrayList<MyBlockCoordinate>> setAnimationLine(ArrayList<Integer> line_array,
			ArrayList<Integer> colume_array) {
		MyBlockCoordinate.initSinglePos();
		ArrayList<ArrayList<MyBlockCoordinate>> array_anims = new ArrayList<ArrayList<MyBlockCoordinate>>();

		int line_num = line_array.size();
		int colume_num = colume_array.size();

		ArrayList<MyBlockCoordinate> startPoint = new ArrayList<MyBlockCoordinate>();
		ArrayList<MyBlockCoordinate> hasPutPoint = new ArrayList<MyBlockCoordinate>();
		// If only one of the lists is non-empty, the seeds come from getCurrentMiddle. If both are
		// empty, this adds one empty seed wave and nothing spreads from it.
		if (colume_num == 0 || line_num == 0) {
			ArrayList<MyBlockCoordinate> start_ar = getCurrentMiddle(line_array, colume_array);

			for (MyBlockCoordinate b : start_ar) {
				startPoint.add(b);
				hasPutPoint.add(b);
			}
			array_anims.add(startPoint);
		}
		// When rows and columns are both cleared, the seeds are their crossing cells, so the waves
		// spread out from each intersection.
		if (line_num > 0 && colume_num > 0) {
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				if (line_array.contains(i) && colume_array.contains(j)) {
					startPoint.add(MyBlockCoordinate.singlePos[i][j]);
					hasPutPoint.add(MyBlockCoordinate.singlePos[i][j]);
				}
			}
		}
		array_anims.add(startPoint);
		}

		// Wave j takes the cells at distance j from any seed. hasPutPoint makes sure each cell
		// goes into exactly one wave, at its smallest distance. Example: row 2 with pre cells
		// (2,3) and (2,4) gives wave 1 = [(2,2),(2,5)].
		for (int j = 1; j < MyGlobal.LINECOUNT; j++) {
			ArrayList<MyBlockCoordinate> wave = new ArrayList<MyBlockCoordinate>();
			for (int i = 0; i < startPoint.size(); i++) {
				int x = startPoint.get(i).x;
				int y = startPoint.get(i).y;
				// A column clear spreads along the first index, staying in the same column y; a
				// row clear spreads along the second index.
				if (colume_num != 0) {
					if ((x + j) < MyGlobal.LINECOUNT) {
						if (!hasPutPoint.contains(MyBlockCoordinate.singlePos[x + j][y])) {
							wave.add(MyBlockCoordinate.singlePos[x + j][y]);
							hasPutPoint.add(MyBlockCoordinate.singlePos[x + j][y]);
						}
					}
					if ((x - j) >= 0) {
						if (!hasPutPoint.contains(MyBlockCoordinate.singlePos[x - j][y])) {
							wave.add(MyBlockCoordinate.singlePos[x - j][y]);
							hasPutPoint.add(MyBlockCoordinate.singlePos[x - j][y]);
						}
					}
				}
				if (line_num != 0) {
					if ((y + j) < MyGlobal.LINECOUNT) {
						if (!hasPutPoint.contains(MyBlockCoordinate.singlePos[x][y + j])) {
							wave.add(MyBlockCoordinate.singlePos[x][y + j]);
							hasPutPoint.add(MyBlockCoordinate.singlePos[x][y + j]);
						}
					}
					if ((y - j) >= 0) {
						if (!hasPutPoint.contains(MyBlockCoordinate.singlePos[x][y - j])) {
							wave.add(MyBlockCoordinate.singlePos[x][y - j]);
							hasPutPoint.add(MyBlockCoordinate.singlePos[x][y - j]);
						}
					}
				}
			}
			// Empty waves are dropped, so the wave index stays the step count only among waves
			// that are not empty.
			if (wave.size() != 0) {
				array_anims.add(wave);
			}
		}
		return array_anims;
	}

	/**
	 * Same spread as setAnimationLine, but seeded from the edge cells given by getCurrentStart and
	 * built in the shared static lists. For row 2 alone, wave j is just [(2,j)], so the effect
	 * sweeps cell by cell from index 0.
	 */
	public static ArrayList<ArrayList<MyBlockCoordinate>> setAnimationLineByOrder(ArrayList<Integer> line_array,
			ArrayList<Integer> colume_array) {
		MyBlockCoordinate.initSinglePos();
		if (array_anims != null) {
			array_anims.clear();
		}

		int line_num = line_array.size();
		int colume_num = colume_array.size();

		if (startPoint != null) {
			startPoint.clear();
		}
		if (hasPutPoint != null) {
			hasPutPoint.clear();
		}
		if (colume_num == 0 || line_num == 0) {
			ArrayList<MyBlockCoordinate> start_ar = getCurrentStart(line_array, colume_array);
			MyLog.log("start_ar.size() : " + start_ar.size());
			for (MyBlockCoordinate b : start_ar) {
				startPoint.add(b);
				hasPutPoint.add(b);
			}
			array_anims.add(startPoint);
		}
		if (line_num > 0 && colume_num > 0) {
			for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					if (line_array.contains(i) && colume_array.contains(j)) {
						startPoint.add(MyBlockCoordinate.singlePos[i][j]);
						hasPutPoint.add(MyBlockCoordinate.singlePos[i][j]);
					}
				}
			}
			array_anims.add(startPoint);
		}

		for (int j = 1; j < MyGlobal.LINECOUNT; j++) {
			ArrayList<MyBlockCoordinate> wave = new ArrayList<MyBlockCoordinate>();
			for (int i = 0; i < startPoint.size(); i++) {
				int x = startPoint.get(i).x;
				int y = startPoint.get(i).y;
				if (colume_num != 0) {
					if ((x + j) < MyGlobal.LINECOUNT) {
						if (!hasPutPoint.contains(MyBlockCoordinate.singlePos[x + j][y])) {
							wave.add(MyBlockCoordinate.singlePos[x + j][y]);
							hasPutPoint.add(MyBlockCoordinate.singlePos[x + j][y]);
						}
					}
					if ((x - j) >= 0) {
						if (!hasPutPoint.contains(MyBlockCoordinate.singlePos[x - j][y])) {
							wave.add(MyBlockCoordinate.singlePos[x - j][y]);
							hasPutPoint.add(MyBlockCoordinate.singlePos[x - j][y]);
						}
					}
				}
				if (line_num != 0) {
					if ((y + j) < MyGlobal.LINECOUNT) {
						if (!hasPutPoint.contains(MyBlockCoordinate.singlePos[x][y + j])) {
							wave.add(MyBlockCoordinate.singlePos[x][y + j]);
							hasPutPoint.add(MyBlockCoordinate.singlePos[x][y + j]);
						}
					}
					if ((y - j) >= 0) {
						if (!hasPutPoint.contains(MyBlockCoordinate.singlePos[x][y - j])) {
							wave.add(MyBlockCoordinate.singlePos[x][y - j]);
							hasPutPoint.add(MyBlockCoordinate.singlePos[x][y - j]);
						}
					}
				}
			}
			// Empty waves are kept here, so the result always has exactly LINECOUNT waves and each
			// wave's index equals its distance from the seed edge.
			array_anims.add(wave);
		}
		return array_anims;
	}
}
