/*
 * Builds and owns the square game board: a grid of block actors, a faded background tile under
 * each cell, the board image and a grid overlay, all placed around a given center on a scene2d
 * Stage. The constructor copies the grid size and cell width from MyGlobal, computes every cell
 * center in init, then layers the actors in addToStage, which reads the positions init produced.
 * Game code changes cells through the block objects, snapshots their states into currentState, and
 * updateLight reads that snapshot with neighbouring colors to show or hide each cell's edge and
 * corner lights.
 */
package com.dalvolor.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.common.Assets;
import com.dalvolor.common.DataControl;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.screens.groups.LightGroup;

public class MyPlayground {
    /**
     * Indexed [row][column]; row 0 is placed at the top of the board by the positions computed in
     * init.
     */
    public MySingleBaseBlock[][] mySingleBlocks;
    public MyBlockFlat preBlock = null;

    public Stage stage;

    LightGroup lightGroup;

    /**
     * Holds each block's State ordinal (0 empty, 1 fillded, 2 pre) and changes only when
     * updateCurrentState runs, so it can lag behind the blocks themselves.
     */
    public int[][] currentState;

    public Vector2 boardCenter;

    /**
     * Default only; every constructor overwrites this static with MyGlobal.BLOCK_WIDTH before init
     * reads it.
     */
    public static float singleBlockgap = 53f;

    public static int LINECOUNT = 8;

    public MyImage board;
    public MyImage board_gezi;
    public MyImage[][] board_stone_gezi;
    public MyImage[][] blockBg;

    public Vector2[][] blockPos;

    public Group playerGroudGroup;

    /**
     * The two statics must be set before init, because init sizes every array and spaces every
     * cell from them, and init must run before addToStage, which positions stone tiles from
     * blockPos.
     */
    public MyPlayground(Vector2 playgroundCenter, Stage stage0) {
        LINECOUNT = MyGlobal.LINECOUNT;
        singleBlockgap = MyGlobal.BLOCK_WIDTH;
        stage = stage0;
        init(playgroundCenter);
        addToStage();
        instance = this;
    }

    /**
     * Set only after init and addToStage return, so while they run it still points at the previous
     * playground or is null.
     */
    public static MyPlayground instance;

    public void init(Vector2 playgroundCenter) {

        boardCenter = playgroundCenter;

        // Every cell gets a block up front; reset or setColor later gives each one its real color
        // and state.
        mySingleBlocks = new MySingleBaseBlock[LINECOUNT][];
        int i, j;
        for (i = 0; i < LINECOUNT; i++) {
            mySingleBlocks[i] = new MySingleBaseBlock[LINECOUNT];
            for (j = 0; j < LINECOUNT; j++) {
                mySingleBlocks[i][j] = MyBlockFactory.produceSingleBlock(MyGlobal.currentSkin, MyGlobal.MyBlockColor.green);
            }
        }

        blockBg = new MyImage[LINECOUNT][];
        for (i = 0; i < LINECOUNT; i++) {
            blockBg[i] = new MyImage[LINECOUNT];
            for (j = 0; j < LINECOUNT; j++) {
                blockBg[i][j] = new MyImage(Assets.game_cube[0]);
            }
        }

        for (i = 0; i < LINECOUNT; i++) {
            for (j = 0; j < LINECOUNT; j++) {
                // The zero-length fade makes every background tile fully transparent on the next
                // stage act, so the tiles exist but are not seen until some action fades them in.
                blockBg[i][j].addAction(Actions.fadeOut(0f));
            }
        }

        board = new MyImage(Assets.game_board_1);
        board.setPositionByCenter(boardCenter.x, boardCenter.y);

        System.out.println("MyGlobal.currentMode: " + MyGlobal.currentMode);

        // Requires currentMode to be mode_8 or mode_10; otherwise board_gezi is still null when it
        // is positioned two lines below.
        if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {
            board_gezi = new MyImage(Assets.game_board_2_8);
        } else if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10) {
            board_gezi = new MyImage(Assets.game_board_2_10);
        }
        board_gezi.setPositionByCenter(boardCenter.x, boardCenter.y);

        blockPos = new Vector2[LINECOUNT][];

