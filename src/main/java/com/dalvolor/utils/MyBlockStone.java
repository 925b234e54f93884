/*
 * Scales every cell's colour and grey images of a stone-skin block together, either at once or
 * through a 0.03 scale action. It also starts or stops each cell's alpha effect.
 */
package com.dalvolor.utils;

public class MyBlockStone extends MyBaseBlock {

	public MyBlockStone(int id) {
		super(id);
	}

	public void setSingleScale(float s){
		for (int i = 0; i < num; i++) {
			blocks[i].myImage.setMyScale(s);
			blocks[i].myGreyImage.setMyScale(s);
		}
	}
	public void setSingleScale(float s, float time){
		for (int i = 0; i < num; i++) {
			blocks[i].myImage.addMyScaleAction(s, 0.03f);
			blocks[i].myGreyImage.addMyScaleAction(s, 0.03f);
		}
	}
	public void turnGrey(){
		for (int i = 0; i < num; i++) {
			blocks[i].turnAlpha();
		}
	}
	public void stopGrey(){
		for (int i = 0; i < num; i++) {
			blocks[i].stopAlpha();
		}
	}
}
