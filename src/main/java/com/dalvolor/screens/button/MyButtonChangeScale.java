/*
 * Two-state button that also shrinks to 90% on press and returns to full size on release, each
 * over 0.02 seconds.
 */
package com.dalvolor.screens.button;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * 简述: 带缩放的二态按钮
 */

public class MyButtonChangeScale extends MyButtonChange {

    public MyButtonChangeScale() {
    }

    public MyButtonChangeScale(Drawable drawable_up_0, Drawable drawable_dowm_0) {
        super(drawable_up_0, drawable_dowm_0);
    }

    @Override
    public void btDown() {
        setDrawable(drawable_dowm);
        // The origin moves to the center so the scale shrinks toward the middle instead of the
        // lower-left corner.
        setOrigin(getWidth() / 2, getHeight() / 2);
        addAction(Actions.scaleTo(0.9f, 0.9f, 0.02f));
    }

    @Override
    public void btUp() {
        setDrawable(drawable_up);
        setOrigin(getWidth() / 2, getHeight() / 2);
        addAction(Actions.scaleTo(1f, 1f, 0.02f));
    }

}
