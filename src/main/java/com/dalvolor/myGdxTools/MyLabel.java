/*
 * A scene2d Label with one extra placement call, which positions the label so that its current
 * bounds are centred on a given point.
 */
package com.dalvolor.myGdxTools;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A Label that can be placed by its centre, like MyImage.
 */
public class MyLabel extends Label
{
	public MyLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	public void setPositionByCenter(float x, float y) {
		// Uses the current size, so call after the text and alignment are set.
		this.setPosition(x-this.getWidth()/2, y-this.getHeight()/2);
	}
}
