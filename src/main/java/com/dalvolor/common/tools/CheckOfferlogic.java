/*
 * Decides, for a square board of MyGlobal.LINECOUNT by LINECOUNT cells where 0 means empty,
 * whether a set of block ids can all be placed, and draws new block ids by weighted random choice.
 * checkBlockAliveByIDAndState scans every anchor cell for a block's shape, and
 * updateBlockIsGreatByIDAndState applies one placement to a separate board and clears full rows
 * and columns. The recursive searches combine the two to try every order and every position of the
 * remaining blocks. The current game mode picks the MyBaseBlock shape table on each call, and the
 * full-line stacks are scratch state used inside a single placement.
 */
package com.dalvolor.common.tools;

import com.dalvolor.common.CsvReader;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.utils.MyBaseBlock;
import com.dalvolor.utils.MyPlayground;

import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

public class CheckOfferlogic {

	public static boolean onHelp = false;// 是否处于帮助阶段

	public static boolean onClearHelp = false;// 是否处于帮助清屏

	public static boolean onHelpbutdead = false;// 是否处于救济阶段

	public static int aliveNum = 0;// 可用块数目

	public static int pathNum = 0;// 盘面路径数目

	public static int emptyNum = 0;// 空格子数目

	public static int helpRatio = 0;// 当前触发帮助与完全帮助成功之间的比例

	public static int helpClearRatio = 0;// 当前触发帮助清屏与完全清屏帮助成功之间的比例

	public static int A_X = -1;

	public static int A_Y = -1;

	public static int B_X = -1;

	public static int B_Y = -1;

	public static int C_X = -1;

	public static int C_Y = -1;
	
	public static int rand_to_help = 0;// 随机数 看看是要按照帮助的权重来 还是要按照常规方式来

	public static int rand_to_help_clear = 0;// 随机数 看看是要按照帮助的权重来 还是要按照常规方式来
	

	public static boolean needHelp = false;// 是否需要帮助

	public static boolean canPass = true; // 是否可以触发给块行为

	public static boolean newBlockOffered = false; // 刚新给出过块

	public static boolean lastHelpSuccess = false; // 刚新给出帮助

	public static boolean lastHelpClearSuccess = false; // 刚新给出帮助清屏

	public static int playerHelpClearNum = 0; // 玩家当前拿到的帮助清屏数量

	// 辅助计算路径
	public static Stack<Integer> checkPath_tool_stack_1 = new Stack<Integer>();

	// 辅助计算路径
	public static Stack<Integer> checkPath_tool_stack_2 = new Stack<Integer>();

	// path
	public static Stack<Integer> nowPath = new Stack<Integer>();

	// 帮助路径数目
	public static int helpPathNum = 0;

	// 直接3方块完成//一条路0
	public static int helpPathNum_0 = 0;

	// 第一步后再给一块完成//一条路1
	public static int helpPathNum_1 = 0;

	// 第一步后再给两块块完成//一条路2
	public static int helpPathNum_2 = 0;

	// 第一步后再给三块块完成//一条路3
	public static int helpPathNum_3 = 0;
	
	// 记录成型个数
	public static int cyleCount = 0;

	// 可以消除的行
	public static Stack fullLineStack = new Stack();

	// 可以消除的列
	public static Stack fullColumnStack = new Stack();

