/*
 * Picks which block ids to offer so that, when possible, the next offer lets the player reach a
 * clear count on the current board. offerNewBlocksHelpClear rolls a chance from the score ratio.
 * It then searches for a single block (OneClear) and, failing that, a pair (NewTwoClear) whose
 * placements reach the target count. CheckOfferlogic lists the landing cells and scores each
 * placement. The static helpdone flag links the steps: it is cleared at the start of each offer
 * and set by a successful search, so later searches skip. Results go back into the id array and
 * into CheckOfferlogic's onClearHelp flag and 1-based A/B/C coordinates.
 */
package com.dalvolor.common.tools;

import com.badlogic.gdx.Gdx;
import com.dalvolor.MyGame;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.NewPlayerHelp;
import com.dalvolor.common.ScoreControl;

import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

public class MyHelpClearLogic {
	/**
	 * True once a search in this offer has placed a helping block; reset at the top of
	 * offerNewBlocksHelpClear and checked by TwoClear and NewTwoClear, so a OneClear result is not
	 * overwritten.
	 */
	private static boolean helpdone = false;
	/**
	 * When true the helping block goes into a random slot of the three-id offer; when false A
	 * lands in slot 0 and, for pairs, B in slot 1.
	 */
	private static boolean doRandom = true;
	
	/**
	 * Scratch stacks shared by every checkTwoCanClear call; each call clears them before
	 * refilling, so two overlapping calls would overwrite each other's candidate cells.
	 */
	private static Stack s_i_A = new Stack();
	private static Stack s_j_A = new Stack();
	private static Stack s_i_B = new Stack();
	private static Stack s_j_B = new Stack();
	/**
	 * Only the outer LINECOUNT dimension is allocated here; the rows start null and the arrays are
	 * passed to updateBlockIsGreatByIDAndState as output boards.
	 */
	private static int[][] state_after_A = new int[MyGlobal.LINECOUNT][];
	private static int[][] state_after_B = new int[MyGlobal.LINECOUNT][];
	/**
	 * 22 by 22 table where -1 means no entry; allocated lazily by initClearNumForAB and written by
	 * markBC.
	 */
	public static int[][] clearNumForAB = null;
	
	public static boolean showThisLogicPrint = false;
	
	/**
	 * 校验offer的块能否帮助转珠模块成功执行
	 * @param id
	 *            当前id
	 * @return 返回id
	 */
	public static int[] offerNewBlocksHelpClear(int[] id,int state[][]) {
		thisLogicPrint("before_clear_help");
		thisLogicPrint("id_0", ""+id[0]);
		thisLogicPrint("id_1", ""+id[1]);
		thisLogicPrint("id_2", ""+id[2]);
		// Reset the shared result state so a failed search leaves onClearHelp false and every
		// coordinate at -1, the value meaning no placement.
		helpdone = false;
		CheckOfferlogic.onClearHelp = false;
		CheckOfferlogic.A_X = -1;CheckOfferlogic.A_Y = -1;
		CheckOfferlogic.B_X = -1;CheckOfferlogic.B_Y = -1;
		CheckOfferlogic.C_X = -1;CheckOfferlogic.C_Y = -1;
		int help_ratio = getRatioByScores();
		// rand is 0..99 and help runs only when rand < help_ratio: a ratio of 30 helps about 30
		// rolls in 100, 0 never helps, and the forced 101 for new players always does.
		int rand = new Random().nextInt(100);
		if(MyGlobal.newPlayerClearHelp && MyGlobal.newPlayerClearHelpCount > 0){
			help_ratio = 101;
		}
		CheckOfferlogic.rand_to_help_clear = rand;
		CheckOfferlogic.helpClearRatio = help_ratio;
		// Help is only attempted when CheckOfferlogic.emptyNum is at most 50.
		if(CheckOfferlogic.emptyNum <= 50 && (rand < help_ratio)){
			MyGame.flurryCounter.flurryHelpClear();
			// With isClearBlock a single block needing a clear count of 2 is tried; otherwise a
			// single block with target 3 is tried first, and NewTwoClear only searches for a pair
			// if that left helpdone false.
			if(MyGlobal.isClearBlock){
				id = OneClear(id,state,2);
			}else{
				id = NewTwoClear(OneClear(id,state,3),state,3);
			}
			if(CheckOfferlogic.onClearHelp){
				MyGame.flurryCounter.flurryHelpClearTrue();
				CheckOfferlogic.lastHelpClearSuccess = true;
				// NewPlayerHelp.doClearHelp runs only after a successful help while the new-player
				// allowance is still active.
				if(MyGlobal.newPlayerClearHelp && MyGlobal.newPlayerClearHelpCount > 0)
				NewPlayerHelp.doClearHelp();
			}else{
				MyGame.flurryCounter.flurryHelpClearFalse();
			}
			System.out.println("CheckOfferlogic.onClearHelp: " + CheckOfferlogic.onClearHelp);
		}
		return id;
	}
	
