/*
 * Builds the stone-themed pause dialog with its own init in place of the base one, using caption
 * images rather than labels. init creates mainGroup and every button, picks each toggle button's
 * starting images from MyGlobal.currentMode and MyGlobal.soundVolume, calls initSkin, and adds the
 * parts to mainGroup. It then calls initWords, which positions those parts and adds the captions.
 * initSkin must run before skinButton is added to mainGroup and before initWords, which attaches
 * the tap hint to skinButton and reuses skin_word_di.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.button.MyButtonChange;
import com.dalvolor.screens.button.MyButtonExitScale;
import com.dalvolor.screens.groups.MyBaseGroup;
import com.dalvolor.screens.groups.dialogs.PauseDialog;

public class PauseDialogStone extends PauseDialog {

    @Override
    public void init() {
        MyLog.log("pause_init()");
        // 构造组
        mainGroup = new MyBaseGroup();
        // 组件的初始化
        mengban = new MyImage(Assets.mengban);
        diban = new MyImage(Assets.dialog_board);
        restartButton = new MyButtonChange(Assets.pause_restart, Assets.pause_restart_down);
        resumeButton = new MyButtonChange(Assets.pause_continue, Assets.pause_continue_down);
        // The trailing argument is 0 in mode_8 and 1 in any other mode; both branches pass the
        // same four images in the same order.
        if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {
            modeButton = new MyButtonChange(Assets.pause_mode_1, Assets.pause_mode_1_down, Assets.pause_mode_2, Assets.pause_mode_2_down, 0);
        }
        else {
            modeButton = new MyButtonChange(Assets.pause_mode_1, Assets.pause_mode_1_down, Assets.pause_mode_2, Assets.pause_mode_2_down, 1);
        }
        // Only a volume of exactly 1 puts the sound pair first; any other value swaps the two
        // pairs, so the image shown first follows the volume setting.
        if (MyGlobal.soundVolume == 1) {
            optionButton = new MyButtonChange(Assets.pause_sound, Assets.pause_sound_1_down, Assets.pause_sound2, Assets.pause_sound_2_down, 0);
        }
        else {
            optionButton = new MyButtonChange(Assets.pause_sound2, Assets.pause_sound_2_down, Assets.pause_sound, Assets.pause_sound_1_down, 0);
        }
        exit = new MyButtonExitScale(Assets.pause_x, Assets.exit_down);
        initSkin();
        // 装配组
        mainGroup.addActor(diban);
        mainGroup.addActor(restartButton);
        mainGroup.addActor(optionButton);
        mainGroup.addActor(resumeButton);
        mainGroup.addActor(modeButton);
        mainGroup.addActor(exit);
        mainGroup.addActor(skinButton);
        // 设置初始状态
        diban.setPositionByCenter(0, 30);
        // 文字
        initWords();
        // 组装到Dialog中
        addActor(mainGroup);
        // 设置组位置
        mainGroup.setPositionByCenter(240, 400);
        // Brings mainGroup above any actors already in the dialog.
        mainGroup.toFront();
    }

    @Override
    public void initWords() {
        // 按纽
        optionButton.setPositionByCenter(-150, 77);
        restartButton.setPositionByCenter(-50, 77);
        resumeButton.setPositionByCenter(50, 77);
        modeButton.setPositionByCenter(150, 77);
        // exit
        exit.setPositionByCenter(190, 159);
        // 文字
        optiontLabelImage = new MyImage(Assets.pause_sound_word);
        resumeLabelImage = new MyImage(Assets.pause_continue_word);
        restartLabelImage = new MyImage(Assets.pause_restart_word);
        modeLabelImage = new MyImage(Assets.pause_mode_word);
        mainGroup.addActor(optiontLabelImage);
        mainGroup.addActor(resumeLabelImage);
        mainGroup.addActor(restartLabelImage);
        mainGroup.addActor(modeLabelImage);
        // Captions keep their buttons' columns and sit 52 units lower (77 - 52 = 25).
        optiontLabelImage.setPositionByCenter(-150, 25);
        restartLabelImage.setPositionByCenter(-50, 25);
        resumeLabelImage.setPositionByCenter(50, 25);
        modeLabelImage.setPositionByCenter(150, 25);
        // Caption images ignore touch so taps are not caught by them.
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
        skinButton = new MyBaseGroup();
        MyImage skin_kuang = new MyImage(Assets.pause_skin_weixuan);
        skin_kuang.setPositionByCenter(0, -2);
        MyImage skinPreview = new MyImage(Assets.pause_skin3);
        skin_word_di = new MyImage(Assets.pause_di);
        skinButton.addActor(skinPreview);
        skinButton.addActor(skin_kuang);
        skinButton.addActor(skin_word_di);
        skinPreview.setPositionByCenter(0, 0);
        skin_kuang.setPositionByCenter(0, 0);
        skin_word_di.setPositionByCenter(0, 0);
    }

    @Override
    public void changeModeButton() {
        if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {
            // Both branches make the same changeState call, so the current mode does not change
            // what happens here.
            modeButton.changeState();
        }
        else {
            modeButton.changeState();
        }
    }

}
