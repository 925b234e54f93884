package com.dalvolor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

/**
 * BACK, or ESCAPE on the desktop (keycode 131 before libGDX 1.0), is forwarded to NewGameScreen.keyBack. A, S, D and keycode 249 drive
 * MyGameStage directly. Both static instances must exist. It returns false, so the stage still
 * sees the key.
 */
public class MyKeyAdpter extends InputAdapter{
	public boolean keyUp(int keycode)
	{
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE){
			NewGameScreen.instance.keyBack();
		}
		if(keycode == Keys.HOME)
		{
			System.out.println("Input.Keys.MENU");
		}
		if(keycode == Keys.A){
			System.out.println("offerNewBlocks");
			MyGameStage.instance.offerNewBlocks();
			MyGameStage.instance.testLabel[0].setText("java heap:"+Gdx.app.getJavaHeap()/1E06F+"MB");
		}
		if(keycode == Keys.S){
			MyGameStage.instance.doGameOverAnim();
		}
		if(keycode == Keys.D){
			MyGameStage.instance.resetFromGameOverAnim();
		}
		if(keycode == 249){
			MyGameStage.instance.wordGroup.playWordsAnim(5);
		}
		return super.keyUp(keycode);
	}
}