	/**
	 * 分数不高于最高分的1/6->0  分数在 1/6到5/6之间的->30  分数不低于5/6的->10
	 * @return
	 */
	public static int getRatioByScores(){
		int ratio = 0;
		float topScore = ScoreControl.topScore;
		float currentScore = ScoreControl.currentScore;
		if(currentScore <= 1f*topScore/6) {
			ratio = 0;
		}else if(currentScore < topScore*5/6){
			ratio = 30;
		}else if(currentScore >= topScore*5/6){
			ratio = 10;
		}
		return ratio;
	}
	
	/**
	 * Draws candidate ids at random, excluding ids already tried, and for each alive one walks its
	 * landing cells until one placement yields clearNum >= targetNum. If no id qualifies, id comes
	 * back unchanged and helpdone and onClearHelp are not touched; on success the winning id
	 * replaces one slot and A_X/A_Y hold its 1-based cell.
	 */
	public static int[] OneClear(int[] id,int[][] state,int targetNum){
		thisLogicPrint("OneClear");
		int A = -1;int totalclearNum = -1;
		ArrayList<Integer> delete_Arr = new ArrayList<Integer>();
		int[][] state0 = new int[MyGlobal.LINECOUNT][];
		Stack s_i = new Stack();
		Stack s_j = new Stack();
		while(true){
			// getRandomIdByData returns -1 once every id has been excluded, which is what ends a
			// fruitless search.
			A = CheckOfferlogic.getRandomIdByData(delete_Arr,false);
			thisLogicPrint("tempA: ", ""+A);
			if(A == -1) return id;
			s_i.clear();s_j.clear();
			boolean alive = CheckOfferlogic.checkBlockAliveByIDAndState(A, state, s_i, s_j);
			if(alive){
				while(true){
					if(s_i.empty()||s_j.empty())break;
					int l = (Integer)s_i.pop();
					int c = (Integer)s_j.pop();
					// Writes the board after placing A at (l, c) into state0 and returns that
					// placement's clear count.
					int clearNum = CheckOfferlogic.updateBlockIsGreatByIDAndState(A, state, state0, l, c);
					thisLogicPrint("clearNum: ", ""+clearNum);
					if(clearNum >= targetNum){
						totalclearNum = clearNum;
						CheckOfferlogic.A_X = l+1;CheckOfferlogic.A_Y = c+1;
						thisLogicPrint("OneClear_Success");
						break;
					}
				}
				// The id is excluded whether or not it worked; on success the loop breaks below,
				// so the exclusion does not matter then.
				delete_Arr.add(A);
			}else{
				delete_Arr.add(A);
			}
			thisLogicPrint("totalclearNum: " ,""+totalclearNum);
			// The shown callers pass a targetNum of at least 2, so any success leaves
			// totalclearNum positive.
			if(totalclearNum>0) break;
		}
		int index = 0;
		if(doRandom){
			// nextInt(3) picks slot 0, 1 or 2, and the id already there is overwritten.
			index = new Random().nextInt(3);
		}
		id[index] = A;
		helpdone = true;
		
		CheckOfferlogic.onClearHelp = true;
		
		thisLogicPrint("id_"+index, ""+id[index]);
		return id;
	}
	
