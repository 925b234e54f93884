/*
 * Colored particle burst like MyStoneParticle, except each instance loads its files through
 * MyParticle's file constructor, which also creates the shared batch. The no-argument form loads
 * the filePath_3 effect.
 */
package com.dalvolor.screens.effect;

import com.dalvolor.common.MyGlobal;

/**
 * 简述: 石头消除粒子效果
 */

public class MyStoneParticleNew extends MyParticle {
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
     * true_color_id must be 0 to 6, the length of both path arrays.
     */
    public MyStoneParticleNew(int true_color_id) {
        super(filePath_color[true_color_id], pngPath_color[true_color_id]);
    }

    public MyStoneParticleNew() {
        super(filePath_3, pngPath_3);
    }


    public void play() {
        if (MyGlobal.isLittleY) {
            return;
        }
        setVisible(true);
        reset();
        // Compounds with any earlier scaling, because scaleEffect multiplies the emitter values.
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
