/*
 * Holds one shared instance of each dialog kind in static fields, built on first request as the
 * Flat, Wood or Stone version matching MyGlobal.currentSkin. A cached dialog stays in use even if
 * the skin later changes, until clearDialogs drops every reference so the next request builds for
 * the skin current then. It also keeps a single dimming image that putMengbanToStage must create
 * before showMengban or hideMengban is called.
 */
package com.dalvolor.screens.groups.dialogs;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MyGlobal.Skin;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.Adpter.ScreenAdjust;
import com.dalvolor.screens.groups.MyBaseGroup;
import com.dalvolor.screens.groups.dialogs_sons.GameOverDialogFlat;
import com.dalvolor.screens.groups.dialogs_sons.GameOverDialogStone;
import com.dalvolor.screens.groups.dialogs_sons.GameOverDialogWood;
import com.dalvolor.screens.groups.dialogs_sons.ModeDialogFlat;
import com.dalvolor.screens.groups.dialogs_sons.ModeDialogStone;
import com.dalvolor.screens.groups.dialogs_sons.ModeDialogWood;
import com.dalvolor.screens.groups.dialogs_sons.PauseDialogFlat;
import com.dalvolor.screens.groups.dialogs_sons.PauseDialogStone;
import com.dalvolor.screens.groups.dialogs_sons.PauseDialogWood;
import com.dalvolor.screens.groups.dialogs_sons.RateDialogFlat;
import com.dalvolor.screens.groups.dialogs_sons.RateDialogStone;
import com.dalvolor.screens.groups.dialogs_sons.RateDialogWood;
import com.dalvolor.screens.groups.dialogs_sons.ThemeDialogFlat;
import com.dalvolor.screens.groups.dialogs_sons.ThemeDialogStone;
import com.dalvolor.screens.groups.dialogs_sons.ThemeDialogWood;

public class DialogControl {

	// 所有与dialog相关的操作

	public static RateDialog rateDialog = null;
	public static PauseDialog pauseDialog = null;
	public static ThemeDialog themeDialog = null;
	public static GameOverDialog gameOverDialog = null;
	public static MyImage mengban ;
	public static ModeDialog modeDialog = null;

	/**
	 * Built only when none is cached; if the skin is none of skin0, skin1 and skin2, nothing is
	 * built and null is returned. The other factory methods below follow the same pattern.
	 */
	public static GameOverDialog produceGameOverDialog() {
		if (gameOverDialog == null) {
			if (MyGlobal.currentSkin == Skin.skin0) {
				gameOverDialog = new GameOverDialogFlat();
			} else if (MyGlobal.currentSkin == Skin.skin1) {
				gameOverDialog = new GameOverDialogWood();
			} else if (MyGlobal.currentSkin == Skin.skin2) {
				gameOverDialog = new GameOverDialogStone();
			}

		}
		return gameOverDialog;

	}

	public static ModeDialog produceModeDialog() {
		if (modeDialog == null) {

			if (MyGlobal.currentSkin == Skin.skin0) {
				modeDialog = new ModeDialogFlat();
			} else if (MyGlobal.currentSkin == Skin.skin1) {
				modeDialog = new ModeDialogWood();
			} else if (MyGlobal.currentSkin == Skin.skin2) {
				modeDialog = new ModeDialogStone();
			}
		}
		return modeDialog;

	}

	public static RateDialog produceRateDialog() {
		if (rateDialog == null) {

			if (MyGlobal.currentSkin == Skin.skin0) {
				rateDialog = new RateDialogFlat();
			} else if (MyGlobal.currentSkin == Skin.skin1) {
				rateDialog = new RateDialogWood();
			} else if (MyGlobal.currentSkin == Skin.skin2) {
				rateDialog = new RateDialogStone();
			}
		}
		return rateDialog;

	}

	public static PauseDialog getPauseDialog() {
		if (pauseDialog == null) {

			if (MyGlobal.currentSkin == Skin.skin0) {
				pauseDialog = new PauseDialogFlat();
			} else if (MyGlobal.currentSkin == Skin.skin1) {
				pauseDialog = new PauseDialogWood();
			} else if (MyGlobal.currentSkin == Skin.skin2) {
				pauseDialog = new PauseDialogStone();
			}
		}

		return pauseDialog;
	}

	public static ThemeDialog getThemeDialog() {

		if (themeDialog == null) {
			if (MyGlobal.currentSkin == Skin.skin0) {
				themeDialog = new ThemeDialogFlat();
			} else if (MyGlobal.currentSkin == Skin.skin1) {
				themeDialog = new ThemeDialogWood();
			} else if (MyGlobal.currentSkin == Skin.skin2) {
				themeDialog = new ThemeDialogStone();
			}
		}
		return themeDialog;

	}

	/**
	 * Each cached dialog is emptied with scene2d's clear, which drops its children and actions,
	 * before its field is set to null.
	 */
	public static void clearDialogs() {
		if (rateDialog != null) {
			rateDialog.clear();
			rateDialog = null;
		}
		if (pauseDialog != null) {
			pauseDialog.clear();
			pauseDialog = null;
		}
		if (themeDialog != null) {
			themeDialog.clear();
			themeDialog = null;
		}
		if (gameOverDialog!= null) {
			gameOverDialog.clear();
			gameOverDialog = null;
		}
		if (modeDialog != null) {
			modeDialog.clear();
			modeDialog = null;
		}
	}
	
	
	public static void putMengbanToStage(Stage stage) {
		
		// Built once, sized to ScreenAdjust's adjusted screen and shifted by its negative offsets,
		// so it covers the whole adjusted area rather than starting at the stage origin.
		if(mengban == null){
			mengban = new MyImage(Assets.mengban);
			mengban.setSize(ScreenAdjust.adjusetScreenWidth, ScreenAdjust.adjustScreenHeight);
			mengban.setPosition(-ScreenAdjust.adjuetOffSetX, -ScreenAdjust.adjuetOffSetY);
		}
		// Adding it places it above the actors already on this stage; it starts hidden until
		// showMengban.
		stage.addActor(mengban);
		hideMengban();
		
	}
	
	public static void putDialogToStage(MyBaseGroup dialog,Stage stage){
		
		// A null dialog is only logged, so callers can pass a dialog that was never built without
		// a crash.
		if(dialog == null){
			MyLog.log("group == null");
			
		}else{
			stage.addActor(dialog);
		}
	
	}

	/**
	 * Throws NullPointerException if putMengbanToStage has not run yet, since mengban is only
	 * created there.
	 */
	public static void showMengban(){
		mengban.setVisible(true);
	}	
	
	
	public static void hideMengban(){
		mengban.setVisible(false);
	}	
	
	

}
