/*
 * Adds one call that switches the Spine renderer's premultiplied-alpha mode, which changes how
 * skeleton colours blend when drawn.
 */
package com.dalvolor.screens.effect;

import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Spine renderer for MyEffect. setMyAlpha(true) draws the glow effects with premultiplied alpha,
 * which the batch's blending turns additive; false draws them with plain alpha blending.
 */
public class MySkeletonRenderer extends SkeletonRenderer
{
	public void setMyAlpha(boolean myAlpha) {
		setPremultipliedAlpha(myAlpha);
	}
}
