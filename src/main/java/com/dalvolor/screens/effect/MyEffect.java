/*
 * Wraps a Spine skeleton as a scene2d actor: init builds its Skeleton and AnimationState, act
 * advances them each frame, and draw renders them with a separate polygon batch. The batches and
 * renderers are static, shared by all effects and created by the first init. draw pauses the stage
 * batch and copies the current screen's matrices so the skeleton lands in the same coordinates.
 * When MyGlobal.isLittleY is set, init builds nothing, skeleton and animationState stay null, and
 * reset, act and draw return early.
 */
package com.dalvolor.screens.effect;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dalvolor.MyGame;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyLog;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

/**
 * 简述: spine 效果封装
 */

public class MyEffect extends Actor {
    public SkeletonData skeletonData;
    /**
     * Public so callers can set the position and queue animations directly, as the click handler
     * does.
     */
    public Skeleton skeleton;
    public AnimationState animationState;

    public static PolygonSpriteBatch spriteBatch;
    public static PolygonSpriteBatch spriteBatch2;
    public static MySkeletonRenderer skeletonRenderer;
    public static MySkeletonRenderer skeletonRenderer2;

    /**
     * Read on every draw: true uses skeletonRenderer with spriteBatch, and false uses the second
     * pair, so setIsblend takes effect on the next frame.
     */
    public boolean isblend = true;
    public float anim_rotation = 0;    // 动画旋转角度

    public MyEffect(SkeletonData skeletonData) {
        this(skeletonData, true);
    }

    public void setIsblend(boolean blend) {
        isblend = blend;
    }

    /**
     * @param skeletonData 骨骼数据
     * @param isblend      true 用 skeletonRenderer 绘制，false 用 skeletonRenderer2 绘制
     */
    public MyEffect(SkeletonData skeletonData, boolean isblend) {
        super();
        this.isblend = isblend;
        init(skeletonData);
    }

    public void setAnimationRotation(float rotation) {
        anim_rotation = rotation;
    }

    public void init(SkeletonData skeletonData0) {
        if (MyGlobal.isLittleY) {
            return;
        }
        AnimationStateData animationStateData = new AnimationStateData(skeletonData0);
        animationState = new AnimationState(animationStateData);

        skeletonData = skeletonData0;
        skeleton = new Skeleton(skeletonData);

        if (spriteBatch == null) {
            spriteBatch = new PolygonSpriteBatch();
        }
        if (spriteBatch2 == null) {
            spriteBatch2 = new PolygonSpriteBatch();
        }

        if (skeletonRenderer == null) {
            skeletonRenderer = new MySkeletonRenderer();
            // The two renderers differ only in the setMyAlpha flag set here.
            skeletonRenderer.setMyAlpha(true);
        }
        if (skeletonRenderer2 == null) {
            skeletonRenderer2 = new MySkeletonRenderer();
            skeletonRenderer2.setMyAlpha(false);
        }

    }

    public void reset() {
        if (MyGlobal.isLittleY) {
            return;
        }
        animationState.clearTracks();
        skeleton.setToSetupPose();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (MyGlobal.isLittleY) {
            return;
        }
        // apply poses the skeleton at the current time before update advances it, so the world
        // transform drawn this frame reflects the time before this delta.
        animationState.apply(skeleton);
        // A finished non-looping entry with nothing queued after it ends its track, so that its
        // end listeners fire (Spine 3.6 would otherwise hold its last frame).
        AnimationState.TrackEntry entry = animationState.getCurrent(0);
        if (entry != null && !entry.getLoop() && entry.getNext() == null && entry.isComplete()) animationState.clearTrack(0);
        animationState.update(delta);
        skeleton.updateWorldTransform();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (MyGlobal.isLittleY) {
            return;
        }

        /* 必须要先结束，不结束渲染效果全部乱了
         */
        batch.end();
        if (isblend) {
            spriteBatch.begin();

            // The projection and transform come from MyGame.currentScreen's batch rather than from
            // the batch argument.
            spriteBatch.setProjectionMatrix(MyGame.currentScreen.getBatch().getProjectionMatrix());
            Matrix4 m = MyGame.currentScreen.getBatch().getTransformMatrix();
            spriteBatch.setTransformMatrix(m);

            skeletonRenderer.draw(spriteBatch, skeleton);
            spriteBatch.end();
        } else {
            spriteBatch2.begin();

            spriteBatch2.setProjectionMatrix(MyGame.currentScreen.getBatch().getProjectionMatrix());
            Matrix4 m = MyGame.currentScreen.getBatch().getTransformMatrix();
            spriteBatch2.setTransformMatrix(m);

            skeletonRenderer2.draw(spriteBatch2, skeleton);
            spriteBatch2.end();
        }
        // Reopens the stage batch, which the actors drawn after this one expect to be already
        // begun.
        batch.begin();
    }

    public void drawAnim() {

    }

    /**
     * Removes the actor from its parent, drops its actions and listeners through Actor.clear, and
     * forgets the skeleton data, while skeleton and animationState stay set.
     */
    @Override
    public void clear() {

        MyLog.log("effect_clear");
        remove();
        super.clear();
        if (MyGlobal.isLittleY) {
            return;
        }
        skeletonData = null;
    }

}
