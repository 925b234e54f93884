/*
 * Builds a stone block from a grey base image with the coloured image drawn above it. A shadow
 * image is created, offset to (-11, -15) from the block's origin, and hidden with hideShadow; it
 * is not added as a child here.
 */
package com.dalvolor.utils;

import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLog;

public class MySingleStoneBlock extends MySingleBaseBlock {
	// 构造方法
	public MySingleStoneBlock(MyGlobal.MyBlockColor color) {
		super(color);
	}

	public MySingleStoneBlock(int color) {
		this(MyGlobal.MyBlockColor.values()[color]);
	}

	@Override
	public void initImage() {
		MyLog.log("stone.init");
		myImage = new MyImage(Assets.game_cube[colorType]);
		myGreyImage = new MyImage(
				Assets.game_cube[8]);// 灰色底图
		myShadowImage = new MyImage(Assets.blockShadow);
		addActor(myGreyImage);
		addActor(myImage);
		
		//阴影位置
		myShadowImage.setPosition(-11, -15);
		hideShadow();
	}
}
