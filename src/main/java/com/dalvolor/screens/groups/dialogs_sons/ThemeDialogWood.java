/*
 * Gives the wood-themed theme dialog an image title and an exit button, both drawn at half scale.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.dalvolor.common.Assets;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.screens.button.MyButtonExit;
import com.dalvolor.screens.groups.dialogs.ThemeDialog;

public class ThemeDialogWood extends ThemeDialog {
    @Override
    public void initWords() {
        mainLabelImage = new MyImage(Assets.pause_theme);
        mainGroup.addActor(mainLabelImage);
        mainLabelImage.setMyScale(0.5f);
        mainLabelImage.setPositionByCenter(0, 212);
    }

    @Override
    public void initExit() {
        exit = new MyButtonExit(Assets.pause_x);
        // Scale is set before centering, the same order initWords uses for the title.
        exit.setMyScale(0.5f);
        exit.setPositionByCenter(190, 214);
        mainGroup.addActor(exit);
    }
}
