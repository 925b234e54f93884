/*
 * Lays out the stone-themed rating dialog with title and prompt images, one star, and an exit
 * button whose position depends on the current skin.
 */
package com.dalvolor.screens.groups.dialogs_sons;

import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.screens.groups.dialogs.RateDialog;

public class RateDialogStone extends RateDialog {
    @Override
    public void initdialogs() {
        // 词组图片
        mainLabelImage = new MyImage(Assets.rate_theme);
        mainGroup.addActor(mainLabelImage);
        mainLabelImage.setPositionByCenter(0, 160);
        mainTipImage = new MyImage(Assets.rate_word);
        mainGroup.addActor(mainTipImage);
        mainTipImage.setPositionByCenter(0, 98);
        // 初始位置
        diban.setPositionByCenter(0, 30);
        // exit
        exit.setPositionByCenter(190, 159);
        // Under skin1 the exit is placed from the board's size instead: x = board width / 2 - exit
        // width / 4 - 7, y = board height / 2 - exit height / 4 + 24.
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
            exit.setPositionByCenter(diban.getWidth() / 2 - exit.getWidth() / 4 + 4 - 12 + 1, diban.getHeight() / 2 - exit.getHeight() / 4 + 36 - 12);
        }
        // 星星
        stars = new MyImage[1];
        for (int i = 0; i < 1; i++) {
            stars[i] = new MyImage(Assets.rate_star);
            mainGroup.addActor(stars[i]);
        }
        stars[0].setPositionByCenter(0, 15);
    }
}
