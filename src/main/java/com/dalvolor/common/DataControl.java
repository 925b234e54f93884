/*
 * Persists and restores settings, progress and the saved board through one libGDX Preferences
 * store named "myData", held in the static preCommon. Each read method copies stored values into
 * static fields of MyGlobal, ScoreControl, PlayerLevel, NewPlayerGuide, MyPlayground or
 * MyGameStage, and each write method copies them back. preCommon is assigned only in readMode and
 * clearData, so one of those must run before any other method here. Some writers call flush and
 * some do not, and put values reach storage only on the next flush.
 */
package com.dalvolor.common;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.dalvolor.common.tools.PlayerLevel;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.newPlayer.NewPlayerGuide;
import com.dalvolor.screens.MyGameStage;
import com.dalvolor.utils.MyPlayground;
import com.dalvolor.utils.MySingleBaseBlock;

//use preference to save mode
public class DataControl extends ApplicationAdapter {
	public static boolean dataHasRead=false;
	/**
	 * Shared store for every key in this class; it stays null until readMode or clearData opens
	 * it.
	 */
	public static Preferences preCommon=null;
	static int[][] stepState1={{1,1,1,1,1,1,1,0},{0,0,1,1,1,1,0,0},{0,0,1,1,0,0,0,0},
			{0,1,1,1,1,1,1,1},{1,1,1,1,1,0,0,1},{1,0,0,0,1,0,0,1},{1,1,0,0,1,0,0,0},
			{1,1,0,1,1,1,0,0}};
	static int A=8;
	static int B=21;
	static int C=12;
	
