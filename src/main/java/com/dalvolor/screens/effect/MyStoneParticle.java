/*
 * Colored particle burst chosen by an index from 0 to 6 into two parallel path lists. The
 * two-argument constructor copies from a static pool that initPool loads once, while the
 * one-argument constructor loads its own files. play scales and starts the effect, and after one
 * finished run act tears the actor down through clear, which disposes the effect, nulls it and
 * removes the actor.
 */
package com.dalvolor.screens.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalvolor.common.MyGlobal;

public class MyStoneParticle extends MyParticle {
    public static String filePath_3 = "particleEffect3/ex4", pngPath_3 = "particleEffect3";

    public static String[] filePath_color = {"stoneParticle/qianlan/qianlan",
            "stoneParticle/cheng/cheng", "stoneParticle/zi/zi",
            "stoneParticle/fen/fen", "stoneParticle/hong/hong",
            "stoneParticle/lv/lv", "stoneParticle/shenlan/shenlan"
    };
    public static String[] pngPath_color = {"stoneParticle/qianlan",
            "stoneParticle/cheng", "stoneParticle/zi",
            "stoneParticle/fen", "stoneParticle/hong",
            "stoneParticle/lv", "stoneParticle/shenlan"
    };

    /**
     * Null until initPool runs and again after disposePool, so the next initPool reloads all
     * seven.
     */
    public static ParticleEffect[] particleEffectPool = null;

    public static void initPool() {
        if (MyGlobal.isLittleY) {
            return;
        }
        if (particleEffectPool == null) {
            particleEffectPool = new ParticleEffect[7];
            for (int i = 0; i < 7; i++) {
                particleEffectPool[i] = new ParticleEffect();
                particleEffectPool[i].load(Gdx.files.internal(filePath_color[i]),
                        Gdx.files.internal(pngPath_color[i]));
            }

        }
    }

    public static void disposePool() {
        if (MyGlobal.isLittleY) {
            return;
        }
        if (particleEffectPool != null) {
            for (int i = 0; i < 7; i++) {
                particleEffectPool[i].dispose();
            }
            particleEffectPool = null;
        }
    }

    /**
     * A true_color_id outside 0 to 6 throws ArrayIndexOutOfBoundsException, and the pool is loaded
     * on first use here.
     */
    public MyStoneParticle(int true_color_id, boolean flag) {

        if (MyGlobal.isLittleY) {
            return;
        }
        initPool();
        particleEffect = new ParticleEffect(particleEffectPool[true_color_id]);

        particleEffect.setPosition(0, 0);
        if (particleSpriteBatch == null) {
            particleSpriteBatch = new SpriteBatch();
        }
        isCycle = false;

        setTouchable(Touchable.disabled);
    }

    /**
     * Loads from disk on every construction and, unlike the pooled constructor, creates no batch,
     * leaving MyParticle.draw to make it.
     */
    public MyStoneParticle(int true_color_id) {
        if (MyGlobal.isLittleY) {
            return;
        }
        particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal(filePath_color[true_color_id]),
                Gdx.files.internal(pngPath_color[true_color_id]));
        setTouchable(Touchable.disabled);
    }

    public void play() {
        if (MyGlobal.isLittleY) {
            return;
        }
        setVisible(true);
        reset();
        // Example: if LINECOUNT is 8, the factor is 0.7. scaleEffect multiplies the emitter
        // values, so each call compounds, and act disposes the effect after one run.
        particleEffect.scaleEffect(5.6f / MyGlobal.LINECOUNT);
        particleEffect.start();
    }

    @Override
    public void act(float delta) {
        if (MyGlobal.isLittleY) {
            return;
        }

        // 播放完成且不循环时复位、隐藏并清理
        if (particleEffect.isComplete() && !isCycle) {
            particleEffect.reset();
            setVisible(false);
            // Removing the actor inside act stops the stage from calling act again on the nulled
            // effect.
            clear();
        } else {
            if (isVisible()) {
                particleEffect.update(delta);
            }

        }
    }

    @Override
    public void clear() {
        super.clear();
        if (!MyGlobal.isLittleY) {
            particleEffect.dispose();
        }
        particleEffect = null;
        remove();
    }
}
