/*
 * Holds the game's process-wide static state: the MyGame instance, current screens, label styles,
 * ad and device flags, board geometry for the current mode, play timers and login-based retention
 * data. judgeMode opens the saved preferences through DataControl.readMode and derives LINECOUNT,
 * BLOCK_WIDTH and the scales from the mode and skin. changeMode flips the mode, saves it, reruns
 * judgeMode and starts a new game screen. getCurrentTime calls DataControl readers that need
 * preCommon, so a DataControl method that opens the store must have run first.
 */
package com.dalvolor.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalvolor.MyGame;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.BaseScreen;
import com.dalvolor.screens.NewGameScreen;
import com.dalvolor.screens.groups.dialogs.RateDialog;
import com.dalvolor.utils.MyBlockCoordinate;

import java.util.Random;

public class MyGlobal {
	public static MyGame game;
	public static BaseScreen currentScreen;
	public static BaseScreen nextScreen;
	public static Label.LabelStyle labelStyle;
	public static Label.LabelStyle labelStyle_yellow;
	public static Label.LabelStyle labelStyle_black;
	
	public static int BTestNum=0;
	
	public static boolean isAdFOnCD=false;
	public static boolean isOnDesktop=false;
	public static boolean isAdFree=false;
	public static boolean isAdProtect=false;
	public static float adsCDTime=0f;
	public static boolean isFirstAdShown=false;
	
	public static int userScreenWidth=480;
	public static int userScreenHeight=800;
	public static boolean isGameOver=false;
	public static boolean isLastGameOver=true;
	
	public static boolean isOnGame=false;
	public static float soundVolume=1f;
	public static boolean isLittlePhone=false;
	public static boolean isLittleY=false;
	public static boolean isJiHuang=false;
	public static boolean isLoadingBug=false;
	public static boolean isClearBlock=false;
	
	public static boolean exHelp=true;
	public static boolean newPlayerHelp=true;
	public static int newPlayerHelpCount=5;
	public static boolean newPlayerClearHelp=true;
	public static int newPlayerClearHelpCount=8;
	
