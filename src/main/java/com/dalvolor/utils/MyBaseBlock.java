/*
 * Builds an offered puzzle piece as a libGDX group. The constructor picks the 8x8 or the 10x10
 * shape table, counts the cells in the shape with the given id, and creates one single-cell actor
 * per cell, centred on the group's origin. The calls after the constructor only forward scale,
 * edge width and grey state to every cell. Every construction writes the static total_info, so it
 * points at the table used by the latest piece built.
 */
package com.dalvolor.utils;

import com.badlogic.gdx.math.Vector2;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.RandomColor;
import com.dalvolor.screens.groups.MyBaseGroup;

/**
 * One offered piece: a group of cells in the shape total_info[id], laid out on the 53 pitch and
 * centred on the group's origin. Shapes are int[rows][cols] with 1 for a cell and row 0 on top,
 * so row m goes to board row i+m and column n to board column j+n. Ids follow Values.show_anim_*.
 */
public abstract class MyBaseBlock extends MyBaseGroup {

	// 8x8 块形状, 注释为 Values 中的出现特效与旋转
	public static int[][][] total_info_8 = {
			{ { 1 } },// 0 横线cell1
			{ { 1, 1 } },// 1 横线cell2
			{ { 1 }, { 1 } },// 2 横线cell2 90
			{ { 1, 1, 1, 1 } },// 3 横线cell4
			{ { 1 }, { 1 }, { 1 }, { 1 } },// 4 横线cell4 90
			{ { 1, 0 }, { 1, 1 } },// 5 曲线左边H2
			{ { 0, 1 }, { 1, 1 } },// 6 曲线右边H2
			{ { 1, 1 }, { 1, 1 } },// 7 1*1
			{ { 0, 1, 0 }, { 1, 1, 1 }, { 0, 1, 0 } },// 8 T_H4
			{ { 0, 1 }, { 1, 1 }, { 0, 1 } },// 9 T_H2
			{ { 1, 1, 1 }, { 0, 1, 0 } },// 10 T_H3
			{ { 1, 0, 0 }, { 1, 1, 1 } },// 11 曲线左边H3
			{ { 1, 1, 1 }, { 0, 0, 1 } },// 12 曲线右边H3
			{ { 1, 0 }, { 1, 1 }, { 0, 1 } },// 13 H2
			{ { 1, 1 }, { 1, 0 } },// 14 曲线左边H2 270
			{ { 0, 1, 1 }, { 1, 1, 0 } },// 15 H2 90
			{ { 1, 1 }, { 0, 1 } },// 16 曲线右边H2 90
			{ { 1, 1, 0 }, { 0, 1, 1 } },// 17 H3 翻转
			{ { 0, 1 }, { 1, 1 }, { 1, 0 } },// 18 H3 翻转 90
			{ { 0, 1, 0 }, { 1, 1, 1 } },// 19 T_H2 270
			{ { 0, 0, 1 }, { 1, 1, 1 } },// 20 曲线左边H3 翻转
			{ { 1, 0 }, { 1, 1 }, { 1, 0 } },// 21 T_H3 90
	};
	/**
	 * Cell counts per id, in table order; for example, entry 8, the plus shape, has 5.
	 */
	public static int[] num_8 = { 1, 2, 2, 4, 4, 3, 3, 4, 5, 4, 4, 4, 4, 4, 3, 4, 3, 4, 4, 4, 4, 4 };

	// 10x10 块形状
	public static int[][][] total_info_10 = {
			{ { 1 } },// 0 1*1
			{ { 1 }, { 1 } },// 1 竖2
			{ { 1, 1 } },// 2 横2
			{ { 1, 1, 1 } },// 3 横3
			{ { 1 }, { 1 }, { 1 } },// 4 竖3
			{ { 1, 0, 0 }, { 1, 0, 0 }, { 1, 1, 1 } },// 5 大L
			{ { 0, 0, 1 }, { 0, 0, 1 }, { 1, 1, 1 } },// 6 大L 90
			{ { 1 }, { 1 }, { 1 }, { 1 } },// 7 竖4
			{ { 1, 1 }, { 1, 1 } },// 8 2*2
			{ { 1, 1, 1 }, { 0, 0, 1 }, { 0, 0, 1 } },// 9 大L 180
			{ { 1, 1, 1 }, { 1, 0, 0 }, { 1, 0, 0 } },// 10 大L 270
			{ { 1, 1, 1 }, { 1, 1, 1 }, { 1, 1, 1 } },// 11 3*3
			{ { 0, 1 }, { 1, 1 } },// 12 小L 90
			{ { 1, 1 }, { 0, 1 } },// 13 小L 180
			{ { 1, 1 }, { 1, 0 } },// 14 小L 270
			{ { 1, 1, 1, 1 } },// 15 横4
			{ { 1, 0 }, { 1, 1 } },// 16 小L
			{ { 1 }, { 1 }, { 1 }, { 1 }, { 1 } },// 17 竖5
			{ { 1, 1, 1, 1, 1 } },// 18 横5
	};
	/**
	 * For example, entry 11, the 3x3 square, has 9.
	 */
	public static int[] num_10 = { 1, 2, 2, 3, 3, 5, 5, 4, 4, 5, 5, 9, 3, 3, 3, 4, 3, 5, 5 };