        for (i = 0; i < LINECOUNT; i++) {
            blockPos[i] = new Vector2[LINECOUNT];
            for (j = 0; j < LINECOUNT; j++) {
                // With LINECOUNT 8 and a 53 gap, column 0 lands at x = center − 185.5 and column 7
                // at center + 185.5, while row 0 lands at y = center + 185.5 (top) and row 7 at
                // center − 185.5.
                blockPos[i][j] = new Vector2(
                        boardCenter.x + singleBlockgap / 2 + singleBlockgap * (j - LINECOUNT / 2),
                        boardCenter.y + singleBlockgap / 2 - singleBlockgap * (i - (LINECOUNT / 2 - 1)));
                mySingleBlocks[i][j].setPositionByCenter(blockPos[i][j].x, blockPos[i][j].y);
                blockBg[i][j].setPositionByCenter(blockPos[i][j].x, blockPos[i][j].y);

                if (MyGlobal.currentMode == MyGlobal.GameMode.mode_8) {

                } else if (MyGlobal.currentMode == MyGlobal.GameMode.mode_10){
                    if (MyGlobal.currentSkin == MyGlobal.Skin.skin0) {

                    } else if (MyGlobal.currentSkin == MyGlobal.Skin.skin1) {
                    }
                }

            }
        }

