/*
 * Sends gameplay analytics to Flurry. Each override turns one game event into an event name, one
 * parameter name and a value, then passes them to flurryLog. flurryLog wraps the pair in a map for
 * FlurryAgent.logEvent and does nothing while MyGlobal.isOnDesktop is true. The time, score, ads
 * and retention methods read MyGlobal.BTestNum to choose the event "test_B" or "total", and most
 * of them read MyGlobal.currentMode to choose the 8 or 10 variant. Those globals must be set
 * before these methods are called.
 */
package com.dalvolor.candycrush;

import com.badlogic.gdx.Gdx;
import com.dalvolor.common.BaseFlurry;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyLog;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryCounter extends BaseFlurry{

	    public static String total ="total";
	    public static String guide ="guide";
	    public static String skin_flat ="skin_flat";
	    public static String skin_wood = "skin_wood";
	    public static String skin_stone = "skin_stone";
	    public static String skin = "skin";
	    public static String skin_new = "skin_new";
	    public static String ads = "ads";
	   public static String retention = "retention";
	    public static String ads_8 = "ads_8";
	    public static String ads_10 = "ads_10";
	    public static String retention_B ="retention_B";
	    public static String retention_A = "retention_A";
	    public static String retention_8 = "retention_8";
	    public static String retention_10 = "retention_10";
	    public static String time8 = "time8";
	    public static String time10 = "time10";
	    public static String begin_socre = "begin_socre";
	    /**
	     * The field names differ from what is sent: Flurry receives the parameter names new_score8
	     * and new_score10.
	     */
	    public static String score8 = "new_score8";
	    public static String score10 = "new_score10";
	    public static String ads_conversion = "ads_conversion";
	    public static String ads_ask = "ads_ask";
	    public static String ads_success = "ads_success";
	    public static String test_B = "test_B";

    public static String round = "round"; // The round of the first open game that the player is in
    public static String help = "help";   // Help, and help success
    public static String help_child = "help_child";  // Help success rate by grey count
    public static String dead = "dead";
	    public static String over = "over";   // game over with grey count number
	    /**
	     * Named return_word because return is a Java keyword; the text sent is still "return".
	     */
	    public static String return_word = "return";
	    public static String notification = "notification";
	    public static String clear = "clear";  // Clear help count
	    public static String overX = "overX";
	    /**
	     * Unlike most fields, help_total and help_total_5 are used as event names rather than
	     * parameter names.
	     */
	    public static String help_total = "help%"; //player's help successful rate
	    public static String help_total_5 = "help%_5";

	    /**
	     * info is the Flurry event name, and paraName with paraValue is its single parameter; a
	     * new map is built on each call. On desktop the MyLog line is skipped as well, so nothing
	     * is recorded at all.
	     */
	    public void flurryLog(String info, String paraName, String paraValue) {
				if (!MyGlobal.isOnDesktop) {
		            Map<String, String> articleParams = new HashMap<String, String>();
		            articleParams.put(paraName, paraValue);
		            FlurryAgent.logEvent(info,articleParams);
		            MyLog.log(paraName,paraValue);
				}
	    }
	  @Override
	  public void flurryLogGuide(int step){
		  MyLog.log("app_flurryLogGuide", ""+step);
		  // For example, step 3 logs event total with guide=guide_3.
		  flurryLog(total, guide, "guide_" + step);
	    }
	  @Override
	  public void flurryLogSkin(int skinType){
		  MyLog.log("app_flurryLogSkin: ", ""+skinType);
		  // Only skin types 0, 1 and 2 are mapped, and any other value logs nothing. For example,
		  // 1 sends skin=step_skin_wood.
		  if(skinType == 0){
			  flurryLog(total, skin, "step_" + skin_flat);
		  }else if(skinType == 1){
			  flurryLog(total, skin, "step_" + skin_wood);
		  }else if(skinType == 2){
			  flurryLog(total, skin, "step_" + skin_stone);
		  }
	  }
	  @Override
	  public void flurryLogSkinNew(int skinType){
		  // Same mapping as flurryLogSkin, but under parameter skin_new and without the "step_"
		  // prefix; it also uses the same MyLog tag.
		  MyLog.log("app_flurryLogSkin: ", ""+skinType);
		  if(skinType == 0){
			  flurryLog(total, skin_new, skin_flat);
		  }else if(skinType == 1){
			  flurryLog(total, skin_new, skin_wood);
		  }else if(skinType == 2){
			  flurryLog(total, skin_new, skin_stone);
		  }
	  }	  
	  @Override
	  public void flurryLogTime(int time){
		  MyLog.log("app_flurryLogTime: ", ""+time);
		  // BTestNum 1 routes to event test_B, and any other value routes to total. Every mode
		  // other than mode_8 falls into the time10 branch. For example, time 45 in mode_8 sends
		  // time8=time8_45.
		  if(MyGlobal.BTestNum==1){
			  if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8)
				  flurryLog(test_B, time8,"time8_"+time);
			  else
				  flurryLog(test_B, time10,"time10_"+time);
		  }else{
		  if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8)
			  flurryLog(total, time8,"time8_"+time);
		  else
			  flurryLog(total, time10,"time10_"+time);
		  }
	  }
	  @Override
	  public void flurryLogScore(int score){
		  // Gdx.app.log runs even on desktop, unlike the logging inside flurryLog.
		  Gdx.app.log("app_flurryLogScore: ", ""+score);
		  if(MyGlobal.BTestNum==1){
			  if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8)
				  flurryLog(test_B, score8,""+score);
			  else
				  flurryLog(test_B, score10,""+score);
		  }else{
		  if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8)
			  flurryLog(total, score8,""+score);
		  else 
			  flurryLog(total, score10,""+score);
		  }
	  }
	  @Override
	  public void flurryLogBeginScore(int score){
		  // Only mode_8 starting scores are reported; other modes log nothing.
		  if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8)
			  flurryLog(total, begin_socre,""+score);
	  }
	  @Override
	  public void flurryLogAds(){
		  // Unlike time and score, ads names mode_8 and mode_10 explicitly, so any other mode logs
		  // nothing in either group.
		  if(MyGlobal.BTestNum==1){
			  if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8)
				  flurryLog(test_B, ads, ads_8);
			  else if(MyGlobal.currentMode == MyGlobal.GameMode.mode_10)
				  flurryLog(test_B, ads, ads_10);
		  }else{
		  if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8)
			  flurryLog(total, ads, ads_8);
		  else if(MyGlobal.currentMode == MyGlobal.GameMode.mode_10)
			  flurryLog(total, ads, ads_10);
	  }
	  }
	  @Override
	  public void flurryLogAdsAsk(){
		  // Ask and success share the parameter ads_conversion, so both counts appear under one
		  // key.
		  flurryLog(total, ads_conversion, ads_ask);
	  }
	  @Override
	  public void flurryLogAdsSuccess(){
		  flurryLog(total, ads_conversion, ads_success);
	  }
	  @Override
	  public void retention(int day){
		  // Two events are sent per call: one carrying the day and one without it. For example,
		  // day 3 in group A sends retention_A=retention_A_3, then retention_A=retention_A.
		  if(MyGlobal.BTestNum==1){
			  flurryLog(test_B, retention_B, retention_B+"_"+day);
			    flurryLog(test_B, retention_B, retention_B);
        }else{
        flurryLog(total, retention_A, retention_A+"_"+day);
        flurryLog(total, retention_A, retention_A);
        }
	  }
	  @Override
	  public void flurryLogUI(String button_name){
		  // button_name is passed through unchanged as the value of parameter "UI".
		  flurryLog(total, "UI", button_name);
	  }
	  @Override
	  public void flurryLogFirstOpenGame() {
		  System.out.println("firstStartLoading");
		  // This shares the guide parameter with flurryLogGuide, so its value appears alongside
		  // the guide_N steps.
		  flurryLog(total, guide, "firstStartLoading");
	    }
	  @Override
	  public void flurryLogFirstEndLoading() {
		  System.out.println("flurryLogFirstEndLoading");
		  flurryLog(total, guide, "firstEndLoading");
	    }
	  @Override
	  public void flurryLogFirstRound(int roundNumber){
		  // Rounds below 5 each get their own value, and 5 and above collapse into one bucket. For
		  // example, 2 sends round_2 and 7 sends round_5+. A negative number also gets its own
		  // value, such as round_-1.
		  if(roundNumber<5){
			  flurryLog(total, round, round+"_"+roundNumber);
		  }else{
			  flurryLog(total, round, "round_"+"5+");
		  }
	    }
	  @Override
	  public void flurryHelp(){
		  // The four help methods share parameter help and differ only by value: help, help_true,
		  // help_false and help_succeed.
		  flurryLog(total, help, "help");
	  }
	  @Override
	  public void flurryHelpSuccess(){
		  flurryLog(total, help, "help_true");
	  }
	  @Override
	  public void flurryHelpSuccessByPlayerDead(){
		  flurryLog(total, help, "help_false");
	  }
	  @Override
	  public void flurryHelpSucceed(){
		  flurryLog(total, help, "help_succeed");
	  }
	  @Override
	  public void flurryHelpByGrey(int grey){
		  // The grey count is appended to the value. For example, grey 4 sends help_4 here and
		  // help_succeed_4 from flurryHelpSucceedByGrey.
		  flurryLog(total, help_child, "help_"+grey);
	  }
	  @Override
	  public void flurryHelpSucceedByGrey(int grey){
		  flurryLog(total, help_child, "help_succeed_"+grey);
	  }
	  @Override
	  public void flurryHelpClear(){
		  flurryLog(total, clear, "clear_total");
	  }
	  @Override
	  public void flurryHelpClearTrue(){
		  flurryLog(total, clear, "clear_true");
	  }
	  @Override
	  public void flurryHelpClearFalse(){
		  flurryLog(total, clear, "clear_false");
	  }
	  @Override
	  public void flurryHelpClearSucceed(){
		  flurryLog(total, clear, "clear_succeed");
	  }
	  @Override
	  public void flurryOverX(int X){
		  flurryLog(total, overX, "overX_"+X);
	  }
	  @Override
	  public void flurryMustDead(){
		  // The four dead methods share parameter dead and differ by the suffix codes BS, BBS, SS
		  // and BB.
		  flurryLog(total, dead, "dead_BS");
	  }
	  @Override
	  public void flurryHelpFailed(){
		  flurryLog(total, dead, "dead_BBS");
	  }
	  @Override
	  public void flurryGoodGameByPlayerDead(){
		  flurryLog(total, dead, "dead_SS");
	  }
	  @Override
	  public void flurryHelpSuccessByPlayerDead2(){
		  flurryLog(total, dead, "dead_BB");
	  }
	  @Override
	  public void flurryOverByPlayerDead(){
		  flurryLog(total, over, "over_false");
	  }
	  @Override
	  public void flurryOverCountBlock(int grey){
		  // over_<grey> shares parameter over with over_false from flurryOverByPlayerDead. For
		  // example, grey 2 sends over_2.
		  flurryLog(total, over, "over_"+grey);
	  }
	  @Override
	  public void flurryReturnNormal(int grey){
		  System.out.println("flurryReturnNormal_"+grey);
		  
		 // Only grey counts below 3 are sent, and that includes negatives. Counts of 3 or more are
		 // only printed to the console.
		 if(grey<3)
			  flurryLog(total, return_word, "normal_"+grey);
		 
	  }
	  @Override
	  public void flurryReturnOver(int grey){
		  System.out.println("flurryReturnOver_"+grey);
			  // There is no grey limit here, unlike flurryReturnNormal.
			  flurryLog(total, return_word, "over_"+grey);
	  }
	  @Override
	  public void flurryNotify(){
		  System.out.println("flurryNotify_android");
		  // MyReceiver calls flurryNotify after posting a reminder and flurryNotifyInter after the
		  // reminder is tapped.
		  flurryLog(total, notification, "notify_ask");
	  }
	  @Override
	  public void flurryNotifyInter(){
		  System.out.println("flurryNotifyInter-android");
		  flurryLog(total, notification, "notify_inter");
	  }
	  @Override
	  public void flurryhelpPercent(float topscoreLevel,float helpSuccessRatioLevel){
		 
		 System.out.println("help%_"+topscoreLevel+"+********"+" help%_"+helpSuccessRatioLevel);
		  // Floats concatenate with a decimal part. For example, 2.0f and 0.5f give event help%,
		  // parameter help%_2.0 and value help%_0.5.
		  flurryLog(help_total, "help%_"+topscoreLevel, "help%_"+helpSuccessRatioLevel); 
	  }
	  @Override
	  public void flurryhelpPercent_5(float topscoreLevel,float helpSuccessRatioLevel){
			 
		 System.out.println("help%_5_"+topscoreLevel+"+********"+" help%_"+helpSuccessRatioLevel);
		  // Builds the same parameter and value as flurryhelpPercent, but under event help%_5.
		  flurryLog(help_total_5, "help%_"+topscoreLevel, "help%_"+helpSuccessRatioLevel); 
	  }
}
