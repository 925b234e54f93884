/*
 * Represents one board cell as a scene2d group that carries its fill state, its current color and
 * a saved lastColor, and switches between a main image and a grey overlay. Temporary looks such as
 * bling, grey and alpha save the current color in lastColor and are guarded by flags, so repeated
 * calls do not overwrite the saved color. Many edge, light and layout hooks have empty bodies in
 * this class, while initVisible, setColor and the grey methods use myImage and myGreyImage
 * directly, so those images must exist before any of them runs.
 */
package com.dalvolor.utils;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.HelpCorner;
import com.dalvolor.myGdxTools.LightBlendGroup;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.screens.groups.MyBaseGroup;

public class MySingleBaseBlock extends MyBaseGroup {

    /**
     * MyPlayground.currentState stores these ordinals, with 0 meaning empty, so their order
     * matters.
     */
    public enum State {
        empty, fillded, pre;
    }

    public State state = State.empty;

    public MyImage myImage;
    public MyImage myShadowImage;
    public MyGlobal.MyBlockColor color;
    /**
     * Always the ordinal of color; setColor keeps the two in step and uses it to pick the image
     * from Assets.game_cube.
     */
    public int colorType;

    /**
     * Saved by bling, turnGrey and turnAlpha, and restored by setColorBack.
     */
    public MyGlobal.MyBlockColor lastColor;

    public boolean isBling = false;

    /**
     * Shared by turnGrey and turnAlpha, so while either effect is active the other does nothing.
     */
    public boolean isGrey = false;

    public MyImage myGreyImage;

    /**
     * initVisible runs last and uses myImage and myGreyImage, so initImage must have created them
     * for this object.
     */
    public MySingleBaseBlock(MyGlobal.MyBlockColor color0) {
        color = color0;
        colorType = color.ordinal();

        initImage();
        initEdgePosAndSize();

        hideAllEdges();
        hideAllLights();
        hideAllHelpCorners();

        initVisible();
    }

    public void setState(State state0){
        state = state0;
    }

    /**
     * values()[type0] throws ArrayIndexOutOfBoundsException if type0 is not a valid ordinal.
     */
    public MySingleBaseBlock(int type0) {
        this(MyGlobal.MyBlockColor.values()[type0]);
    }

    /**
     * Copies only the color; after the loop all four edge and help-corner flags are false, and the
     * layout and show routines have run once per side.
     */
    public void copyState(MySingleBaseBlock block) {
        setColor(block.color);

        for (int i = 0; i < 4; i++) {
            initEdgePosAndSize();
            isHelpConerShow[i] = false;
            isEdgeShow[i] = false;
            initEdgePosAndSize();
            showEdgesByState();
            showCornerLight();
            showHelpCornersByState();
        }
    }

    public void initImage() {

    }

    public void initEdgePosAndSize() {

    }

    public void changeEdgeWidth(float fixValue, float edgeWidth) {

    }

    /**
     * MyPlayground's light calls pass 0 to 3 in this same order: left, up, right, down.
     */
    public enum Light_dir {
        left, up, right, down;
    }

    void adjustAllEdgeWhenShow(Light_dir dir1, Light_dir dir2) {
    }

    public void showOneEdge(Light_dir dir) {

    }

    public boolean[] isEdgeShow = new boolean[]{false, false, false, false};

    public void setOneHelpCornersState(int help, boolean isSet) {

    }

    public boolean[] isHelpConerShow = new boolean[]{false, false, false, false};

    public void setHelpConerState(Light_dir dir1, Light_dir dir2) {
    }

    public void setOneEdgesState(Light_dir dir, boolean state) {
    }

    public void showEdgesByState() {

    }

    public void showHelpCornersByState() {

    }

    public MyImage[] edge = new MyImage[4];

    public HelpCorner[] helpCorner = new HelpCorner[4];


    public MyImage[] light_edge = new MyImage[4];
    public MyImage[] light_corner = new MyImage[4];

    public LightBlendGroup lightGroup;

    public void hideEdgeLight(int dir) {
    }

