/*
 * Decides whether a set of pending block shapes can still all be placed on a square grid, and
 * picks a weighted-random helper shape when they cannot. The grid is an int[][] of
 * MyGlobal.LINECOUNT rows, where 0 means empty. The fit checks scan every anchor cell, and the
 * update method stamps a shape and clears full rows and columns on a copy of the grid.
 * findWhetherNeedHelp combines the two in a depth-first search over placement orders. All methods
 * read the static MyGlobal.currentMode and overwrite MyBaseBlock.total_info with that mode's shape
 * table before indexing it.
 */
package com.dalvolor.screens;

import com.dalvolor.common.CsvReader;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.utils.MyBaseBlock;

import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

public class OldCheckOfferlogic {
	public static boolean onHelp = false;
	public static boolean onHelpbutdead = false;
	public static int B_X = 0;
	public static int B_Y = 0;
	/**
	 * Set by findAHelperCfitA to the chosen helper's anchor row and column, counted from 1 rather
	 * than 0.
	 */
	public static int C_X = 0;
	public static int C_Y = 0;
	public static int emptyNum=0;
	public static int rand_to_help=0;
	public static boolean needHelp=false;
	/**
	 * Scratch stacks for updateBlockIsGreatByIDAndState; that method clears them on entry and pops
	 * them empty before returning, so nested calls during the recursive search do not see stale
	 * entries.
	 */
	public static Stack fullLineStack = new Stack();
	public static Stack fullColumnStack = new Stack();
	
	/**
	 * Returns true only when no order and position of the stacked shapes lets every one be placed.
	 * An empty stack counts as all alive and returns false, which ends the recursion.
	 */
	public static boolean findWhetherNeedHelp(Stack inputStack,int[][] state) {	
		if(state==null)
		{
			System.out.println("state == null");
			return false;
		}
		if(inputStack==null)
		{
			System.out.println("input == null");
			return false;
		}
		int length=inputStack.size();
		boolean id_alive[]=new boolean[length];
		boolean isAllAlive=true;
		for(int i=0;i<length;i++)
		{
			id_alive[i]=checkBlockAliveByIDAndState((Integer)inputStack.get(i), state);
			if(isAllAlive&&id_alive[i])
			{
				isAllAlive=true;
			}
			else
			{
				isAllAlive=false;
			}
		}
		if(isAllAlive)
		{
			return false;
		}
		else
		{
			// Search step: for each placeable shape, try each of its fitting anchors on a copy of
			// the grid, with rows and columns cleared after the move. Then recurse on the other
			// shapes; any branch that needs no help proves the whole set needs none.
			Stack s_i=new Stack();
			Stack s_j=new Stack();
			for(int i=0;i<inputStack.size();i++)
			{
				s_i.clear();
				s_j.clear();
				int id=(Integer) inputStack.get(i);
				boolean alive=checkBlockAliveByIDAndState(id, state,s_i,s_j);
				if(alive)
				{
					// A fresh copy per shape, so removing index i leaves inputStack intact for the
					// outer loop.
					Stack remaining = new Stack();
					for(int j=0;j<inputStack.size();j++)
					{
						remaining.add(inputStack.get(j));
					}
					remaining.remove(i);
					while(true)
					{
						if((!(s_i.empty()))&&(!(s_j.empty())))
						{
							int line=(Integer)s_i.pop();
							int column=(Integer)s_j.pop();
							// Only the row array is sized here; the update call allocates every
							// row and copies the parent grid in, so the parent state is never
							// changed.
							int[][] state0 = new int[MyGlobal.LINECOUNT][];
							updateBlockIsGreatByIDAndState(id, state, state0, line, column);
							boolean childWhetherNeedHelp=findWhetherNeedHelp(remaining,state0);
							if(childWhetherNeedHelp)
								continue;
							else
								return false;
						}
						else
						{
							break;
						}
					}
				}
			}
			return true;
		}
		
	}
	/**
	 * Draws from the help table, skipping ids already in deleted_int. An id that fits nowhere is
	 * added to that list and the draw repeats, so the caller's list grows. Returns -1 once every
	 * id is excluded or has zero weight. On success s1 and s2 hold the returned id's fitting
	 * anchors.
	 */
	public static int findAHelper(ArrayList<Integer> deleted_int,int[][] state,Stack s1,Stack s2)
	{
		int id=getRandomIdByData(deleted_int,true);
		s1.clear();
		s2.clear();
		if(id==-1)
		{
			return -1;
		}
		else
		{
			boolean alive=checkBlockAliveByIDAndState(id, state, s1, s2);		
			if(!alive)
			{
				deleted_int.add(id);
				id=findAHelper(deleted_int, state, s1, s2);
			}
		}
		return id;
	}
	/**
	 * Seeks a helper shape C with an anchor after which shape A still fits. Anchors are popped
	 * from the stacks, so the last-found anchor is tried first. If none of C's anchors works, C is
	 * excluded and the search restarts with another draw.
	 */
	public static int findAHelperCfitA(int A,ArrayList<Integer> deleted_int,int[][] state,Stack s1,Stack s2)
	{
		s1.clear();
		s2.clear();
		int temp_c=findAHelper(deleted_int, state, s1, s2);
		if(temp_c!=-1)
		{
			while(true)
			{
				if((!(s1.empty()))&&(!(s2.empty())))
				{
					int l_c=(Integer)s1.pop();
					int c_c=(Integer)s2.pop();
					int[][] after_C_state = new int[MyGlobal.LINECOUNT][];
					updateBlockIsGreatByIDAndState(temp_c, state, after_C_state, l_c, c_c);			
					boolean canfitA=checkBlockAliveByIDAndState(A, after_C_state);
					if(canfitA)
					{	
						C_X=l_c+1;
						C_Y=c_c+1;
						break;
					}
				}
				else
				{
					
					deleted_int.add(temp_c);
					temp_c=findAHelperCfitA(A,deleted_int, state, s1, s2);
					break;
				}
			}
		}
		else
		{
			return -1;
		}
		return temp_c;
	}
	public static int getRandomIdByData(ArrayList<Integer> deleted_int)
	{
		return getRandomIdByData(deleted_int,false);
	}
	
