/*
 * Gives each cell of a wood-skin block a shadow image drawn behind it, kept hidden until
 * showShadows is called. Scaling changes cells and shadows together so that they stay matched.
 */
package com.dalvolor.utils;

import com.dalvolor.common.Assets;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLog;

public class MyBlockWood extends MyBaseBlock{
	public MyImage []shadows;

	public MyBlockWood(int id) {
		super(id);
		// initShadow must run before hideShadows, which reads the shadows array.
		initShadow();
		hideShadows();
	}

	public void initShadow(){
		/*阴影*/
		shadows=new MyImage[num];
		for (int i = 0; i < num; i++) {
			shadows[i]=new MyImage(Assets.blockShadow);
			addActor(shadows[i]);
			// Each shadow sits 5 units below its cell's centre taken from blocksPos. toBack puts
			// it beneath the cell images in this group.
			shadows[i].setPositionByCenter(blocksPos[i].x, blocksPos[i].y-5);
			shadows[i].toBack();
		}
	}

	public void hideShadows(){
		MyLog.log("hideShadows");
		for (int i = 0; i < num; i++) {
			shadows[i].setVisible(false);;
		}
	}

	public void showShadows(){
		for (int i = 0; i < num; i++) {
			shadows[i].setVisible(true);;
		}
	}

	public void setSingleScale(float s){
		for (int i = 0; i < num; i++) {
			blocks[i].myImage.setMyScale(s);
			blocks[i].myGreyImage.setMyScale(s);
			shadows[i].setMyScale(s);
		}
	}
	public void setSingleScale(float s, float time){
		for (int i = 0; i < num; i++) {
			blocks[i].myImage.addMyScaleAction(s, 0.03f);
			blocks[i].myGreyImage.addMyScaleAction(s, 0.03f);
			shadows[i].addMyScaleAction(s, 0.03f);
		}
	}
}
