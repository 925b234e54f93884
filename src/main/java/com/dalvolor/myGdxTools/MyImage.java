/*
 * Extends scene2d Image with helpers that place the actor by its centre, scale or rotate it about
 * its centre, and queue short press and release scale animations.
 */
package com.dalvolor.myGdxTools;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;

public class MyImage extends Image implements Disposable
{
	//Image指定进行缩放  没有设置缩放中心问题 
	//应该 setOrigin(getWidth()/2, getHeight()/2);
	public MyImage() {
		super();
	}
	
	public MyImage(Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
	}
	
	public MyImage(Drawable drawable, Scaling scaling) {
		super(drawable, scaling);
	}
	
	public MyImage(Drawable drawable) {
		super(drawable);
	}
	
	public MyImage(NinePatch patch) {
		super(patch);
	}
	
	public MyImage(Skin skin, String drawableName) {
		super(skin, drawableName);
	}

	public MyImage(Texture texture) {
		super(texture);
	}

	public MyImage(TextureRegion region) {
		super(region);
	}
	//---------------------------------------
	//原图的0.9尺寸
	public void exit_btDown(float originalScale) 
	{
		// Scales to 90% of the given base scale over 0.02 s, so base 2 gives 1.8; the origin is
		// not touched, so the pivot is wherever it was last set.
		this.addAction(Actions.scaleTo(originalScale * 0.9f, 
				originalScale * 0.9f, 0.02f));
	}
	
	//原图的1.0尺寸
	public void exit_btUp(float originalScale) 
	{
		this.addAction(Actions.scaleTo(originalScale * 1.0f, 
				originalScale * 1.0f, 0.02f));
	}
	//---------------------------------------
	public void btDown() 
	{
		// Centres the origin from the current size so the press shrinks toward the middle and not
		// toward the lower-left corner.
		this.setOrigin(getWidth()/2, getHeight()/2);
		this.addAction(Actions.scaleTo(0.9f, 0.9f, 0.02f));
	}
	
	public void btUp() 
	{
		this.setOrigin(getWidth()/2, getHeight()/2);
		this.addAction(Actions.scaleTo(1.0f, 1.0f, 0.02f));
	}
	
	//---------------------------------------
	/**
	 * 初始状态设置缩放
	 * @param s 缩放比例
	 */
	public void setMyScale(float s) {
		// Scales at once, with no action; with the no-argument constructor the size is 0 until
		// set, so the origin lands at the corner.
		this.setOrigin(getWidth()/2, getHeight()/2);
		this.setScale(s);
	}
	
	//设置缩放事件，不设置中心=0,0
	public void addMyScaleAction(float s, float t) {
		this.setOrigin(getWidth()/2, getHeight()/2);
		this.addAction(Actions.scaleTo(s, s, t));
	}
	
	/**
	 * @param x 中心x 位置
	 * @param y 中心y 位置
	 * @param givenWidth 指定宽度
	 * @param giveHeight 指定高度
	 * 宽度和高度单独给出，适合使用getregionww等动态宽度
	 */
	public void setPositionByCenter(float x, float y, float givenWidth, float giveHeight) {
		// Uses the given size instead of the actor's own: centre (100, 50) with 40 by 20 puts the
		// lower-left corner at (80, 40).
		this.setPosition(x-givenWidth/2, y-giveHeight/2);
	}
	
	public void setPositionByCenter(float x, float y) {
		this.setPosition(x-this.getWidth()/2, y-this.getHeight()/2);
	}
	
	public void rotateByCenter(float amountInDegrees) {
		setOrigin(getWidth()/2, getHeight()/2);
		rotateBy(amountInDegrees);
	}
	
	public void rotateByCenter(float amountInDegrees, float givenWidth, float giveHeight) {
		// The angle is added to the current rotation, not set, and the pivot comes from the given
		// size instead of the actor's.
		setOrigin(givenWidth/2, giveHeight/2);
		rotateBy(amountInDegrees);
	}
	
	@Override
	public void dispose() {
		
	}
}