	public DataControl(){
		init();
	}
	public static void init()
	{	MyGlobal.BTestNum=0;
		System.out.println("MyGlobal.BTestMum: "+MyGlobal.BTestNum);
	}
	/**
	 * Does not flush, so these counters are persisted only when a later call here flushes the
	 * store.
	 */
	public static void writePlayerLevel(){
		preCommon.putInteger("helpTotalCount", PlayerLevel.helpTotalCount);
		preCommon.putInteger("helpSucceedCount", PlayerLevel.helpSucceedCount);
		preCommon.putFloat("helpSucceedRatio", PlayerLevel.helpSucceedRatio);
	}
	public static void readPlayerLevel(){
		PlayerLevel.helpTotalCount=preCommon.getInteger("helpTotalCount", 0);
		PlayerLevel.helpSucceedCount=preCommon.getInteger("helpSucceedCount", 0);
		PlayerLevel.helpSucceedRatio=preCommon.getFloat("helpSucceedRatio", 0);
	}
	public static void writeExHelp()
	{
		preCommon.putBoolean("exHelp",MyGlobal.exHelp);
	}
	public static void readExHelp()
	{
		MyGlobal.exHelp=preCommon.getBoolean("exHelp",false);
	}
	public static void writeNewPlayerHelp()
	{
		preCommon.putBoolean("newPlayerHelp",MyGlobal.newPlayerHelp);
		preCommon.putInteger("newPlayerHelpCount", MyGlobal.newPlayerHelpCount);
	}
	/**
	 * A missing key gives true with a count of 5; the clear-help pair below defaults to true with
	 * a count of 8.
	 */
	public static void readNewPlayerHelp()
	{
		MyGlobal.newPlayerHelp=preCommon.getBoolean("newPlayerHelp",true);
		MyGlobal.newPlayerHelpCount= preCommon.getInteger("newPlayerHelpCount",5);
	}
	public static void writeNewPlayerClearHelp(){
		preCommon.putBoolean("newPlayerClearHelp",MyGlobal.newPlayerClearHelp);
		preCommon.putInteger("newPlayerClearHelpCount", MyGlobal.newPlayerClearHelpCount);
	}
	public static void readNewPlayerClearHelp(){
		MyGlobal.newPlayerClearHelp=preCommon.getBoolean("newPlayerClearHelp",true);
		MyGlobal.newPlayerClearHelpCount=preCommon.getInteger("newPlayerClearHelpCount",8);
	}
	/**
	 * Flushes right away, unlike the player-level and help writers above.
	 */
	public static void writeSound()
	{
		preCommon.putFloat("sound",MyGlobal.soundVolume);
		MyLog.log("writeSound_MyGlobal.soundVolume: "+MyGlobal.soundVolume);
		preCommon.flush();
	}
	public static void readMode()
	{
		// Opens the store, which every other read or write here depends on.
		preCommon=Gdx.app.getPreferences("myData");
		int defaultMode=0;
		// A missing key gives 0, which maps to mode_8; a stored ordinal past the last GameMode
		// constant makes values()[] throw ArrayIndexOutOfBoundsException.
		MyGlobal.currentMode=MyGlobal.GameMode.values()[preCommon.getInteger("mode",defaultMode)];
		System.out.println("read_currentMode: "+MyGlobal.currentMode);
		preCommon.flush();
		// Writing the mode straight back ensures the key exists after the first run.
		writeMode();
	}
	public static void writeMode()
	{
		preCommon.putInteger("mode",MyGlobal.currentMode.ordinal());
		MyLog.log("writeMode: "+MyGlobal.currentMode.ordinal());
		preCommon.flush();
	}
	public static void readRecord()
	{
		// The one-argument getBoolean returns false when the key is absent.
		ScoreControl.new_record=preCommon.getBoolean("new_record");
		MyLog.log("read_ScoreControl.new_record: "+ScoreControl.new_record);
		preCommon.flush();
	}
	public static void writeRecord()
	{
		preCommon.putBoolean("new_record",ScoreControl.new_record);
		MyLog.log("write_ScoreControl.new_record: "+ScoreControl.new_record);
		preCommon.flush();
	}
	public static void readSound()
	{
		MyGlobal.soundVolume=preCommon.getFloat("sound",1.0f);
		MyLog.log("readSound_MyGlobal.soundVolume: "+MyGlobal.soundVolume);
	}
	public static void readLastLogInTime(){
		// -1 means no login was ever stored; MyGlobal.getCurrentTime treats that as a first run.
		MyGlobal.lastlogInTime=preCommon.getLong("logInTime",-1);
	}
	public static void writeLogInTime(){
		preCommon.putLong("logInTime",MyGlobal.logInTime);
		preCommon.flush();
	}
	public static void writeFirstLogInTime(){
		// Also sets firstlogInTime in memory, so it matches the store without a separate read.
		MyGlobal.firstlogInTime=MyGlobal.logInTime;
		preCommon.putLong("firstLogInTime",MyGlobal.logInTime);
		preCommon.flush();
	}
	public static void readFirstLogInTime(){
		MyGlobal.firstlogInTime=preCommon.getLong("firstLogInTime",0);
	}
	/**
	 * Stores the seven per-day retention flags under 1-based key suffixes, so flag 0 goes under
	 * suffix 1.
	 */
	public static void writeThisFlurryCount(){
		for(int i=0;i<7;i++){
			preCommon.putBoolean("ThisFlurryCount_"+(i+1),MyGlobal.thisDayFlurryCount[i]);
			MyLog.log("ThisFlurryCount_ "+(i+1)+":"+MyGlobal.thisDayFlurryCount[i]);
		}
		preCommon.flush();
	}
	public static void readThisDayFlurryCount(){
		for(int i=0;i<7;i++){
			MyGlobal.thisDayFlurryCount[i]=preCommon.getBoolean("ThisFlurryCount_"+(i+1),false);
		}
	}
	public static void readThisDayRate(){
		MyGlobal.thisDayRate=preCommon.getBoolean("thisDayRate",false);
	}
	
	public static void writeThisDayRate(){
		preCommon.putBoolean("thisDayRate", MyGlobal.thisDayRate);
		preCommon.flush();
	}
	
