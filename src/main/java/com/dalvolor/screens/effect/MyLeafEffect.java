/*
 * Non-touchable Spine effect that loops the stone_leaf_spine_up animation from construction on and
 * leaves the per-frame work to MyEffect.
 */
package com.dalvolor.screens.effect;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;

import java.util.Random;

public class MyLeafEffect extends MyEffect {
    private float cd = 120;              // 周期时长
    private float time = 0;                // 计时器
    private int min_time = 60;             // 最小时长
    private int max_time = 120;            // 最大时长

    Random time_random;


    public MyLeafEffect() {
        super(Assets.stone_leaf_spine_up);

        reset();
        // Guarded because animationState is null when MyGlobal.isLittleY makes init skip.
        if (!MyGlobal.isLittleY) {
            animationState.setAnimation(0, "animation", true);
        }
        // Disabled touch lets taps reach the actors beneath.
        setTouchable(Touchable.disabled);

        time = 0;
        cd = 120;
        time_random = new Random();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }


}
