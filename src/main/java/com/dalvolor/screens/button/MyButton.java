/*
 * Image-based button. changeState does nothing here, and subclasses override it along with the
 * btDown and btUp hooks to set their looks.
 */
package com.dalvolor.screens.button;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvolor.myGdxTools.MyImage;

/**
 * 简述: 按钮显示
 */

public class MyButton extends MyImage {
    public MyButton() {
        super();
    }

    public MyButton(Drawable button) {
        super(button);
    }

    /**
     * 改变按钮状态
     * 两个按钮之间切换
     */
    public void changeState() {

    }
}