	/**
	 * DataControl stores the ordinal, so the order of these constants is part of the saved format.
	 */
	public enum GameMode{
		mode_8,
		mode_10,
	};
	public static GameMode currentMode=GameMode.mode_8;
	/**
	 * These geometry defaults are overwritten by judgeMode with the Constants values for the
	 * loaded mode.
	 */
	public static int LINECOUNT = 8;
	public static float BLOCK_WIDTH = 53f;
	public static float MOVING_SINGLE_SCALE = 1f;
	public static float MOVING_SCALE = 0.9f;
	public static float PUT_SINGLE_SCALE = 0.98f;;
	/**
	 * The scale is chosen last: when skin1 is active, the wood value replaces the plain
	 * PUT_SINGLE_SCALE, so currentSkin must already be set for the override to apply.
	 */
	public static void judgeMode() {
		DataControl.readMode();
		if(MyGlobal.currentMode==MyGlobal.GameMode.mode_10){
			LINECOUNT = Constants.LINECOUNT_10;
			BLOCK_WIDTH = Constants.BLOCK_WIDTH_10;
			MOVING_SCALE = Constants.MOVING_SCALE_10;
			PUT_SINGLE_SCALE = Constants.PUT_SINGLE_SCALE_10;
			if(MyGlobal.currentSkin==Skin.skin1){
				PUT_SINGLE_SCALE = Constants.PUT_SINGLE_SCALE_10_WOOD;
			}
		}
		else if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8){
			LINECOUNT = Constants.LINECOUNT_8;
			BLOCK_WIDTH = Constants.BLOCK_WIDTH_8;
			MOVING_SCALE = Constants.MOVING_SCALE_8;
			PUT_SINGLE_SCALE = Constants.PUT_SINGLE_SCALE_8;
			if(MyGlobal.currentSkin==Skin.skin1){
				PUT_SINGLE_SCALE = Constants.PUT_SINGLE_SCALE_8_WOOD;
			}
		}
	}
	/**
	 * The mode is saved and the geometry recomputed before the banner is reset, block coordinates
	 * are cleared and a NewGameScreen is built. Anything the new screen reads from LINECOUNT or
	 * BLOCK_WIDTH therefore already reflects the new mode.
	 */
	public static void changeMode(){
		if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8){
			MyGlobal.currentMode=MyGlobal.GameMode.mode_10;
		}
		else{
			MyGlobal.currentMode=MyGlobal.GameMode.mode_8;
		}
		DataControl.writeMode();
		judgeMode();
		MyGame.adsHelper.closeBanner();
		MyGame.adsHelper.showBanner();
		MyBlockCoordinate.clear();
		MyGame.instance.setScreen(new NewGameScreen(MyGame.instance));
	}
	
	public static float totalTime_8=0f;
	public static float totalTime_10=0f;
	/**
	 * empty has ordinal 0, which DataControl.readGameState restores for a cell with no saved
	 * color.
	 */
	public enum MyBlockColor{
		empty,
		dark_blue,yellow,purple,orange,red,green,light_blue,grey,
	};
	public static float totalTime=0f;
	public static float yeziTime=0f;
	public static float yezicdTime=0f;
	public static int gameCount=0;
	public static int gameCount_8=0;
	public static boolean isIsFirstTimeInGameForFlurry=false;
	public static boolean thisDayRate=false;
	/**
	 * One flag for each day index 0 to 6 counted from the first login; a flag is set once that
	 * day's retention event has been sent.
	 */
	public static boolean[] thisDayFlurryCount={false,false,false,false,false,false,false};
	public static long logInTime=0l;
	public static long lastlogInTime=0l;
	public static long firstlogInTime=0;
	public static boolean isFirstTimeInGame=true;
	/**
	 * Swaps the dimensions so that userScreenWidth is the longer side. Example: 480×800 becomes
	 * width 800 and height 480, which is not little because both tests are strict; 320×480 becomes
	 * 480×320, which is little and also sets isLittleY.
	 */
	public static void judgeLittlePhone(){
		userScreenWidth=Gdx.graphics.getWidth();
		userScreenHeight=Gdx.graphics.getHeight();
		if(MyGlobal.userScreenHeight>MyGlobal.userScreenWidth){
			int t=MyGlobal.userScreenHeight;
			MyGlobal.userScreenHeight=MyGlobal.userScreenWidth;
			MyGlobal.userScreenWidth=t;
		}
		if(MyGlobal.userScreenHeight<480&&MyGlobal.userScreenWidth<800){
			MyGlobal.isLittlePhone=true;
		}
		if((MyGlobal.userScreenHeight)==240&&(MyGlobal.userScreenWidth)==320){
			MyGlobal.isLittleY=true;
		}
		if((MyGlobal.userScreenHeight)==320&&(MyGlobal.userScreenWidth)==480){
			MyGlobal.isLittleY=true;
		}
		// Further flags come from exact model strings returned by adsHelper.checkPhone.
		if((MyGame.adsHelper.checkPhone().equals("DROID X2"))){
			MyGlobal.isLittleY=true;
		}
		
		System.out.println("MyGame.adsHelper.checkPhone():"+MyGame.adsHelper.checkPhone());
		if(MyGame.adsHelper.checkPhone().equals("GT-I9100")){
			MyGlobal.isJiHuang=true;
		}
		if(MyGame.adsHelper.checkPhone().equals("SM-T210")||MyGame.adsHelper.checkPhone().equals("DROIDX")||MyGame.adsHelper.checkPhone().equals("HTC One X")){
			MyGlobal.isLoadingBug=true;
		}
		MyLog.log("MyGlobal.isLittlePhone: "+MyGlobal.isLittlePhone);
	}
	/**
	 * gameCount counts every game; gameCount_8 counts only games in mode_8.
	 */
	public static void addGameCount(){
		MyGlobal.gameCount++;
		System.out.println("gameCount: "+gameCount);
		if(MyGlobal.currentMode==MyGlobal.GameMode.mode_8){
			MyGlobal.gameCount_8++;
			System.out.println("gameCount: "+MyGlobal.gameCount_8);
		}
	}
	public static void judgeTimeFor10min(){
		System.out.println("MyGlobal.totalTime: "+MyGlobal.totalTime);
		
		
		if(MyGlobal.totalTime>=600){
			RateDialog.setRateFlag(true);
		}
	}
	public static void setThisDayRated()
	{
		MyGlobal.thisDayRate=true;
		DataControl.writeThisDayRate();
	}
	public static void getCurrentTime(){	
		// Login time is stored in whole seconds since the epoch.
		MyGlobal.logInTime=System.currentTimeMillis()/1000;
		// The previous login must be read before the new one is written; in the other order,
		// lastlogInTime would equal logInTime.
		DataControl.readLastLogInTime();
		DataControl.writeLogInTime();
		DataControl.readThisDayRate();
		DataControl.readThisDayFlurryCount();
		MyLog.log("logInTime: "+MyGlobal.logInTime);
		MyLog.log("lastlogInTime: "+MyGlobal.lastlogInTime);
		MyLog.log("logInTime -lastlogInTime: "+(MyGlobal.logInTime-MyGlobal.lastlogInTime));
		// -1 marks a first run. Day 0 retention is sent once, then the first login time and a
		// cleared rate flag are saved.
		if(MyGlobal.lastlogInTime==-1){
			MyGlobal.isFirstTimeInGame=true;
			MyGlobal.thisDayRate=false;
			if(!MyGlobal.thisDayFlurryCount[0]){
				MyGlobal.thisDayFlurryCount[0]=true;
				MyGame.flurryCounter.retention(0);
			}
			DataControl.writeThisFlurryCount();
			DataControl.writeFirstLogInTime();
			DataControl.writeThisDayRate();
		}
		else{
			DataControl.readFirstLogInTime();
			MyLog.log("firstlogInTime: "+firstlogInTime);
			MyLog.log("logInTime - firstlogInTime: "+(MyGlobal.logInTime-firstlogInTime));
			
			// Day i covers an elapsed time since first login in (i·86400, (i+1)·86400] seconds.
			// For example, 100000 s elapsed matches only i=1, and the stored flag stops that day
			// from being reported twice.
			for(int i=1;i<7;i++){
				if((MyGlobal.logInTime-MyGlobal.firstlogInTime)>i*86400f&&(MyGlobal.logInTime-MyGlobal.firstlogInTime)<=(i+1)*86400f
						&&!thisDayFlurryCount[i]){
					MyLog.log("i: "+i);
					MyLog.log("firstlogInTime: "+firstlogInTime);
					thisDayFlurryCount[i]=true;
					MyGame.flurryCounter.retention(i);
				}
			}
			DataControl.writeThisFlurryCount();
			// More than 86400 seconds since the previous login resets the daily rate flag.
			if((MyGlobal.logInTime-MyGlobal.lastlogInTime)>24*60*60){
				MyGlobal.thisDayRate=false;
				DataControl.writeThisDayRate();
			}
		} 
	}
	public static boolean test=false;
	public static int test_level=0;
	public enum Skin{
		skin0,
		skin1,
		skin2,
	}
	public static Skin currentSkin=Skin.skin0;
	/**
	 * Assets.new_font must be loaded before this, since all three label styles use it;
	 * CsvReader.desktopRead selects which CSV tables are read.
	 */
	public static void init(MyGame myGame) {
		MyGlobal.game = myGame;
		Random mRandom=new Random();
		for(int i=0;i<6;i++){
			MyLog.log(i+": "+mRandom.nextInt(2));;
		}
		
		MyLog.log("myGlobal.init()");
		if(CsvReader.desktopRead){
			CsvReader.readData("ratio10_test", 96, 4);
			CsvReader.readData("ratio8_test", 155, 4);
		}else{
			CsvReader.readData("ratio8", 177,4);
			CsvReader.readData("help8", 177,4);
			CsvReader.readData("ratio10", 96, 4);
		}
		ScoreControl.readScore();
		labelStyle = new Label.LabelStyle(Assets.new_font, new Color(1,1,1, 1));
		labelStyle_yellow = new Label.LabelStyle(Assets.new_font, new Color(0.9372549f,0.6901961f,0.07450981f, 1));//ffeFB013
		labelStyle_black = new Label.LabelStyle(Assets.new_font, new Color(0,0,0, 1));
		
		// Stores the raw dimensions; judgeLittlePhone re-reads them and puts the longer side in
		// userScreenWidth.
		MyGlobal.userScreenWidth=Gdx.graphics.getWidth();
		MyGlobal.userScreenHeight=Gdx.graphics.getHeight();
		MyLog.log("userScreenWidth: "+MyGlobal.userScreenWidth);
		MyLog.log("userScreenHeight: "+MyGlobal.userScreenHeight);
	}
	}
