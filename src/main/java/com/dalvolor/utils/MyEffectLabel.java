/*
 * Shows a non-negative integer as a row of digit images, one MyImage per digit, taken either from
 * a plain font chosen by type or from a coloured font chosen by colour type. Digits are laid out
 * leftward from the group's origin, so the number's right edge sits at x=0. The positioning
 * methods offset from there using getWidth and the scale.
 */
package com.dalvolor.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.dalvolor.common.Assets;
import com.dalvolor.myGdxTools.MyImage;

/**
 * <p>用图片封装的label可特效，目前对于0-9的字符进行铺排展示</p>
 */
public class MyEffectLabel extends Group{

	public enum Align{left, right, center,center_center};
	
	/*默认显示位数*/
	int totalNum=20;
	/*实际显示位数*/
	int length=0;
	/*宽*/
	float width=0;  
	/*高*/
	float height=0;
	/*排列在一起的字符*/
	MyImage []imgs=new MyImage[totalNum];
	/*间隔大小*/
	public float gap=1.5f;  
	/*字符类型*/
	int type=0;
	
	int color_type=0;
	
	boolean color=false;

	public MyEffectLabel(int num, int type) {
		this.type=type;
		setNormalNum(num);
	}

	public MyEffectLabel(int num, int colorType, boolean stone_color) {
		this.color_type=colorType;
		setColorNum(num);
		color=true;
	}
	
	
	public void setColorNum(int num){
		// clear() sets imgs to null as well as removing children, which is why the array is
		// recreated before any digit is stored.
		clear();
		length=0;
		// Values outside 0..999999999 only print a message and leave length at 0, so nothing is
		// shown. At most 9 digits fit within the 20 slots of imgs.
		if (num>=0 && num<=999999999) {
			if (num==0) {
				length=1;
				if (imgs==null) {
					imgs=new MyImage[totalNum];
				}
				imgs[0]=new MyImage(Assets.color_font[color_type][0]);
				addActor(imgs[0]);
			}else {
				int digit=0;
				// Digits come out least significant first, so imgs[0] is the units digit: 305
				// gives 5, 0, 3.
				while(num>0){
					digit=num%10;
					if (imgs==null) {
						imgs=new MyImage[totalNum];
					}
					imgs[length]=new MyImage(Assets.color_font[color_type][digit]);
					addActor(imgs[length]);
					length++;
					num/=10;
				}
			}

		}else {
			System.out.println("输入超出范围");
		}
		
		float pos_x=0;
		// Each image is placed left of the previous one, starting at minus the width of imgs[0],
		// so the highest digit ends up leftmost. Here, neighbours are pulled together by gap.
		for (int i = 0; i < length; i++) {
			if (i==0) {
				pos_x-=imgs[i].getWidth();
			}else {
				pos_x-=(imgs[i].getWidth()-gap);
			}
			imgs[i].setPosition(pos_x, 0);
		}
	}
	
	public void setNormalNum(int num){
		clearChildren();
		length=0;
		if (num>=0 && num<=999999999) {
			if (num==0) {
				length=1;
				imgs[0]=new MyImage(Assets.font[type][0]);
				addActor(imgs[0]);
			}else {
				int digit=0;
				while(num>0){
					digit=num%10;
					imgs[length]=new MyImage(Assets.font[type][digit]);
					addActor(imgs[length]);
					length++;
					num/=10;
				}
			}

		}else {
			System.out.println("输入超出范围");
		}
		
		float pos_x=0;
		for (int i = 0; i < length; i++) {
			if (i==0) {
				pos_x-=imgs[i].getWidth();
			}else {
				// Here, unlike the colour layout, neighbouring digits are pushed apart by gap.
				pos_x-=(imgs[i].getWidth()+gap);
			}
			imgs[i].setPosition(pos_x, 0);
		}
		
	}
	
	/**
	 * Adds the digit widths plus one gap between each pair, unscaled and recomputed on every call.
	 */
	public float getWidth(){
		width=0;
		for (int i = 0; i < length; i++) {
			width+=imgs[i].getWidth();
			if (i>0) {
				width+=gap;
			}
		}
		return width;
	}
	
	public float getHeight(){
		height=0;
		if (length>0) {
			height=imgs[0].getHeight();
		}
		return height;
	}
	
	public void setPosition(float x, float y){
		super.setPosition(x, y);
	}
	
	/**
	 * Because the digits extend left of the origin, right alignment uses x as given. Left shifts
	 * by the scaled width, center shifts by half of it, and center_center also lowers y by half
	 * the scaled height.
	 */
	public void setPosition(float x, float y, Align align){
		if (align==Align.right) {
			setPosition(x, y);
		}else if (align==Align.left) {
			setPosition(x+getWidth()*getScaleX(), y);
		}else if (align==Align.center) {
			setPosition(x+getWidth()/2*getScaleX(), y);
		}else if (align==Align.center_center) {
			setPosition(x+getWidth()/2*getScaleX(), y-getHeight()/2*getScaleY());
		}
	}
	
	public void setPositionByCenter(float x, float y){
		setPosition(x, y, Align.center);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		super.draw(batch, parentAlpha);
	}
	
	public void clear(){
		imgs=null;
		super.clear();
	}
}
