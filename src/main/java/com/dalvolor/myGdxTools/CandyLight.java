/*
 * Stacks three images in a BlendGroup so they draw with additive blending; two are centred on the
 * group origin and one is centred 60 units below it.
 */
package com.dalvolor.myGdxTools;

import com.dalvolor.common.Assets;

public class CandyLight extends BlendGroup
{
	MyImage choose_light = new MyImage(Assets.choose_light);
	MyImage choose_light2 = new MyImage(Assets.choose_light2);
	MyImage choose_light3 = new MyImage(Assets.choose_light3);
	
	public CandyLight() 
	{
		addActor(choose_light);
		addActor(choose_light2);
		addActor(choose_light3);
		choose_light.setPositionByCenter(0, -60);
		choose_light2.setPositionByCenter(0, 0);
		choose_light3.setPositionByCenter(0, 0);
	}//end of constructor
}//end of class
