/*
 * Wood warning content: a title image, a tip image for the other mode, and the inherited exit at
 * half scale. Since init is not overridden, ModeDialog's setup must create mainGroup and exit
 * before it calls initDialog.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.badlogic.gdx.utils.Align;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MyGlobal.GameMode;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.screens.groups.dialogs.ModeDialog;

public class ModeDialogWood extends ModeDialog{
	
	@Override
	public void initDialog() {
		mainLabelImage = new MyImage(Assets.warning);
		mainGroup.addActor(mainLabelImage);
		mainLabelImage.setPositionByCenter(0, 155);
		
		if (MyGlobal.currentMode == GameMode.mode_8) {
			tipImage = new MyImage(Assets.warning_word_10);
		}else {
			tipImage = new MyImage(Assets.warning_word_8);
		}
		mainGroup.addActor(tipImage);
		tipImage.setPositionByCenter(0, 60);
		
		exit.setAlign(Align.center);
		exit.setMyScale(0.5f);
	}
	
	@Override
	public void setTip() {
		// Same rule as initDialog: mode_8 shows warning_word_10, otherwise warning_word_8.
		if (MyGlobal.currentMode == GameMode.mode_8) {
			tipImage.setDrawable(Assets.warning_word_10);
		}else {
			tipImage.setDrawable(Assets.warning_word_8);
		}
		
	}
}
