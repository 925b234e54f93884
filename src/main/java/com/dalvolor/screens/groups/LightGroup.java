/*
 * Builds a square grid of green single blocks, LINECOUNT by LINECOUNT, and adds each one as a
 * child actor of this group. setPos then moves each block to the matching playground cell and
 * hides its image. init fills the array that setPos indexes, so the constructor runs it first.
 */
package com.dalvolor.screens.groups;

import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.LightBlendGroup;
import com.dalvolor.utils.MyBlockFactory;
import com.dalvolor.utils.MyPlayground;
import com.dalvolor.utils.MySingleBaseBlock;

public class LightGroup extends LightBlendGroup {
    public int LINECOUNT = 0;
    public MySingleBaseBlock[][] mySingleLightBlocks;

    public LightGroup() {
        init();
    }

    public void init() {
        // The size is copied once here, so a later change to MyPlayground.LINECOUNT only takes
        // effect the next time init runs.
        LINECOUNT = MyPlayground.LINECOUNT;
        mySingleLightBlocks = new MySingleBaseBlock[LINECOUNT][];
        for (int i = 0; i < LINECOUNT; i++) {
            mySingleLightBlocks[i] = new MySingleBaseBlock[LINECOUNT];
            for (int j = 0; j < LINECOUNT; j++) {
                mySingleLightBlocks[i][j] = MyBlockFactory.produceSingleBlock(MyGlobal.currentSkin, MyGlobal.MyBlockColor.green);
                addActor(mySingleLightBlocks[i][j]);
            }
        }
    }


    public void setPos(MyPlayground myPlayground) {
        for (int i = 0; i < LINECOUNT; i++) {
            for (int j = 0; j < LINECOUNT; j++) {
                mySingleLightBlocks[i][j].setPositionByCenter(
                        myPlayground.blockPos[i][j].x,
                        myPlayground.blockPos[i][j].y);
                // Only positions are set here, and every block starts hidden.
                mySingleLightBlocks[i][j].myImage.setVisible(false);
            }
        }
    }


}
