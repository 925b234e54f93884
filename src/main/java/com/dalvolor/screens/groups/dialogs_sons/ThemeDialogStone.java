/*
 * Gives the stone-themed theme dialog an image title and an exit button that takes a separate
 * pressed image.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.dalvolor.common.Assets;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.screens.button.MyButtonExitScale;
import com.dalvolor.screens.groups.dialogs.ThemeDialog;

public class ThemeDialogStone extends ThemeDialog {

    @Override
    public void initWords() {
        mainLabelImage = new MyImage(Assets.pause_theme);
        mainGroup.addActor(mainLabelImage);
        mainLabelImage.setPositionByCenter(0, 212);
    }

    @Override
    public void initExit() {
        exit = new MyButtonExitScale(Assets.pause_x, Assets.exit_down);
        exit.setPositionByCenter(190, 214);
        // Setting the origin to the button's center makes any scaling of it pivot around its
        // middle rather than its lower-left corner.
        exit.setOrigin(exit.getWidth() / 2, exit.getHeight() / 2);
        mainGroup.addActor(exit);
    }

}
