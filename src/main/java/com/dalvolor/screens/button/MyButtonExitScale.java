/*
 * Exit button that takes the press-shrink behavior of MyButtonChangeScale.
 */
package com.dalvolor.screens.button;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * 简述: 带缩放的退出按钮
 */

public class MyButtonExitScale extends MyButtonChangeScale {

    public MyButtonExitScale() {
    }

    /**
     * One image serves as both the pressed and the released look, so only the scale shows a press.
     */
    public MyButtonExitScale(Drawable drawable_up_0) {
        this(drawable_up_0, drawable_up_0);
    }

    public MyButtonExitScale(Drawable drawable_up_0, Drawable drawable_dowm_0) {
        super(drawable_up_0, drawable_dowm_0);
    }
}
