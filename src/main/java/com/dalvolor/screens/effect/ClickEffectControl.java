/*
 * Spawns a short Spine click animation on the game stage at each touch-down, picks the asset by
 * the current skin, and removes the animation when it completes. It returns InputAdapter's false,
 * so the touch still reaches other input processors. With MyGlobal.isLittleY set, it spawns
 * nothing.
 */
package com.dalvolor.screens.effect;

import com.badlogic.gdx.InputAdapter;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.Adpter.ScreenAdjust;
import com.dalvolor.screens.MyGameStage;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * 简述: 点击特效控制类
 */

public class ClickEffectControl extends InputAdapter {
    @Override
    public boolean touchDown(final int screenX, final int screenY, int pointer, int button) {
        MyLog.log("touchDown_effect");

        if (MyGlobal.isLittleY) {
            return super.touchDown(screenX, screenY, pointer, button);
        }
        // The effect goes where this touch is, whichever finger made it.
        // Maps device pixels to the adjusted viewport. Example: on 720x1280, x 360 becomes 240.
        float touch_x = screenX * ScreenAdjust.adjusetScreenWidth / ScreenAdjust.userScreenWidth;
        float touch_y = screenY * ScreenAdjust.adjustScreenHeight / ScreenAdjust.userScreenHeight;

        // Screen y grows downward and stage y grows upward, so y is flipped, then both coordinates
        // are shifted by the centering offsets. Example: on 720x1280, a screenY of 1280 gives a
        // touch_y of about 853.3 and a y of about -26.7.
        float x = touch_x - ScreenAdjust.adjuetOffSetX;
        float y = ScreenAdjust.adjustScreenHeight - touch_y - ScreenAdjust.adjuetOffSetY;

        MyEffect click;

        if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
            click = new MyEffect(Assets.click_spine);
        } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
            click = new MyEffect(Assets.wood_click_spine);
        } else {
            click = new MyEffect(Assets.stone_click_spine);
        }
        click.skeleton.setPosition(x, y);
        // Clears the tracks first so the queued animation, which has no delay, starts at once.
        click.reset();
        click.animationState.addAnimation(0, "animation", false, 0);

        MyGameStage.instance.addActor(click);
        // Puts the new effect above the actors already on the stage.
        click.toFront();

        final MyEffect effect = click;
        click.animationState.addListener(new AnimationState.AnimationStateAdapter() {

            @Override
            public void start(AnimationState.TrackEntry entry) {

            }

            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {

            }

            @Override
            public void end(AnimationState.TrackEntry entry) {

            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Fires once the non-looping animation finishes. clear also calls remove and drops
                // the skeleton data, so each touch's effect lives for a single run.
                effect.remove();
                effect.clear();
            }
        });

        return super.touchDown(screenX, screenY, pointer, button);
    }
}