	/**
	 * Pair search with a fixed target of 3 that writes A into slot 0 and B into slot 1, and does
	 * nothing when helpdone is already set. Its local state_after_A and state_after_B shadow the
	 * static fields.
	 */
	public static int[] TwoClear(int[] id,int[][] state){
		if(!helpdone){
			int A = -1;int B = -1;
			thisLogicPrint("TwoClear");
			int totalclearNum = -1;
			ArrayList<Integer> delete_Arr_A = new ArrayList<Integer>();
			ArrayList<Integer> delete_Arr_B = new ArrayList<Integer>();
			Stack s_i = new Stack();
			Stack s_j = new Stack();
			Stack s_i_B = new Stack();
			Stack s_j_B = new Stack();
			while(true){
				int tempA = CheckOfferlogic.getRandomIdByData(delete_Arr_A,false);
				thisLogicPrint("tempA: ", ""+tempA);
				if(tempA == -1) break;
				s_i.clear();s_j.clear();
				boolean A_alive = CheckOfferlogic.checkBlockAliveByIDAndState(tempA, state, s_i, s_j);
				if(A_alive){
					delete_Arr_B.clear();
					while(true){
						int tempB = CheckOfferlogic.getRandomIdByData(delete_Arr_B,false);
						if(tempB == -1) break;
						thisLogicPrint("tempB: ", ""+tempB);
						s_i.clear();s_j.clear();
						// Refills A's landing stacks for each new B, because the previous B's pass
						// popped them empty.
						CheckOfferlogic.checkBlockAliveByIDAndState(tempA, state, s_i, s_j);
						int[][] state_after_A = new int[MyGlobal.LINECOUNT][];
						int[][] state_after_B = new int[MyGlobal.LINECOUNT][];
						while(true){
							if(s_i.empty()||s_j.empty()) break;
							int l = (Integer)s_i.pop();
							int c = (Integer)s_j.pop();
							int clearNum_A = CheckOfferlogic.updateBlockIsGreatByIDAndState(tempA, state, state_after_A, l, c);
							s_i_B.clear();s_j_B.clear();
							boolean B_alive = CheckOfferlogic.checkBlockAliveByIDAndState(tempB, state_after_A, s_i_B, s_j_B);
							if(!B_alive){
								delete_Arr_B.add(tempB);
								continue;
							}
							while(true){
								if(s_i_B.empty()||s_j_B.empty()) break;
								int l_B = (Integer)s_i_B.pop();
								int c_B = (Integer)s_j_B.pop();
								int clearNum_B = CheckOfferlogic.updateBlockIsGreatByIDAndState(tempB, state_after_A, state_after_B, l_B, c_B);
								// Success needs both placements together to clear at least 3, for
								// example 1 from A plus 2 from B.
								if(clearNum_A + clearNum_B >= 3){
									A = tempA;B = tempB;
									CheckOfferlogic.onClearHelp = true;
									totalclearNum = clearNum_A + clearNum_B;
									CheckOfferlogic.A_X = l+1;CheckOfferlogic.A_Y = c+1;
									CheckOfferlogic.B_X = l_B+1;CheckOfferlogic.B_Y = c_B+1;
									thisLogicPrint("found: ", "");
									thisLogicPrint("A: ", ""+A);
									thisLogicPrint("B: ", ""+B);
									thisLogicPrint("TwoClear_Success");
									break;
								}
							}
							if(totalclearNum > 0){
								id[0] = A;
								id[1] = B;
								break;
							}else{
								delete_Arr_B.add(tempB);
							}
						}
						if(totalclearNum > 0){
							id[0] = A;
							id[1] = B;
							break;
						}else{
							delete_Arr_B.add(tempB);
						}
					}
				}else{
					delete_Arr_A.add(tempA);
				}
				thisLogicPrint("totalclearNum: " ,""+totalclearNum);
				if(totalclearNum>0){
					id[0] = A;
					id[1] = B;
					helpdone = true;break;
				}else{
					delete_Arr_A.add(tempA);
				}
				
			}
			
			thisLogicPrint("id_0", ""+id[0]);
		}
		return id;
	}
	
