/*
 * Lays out the wood-themed pause dialog, overriding PauseDialog's initWords and initSkin hooks and
 * using caption images instead of labels. initWords positions parts that must already exist (the
 * four buttons, cutLine, exit and mainGroup) and attaches the tap hint to skinButton. That means
 * initSkin has to have built skinButton and skin_word_di first.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalvolor.common.Assets;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.screens.groups.MyBaseGroup;
import com.dalvolor.screens.groups.dialogs.PauseDialog;

public class PauseDialogWood extends PauseDialog {

    @Override
    public void initWords() {
        // 按纽
        optionButton.setPositionByCenter(-150, 77);
        restartButton.setPositionByCenter(-50, 77);
        resumeButton.setPositionByCenter(50, 77);
        modeButton.setPositionByCenter(150, 77);
        // 分割线
        cutLine.setPositionByCenter(0, 22);
        // exit
        exit.setMyScale(0.5f);
        exit.setPositionByCenter(190, 159);
        // 文字
        optiontLabelImage = new MyImage(Assets.pause_sound_word);
        resumeLabelImage = new MyImage(Assets.pause_continue_word);
        restartLabelImage = new MyImage(Assets.pause_restart_word);
        modeLabelImage = new MyImage(Assets.pause_mode_word);
        optiontLabelImage.setMyScale(0.5f);
        resumeLabelImage.setMyScale(0.5f);
        restartLabelImage.setMyScale(0.5f);
        modeLabelImage.setMyScale(0.5f);
        mainGroup.addActor(optiontLabelImage);
        mainGroup.addActor(resumeLabelImage);
        mainGroup.addActor(restartLabelImage);
        mainGroup.addActor(modeLabelImage);
        // Captions share the button columns -150, -50, 50 and 150 and sit 52 units below the
        // buttons (77 - 52 = 25).
        optiontLabelImage.setPositionByCenter(-150, 25);
        restartLabelImage.setPositionByCenter(-50, 25);
        resumeLabelImage.setPositionByCenter(50, 25);
        modeLabelImage.setPositionByCenter(150, 25);
        // Disabled touch lets taps pass through the captions.
        optiontLabelImage.setTouchable(Touchable.disabled);
        restartLabelImage.setTouchable(Touchable.disabled);
        resumeLabelImage.setTouchable(Touchable.disabled);
        modeLabelImage.setTouchable(Touchable.disabled);
        // 皮肤
        MyImage skin_word = new MyImage(Assets.pause_tap_word);
        skin_word.setPositionByCenter(0, -1.5f);
        skinButton.addActor(skin_word);
        skin_word_di.setPositionByCenter(0, 0);
        skinButton.setPositionByCenter(0f, -52f);
    }

    @Override
    public void initSkin() {
        // Uses the pause_skin2 preview, where the flat dialog uses pause_skin1 and the stone
        // dialog uses pause_skin3.
        skinButton = new MyBaseGroup();
        MyImage skin_kuang = new MyImage(Assets.pause_skin_weixuan);
        skin_kuang.setPositionByCenter(0, -2);
        MyImage skinPreview = new MyImage(Assets.pause_skin2);
        skin_word_di = new MyImage(Assets.pause_di);
        // Insertion order sets drawing order: the preview, then the frame, then the text backing,
        // then the hint that initWords adds later.
        skinButton.addActor(skinPreview);
        skinButton.addActor(skin_kuang);
        skinButton.addActor(skin_word_di);
        skinPreview.setPositionByCenter(0, 0);
        skin_kuang.setPositionByCenter(0, 0);
        skin_word_di.setPositionByCenter(0, 0);
    }

}