	/**
	 * The current mode's table. Shared: the constructor and CheckOfferlogic repoint it before use.
	 */
	public static int[][][] total_info = total_info_8;

	public int id;
	/**
	 * The constructor counts num from info; it does not read the num_8 or num_10 tables.
	 */
	public int num;
	public int[][] info;
	/**
	 * blocks and blocksPos are parallel arrays of length num, filled in row-major order over info.
	 */
	public MySingleBaseBlock[] blocks;
	// 每个格子中心(本地坐标)
	public Vector2[] blocksPos;
	public MyGlobal.MyBlockColor blockColor;

	/**
	 * RandomColor.finalColor is reshuffled in MyGameStage.init, so each shape keeps one colour for
	 * the game.
	 */
	public MyBaseBlock(int id) {
		// The id taken modulo the palette length picks the colour, so ids that differ by that
		// length share one.
		this(id, RandomColor.finalColor[id % RandomColor.finalColor.length]);
	}

	public MyBaseBlock(int id, MyGlobal.MyBlockColor color) {
		this.id = id;
		blockColor = color;

		// Right after a switch from 8x8, offerNewBlocksByData restores the saved 8x8 offers
		// (their appear effect is skipped for that reason) and resetGame drops them at once. Ids
		// 19 to 21 exist only in the 8x8 table, so they are built from it.
		if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10 && id < total_info_10.length) {
			// Example: in mode_10, id 18 reads total_info_10, while id 20 reads total_info_8 even
			// in that mode.
			total_info = total_info_10;
		} else {
			total_info = total_info_8;
		}
		// An id outside the chosen table throws ArrayIndexOutOfBoundsException before any cell is
		// built.
		info = total_info[id];

		// Only the value 1 counts, so any other value in a shape is an empty cell.
		num = 0;
		for (int[] row : info) {
			for (int cell : row) {
				if (cell == 1) {
					num++;
				}
			}
		}
		blocks = new MySingleBaseBlock[num];
		blocksPos = new Vector2[num];

		// 行优先顺序, 以组原点为中心
		int line = info.length;
		// The width comes from row 0, so the centring assumes all rows have the same length, as
		// every shape in both tables does.
		int colume = info[0].length;
		int index = 0;
		for (int m = 0; m < line; m++) {
			for (int n = 0; n < info[m].length; n++) {
				if (info[m][n] == 1) {
					blocksPos[index] = new Vector2((n - (colume - 1) / 2f) * 53, ((line - 1) / 2f - m) * 53);
					// Each cell is made with the current skin and the piece's one colour.
					blocks[index] = MyBlockFactory.produceSingleBlock(MyGlobal.currentSkin, blockColor);
					blocks[index].setPositionByCenter(blocksPos[index].x, blocksPos[index].y);
					addActor(blocks[index]);
					index++;
				}
			}
		}
	}

	/**
	 * Sets the scale of both images in every cell, separately from the group's own scale, which
	 * setScale controls.
	 */
	public void setSingleScale(float s) {
		for (int i = 0; i < num; i++) {
			blocks[i].myImage.setMyScale(s);
			blocks[i].myGreyImage.setMyScale(s);
		}
	}

	/**
	 * The same change, animated over time seconds through an action on each image.
	 */
	public void setSingleScale(float s, float time) {
		for (int i = 0; i < num; i++) {
			blocks[i].myImage.addMyScaleAction(s, time);
			blocks[i].myGreyImage.addMyScaleAction(s, time);
		}
	}

	public void changeEdgeWidth(float fix, float width) {
		for (int i = 0; i < num; i++) {
			blocks[i].changeEdgeWidth(fix, width);
		}
	}

	public void hideLights() {
	}

	public void showShadows() {
	}

	/**
	 * Greys every cell; stopGrey undoes it cell by cell.
	 */
	public void turnGrey() {
		for (int i = 0; i < num; i++) {
			blocks[i].turnGrey();
		}
	}

	public void stopGrey() {
		for (int i = 0; i < num; i++) {
			blocks[i].stopGrey();
		}
	}
}