	public static void readNewPlayerGuide(){
		MyLog.log("readNewPlayerGuide");
		NewPlayerGuide.currentStep=preCommon.getInteger("currentGuideStep", 0);
		MyLog.log("NewPlayerGuide.currentStep: "+NewPlayerGuide.currentStep);
		System.out.println("NewPlayerGuide.currentStep: "+NewPlayerGuide.currentStep);
	}
	public static void writeNewPlayerGuide(){
		MyLog.log("writeNewPlayerGuide");
		MyLog.log("NewPlayerGuide.currentStep: "+NewPlayerGuide.currentStep);
		preCommon.putInteger("currentGuideStep", NewPlayerGuide.currentStep);
		preCommon.flush();
	}
	
	/**
	 * The current score key is shared by both modes, while the top score key depends on the mode:
	 * mode_8 reads topScore_8 and any other mode reads topScore_10.
	 */
	public static void readScores()
	{
		ScoreControl.currentScore=preCommon.getInteger("score",0);
		if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8)
		{
			ScoreControl.topScore=preCommon.getInteger("topScore_8",0);
		}
		else
		{
			ScoreControl.topScore=preCommon.getInteger("topScore_10",0);
		}
	}
	public static void readLastTopScores()
	{
		// The fallback is the topScore already in memory. If readScores ran first for the same
		// mode, a run with nothing saved gives a last_topScore equal to the saved top score.
		int defaultLastTop=ScoreControl.topScore;
		if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8)
		{
			ScoreControl.last_topScore=preCommon.getInteger("last_topScore_8",defaultLastTop);
		}
		else
		{
			ScoreControl.last_topScore=preCommon.getInteger("last_topScore_10",defaultLastTop);
		}
	}
	public static void writelastTopScores()
	{
		MyLog.log("writelastTopScores");
		if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8)//write topscore
		{
			preCommon.putInteger("last_topScore_8",ScoreControl.last_topScore);
		}
		else
		{
			preCommon.putInteger("last_topScore_10",ScoreControl.last_topScore);
		}
		preCommon.flush();
	}
	public static void writeScores()
	{
		MyLog.log("writeScores");
		preCommon.putInteger("score",ScoreControl.currentScore);
		if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8)//write topscore
		{
			preCommon.putInteger("topScore_8",ScoreControl.topScore);
		}
		else
		{
			preCommon.putInteger("topScore_10",ScoreControl.topScore);
		}
		preCommon.flush();
	}
	public static void writeGameLost() {
		MyLog.log("writeGameLost");
		preCommon.putBoolean("isLost",MyGlobal.isGameOver);
		preCommon.flush();
	}
	public static void readGameLost() {
		MyLog.log("readGameLost");
		// A missing key gives true, so when nothing is saved the previous game counts as over.
		MyGlobal.isLastGameOver=preCommon.getBoolean("isLost",true);
		MyLog.log("isLastGameOver: "+MyGlobal.isLastGameOver);
		preCommon.flush();
	}
	/**
	 * Writes the state and color ordinals for each of LINECOUNT × LINECOUNT cells. The keys carry
	 * no mode, so saves from 8-line and 10-line boards share the keys of their common cells.
	 */
	public static void writeGameState() {
		MyLog.log("writeGameState");
		for(int i=0;i<MyGlobal.LINECOUNT;i++)
			for(int j=0;j<MyGlobal.LINECOUNT;j++)
				//write state
			{
				preCommon.putInteger("singleBlockState_"+i+"_"+j,MyPlayground.instance.mySingleBlocks[i][j].state.ordinal());
				preCommon.putInteger("singleBlockColor_"+i+"_"+j,MyPlayground.instance.mySingleBlocks[i][j].color.ordinal());
			}
		preCommon.flush();
	}
	public static void readGameState() {
		MyLog.log("readGameState");
		for(int i=0;i<MyGlobal.LINECOUNT;i++)
			for(int j=0;j<MyGlobal.LINECOUNT;j++)
			{
				// Missing keys give ordinal 0, the first constant of each enum (empty for color);
				// a stored ordinal larger than the enum allows makes values()[] throw.
				int state_key = preCommon.getInteger("singleBlockState_"+i+"_"+j,0);
				MyPlayground.instance.mySingleBlocks[i][j].setState(MySingleBaseBlock.State.values()[state_key]);
				int color_key = preCommon.getInteger("singleBlockColor_"+i+"_"+j,0);
				MyPlayground.instance.mySingleBlocks[i][j].setColor(MyGlobal.MyBlockColor.values()[color_key]);
				// Both images take the current PUT_SINGLE_SCALE, so the mode and skin scale must
				// already be set when this runs.
				MyPlayground.instance.mySingleBlocks[i][j].myImage.addMyScaleAction(MyGlobal.PUT_SINGLE_SCALE, 0f);
				MyPlayground.instance.mySingleBlocks[i][j].myGreyImage.addMyScaleAction(MyGlobal.PUT_SINGLE_SCALE, 0f);
			}
		// Playground state is recomputed once, after the whole grid has loaded.
		MyPlayground.instance.updateCurrentState();
	}
	/**
	 * Offer block ids loaded by readOfferBlocks; writeOfferBlocks saves offerBlocks[i].id, not
	 * this array.
	 */
	public static int[] offerBlocksType={0,0,0};
	public static void readOfferBlocks() {
		MyLog.log("readOfferBlocks");
		for(int i=0;i<3;i++)
			{
				MyGameStage.instance.offerCanBeUsed[i]=preCommon.getBoolean("offerCanBeUsed_"+i,true);
				MyGameStage.instance.offerBlocksHasPut[i]=preCommon.getBoolean("offerBlocksHasPut_"+i,false);
				// With nothing saved, slot i defaults to type i, giving 0, 1 and 2, and
				// currentBlockNum below defaults to 3.
				offerBlocksType[i]=preCommon.getInteger("saved_offertype_" + i,i);
			}
		MyGameStage.instance.currentBlockNum=preCommon.getInteger("currentBlockNum", 3);
	}
	public static void writeOfferBlocks() {
		MyLog.log("writeOfferBlocks");
		for(int i=0;i<3;i++)
		{
			preCommon.putBoolean("offerCanBeUsed_"+i,MyGameStage.instance.offerCanBeUsed[i]);
			preCommon.putBoolean("offerBlocksHasPut_"+i,MyGameStage.instance.offerBlocksHasPut[i]);
			preCommon.putInteger("saved_offertype_" + i, MyGameStage.instance.offerBlocks[i].id);
		}
		preCommon.putInteger("currentBlockNum", MyGameStage.instance.currentBlockNum);
		preCommon.flush();
	}
	
	public static void writeSkin(){
		MyLog.log("writeSkin");
		int skinNum=MyGlobal.currentSkin.ordinal();
		preCommon.putInteger("skinNum", skinNum);
		preCommon.flush();
	}
	
	public static void readSkin(){
		MyLog.log("readSkin");
		int skinNum=preCommon.getInteger("skinNum",0);
		// A missing key gives skin0. For skin1, the placed-block scale is replaced by the wood
		// value for the current mode, the same override that judgeMode applies.
		MyGlobal.currentSkin=MyGlobal.Skin.values()[skinNum];
		if(MyGlobal.currentSkin==MyGlobal.Skin.skin1){
			if(MyGlobal.currentMode==MyGlobal.GameMode.mode_10){
				MyGlobal.PUT_SINGLE_SCALE=Constants.PUT_SINGLE_SCALE_10_WOOD;
			}
			else if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8){
				MyGlobal.PUT_SINGLE_SCALE=Constants.PUT_SINGLE_SCALE_8_WOOD;
			}
		}
	}
	
	public static void clearData(){
		// Reopens the store before clearing, so this works even if readMode never ran; the removal
		// is persisted on the next flush.
		preCommon=Gdx.app.getPreferences("myData");
		preCommon.clear();
	}
}