	/**
	 * Tries each A against the B ids in random order, passing each pair to checkTwoCanClear, and
	 * stops at the first pair reaching targetNum; when none does, id is returned untouched. It
	 * skips entirely if OneClear already succeeded, and clearNumForAB is set to -1 before
	 * searching.
	 */
	public static int[] NewTwoClear(int[] id,int[][] state,int targetNum){
		if(!helpdone){
			ArrayList<Integer> delete_Arr_A = new ArrayList<Integer>();
			ArrayList<Integer> delete_Arr_B = new ArrayList<Integer>();
			initClearNumForAB();
			resetClearNumForAB();
			delete_Arr_A.clear();
			boolean found = false;
			while(true){
				int tempA = CheckOfferlogic.getRandomIdByData(delete_Arr_A,false);
				thisLogicPrint("tempA: " + tempA);
				if(tempA == -1) break;
				delete_Arr_B.clear();
				while(true){
					int tempB = CheckOfferlogic.getRandomIdByData(delete_Arr_B,false);
					thisLogicPrint("tempB: "+ tempB);
					if(tempB == -1) break;
					found = checkTwoCanClear(tempA, tempB, state, targetNum);
					if(found){
						//放置位置
						int index_0 = 0,index_1 = 1;
						int[] index = {0,1,2};
						if(doRandom){
							Random r = new Random();
							index_0 = r.nextInt(3);
							// The swap moves the two slots other than index_0 into index[0..1]:
							// index_0 = 0 gives {2,1,0}, so index_1 is 2 or 1; index_0 = 1 gives
							// {0,2,1}; index_0 = 2 leaves {0,1,2}. B therefore never shares A's
							// slot.
							int temp = index[2];index[2] = index_0;index[index_0] = temp;
							index_1 = index[r.nextInt(2)];
						}
						
						id[index_0] = tempA;
						id[index_1] = tempB;
						CheckOfferlogic.onClearHelp = true;
						thisLogicPrint("found: ", "");
						thisLogicPrint("A: ", ""+tempA);
						thisLogicPrint("B: ", ""+tempB);
						thisLogicPrint("TwoClear_Success");
						break;
					}else{
						delete_Arr_B.add(tempB);
					}
				}
				if(found){
					break;
				}else{
					delete_Arr_A.add(tempA);
				}
			}
		}
		return id;
	}
	
	//初始化消除块的消除个数共用数组
	public static void initClearNumForAB(){
		if(clearNumForAB == null){
			clearNumForAB = new int[22][];
			for(int i= 0;i<22;i++){
				clearNumForAB[i] = new int[22];
				for(int j= 0;j<22;j++){
					clearNumForAB[i][j] = -1;
				}
			}
		}
	}
	
	//重置消除块的消除个数共用数组
	public static void resetClearNumForAB(){
		if(clearNumForAB != null){
			for(int i= 0;i<22;i++){
				for(int j= 0;j<22;j++){
					clearNumForAB[i][j] = -1;
				}
			}
		}
	}
	
	//标记可能行
	public static void markBC(int X,int Y,int pathNUM){
		clearNumForAB[X][Y] = pathNUM;
	}
	
