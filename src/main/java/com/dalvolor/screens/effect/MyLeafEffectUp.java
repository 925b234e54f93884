/*
 * Non-touchable Spine effect that plays stone_leaf_spine_down once at construction, then replays
 * it from the setup pose every cd seconds.
 */
package com.dalvolor.screens.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;

import java.util.Random;

public class MyLeafEffectUp extends MyEffect {
    private float cd = 60;              // 周期时长
    private float time = 0;                // 计时器

    Random time_random;

    public MyLeafEffectUp() {
        super(Assets.stone_leaf_spine_down);
        reset();
        if (!MyGlobal.isLittleY) {
            animationState.setAnimation(0, "animation", false);
        }
        setTouchable(Touchable.disabled);

        time = 0;
        cd = 60;
        time_random = new Random();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (MyGlobal.isLittleY) {
            return;
        }

        // Counts frame time from Gdx.graphics rather than the delta argument. Once time reaches
        // 60, the next frame resets and replays, so at 60 fps a replay comes about every 3600
        // frames.
        if (time < cd) {
            time += Gdx.graphics.getDeltaTime();
        } else {

            reset();
            animationState.setAnimation(0, "animation", false);
            time = 0;
        }
    }
}
