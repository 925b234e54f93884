/*
 * Group base class that places itself by its center and plays a short shrink-and-restore scale for
 * button presses.
 */
package com.dalvolor.screens.groups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MyBaseGroup extends Group {

    /**
     * @param centerX 中心点x（父坐标系）
     * @param centerY 中心点y（父坐标系）
     */
    public void setPositionByCenter(float centerX, float centerY) {
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(centerX - getWidth() / 2, centerY - getHeight() / 2);
    }

    public void btDown() {
        // The origin is recomputed from the current size so the 0.02 s shrink to 90% pivots on the
        // center even if the size has changed.
        setOrigin(getWidth() / 2, getHeight() / 2);
        addAction(Actions.scaleTo(0.9f, 0.9f, 0.02f));
    }

    public void btUp() {
        setOrigin(getWidth() / 2, getHeight() / 2);
        addAction(Actions.scaleTo(1f, 1f, 0.02f));
    }

}
