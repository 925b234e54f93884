/*
 * Lays out the flat-themed pause dialog with text labels instead of caption images, overriding the
 * initWords and initSkin hooks of PauseDialog. initWords places the title, the four buttons, the
 * divider, the exit button and their captions inside mainGroup, so mainGroup, the buttons,
 * cutLine, exit and skinButton must already exist when it runs. The tap hint text is added to
 * skinButton, which initSkin builds together with the skin_word_di backing image.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLabel;
import com.dalvolor.screens.groups.MyBaseGroup;
import com.dalvolor.screens.groups.dialogs.PauseDialog;

public class PauseDialogFlat extends PauseDialog {

    @Override
    public void initWords() {
        // 标题
        titleImagelabel = new MyLabel("PAUSE", MyGlobal.labelStyle);
        mainGroup.addActor(titleImagelabel);
        titleImagelabel.setAlignment(Align.center);
        titleImagelabel.setPositionByCenter(0, 158);
        titleImagelabel.setFontScale(0.4f);
        // 按钮
        optionButton.setPositionByCenter(-150, 84);
        restartButton.setPositionByCenter(-50, 84);
        resumeButton.setPositionByCenter(50, 84);
        modeButton.setPositionByCenter(150, 84);
        // 分割线
        mainGroup.addActor(cutLine);
        cutLine.setPositionByCenter(0, 10);
        // exit
        exit.setPositionByCenter(190, 159);
        // 文字
        optiontLabel = new MyLabel("SOUND", MyGlobal.labelStyle);
        restartLabel = new MyLabel("RESTART", MyGlobal.labelStyle);
        resumeLabel = new MyLabel("CONTINUE", MyGlobal.labelStyle);
        modeLabel = new MyLabel("MODE", MyGlobal.labelStyle);
        mainGroup.addActor(restartLabel);
        mainGroup.addActor(resumeLabel);
        mainGroup.addActor(optiontLabel);
        mainGroup.addActor(modeLabel);
        optiontLabel.setAlignment(Align.center);
        resumeLabel.setAlignment(Align.center);
        restartLabel.setAlignment(Align.center);
        modeLabel.setAlignment(Align.center);
        // Each caption shares its button's column and sits 52 units lower (84 - 52 = 32).
        optiontLabel.setPositionByCenter(-150, 32);
        restartLabel.setPositionByCenter(-50, 32);
        resumeLabel.setPositionByCenter(50, 32);
        modeLabel.setPositionByCenter(150, 32);
        optiontLabel.setFontScale(0.27f);
        restartLabel.setFontScale(0.27f);
        resumeLabel.setFontScale(0.27f);
        modeLabel.setFontScale(0.27f);
        // Disabling touch keeps the captions from catching taps, so input reaches the actors
        // beneath them.
        optiontLabel.setTouchable(Touchable.disabled);
        restartLabel.setTouchable(Touchable.disabled);
        resumeLabel.setTouchable(Touchable.disabled);
        modeLabel.setTouchable(Touchable.disabled);
        // 底下的文字
        MyLabel skin_word = new MyLabel("TAP TO CHANGE THEMES", MyGlobal.labelStyle);
        skin_word.setAlignment(Align.center);
        skin_word.setPositionByCenter(0, 2);
        skin_word.setFontScale(0.3f);
        // Because the hint is added to skinButton rather than mainGroup, it moves with the skin
        // button and draws above the images initSkin put there first.
        skinButton.addActor(skin_word);
        skinButton.setPositionByCenter(0f, -52f);
        exit.setMyScale(1f);
    }

    @Override
    public void initSkin() {
        skinButton = new MyBaseGroup();
        MyImage skin_kuang = new MyImage(Assets.pause_skin_weixuan);
        skin_kuang.setPositionByCenter(0, 0);
        skin_kuang.setSize(372F, 93f);
        MyImage skinPreview = new MyImage(Assets.pause_skin1);
        skin_word_di = new MyImage(Assets.pause_di);
        skinButton.addActor(skinPreview);
        // Actors draw in insertion order, so the frame covers the preview and the text backing
        // covers both.
        skinButton.addActor(skin_kuang);
        skinButton.addActor(skin_word_di);
        skinPreview.setPositionByCenter(0, 0);
        // Centers the frame again now that setSize has changed it to 372 by 93.
        skin_kuang.setPositionByCenter(0, 0);
        skin_word_di.setPositionByCenter(0, 0);
    }
}