        // Sized from MyGlobal.LINECOUNT, the same value the constructor copied into LINECOUNT.
        currentState = new int[MyGlobal.LINECOUNT][];
        for (i=0;i<MyGlobal.LINECOUNT;i++){
            currentState[i] = new int[MyGlobal.LINECOUNT];
        }
    }

    /**
     * Must run before updateLight, which treats a 0 in this snapshot as an empty cell.
     */
    public void updateCurrentState() {
        for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
            for (int j = 0; j < MyGlobal.LINECOUNT;j++) {
                currentState[i][j] = mySingleBlocks[i][j].state.ordinal();
            }
        }
    }

    /**
     * Scene2d draws children in the order they are added, so background tiles sit lowest, then the
     * board, then the grid overlay, with the blocks on top.
     */
    public void addToStage(){
        playerGroudGroup = new Group();

        stage.addActor(playerGroudGroup);

        int i, j;
        for (i = 0; i < LINECOUNT; i++) {
            for (j = 0; j < LINECOUNT; j++) {
                playerGroudGroup.addActor(blockBg[i][j]);
            }
        }

        playerGroudGroup.addActor(board);
        // For skin2, one scaled stone tile per cell replaces the single grid image, and only in
        // that case is board_stone_gezi created.
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
            board_stone_gezi = new MyImage[MyGlobal.LINECOUNT][];
            for (i = 0; i < LINECOUNT; i++) {
                board_stone_gezi[i] = new MyImage[MyGlobal.LINECOUNT];
                for (j = 0; j < LINECOUNT; j++) {
                    board_stone_gezi[i][j] = new MyImage(Assets.stone_bg_block);
                    playerGroudGroup.addActor(board_stone_gezi[i][j]);
                    board_stone_gezi[i][j].setMyScale(MyGlobal.PUT_SINGLE_SCALE);
                    board_stone_gezi[i][j].setPositionByCenter(blockPos[i][j].x, blockPos[i][j].y);
                }
            }
        } else {
            playerGroudGroup.addActor(board_gezi);
        }
        for (i = 0; i < LINECOUNT; i++) {
            for (j = 0; j < LINECOUNT; j++) {
                playerGroudGroup.addActor(mySingleBlocks[i][j]);
            }
        }

    }


    /**
     * Each stone tile is hidden at once and reappears after its delay, 0.1 + (LINECOUNT + i − j) ×
     * 0.03 s; with 8 lines cell (0,7) waits 0.13 s and cell (7,0) waits 0.55 s, so the tiles
     * appear in a diagonal wave from top-right to bottom-left.
     */
    public void playStoneAnim(){
        if (MyGlobal.currentSkin == MyGlobal.Skin.skin2) {
            float base_time_gap = 0.03f;
            for (int i = 0; i < LINECOUNT; i++) {
                for (int j = 0; j < LINECOUNT; j++) {
                    float gap = 0.1f + (LINECOUNT * 2 + i - j - LINECOUNT) * base_time_gap;
                    board_stone_gezi[i][j].addAction(Actions.sequence(Actions.fadeOut(0f), Actions.delay(gap), Actions.fadeIn(0f)));
                }
            }
        }
    }

    /**
     * No bounds check; indices outside 0..LINECOUNT−1 throw ArrayIndexOutOfBoundsException.
     */
    public void changeBlockState(int i, int j, MySingleBaseBlock.State state0){
        mySingleBlocks[i][j].setState(state0);
    }

    public void changeBlockColor(int i, int j, MyGlobal.MyBlockColor myBlockColor){
        mySingleBlocks[i][j].setColor(myBlockColor);
    }

    public void printState() {
    }

    /**
     * stopGrey runs before setColor, so the block's final visibility is the one setColor sets
     * through initVisible for the empty color.
     */
    public void reset(){
        for (int i = 0; i < LINECOUNT; i++) {
            for (int j = 0; j < LINECOUNT; j++) {
                mySingleBlocks[i][j].stopGrey();
                mySingleBlocks[i][j].state = MySingleBaseBlock.State.empty;
                mySingleBlocks[i][j].setColor(MyGlobal.MyBlockColor.empty);
                mySingleBlocks[i][j].setLastColor(MyGlobal.MyBlockColor.empty);
                mySingleBlocks[i][j].isGrey = false;
            }
        }

        // The score is zeroed and written out, then the game state is saved after the board has
        // been cleared.
        ScoreControl.currentScore = 0;
        ScoreControl.writeScore();
        DataControl.writeGameState();
    }

    /**
     * Reads currentState, so it shows the board as of the last updateCurrentState call.
     */
    public void updateLight() {
        for (int i = 0; i < LINECOUNT; i++) {
            for (int j = 0; j < LINECOUNT; j++) {
                // Empty cells lose every light and skip the neighbour checks.
                if (currentState[i][j] == 0) {
                    lightGroup.mySingleLightBlocks[i][j].hideAllLights();
                    continue;
                }
                lightGroup.mySingleLightBlocks[i][j].setColor(mySingleBlocks[i][j].color);
                lightGroup.mySingleLightBlocks[i][j].myImage.setVisible(false);
                // All four edges are lit first, then each side is switched off where the board
                // ends or the neighbour there has the same color; the border test comes first in
                // each condition so no index outside the grid is read. Indices follow Light_dir
                // order: 0 left (j−1), 1 up (i−1), 2 right (j+1), 3 down (i+1).
                lightGroup.mySingleLightBlocks[i][j].showEdgeLight();

                //edge
                if (i <= 0 || mySingleBlocks[i][j].color == mySingleBlocks[i - 1][j].color) {
                    lightGroup.mySingleLightBlocks[i][j].hideEdgeLight(1);
                }
                if (i >= LINECOUNT - 1 || mySingleBlocks[i][j].color == mySingleBlocks[i + 1][j].color) {
                    lightGroup.mySingleLightBlocks[i][j].hideEdgeLight(3);
                }
                if (j <= 0 || mySingleBlocks[i][j].color == mySingleBlocks[i][j - 1].color) {
                    lightGroup.mySingleLightBlocks[i][j].hideEdgeLight(0);
                }
                if (j >= LINECOUNT - 1 || mySingleBlocks[i][j].color == mySingleBlocks[i][j + 1].color) {
                    lightGroup.mySingleLightBlocks[i][j].hideEdgeLight(2);
                }


                // A corner light shows only when both side neighbours and the diagonal cell are
                // all empty in the snapshot and differ in color from this cell; corners on the
                // board border are neither shown nor hidden and keep their previous state. This
                // check is the up-left corner, index 1.
                if (i - 1 >= 0 && j - 1 >= 0) {
                    if (currentState[i - 1][j - 1] == 0 && currentState[i - 1][j] == 0 && currentState[i][j - 1] == 0 &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i][j - 1].color &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i - 1][j].color &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i - 1][j - 1].color)
                        lightGroup.mySingleLightBlocks[i][j].showCornerLight(1);
                    else {
                        lightGroup.mySingleLightBlocks[i][j].hideCornerLight(1);
                    }
                }
                // Up-right corner, index 2.
                if (i - 1 >= 0 && j + 1 < LINECOUNT) {
                    if (currentState[i - 1][j + 1] == 0 && currentState[i - 1][j] == 0 && currentState[i][j + 1] == 0 &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i - 1][j].color &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i][j + 1].color &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i - 1][j + 1].color)
                        lightGroup.mySingleLightBlocks[i][j].showCornerLight(2);
                    else {
                        lightGroup.mySingleLightBlocks[i][j].hideCornerLight(2);
                    }
                }
                // Down-left corner, index 0.
                if (i + 1 < LINECOUNT && j - 1 >= 0) {
                    if (currentState[i + 1][j - 1] == 0 && currentState[i + 1][j] == 0 && currentState[i][j - 1] == 0 &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i][j - 1].color &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i + 1][j].color &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i + 1][j - 1].color)
                        lightGroup.mySingleLightBlocks[i][j].showCornerLight(0);
                    else {
                        lightGroup.mySingleLightBlocks[i][j].hideCornerLight(0);
                    }
                }
                // Down-right corner, index 3.
                if (i + 1 < LINECOUNT && j + 1 < LINECOUNT) {
                    if (currentState[i + 1][j + 1] == 0 && currentState[i + 1][j] == 0 && currentState[i][j + 1] == 0 &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i][j + 1].color &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i + 1][j].color &&
                            mySingleBlocks[i][j].color != mySingleBlocks[i + 1][j + 1].color)
                        lightGroup.mySingleLightBlocks[i][j].showCornerLight(3);
                    else {
                        lightGroup.mySingleLightBlocks[i][j].hideCornerLight(3);
                    }
                }


            }
        }
    }
}
