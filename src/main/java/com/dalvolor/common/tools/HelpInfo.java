/*
 * Holds a record of up to three block ids with optional position stacks, a five-slot static array
 * of such records, and static caches of path counts for ordered pairs and triples of block ids.
 * Every cache index must lie in 0..21, and a value of -1 marks an entry that has not been
 * recorded. The init methods allocate a cache only once, and the clear methods reset it to -1
 * without reallocating. An init call must come before any mark or check call, or the null array is
 * dereferenced.
 */
package com.dalvolor.common.tools;

import java.util.Stack;

public class HelpInfo {
	// 记录一个帮助内容
	public static HelpInfo[] helpInfoOnePos = new HelpInfo[5];

	public int id_A = -1;

	public int id_B = -1;

	public int id_C = -1;

	public static Boolean helpDone = false; // 帮助信息是否记载完全

	public Stack pos_X;

	public Stack pos_Y;

	/**
	 * In the two-id forms, id_A stays -1. Only the four-argument form sets the position stacks,
	 * and the others leave them null.
	 */
	public HelpInfo(int id_b, int id_c) {
		this.id_B = id_b;
		this.id_C = id_c;
	}

	public HelpInfo(int id_a, int id_b, int id_c) {
		this.id_A = id_a;
		this.id_B = id_b;
		this.id_C = id_c;
	}

	public HelpInfo(int id_b, int id_c, Stack s_x, Stack s_y) {
		this.pos_X = s_x;
		this.pos_Y = s_y;

		this.id_B = id_b;
		this.id_C = id_c;
	}

	/**
	 * Empties every slot and resets the helpDone flag in one step.
	 */
	public static void clearInfo() {
		for (int i = 0; i < 5; i++) {
			helpInfoOnePos[i] = null;
		}
		helpDone = false;
	}

	// 缓存两块组合的路径数目，-1表示未记录
	public static int[][] cathForBC = null;

	public static void initrBC() {
		if (cathForBC == null) {
			cathForBC = new int[22][];
			for (int i = 0; i < 22; i++) {
				cathForBC[i] = new int[22];
				for (int j = 0; j < 22; j++) {
					cathForBC[i][j] = -1;
				}
			}
		}
	}

	public static void clearBC() {
		if (cathForBC != null) {
			for (int i = 0; i < 22; i++) {
				for (int j = 0; j < 22; j++) {
					cathForBC[i][j] = -1;
				}
			}
		}
	}

	/**
	 * Only the ordered pair (X, Y) is written, so a lookup of (Y, X) still finds -1.
	 */
	public static void markBC(int X, int Y, int pathNUM) {
		cathForBC[X][Y] = pathNUM;
	}

	// 缓存三块组合的路径数目，-1表示未记录
	public static int[][][] cathForABC = null;

	public static void initrABC() {
		if (cathForABC == null) {
			cathForABC = new int[22][][];

			for (int i = 0; i < 22; i++) {
				cathForABC[i] = new int[22][];

				for (int j = 0; j < 22; j++) {
					cathForABC[i][j] = new int[22];

					for (int k = 0; k < 22; k++) {
						cathForABC[i][j][k] = -1;
					}

				}
			}
		}
	}

	public static void clearABC() {

		if (cathForABC != null) {
			for (int i = 0; i < 22; i++) {

				for (int j = 0; j < 22; j++) {
					for (int k = 0; k < 22; k++) {
						cathForABC[i][j][k] = -1;
					}
				}
			}
		}
	}

	public static boolean checkABCEmpty(int A, int B, int C) {
		if (cathForABC[A][B][C] == -1 || cathForABC[A][C][B] == -1
				|| cathForABC[B][C][A] == -1 || cathForABC[C][B][A] == -1

				|| cathForABC[A][C][B] == -1 || cathForABC[B][C][A] == -1) {
			// Returns true as soon as any of the checked orderings is still unrecorded.
			return true;
		}
		return false;
	}

	// 标记ABC不同排序得到的结果一样
	public static void markABC(int X, int Y, int Z, int pathNUM) {
		// All six orderings get the same count, so a lookup by any ordering of the three ids finds
		// it.
		cathForABC[X][Y][Z] = pathNUM;

		cathForABC[X][Z][Y] = pathNUM;

		cathForABC[Y][X][Z] = pathNUM;

		cathForABC[Y][Z][X] = pathNUM;

		cathForABC[Z][X][Y] = pathNUM;

		cathForABC[Z][Y][X] = pathNUM;
	}
}
