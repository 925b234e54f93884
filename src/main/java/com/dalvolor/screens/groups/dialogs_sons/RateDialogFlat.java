/*
 * Builds the flat-themed rating dialog from text labels and a fan of five stars, and animates
 * those stars only under skin0. initdialogs adds the labels and stars to mainGroup, and playStar
 * reads the stars array it filled, so initdialogs must run first.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLabel;
import com.dalvolor.screens.groups.dialogs.RateDialog;

public class RateDialogFlat extends RateDialog {
    @Override
    public void initdialogs() {
        // 词组文字
        mainLabel = new MyLabel("RATE US", MyGlobal.labelStyle);
        mainLabel.setAlignment(Align.center);
        mainLabel.setPositionByCenter(0, 155);
        mainLabel.setFontScale(0.4f);
        mainLabel.setTouchable(Touchable.disabled);
        tipLabel = new MyLabel("Do you love our game?", MyGlobal.labelStyle);
        tipLabel.setAlignment(Align.center);
        tipLabel.setPositionByCenter(0, 115);
        tipLabel.setFontScale(0.28f);
        tipLabel.setTouchable(Touchable.disabled);
        tipLabel2 = new MyLabel("Give us 5 stars or tell us what you think.", MyGlobal.labelStyle);
        tipLabel2.setAlignment(Align.center);
        tipLabel2.setPositionByCenter(0, 92);
        tipLabel2.setFontScale(0.28f);
        tipLabel2.setTouchable(Touchable.disabled);
        // 初始位置
        diban.setPositionByCenter(0, 30);
        // 星星
        stars = new MyImage[5];
        // Stars ignore touch and are added before the labels, so the labels draw over them.
        for (int i = 0; i < 5; i++) {
            stars[i] = new MyImage(Assets.rate_star);
            stars[i].setTouchable(Touchable.disabled);
            mainGroup.addActor(stars[i]);
        }
        // The stars form an arc: the center one at y 47, a pair at x ±75 and y 22, and a pair at x
        // ±150 and y -3, so each step outward drops 25 units.
        stars[0].setPositionByCenter(0, 47F);
        stars[1].setPositionByCenter(75F, 22);
        stars[2].setPositionByCenter(-75F, 22);
        stars[3].setPositionByCenter(150, -3f);
        stars[4].setPositionByCenter(-150f, -3f);
        for (int i = 0; i < 5; i++) {
            stars[i].setMyScale(0.5f);
        }
        // 装配
        mainGroup.addActor(mainLabel);
        mainGroup.addActor(tipLabel);
        mainGroup.addActor(tipLabel2);
    }

    @Override
    public void playStar() {
        // Under any other skin no star is animated. The second argument grows outward: 0 for the
        // center star, 0.1 for the inner pair and 0.2 for the outer pair.
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {
            starAddAnimation(stars[0], 0);
            starAddAnimation(stars[1], 0.1f);
            starAddAnimation(stars[2], 0.1f);
            starAddAnimation(stars[3], 0.2f);
            starAddAnimation(stars[4], 0.2f);
        }
    }
}
