/*
 * Holds a libGDX ParticleEffect as a stage actor. act advances it only while the actor is visible
 * and, unless isCycle is set, rewinds and hides it once it finishes, and draw renders it between
 * pauses of the stage batch. The static batch is shared by all particles and takes
 * NewGameScreen.instance's matrices, so that screen must exist whenever one draws.
 */
package com.dalvolor.screens.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.screens.NewGameScreen;

/**
 * 简述: 粒子效果 Actor，使用单独的 SpriteBatch 绘制
 */
public class MyParticle extends Actor {
    public ParticleEffect particleEffect;
    /**
     * Created lazily by the constructors, by init or by the first draw.
     */
    public static SpriteBatch particleSpriteBatch;
    public boolean isCycle = false;

    /**
     * Pairs of an effect file and its image directory, passed to init.
     */
    public static String filePath_1 = "particleEffect/puzzle_caidai", pngPath_1 = "particleEffect";
    public static String filePath_2 = "particleEffect2/puzzle_caidai2", pngPath_2 = "particleEffect2";

    /**
     * Keeps the given instance itself, so its position is moved to the origin and its state is
     * shared with any other holder.
     */
    public MyParticle(ParticleEffect particleEffect_) {

        if (MyGlobal.isLittleY) {
            return;
        }
        particleEffect = particleEffect_;
        particleEffect.setPosition(0, 0);
        if (particleSpriteBatch == null) {
            particleSpriteBatch = new SpriteBatch();
        }
        isCycle = false;

        setTouchable(Touchable.disabled);
    }

    public void init(String filePath, String pngPath) {
        if (MyGlobal.isLittleY) {
            return;
        }
        particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal(filePath), Gdx.files.internal(pngPath));

        particleEffect.setPosition(0, 0);
        if (particleSpriteBatch == null) {
            particleSpriteBatch = new SpriteBatch();
        }
        isCycle = false;
    }

    public MyParticle(String filePath, String pngPath) {
        init(filePath, pngPath);
        setTouchable(Touchable.disabled);
    }

    /**
     * Leaves particleEffect null, so a subclass must assign it before act or draw runs.
     */
    public MyParticle() {
    }

    public void reset() {
        if (MyGlobal.isLittleY) {
            return;

        }
    }


    @Override
    public void act(float delta) {
        if (MyGlobal.isLittleY) {
            return;
        }
        // 播放完成且不循环时复位并隐藏
        if (particleEffect.isComplete() && !isCycle) {
            particleEffect.reset();
            setVisible(false);
        }
        if (isVisible()) {
            particleEffect.update(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (MyGlobal.isLittleY) {
            return;
        }
        if (isVisible()) {
            batch.end();
            // Needed for paths that never created the batch, such as the no-argument constructor.
            if (particleSpriteBatch == null) {
                particleSpriteBatch = new SpriteBatch();
            }
            particleSpriteBatch.begin();

            particleSpriteBatch.setProjectionMatrix(NewGameScreen.instance.getBatch().getProjectionMatrix());
            Matrix4 m = NewGameScreen.instance.getBatch().getTransformMatrix();
            particleSpriteBatch.setTransformMatrix(m);

            // act has already advanced the effect this frame, so it is only drawn here.
            particleEffect.draw(particleSpriteBatch);
            particleSpriteBatch.end();

            batch.begin();
        }
    }

    @Override
    public void clear() {
        super.clear();
        if (MyGlobal.isLittleY) {
            return;
        }
        // Disposes the effect's resources after Actor.clear, so this actor must not act or draw
        // again.
        particleEffect.dispose();
    }
}
