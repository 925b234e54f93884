/*
 * Replaces ModeDialog's setup with its own: mainGroup placed at (240, 400), a board, a scaling
 * exit, and yes and no buttons mirrored at x -100 and 100. It then adds a warning title image and
 * a tip image naming the other mode. setTip swaps that tip's drawable, so the shown text follows
 * the current mode.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.badlogic.gdx.utils.Align;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MyGlobal.GameMode;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.button.MyButtonChangeScale;
import com.dalvolor.screens.button.MyButtonExitScale;
import com.dalvolor.screens.groups.MyBaseGroup;
import com.dalvolor.screens.groups.dialogs.ModeDialog;

public class ModeDialogStone extends ModeDialog{


	
	@Override
	public void init() {
		MyLog.log("warning_init_wood");
		mainGroup = new MyBaseGroup();
		this.addActor(mainGroup);
		mainGroup.setPosition(240, 400);
		
		diban = new MyImage(Assets.dialog_board);
		exit = new MyButtonExitScale(Assets.pause_x, Assets.exit_down);
		
		yes = new MyButtonChangeScale(Assets.dialog_yes, Assets.dialog_yes);
		
		no = new MyButtonChangeScale(Assets.dialog_no, Assets.dialog_no);
		
		mainGroup.addActor(diban);
		mainGroup.addActor(exit);
		mainGroup.addActor(yes);
		mainGroup.addActor(no);
		
		diban.setPositionByCenter(0, 30f);
		exit.setPositionByCenter(190, 159f);
		yes.setPositionByCenter(-100, -60);
		no.setPositionByCenter(100, -60);
		
		// Runs last because initDialog adds to mainGroup and aligns exit, both created above.
		initDialog();
	}
	
	@Override
	public void initDialog() {
		mainLabelImage = new MyImage(Assets.warning);
		mainGroup.addActor(mainLabelImage);
		mainLabelImage.setPositionByCenter(0, 155);
		
		// mode_8 shows warning_word_10 and every other mode shows warning_word_8, matching the
		// switch target.
		if (MyGlobal.currentMode == GameMode.mode_8) {
			tipImage = new MyImage(Assets.warning_word_10);
		}else {
			tipImage = new MyImage(Assets.warning_word_8);
		}
		mainGroup.addActor(tipImage);
		tipImage.setPositionByCenter(0, 60);
		
		exit.setAlign(Align.center);
	}
	
	@Override
	public void setTip() {
		if (MyGlobal.currentMode == GameMode.mode_8) {
			// Swapping the drawable reuses the one tipImage already in mainGroup instead of
			// stacking a new one.
			tipImage.setDrawable(Assets.warning_word_10);
		}else {
			tipImage.setDrawable(Assets.warning_word_8);
		}
		
	}
}
