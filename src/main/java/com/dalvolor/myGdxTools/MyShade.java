/*
 * A black image sized to the adjusted screen and shifted by the negative offsets, so it covers the
 * whole screen beyond the design area; each fade call sets its starting alpha first, so it works
 * whatever alpha the shade had.
 */
package com.dalvolor.myGdxTools;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.common.Assets;
import com.dalvolor.screens.Adpter.ScreenAdjust;

/**
 * Full-screen black overlay for fading a stage in or out. It removes itself when the fade ends.
 */
public class MyShade extends MyImage
{
	public MyShade() {
		super(Assets.black100);
		setSize(ScreenAdjust.adjusetScreenWidth, ScreenAdjust.adjustScreenHeight);
		setPosition(-ScreenAdjust.adjuetOffSetX, -ScreenAdjust.adjuetOffSetY);
	}

	//从黑到透明，舞台淡入
	public void fadeInRemove(float time) {
		getColor().a = 1;
		// The removal runs only after the fade, and only while the shade sits on a stage that acts
		// it.
		addAction(Actions.sequence(Actions.fadeOut(time), Actions.removeActor()));
	}

	//从透明到黑，舞台淡出
	public void fadeOutRemove(float time) {
		getColor().a = 0;
		addAction(Actions.sequence(Actions.fadeIn(time), Actions.removeActor()));
	}
}
