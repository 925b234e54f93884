/*
 * Builds a corner patch from three copies of one image: a square of side width centred on the
 * origin, a vertical strip fix wide, and a horizontal strip fix tall. Both strips are as long as
 * the width. The pair of light directions picks which side each strip shifts to, by half of fix.
 * The constructors and changeWidth run the same layout.
 */
package com.dalvolor.myGdxTools;

import com.dalvolor.common.Assets;
import com.dalvolor.screens.groups.MyBaseGroup;
import com.dalvolor.utils.MySingleBaseBlock.Light_dir;
import com.dalvolor.utils.MySingleFlatBlock;

public class HelpCorner extends MyBaseGroup
{
	/**
	 * Index 0 is the square, 1 the vertical strip and 2 the horizontal strip; the first
	 * constructor adds all three as children once.
	 */
	MyImage[] img = new MyImage[3];
	float fix = 0;
	float whiteWidth;
	public HelpCorner(Light_dir light_dir1, Light_dir light_dir2, float width) 
	{
		fix = MySingleFlatBlock.fix;
		for(int i = 0; i < 3; i++){
			img[i] = new MyImage(Assets.game_white_corcer);
			addActor(img[i]);
		}
		whiteWidth = width;
		// Each setSize must come before its setPositionByCenter, because centring reads the
		// current size; with width 3, img[0] ends at (-1.5, -1.5).
		img[0].setSize(whiteWidth, whiteWidth);
		img[0].setPositionByCenter(0, 0);
		img[1].setSize(fix, whiteWidth);
		img[2].setSize(whiteWidth, fix);
		
		//					 left		up
		if(light_dir1 == Light_dir.left && light_dir2 == Light_dir.up)
		{
			// Left/up: with fix 2 and width 3, img[1] (2 by 3) centred at (-1, 0) sits at (-2,
			// -1.5), and img[2] (3 by 2) centred at (0, 1) sits at (-1.5, 0). Pairs other than
			// these four leave the strips unplaced.
			img[1].setPositionByCenter(-fix/2, 0);
			img[2].setPositionByCenter(0, fix/2);
		}
		//				    up			right
		if(light_dir1 == Light_dir.up && light_dir2 == Light_dir.right)
		{
			img[1].setPositionByCenter(fix/2, 0);
			img[2].setPositionByCenter(0, fix/2);
		}
		//					right 		down
		if(light_dir1 == Light_dir.right && light_dir2 == Light_dir.down)
		{
			img[1].setPositionByCenter(fix/2, 0);
			img[2].setPositionByCenter(0, -fix/2);
		}
		//					left 		down
		if(light_dir1 == Light_dir.left && light_dir2 == Light_dir.down)
		{
			img[1].setPositionByCenter(-fix/2, 0);
			img[2].setPositionByCenter(0, -fix/2);
		}//end of choose lighr dir
	}//end of constructor	
	
	public HelpCorner(int dir1, int dir2) 
	{
		// The ints index Light_dir.values(), so a value out of range throws
		// ArrayIndexOutOfBoundsException; the width defaults to 3.
		this(Light_dir.values()[dir1], Light_dir.values()[dir2],3.0f);
	}//end of constructor
	
	public HelpCorner(int dir1, int dir2, float width) 
	{
		this(Light_dir.values()[dir1],Light_dir.values()[dir2], width);
	}//end of constructor
	
	public void changeWidth(int dir1, int dir2, float width) 
	{
		// Re-reads fix and resizes the existing three images without adding children; for an
		// unmatched pair the strips keep the positions of the last layout.
		fix = MySingleFlatBlock.fix;
		Light_dir light_dir1 = Light_dir.values()[dir1];
		Light_dir light_dir2 = Light_dir.values()[dir2];
		this.whiteWidth = width;
		img[0].setSize(whiteWidth, whiteWidth);
		img[0].setPositionByCenter(0, 0);
		img[1].setSize(fix, whiteWidth);
		img[2].setSize(whiteWidth, fix);
		
		//					 left		up
		if(light_dir1 == Light_dir.left && light_dir2 == Light_dir.up)
		{
			img[1].setPositionByCenter(-fix/2, 0);
			img[2].setPositionByCenter(0, fix/2);
		}
		//				    up			right
		if(light_dir1 == Light_dir.up && light_dir2 == Light_dir.right)
		{
			img[1].setPositionByCenter(fix/2, 0);
			img[2].setPositionByCenter(0, fix/2);
		}
		//					right 		down
		if(light_dir1 == Light_dir.right && light_dir2 == Light_dir.down)
		{
			img[1].setPositionByCenter(fix/2, 0);
			img[2].setPositionByCenter(0, -fix/2);
		}
		//					left 		down
		if(light_dir1 == Light_dir.left && light_dir2 == Light_dir.down)
		{
			img[1].setPositionByCenter(-fix/2, 0);
			img[2].setPositionByCenter(0, -fix/2);
		}//end of choose lighr dir
	}//end of changeWidth
}//end of class