    public void hideCornerLight(int dir) {
    }

    public void showCornerLight(int dir) {
    }

    public void hideAllEdges() {

    }

    public void hideAllLights() {

    }

    public void hideAllHelpCorners() {

    }

    public void showCornerLight() {
    }

    public void showEdgeLight() {
    }

    /**
     * The color with ordinal 0 hides the main image; any other color shows it, and the grey
     * overlay is always hidden.
     */
    public void initVisible() {
        myGreyImage.setVisible(false);
        if (colorType == 0) {
            myImage.setVisible(false);
        } else {
            myImage.setVisible(true);
        }
    }


    public void hideShadow() {

    }

    public void showShadow() {

    }

    /**
     * Only the first call saves the real color; a second bling before stopBling just returns, so
     * lastColor is not replaced by the bling color.
     */
    public void bling(MyGlobal.MyBlockColor blingColor) {
        if (!isBling) {
            isBling = true;
            lastColor = color;
            setColor(blingColor);
        }
    }

    public void stopBling() {
        if (isBling) {
            isBling = false;
            setColorBack();
        }
    }

    /**
     * The grey overlay appears at once while the colored image fades out over 0.2 s; color itself
     * is unchanged.
     */
    public void turnGrey() {
        if (!isGrey) {
            isGrey = true;
            lastColor = color;
            myGreyImage.setVisible(true);
            myImage.addAction(Actions.sequence(Actions.fadeOut(0.2f)));
        }
    }

    /**
     * Unconditional, unlike turnGrey, so it also resets a block that was never grey.
     */
    public void stopGrey() {
        isGrey = false;

        myImage.setVisible(true);
        myImage.addAction(Actions.sequence(Actions.fadeIn(0.0f)));
        myGreyImage.setVisible(false);
    }

    /**
     * Dims the image to 60% opacity over 0.2 s instead of showing the grey overlay.
     */
    public void turnAlpha() {
        if (!isGrey) {
            isGrey = true;
            lastColor = color;
            myImage.addAction(Actions.sequence(Actions.alpha(0.6f, 0.2f)));
        }
    }

    public void stopAlpha() {
        isGrey = false;

        myImage.setVisible(true);
        myImage.addAction(Actions.sequence(Actions.alpha(1.0f, 0.2f)));
    }

    /**
     * Updates the ordinal and image together, then reapplies visibility, which can hide the image
     * for ordinal 0.
     */
    public void setColor(MyGlobal.MyBlockColor color0) {
        color = color0;
        colorType = color.ordinal();
        myImage.setDrawable(Assets.game_cube[colorType]);
        initVisible();
    }

    public void setColorBack() {
        setColor(lastColor);
        colorType = color.ordinal();
        myImage.setDrawable(Assets.game_cube[colorType]);
        initVisible();
    }


    public void setLastColor(MyGlobal.MyBlockColor color0) {
        lastColor = color0;
    }

    /**
     * Sets the tint alpha directly, without an action and without changing isGrey.
     */
    public void setAlpha(float alpha) {
        myGreyImage.setVisible(false);
        myImage.setColor(1.0f, 1.0f, 1.0f, alpha);
    }

    // offset by half of the 53px block
    @Override
    public void setPositionByCenter(float posX, float posY) {
        setPosition(posX - 26.5f, posY - 26.5f);
    }

    /**
     * Detaches from the parent first, then clears each image part that was created, skipping null
     * slots, before the inherited clear runs.
     */
    @Override
    public void clear() {
        remove();
        if (myImage != null)
            myImage.clear();
        if (myGreyImage != null)
            myGreyImage.clear();
        if (myShadowImage != null)
            myShadowImage.clear();
        for (int i = 0; i < 4; i++) {
            if (edge[i] != null)
                edge[i].clear();
            if (helpCorner[i] != null)
                helpCorner[i].clear();
            if (light_edge[i] != null)
                light_edge[i].clear();
            if (light_corner[i] != null)
                light_corner[i].clear();
        }
        super.clear();
    }

}
