/*
 * Layers a background image, centred 60 units below the origin, under a CandyLight; children draw
 * in the order added, so the background draws first.
 */
package com.dalvolor.myGdxTools;

import com.dalvolor.common.Assets;
import com.dalvolor.screens.groups.MyBaseGroup;

public class CandyMachine extends MyBaseGroup
{
	MyImage choose_bg = new MyImage(Assets.choose_bg);
	CandyLight candyLight = new CandyLight();
	
	public CandyMachine() 
	{
		addActor(choose_bg);
		addActor(candyLight);
		
		choose_bg.setPositionByCenter(0, -60);
		candyLight.setPositionByCenter(0, 0);
	}//end of constructor
}//end of class