	/**
	 * 校验格子中是否有两个块的组合能帮助转珠
	 * @param A
	 *            第一个块的id
	 * @param B
	 *            第二个块的id
	 * @param state
	 *            当前格子状态
	 * @param targetNUm
	 *            需要达到的消除个数
	 * @return
	 */
	public static boolean checkTwoCanClear(int A,int B,int[][] state,int targetNUm) {
		thisLogicPrint("checkTwoCanClear");
		s_i_A.clear();s_j_A.clear();
		boolean A_alive = CheckOfferlogic.checkBlockAliveByIDAndState(A, state, s_i_A, s_j_A);
		if(A_alive){
			while(!s_i_A.empty() && !s_j_A.empty()){
				int l = (Integer)s_i_A.pop();
				int c = (Integer)s_j_A.pop();
				//记录A的消除
				int clearNum_A = CheckOfferlogic.updateBlockIsGreatByIDAndState(A, state, state_after_A, l, c);
				s_i_B.clear();s_j_B.clear();
				boolean B_alive = CheckOfferlogic.checkBlockAliveByIDAndState(B, state_after_A, s_i_B, s_j_B);
				if(B_alive){
					while(!s_i_B.empty() && !s_j_B.empty()){
						int l_B = (Integer)s_i_B.pop();
						int c_B = (Integer)s_j_B.pop();
						//记录B的消除
						int clearNum_B = CheckOfferlogic.updateBlockIsGreatByIDAndState(B, state_after_A, state_after_B, l_B, c_B);
						if(clearNum_A + clearNum_B >= targetNUm){
							CheckOfferlogic.A_X = l+1;CheckOfferlogic.A_Y = c+1;
							CheckOfferlogic.B_X = l_B+1;CheckOfferlogic.B_Y = c_B+1;
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Three-level search with a fixed target of 3 where C is tried on the board after A and B. A
	 * success fills slots 0, 1 and 2 in order and sets every coordinate pair and helpdone. Unlike
	 * the pair searches, it runs even when helpdone is already true.
	 */
	public static int[] ThreeClear(int[] id,int[][] state){
		int num = 3;
		int A = -1;int B =-1;int C =-1;
		int totalclearNum = -1;
		thisLogicPrint("ThreeClear");
		ArrayList<Integer>[] delete_Arr = new ArrayList[num];
		Stack[] s_i = new Stack[num];
		Stack[] s_j = new Stack[num];
		for(int i = 0; i < num;i++){
			delete_Arr[i] = new ArrayList<Integer>();
			s_i[i] = new Stack();
			s_j[i] = new Stack();
		}
		int[][] state_after_A = new int[MyGlobal.LINECOUNT][];
		int[][] state_after_B = new int[MyGlobal.LINECOUNT][];
		int[][] state_after_C = new int[MyGlobal.LINECOUNT][];
		while(true){
			int tempA = CheckOfferlogic.getRandomIdByData(delete_Arr[0],false);
			if(tempA == -1) break;
			s_i[0].clear();s_j[0].clear();
			boolean A_alive = CheckOfferlogic.checkBlockAliveByIDAndState(tempA, state, s_i[0], s_j[0]);
			if(A_alive){
				delete_Arr[1].clear();
				while(true){
					int tempB = CheckOfferlogic.getRandomIdByData(delete_Arr[1],false);
					if(tempB == -1) break;
					s_i[0].clear();s_j[0].clear();
					// Refills A's landing stacks for each new B, since the previous B's pass
					// popped them empty.
					CheckOfferlogic.checkBlockAliveByIDAndState(tempA, state, s_i[0], s_j[0]);
					while(true){
						if(s_i[0].empty()||s_j[0].empty()) break;
						int l = (Integer)s_i[0].pop();
						int c = (Integer)s_j[0].pop();
						//记录A的消除
						int clearNum_A = CheckOfferlogic.updateBlockIsGreatByIDAndState(tempA, state, state_after_A, l, c);
						//查看B是否依赖于A
						s_i[1].clear();s_j[1].clear();
						boolean B_alive = CheckOfferlogic.checkBlockAliveByIDAndState(tempB, state_after_A, s_i[1], s_j[1]);
						if(!B_alive){
							delete_Arr[1].add(tempB);
							continue;
						}
						
						//记录B的消除
						while(true){
							if(s_i[1].empty()||s_j[1].empty()) break;
							int l_B = (Integer)s_i[1].pop();
							int c_B = (Integer)s_j[1].pop();
							int clearNum_B = CheckOfferlogic.updateBlockIsGreatByIDAndState(tempB, state_after_A, state_after_B, l_B, c_B);
							
							//寻找C
							delete_Arr[2].clear();
							while(true){
								int tempC = CheckOfferlogic.getRandomIdByData(delete_Arr[2],false);
								if(tempC == -1) break;
								s_i[2].clear();s_j[2].clear();
								boolean C_alive = CheckOfferlogic.checkBlockAliveByIDAndState(tempC, state_after_B, s_i[2], s_j[2]);
								if(C_alive){
									while(true){
										if(s_i[2].empty()||s_j[2].empty()) break;
										int l_C = (Integer)s_i[2].pop();
										int c_C = (Integer)s_j[2].pop();
										//记录C的消除
										int clearNum_C = CheckOfferlogic.updateBlockIsGreatByIDAndState(tempC, state_after_B, state_after_C, l_C, c_C);
										if(clearNum_A + clearNum_B + clearNum_C >= 3){
											A = tempA;B = tempB;C = tempC;
											totalclearNum = clearNum_A + clearNum_B + clearNum_C;
											thisLogicPrint("found: ", "");
											CheckOfferlogic.onClearHelp = true;
											CheckOfferlogic.A_X = l+1;CheckOfferlogic.A_Y = c+1;
											CheckOfferlogic.B_X = l_B+1;CheckOfferlogic.B_Y = c_B+1;
											CheckOfferlogic.C_X = l_C+1;CheckOfferlogic.C_Y = c_C+1;
											thisLogicPrint(""+(l+1),""+(c+1));
											thisLogicPrint(""+(l_B+1),""+(c_B+1));
											thisLogicPrint(""+(l_C+1),""+(c_C+1));
											thisLogicPrint("ThreeClear_Success");
											break;
										}
									}
									if(totalclearNum > 0){
										id[0] = A;
										id[1] = B;
										id[2] = C;
										break;
									}else{
										delete_Arr[2].add(tempC);
									}
								}else{
									delete_Arr[2].add(tempC);
								}
								if(totalclearNum > 0){
									break;
								}else{
									delete_Arr[2].add(tempC);
								}
							}
							if(totalclearNum > 0){
								break;
							}else{
								delete_Arr[1].add(tempB);
							}
						}
						if(totalclearNum > 0){
							break;
						}else{
							delete_Arr[1].add(tempB);
						}
					}
					if(totalclearNum > 0){
						break;
					}else{
						delete_Arr[1].add(tempB);
					}
				}
			}else{
				delete_Arr[0].add(tempA);
			}
			thisLogicPrint("totalclearNum: " ,""+totalclearNum);
			if(totalclearNum>0){
				helpdone = true;break;
			}else{
				delete_Arr[0].add(tempA);
			}
		}
		thisLogicPrint("id_0", ""+id[0]);
		
		return id;
	}

	/**
	 * Logs under the given tag only while showThisLogicPrint is true; the empty-string prefix
	 * makes a null str print as null.
	 */
	public static void thisLogicPrint(String tag, String str) {
		if (showThisLogicPrint) {
			Gdx.app.log(tag, "" + str);
		}
	}
	
	/**
	 * Single-argument form that logs under the fixed tag help_log.
	 */
	public static void thisLogicPrint(String str) {
		if (showThisLogicPrint) {
			Gdx.app.log("help_log", "" + str);
		}
	}
	
}
