/*
 * Text-only mode-switch warning: a title, a line saying progress will be lost, and a question
 * naming the other board size, all added to mainGroup with the body text at scale 0.35. setTip
 * rewrites only the question, so the same dialog can be reused after the mode changes.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.badlogic.gdx.utils.Align;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.MyGlobal.GameMode;
import com.dalvolor.myGdxTools.MyLabel;
import com.dalvolor.screens.groups.dialogs.ModeDialog;

public class ModeDialogFlat extends ModeDialog{


	@Override
	public void initDialog() {
		mainLabel = new MyLabel("WARNING", MyGlobal.labelStyle);
		mainLabel.setAlignment(Align.center);
		mainLabel.setPositionByCenter(0, 155);
		mainLabel.setFontScale(0.4f);
		
		tipLabel = new MyLabel("The current progress will be lost.", MyGlobal.labelStyle);
		tipLabel.setAlignment(Align.center);
		tipLabel.setPositionByCenter(0, 75);
		float font_scale = 0.35f;
		tipLabel.setFontScale(font_scale);
		
		String tex2; 
		// Offers the opposite mode: mode_10 asks about 8*8, and every other mode asks about 10*10.
		if (MyGlobal.currentMode == GameMode.mode_10) {
			tex2 = "Are you sure to switch to 8*8 MODE?";
		}else {
			tex2 = "Are you sure to switch to 10*10 MODE?";
		}
		tipLabel2 = new MyLabel(tex2, MyGlobal.labelStyle);
		tipLabel2.setAlignment(Align.center);
		tipLabel2.setPositionByCenter(0, 45);
		tipLabel2.setFontScale(font_scale);
		
		mainGroup.addActor(mainLabel);
		mainGroup.addActor(tipLabel);
		mainGroup.addActor(tipLabel2);
		
		exit.setAlign(Align.center);
	}
	@Override
	public void setTip() {
		String tex2; 
		if (MyGlobal.currentMode == GameMode.mode_10) {
			tex2 = "Are you sure to switch to 8*8 MODE?";
		}else {
			tex2 = "Are you sure to switch to 10*10 MODE?";
		}
		
		// Changing the text on the existing label avoids adding a second actor.
		tipLabel2.setText(tex2);
	}
}