	/**
	 * Weighted draw over the shape ids not in deleted_int. Weights come from column 2 of a CSV
	 * table whose block of rows shifts by jump * type_count as the score rises. The extra 1 skips
	 * the table's first row.
	 */
	public static int getRandomIdByData(ArrayList<Integer> deleted_int,boolean help)
	{
		int id = 0;
		Random rand = new Random();

		int type_count = 19;
		int jump = 0;

		int totalWeight = 0;
		int random_num = 0;
		int base_ratio_col = 2;
 
		// Used as is, with type_count 19 and jump 0, when the mode is neither mode_8 nor mode_10.
		String str[][] = CsvReader.ratio10String;

		if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10) { //模式10
			str = CsvReader.ratio10String;
			type_count = 19;

			if (ScoreControl.currentScore > 300)
				jump = 1;
			if (ScoreControl.currentScore > 700)
				jump = 2;
			if (ScoreControl.currentScore > 1200)
				jump = 3;
			if (ScoreControl.currentScore > 1800)
				jump = 4;

		} else if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) { //模式8
			str = CsvReader.ratioString;
			if(help)
			{
				str = CsvReader.ratioStringHelp;
			}
			type_count = 22;

			// Thresholds only raise jump. In mode_8 a score of 600 gives jump 2, so id 0 reads row
			// 0 + 1 + 2*22 = 45.
			if (ScoreControl.currentScore > 300)
				jump = 1;
			if (ScoreControl.currentScore > 500)
				jump = 2;
			if (ScoreControl.currentScore > 700)
				jump = 3;
			if (ScoreControl.currentScore > 1000)
				jump = 4;
			if (ScoreControl.currentScore > 1300)
				jump = 5;
			if (ScoreControl.currentScore > 1600)
				jump = 6;

		}

		/* 计算总权重 */
		for (int j = 0; j < type_count; j++) {
			if(deleted_int.contains(j))
			{
				totalWeight += 0;
			}
			else
			{
				totalWeight += Integer.parseInt(str[j + 1 + jump * type_count][base_ratio_col]);
			}
			
		}

		/* 获得基数 */
		if (totalWeight > 0) {
			random_num = rand.nextInt(totalWeight);  
		}
		else 
			return -1;
		
		
		int weight = 0;
		/* 计算随机数落在哪个形块上 */
		for (int i = 0; i < type_count; i++) {
			if (deleted_int.contains(i)) {
				weight += 0;
			} else {
				weight += Integer.parseInt(str[i + 1 + jump * type_count][base_ratio_col]);
			}
			
			if (random_num < weight)
			{
				id = i;
				break;
			}
	
		}

		if(totalWeight > 0)
			return id;
		else
			return -1;
	}

	/**
	 * 根据形式id更新当前状态
	 * 
	 * @param id
	 * @param state_before
	 */
	public static boolean updateBlockIsGreatByIDAndState(int id,
			int[][] state_before, int[][] after_state, int line, int coloum) {

		/*深拷贝*/
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			after_state[i] = new int[MyGlobal.LINECOUNT];
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				after_state[i][j] = state_before[i][j];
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
		
		/*将形块版本信息更新到形式中*/
		for (int m = 0; m < block_l; m++) {
			for (int n = 0; n < block_c; n++) {
				if ((line + m < MyGlobal.LINECOUNT)
						&& (coloum + n < MyGlobal.LINECOUNT)
						&& (info[m][n] == 1) && (state_before[line + m][coloum + n] == 0)) {
					after_state[line + m][coloum + n] = 1;
				}
			}
		}

		// Full rows and full columns are all found before any is cleared. A cell at a full row's
		// crossing with a full column therefore counts toward both, and the return value is true
		// if at least one was found.
		fullLineStack.clear();
		fullColumnStack.clear();
		/*check可以消除的行（列）*/
		boolean count;
		int lineCanDes = 0;
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			count = true;
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				if (after_state[i][j] == 0) {
					count = false;
					break;
				}
			}

			if (count) {
				// Holds rows plus columns; completing row 3 and column 5 at once gives 2.
				lineCanDes += 1;
				fullLineStack.add(i);
			}
		}
		
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			count = true;
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				if (after_state[j][i] == 0) {
					count = false;
					break;
				}
			}

			if (count) {
				lineCanDes += 1;
				fullColumnStack.add(i);
			}
		}
		/*消除行（列）*/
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

		boolean canDestory = false;
		if(lineCanDes > 0)
			canDestory = true;

		return canDestory;
	}

	/**
	 * 根据形式id and 状态 检查是否能放入方块
	 * 
	 * @param id
	 * @param state
	 */
	public static boolean checkBlockAliveByIDAndState(int id, int[][] state,Stack s_i,Stack s_j) {
		
		boolean isAlive = false;
		int fitPlaceNum = 0;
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
		MyLog.log("id: "+id);
		MyLog.log("block_l: "+block_l);
		MyLog.log("block_c: "+block_c);

		int tempNum;
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			if (isAlive)
				break;
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				tempNum = 0;
				for (int m = 0; m < block_l; m++) {
					for (int n = 0; n < block_c; n++) {
						// Counts block cells that land inside the board on empty cells. An anchor
						// fits when that count equals num for this id in the current mode's table.
						if ((i + m < MyGlobal.LINECOUNT)
								&& (j + n < MyGlobal.LINECOUNT)
								&& (info[m][n] == 1) && (state[i + m][j + n] == 0)) {
							tempNum++;
						}
					}
				}

				if (tempNum == num) {
					MyLog.log("find someWhere To Put");
					fitPlaceNum++;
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
	 * 根据形式id and 状态 检查是否能放入方块
	 * 
	 * @param id
	 * @param state
	 */
	public static boolean checkBlockAliveByIDAndState(int id, int[][] state) {
		// -1 is the "no shape" result of the draw methods, so it is rejected before indexing the
		// tables.
		if(id==-1)
		{
			return false;
		}
		boolean isAlive = false;
		int fitPlaceNum = 0;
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
		MyLog.log("id: "+id);
		MyLog.log("block_l: "+block_l);
		MyLog.log("block_c: "+block_c);

		int tempNum;
		for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
			if (isAlive)
				break;
			for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
				tempNum = 0;
				for (int m = 0; m < block_l; m++) {
					for (int n = 0; n < block_c; n++) {
						if ((i + m < MyGlobal.LINECOUNT)
								&& (j + n < MyGlobal.LINECOUNT)
								&& (info[m][n] == 1) && (state[i + m][j + n] == 0)) {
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
		return isAlive;
	}

	/**
	 * Prints one comma-separated line per row; a grid with no rows prints nothing.
	 */
	public static void printState(int[][] state) {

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
