/*
 * Gives the flat-themed theme dialog a text title and a plain exit button, both placed near the
 * top of mainGroup.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.badlogic.gdx.utils.Align;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyLabel;
import com.dalvolor.screens.button.MyButtonExit;
import com.dalvolor.screens.groups.dialogs.ThemeDialog;

public class ThemeDialogFlat extends ThemeDialog {
    @Override
    public void initWords() {
        mainLabel = new MyLabel("THEMES", MyGlobal.labelStyle);
        mainGroup.addActor(mainLabel);
        mainLabel.setAlignment(Align.center);
        mainLabel.setPositionByCenter(0, 213);
        mainLabel.setFontScale(0.4f);
    }

    @Override
    public void initExit() {
        // Created as an empty anonymous subclass of MyButtonExit, then placed beside the title, at
        // (190, 214) against the title's (0, 213).
        exit = new MyButtonExit(Assets.pause_x) {

        };
        exit.setPositionByCenter(190, 214);
        mainGroup.addActor(exit);
    }
}
