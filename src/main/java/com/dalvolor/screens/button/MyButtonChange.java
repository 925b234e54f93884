/*
 * Shows a pressed image on btDown and a released image on btUp, and keeps two such pairs that
 * changeState swaps between. drawable_up and drawable_dowm hold the active pair, which is copied
 * from set 0 or set 1 according to state.
 */
package com.dalvolor.screens.button;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * 简述: 二态按钮
 */

public class MyButtonChange extends MyButton {

    Drawable drawable_up;
    Drawable drawable_dowm;
    Drawable drawable_up_0;
    Drawable drawable_dowm_0;
    Drawable drawable_up_1;
    Drawable drawable_dowm_1;
    /**
     * 0 selects set 0. The five-argument constructor treats any other value as set 1, but
     * changeState only flips 0 and 1, so any other value never changes and the call just reshows
     * the released image.
     */
    int state = 0;

    public MyButtonChange() {
    }

    /**
     * With one or two images, both sets are filled alike, so changeState leaves the look
     * unchanged.
     */
    public MyButtonChange(Drawable one) {
        super(one);
        drawable_up = one;
        drawable_dowm = one;
        drawable_up_0 = one;
        drawable_dowm_0 = one;
        drawable_up_1 = one;
        drawable_dowm_1 = one;
    }

    public MyButtonChange(Drawable up, Drawable down) {
        super(up);
        drawable_up = up;
        drawable_dowm = down;
        drawable_up_0 = up;
        drawable_dowm_0 = down;
        drawable_up_1 = up;
        drawable_dowm_1 = down;
    }

    public MyButtonChange(Drawable drawable_up_0, Drawable drawable_dowm_0,
                          Drawable drawable_up_1, Drawable drawable_dowm_1,
                          int state) {
        super(drawable_up_0);
        this.drawable_up_0 = drawable_up_0;
        this.drawable_dowm_0 = drawable_dowm_0;
        this.drawable_up_1 = drawable_up_1;
        this.drawable_dowm_1 = drawable_dowm_1;
        this.state = state;

        if (state == 0) {
            this.drawable_up = drawable_up_0;
            this.drawable_dowm = drawable_dowm_0;
        } else {
            this.drawable_up = drawable_up_1;
            this.drawable_dowm = drawable_dowm_1;
        }

        // super showed set 0's released image, and this line replaces it with set 1's when state
        // is not 0.
        setDrawable(drawable_up);
    }

    @Override
    public void btDown() {
        setDrawable(drawable_dowm);
    }

    @Override
    public void btUp() {
        setDrawable(drawable_up);
    }

    @Override
    public void changeState() {
        if (state == 0) {
            state = 1;
            drawable_up = drawable_up_1;
            drawable_dowm = drawable_dowm_1;
        } else if (state == 1) {
            state = 0;
            drawable_up = drawable_up_0;
            drawable_dowm = drawable_dowm_0;
        }
        setDrawable(drawable_up);
    }

}
