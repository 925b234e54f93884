/*
 * Close button drawn as an image that scales on press and release and accepts touches in a margin
 * around its bounds.
 */
package com.dalvolor.screens.button;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalvolor.common.MyGlobal;

/**
 * 简述: 关闭窗口按钮
 */

public class MyButtonExit extends MyButton {
    public MyButtonExit(Drawable button) {
        super(button);
    }


    // 点击区域向四周各扩大 10
    @Override
    public Actor hit(float x, float y, boolean touchable) {

        // Bounds are in local coordinates: a 40 by 40 button is hit from -10 to 50 on each axis.
        if ((x >= -10) && (x <= getWidth() + 10) && (y >= -10) && (y <= getHeight() + 10)) {
            return this;
        }
        return null;
    }

    @Override
    public void btDown() {
        float true_scale;
        // skin1 works at a half base scale, so a press goes to 0.45 and a release to 0.5. Only the
        // other skins recenter the origin, so skin1 scales around whatever origin is already set.
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
            true_scale = 0.5f;
        } else {
            true_scale = 1;
            setOrigin(getWidth() / 2, getHeight() / 2);
        }
        addAction(Actions.scaleTo(0.9f * true_scale, 0.9f * true_scale, 0.02f));
    }

    @Override
    public void btUp() {
        float true_scale;
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
            true_scale = 0.5f;
        } else {
            true_scale = 1;
            setOrigin(getWidth() / 2, getHeight() / 2);
        }
        addAction(Actions.scaleTo(1 * true_scale, 1 * true_scale, 0.02f));
    }

}