	// 计算当前空的格子个数
	public static int countEmptyNum() {
		int empty_num = 0;

		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				if (MyPlayground.instance.currentState[i][j] == 0) {
					empty_num++;
				}
			}
		}
		// The count is both returned and kept in the static emptyNum.
		emptyNum = empty_num;
		return empty_num;
	}

	// 是否需要帮助
	public static void setExhelp() {

		// The bound is strict: a top score of 999 turns exHelp on, while 1000 turns it off.
		if (ScoreControl.topScore < 1000) {
			MyGlobal.exHelp = true;
		} else {
			MyGlobal.exHelp = false;
		}

		// Persists the flag just set, so the call must come after the branch above.
		DataControl.writeExHelp();
	}

	/**
	 * 检查路径是否是死路
	 * 
	 * @param stille_alive_blocks
	 * @param state
	 * @param after_state
	 * @param s_i
	 * @param s_j
	 * @param index
	 * @return 所有摆放顺序都放不完时返回true
	 */
	@SuppressWarnings("unchecked")
	public static boolean findWhetherNeedHelp(Stack stille_alive_blocks,
			int[][] state, int[][][] after_state, Stack<Integer>[] s_i, Stack<Integer>[] s_j,
			int index) {

		int length = stille_alive_blocks.size();
		if (length == 0) {
			// An empty list means every block has been placed along this branch, which counts as
			// success, so no help is needed.
			return false;
		} else {

			boolean[] id_alive = new boolean[length];
			boolean isAllAlive = true;
			for (int i = 0; i < length; i++) {
				id_alive[i] = checkBlockAliveByIDAndState(
						(Integer) stille_alive_blocks.get(i), state);
				if (isAllAlive && id_alive[i] == true) {
					isAllAlive = true;
				} else {
					isAllAlive = false;
				}
			}

			// Depth-first search: every block that fits somewhere is tried at each of its fitting
			// positions, and the rest of the blocks are searched from the resulting board.
			for (int i = 0; i < stille_alive_blocks.size(); i++) {
				// Each recursion depth owns s_i[index] and s_j[index], so clearing them here never
				// disturbs the positions a shallower level is still popping.
				s_i[index].clear();
				s_j[index].clear();

				int id = (Integer) stille_alive_blocks.get(i);
				boolean alive = checkBlockAliveByIDAndState(id, state, s_i[index],
						s_j[index]);
				if (alive) {
					// The copy without the i-th block goes to the child, which leaves the caller's
					// stack whole for the later iterations of this loop.
					Stack s = new Stack();
					for (int j = 0; j < stille_alive_blocks.size(); j++) {
						s.add(stille_alive_blocks.get(j));
					}
					s.remove(i);

					while (true) {
						if (s_i[index].empty() || s_j[index].empty())
							break;
						int l = s_i[index].pop();
						int c = s_j[index].pop();
						// This depth's board buffer is overwritten for each position it tries,
						// because the child at index+1 writes only deeper buffers and is finished
						// before the next pop.
						int[][] state0 = after_state[index];
						updateBlockIsGreatByIDAndState(id, state, state0, l, c);

						boolean childWhetherNeedHelp = findWhetherNeedHelp(s,
								state0, after_state, s_i, s_j, index+1);
						if (childWhetherNeedHelp == false)
						{
							// A single order and position sequence that places everything is
							// enough, so the search stops at once.
							return false;
						}
							
					}
				}
			}
			// Reached when no block fits anywhere, or when every tried placement led to a dead
			// end.
			return true;
		}
	}

	/**
	 * 检查路径是否是死路
	 * 
	 * @param stille_alive_blocks
	 * @param state
	 * @return 所有摆放顺序都放不完时返回true
	 */
	public static boolean findWhetherNeedHelp(Stack stille_alive_blocks,
			int[][] state) {

		int length = stille_alive_blocks.size();
		
		// One board and one pair of position stacks per depth. With 3 blocks, depths 0 to 2 use
		// buffers 0 to 2, and the depth-3 call has an empty list, so it returns before it indexes
		// any array.
		int[][][] temepState = new int[length][][];
		Stack<Integer>[] s_i = new Stack[length];
		Stack<Integer>[] s_j = new Stack[length];
				
		for (int i=0;i<length;i++)
		{
			temepState[i] = new int[MyGlobal.LINECOUNT][];
			for (int x=0;x<MyGlobal.LINECOUNT;x++)
			{
				temepState[i][x] = new int[MyGlobal.LINECOUNT];
				for (int y=0;y<MyGlobal.LINECOUNT;y++)
				{
					temepState[i][x][y] = 0;
				}
			}
			s_i[i] = new Stack<Integer>();
			s_j[i] = new Stack<Integer>();
			
		}
		return findWhetherNeedHelp(stille_alive_blocks,state,temepState,s_i,s_j, 0);
	}

	/**
	 * 检查路径个数
	 * 
	 * @param stille_alive_blocks
	 * @param state
	 * @return
	 */
	public static int checkPathNum(Stack stille_alive_blocks, int[][] state) {

		int length = stille_alive_blocks.size();

		int num = 0;

		if (length == 0) {
			// A fully placed set counts as one path, so a single block with 4 fitting positions
			// yields 4. In general the result counts every sequence of block order and position
			// that places all blocks.
			num = 1;
		} else {

			Stack s_i = new Stack();
			Stack s_j = new Stack();

			for (int i = 0; i < stille_alive_blocks.size(); i++) {
				s_i.clear();
				s_j.clear();

				int id = (Integer) stille_alive_blocks.get(i);
				boolean alive = checkBlockAliveByIDAndState(id, state, s_i, s_j);
				if (alive) {
					Stack s = new Stack();
					for (int j = 0; j < stille_alive_blocks.size(); j++) {
						s.add(stille_alive_blocks.get(j));
					}
					s.remove(i);

					while (!s_i.empty() && !s_j.empty()) {
						int l = (Integer) s_i.pop();
						int c = (Integer) s_j.pop();

						// The rows are left null here because updateBlockIsGreatByIDAndState
						// allocates any null row before copying into it.
						int[][] state0 = new int[MyGlobal.LINECOUNT][];
						updateBlockIsGreatByIDAndState(id, state, state0, l, c);

						// Paths from every branch add up, so the result grows multiplicatively
						// with the number of blocks and positions.
						int child = checkPathNum(s, state0);
						num += child;
					}
				}
			}
		}
		return num;
	}

	/**
	 * 计算放完其余块后块A仍可放下的路径个数
	 * 
	 * @param A
	 * @param stille_alive_blocks
	 * @param state
	 * @return
	 */
	public static int checkBCPathNumFitA(int A, Stack stille_alive_blocks,
			int[][] state) {
		int num = 0;
		int length = stille_alive_blocks.size();

		if (length == 0) {
			// A path counts only if block A still has at least one fitting position on the board
			// left after all other blocks are placed and the full lines are cleared.
			boolean fitA = checkBlockAliveByIDAndState(A, state);
			if (fitA) {
				num += 1;
			}
		} else {

			boolean[] id_alive = new boolean[length];
			boolean isAllAlive = true;
			for (int i = 0; i < length; i++) {
				id_alive[i] = checkBlockAliveByIDAndState(
						(Integer) stille_alive_blocks.get(i), state);
				if (isAllAlive && id_alive[i] == true) {
					isAllAlive = true;
				} else {
					isAllAlive = false;
				}
			}

			Stack<Integer> s_i = new Stack<Integer>();
			Stack<Integer> s_j = new Stack<Integer>();
			for (int i = 0; i < stille_alive_blocks.size(); i++) {
				s_i.clear();
				s_j.clear();

				int id = (Integer) stille_alive_blocks.get(i);
				boolean alive = checkBlockAliveByIDAndState(id, state, s_i, s_j);
				if (alive) {
					Stack s = new Stack();
					for (int j = 0; j < stille_alive_blocks.size(); j++) {
						s.add(stille_alive_blocks.get(j));
					}
					s.remove(i);

					while (!s_i.empty() && !s_j.empty()) {
						int l = s_i.pop();
						int c = s_j.pop();

						int[][] state0 = new int[MyGlobal.LINECOUNT][];
						updateBlockIsGreatByIDAndState(id, state, state0, l, c);

						int child = 0;
						boolean jump = false;

						if (!jump) {
							child = checkBCPathNumFitA(A, s, state0);
						}

						num += child;
					}
				}
			}
		}
		return num;
	}

	public static int findAHelper(ArrayList<Integer> deleted_int, int[][] state,
			boolean help) {
		// Draws ids from the weighted table and retries until one fits the board or none are left.
		int id = getRandomIdByData(deleted_int, help);

		int result = -1;

		if (id == -1) {
			result = -1;
		} else {
			boolean alive = checkBlockAliveByIDAndState(id, state);
			if (alive) {
				result = id;
			} else {
				// 不能放在 已删除的数据列表中。
				deleted_int.add(id);
				result = findAHelper(deleted_int, state, help);
			}
		}

		return result;
	}

	/**
	 * 按权重随机取一个块id，没有可选块时返回-1
	 * 
	 * @param deleted_int
	 * @param help
	 * @return
	 */
	public static int getRandomIdByData(ArrayList<Integer> deleted_int,boolean help) {
		int id = 0;
		Random rand = new Random();

		// If the mode is neither mode_10 nor mode_8, these defaults stay: the mode-10 table, 19
		// types and jump 0.
		int type_count = 19;

		int jump = 0;

		String str[][] = CsvReader.ratio10String;

		if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10) {
			str = CsvReader.ratio10String;
			type_count = 19;

			// The score thresholds are strict and raise jump step by step, so a score of exactly
			// 300 still uses jump 0. Each jump value selects a different block of rows in the
			// table.
			if (ScoreControl.currentScore > 300) {
				jump = 1;
			}
			if (ScoreControl.currentScore > 700) {
				jump = 2;
			}
			if (ScoreControl.currentScore > 1200) {
				jump = 3;
			}
			if (ScoreControl.currentScore > 1800) {
				jump = 4;
			}
		} else if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {
			str = CsvReader.ratioString;
			
			if (help)
			{
				// The help table is used only in mode_8. In mode_10 the help argument has no
				// effect.
				str = CsvReader.ratioStringHelp;
			}
			
			type_count = 22;
			if (ScoreControl.currentScore > 300) {
				jump = 1;
			}
			if (ScoreControl.currentScore > 500) {
				jump = 2;
			}
			if (ScoreControl.currentScore > 700) {
				jump = 3;
			}
			if (ScoreControl.currentScore > 1000) {
				jump = 4;
			}
			if (ScoreControl.currentScore > 1400) {
				jump = 5;
			}
			if (ScoreControl.currentScore > 1800) {
				jump = 6;
			}
			if (ScoreControl.currentScore > 2200) {
				jump = 7;
			}
		}

		int totalWeight = 0;
		
		
		for (int j = 0; j < type_count; j++) {
			if (deleted_int.contains(j)) {
				totalWeight += 0;

			} else {
				// Column 2 of row j + 1 + jump * type_count holds the weight for id j. For
				// example, in mode_8 with a score of 800, jump is 3, so id 0 reads row 1 + 66 =
				// 67.
				totalWeight += Integer.parseInt(str[j + 1 + jump * type_count][2]);
			}
		}
		if (totalWeight > 0) {

			// Cumulative pick: with weights 5, excluded, 3 the total is 8, and a draw of 6 passes
			// 5, then 5 again, then 8, so it returns id 2. An excluded id adds nothing and so can
			// never be chosen.
			int random_num = rand.nextInt(totalWeight);
			int weight = 0;

			for (int j = 0; j < type_count; j++) {
				if (deleted_int.contains(j)) {
					weight += 0;

				} else {
					weight += Integer.parseInt(str[j + 1 + jump * type_count][2]);
				}
				if (random_num < weight) {
					id = j;
					break;
				}
			}

			if (totalWeight > 0) {
				return id;
			} else {
				return -1;
			}
		}
		else
		{
			return -1;
		}
	}

	// 在指定位置放下块并消除满行满列，返回可消除的行列数目
	public static int updateBlockIsGreatByIDAndState(int id, int[][] state,
			int[][] after_state, int line, int coloum) {
		// The input board is never changed. The result goes to after_state, whose null rows are
		// allocated here.
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			if (after_state[i] == null)
				after_state[i] = new int[MyGlobal.LINECOUNT];
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				after_state[i][j] = state[i][j];
			}
		}

		int num = 0;
		if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {
			MyBaseBlock.total_info = MyBaseBlock.total_info_8;
			num = MyBaseBlock.num_8[id];

		} else if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10) {
			MyBaseBlock.total_info = MyBaseBlock.total_info_10;
			num = MyBaseBlock.num_10[id];

		}

		int[][] info = MyBaseBlock.total_info[id];
		int block_l = info.length;
		int block_c = info[0].length;

		// Only in-bounds 1-cells over empty cells are filled. The anchor is not checked, so
		// callers pass positions reported by checkBlockAliveByIDAndState.
		for (int m = 0; m < block_l; m++) {
			for (int n = 0; n < block_c; n++) {
				if (line + m < MyGlobal.LINECOUNT && coloum + n < MyGlobal.LINECOUNT
						&& info[m][n] == 1 && state[line + m][coloum + n] == 0) {
					after_state[line + m][coloum + n] = 1;
				}
			}
		}

		fullLineStack.clear();
		fullColumnStack.clear();

		// Full rows and columns are both found before anything is cleared. A cell where a full row
		// and a full column cross therefore counts toward both, and completing one row plus one
		// column returns 2.
		int lineCanDes = 0;

		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			boolean count = true;
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				if (after_state[i][j] == 0) {
					count = false;
					break;
				} else {
					continue;
				}
			}
			if (count) {
				lineCanDes++;
				fullLineStack.add(i);
			}

		}
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			boolean count = true;
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				if (after_state[j][i] == 0) {
					count = false;
					break;
				} else {
					continue;
				}
			}
			if (count) {
				lineCanDes++;
				fullColumnStack.add(i);
			}

		}

		// Clearing happens only after detection, so wiping a row cannot hide a column that was
		// full. Both stacks are empty again before the method returns.
		while (!fullLineStack.empty()) {
			int i = (Integer) fullLineStack.pop();
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				after_state[i][j] = 0;
			}
		}

		while (!fullColumnStack.empty()) {
			int j = (Integer) fullColumnStack.pop();
			for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
				after_state[i][j] = 0;
			}
		}

		return lineCanDes;

	}

	/**
	 * 判断块是否可用，并记录所有可放置的位置
	 * 
	 * @param id
	 * @param state
	 * @param s_i
	 * @param s_j
	 * @return
	 */
	public static boolean checkBlockAliveByIDAndState(int id, int[][] state,
			Stack s_i, Stack s_j) {
		boolean isAlive = false;

		int num = 0;
		if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {
			MyBaseBlock.total_info = MyBaseBlock.total_info_8;
			num = MyBaseBlock.num_8[id];

		} else if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10) {
			MyBaseBlock.total_info = MyBaseBlock.total_info_10;
			num = MyBaseBlock.num_10[id];

		}

		int[][] info = MyBaseBlock.total_info[id];
		int block_l = info.length;
		int block_c = info[0].length;

		MyLog.log("id: " + id);
		MyLog.log("block_l: " + block_l);
		MyLog.log("block_c: " + block_c);
		// A position fits when the count of in-bounds empty cells under the block's 1-cells equals
		// num, the per-id count from num_8 or num_10.
		int fitPlaceNum = 0;
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {

			if (isAlive == true) {
				continue;
			}

			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				int tempNum = 0;
				for (int m = 0; m < block_l; m++) {
					for (int n = 0; n < block_c; n++) {
						if (i + m < MyGlobal.LINECOUNT && j + n < MyGlobal.LINECOUNT
								&& info[m][n] == 1 && state[i + m][j + n] == 0) {
							tempNum++;
						}
					}
				}
				if (tempNum == num) {
					MyLog.log("find someWhere To Put");

					fitPlaceNum++;
					
					// Positions are pushed in scan order, row by row, so callers popping them try
					// the last scanned anchor first.
					s_i.add(i);
					s_j.add(j);
				}
			}

		}

		if (fitPlaceNum == 0) {
			isAlive = false;
		} else {
			isAlive = true;
		}

		if (fitPlaceNum == 1) {
			MyLog.log("show the place");
		}
		return isAlive;
	}

	/**
	 * 判断块是否可用
	 * 
	 * @param id
	 * @param state
	 * @return
	 */
	public static boolean checkBlockAliveByIDAndState(int id, int[][] state) {

		boolean isAlive = false;

		// findAHelper can pass -1 when no id is left, and this guard keeps it from being used as
		// an array index.
		if (id == -1) {
			isAlive = false;
		} else {

			int num = 0;
			if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {
				MyBaseBlock.total_info = MyBaseBlock.total_info_8;
				num = MyBaseBlock.num_8[id];

			} else if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10) {
				MyBaseBlock.total_info = MyBaseBlock.total_info_10;
				num = MyBaseBlock.num_10[id];

			}

			int[][] info = MyBaseBlock.total_info[id];
			int block_l = info.length;
			int block_c = info[0].length;

			MyLog.log("id: " + id);
			MyLog.log("block_l: " + block_l);
			MyLog.log("block_c: " + block_c);
			int fitPlaceNum = 0;
			for (int i = 0; i < MyGlobal.LINECOUNT; i++) {

				if (isAlive == true) {
					continue;
				}

				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					int tempNum = 0;
					for (int m = 0; m < block_l; m++) {
						for (int n = 0; n < block_c; n++) {
							if (i + m < MyGlobal.LINECOUNT && j + n < MyGlobal.LINECOUNT
									&& info[m][n] == 1 && state[i + m][j + n] == 0) {
								tempNum++;
							}
						}
					}
					if (tempNum == num) {
						fitPlaceNum++;
					}
				}

			}

			MyLog.log("fitPlaceNum: " + fitPlaceNum);
			if (fitPlaceNum == 0) {
				isAlive = false;
			} else {
				isAlive = true;
			}

			if (fitPlaceNum == 1) {
				MyLog.log("show the place");
			}
		}
		return isAlive;
	}

	// bug调试用
	public static void printState(int[][] state) {
		// Prints comma-separated rows to standard output, using the width of row 0 for every row.
		// An empty array prints nothing.
		int len = state.length;
		if (len > 0) {
			int len2 = state[0].length;
			for (int i = 0; i < len; i++) {
				for (int j = 0; j < len2; j++) {
					System.out.print(state[i][j] + ",");
				}
				System.out.println(" ");
			}
		}
	}
}
