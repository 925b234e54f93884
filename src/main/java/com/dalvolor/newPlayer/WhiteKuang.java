/*
 * Builds a white outline for the new-player guide from thin strips of one image, on a grid of
 * 53-unit cells with 3-unit lines. The shape is chosen once, in the constructor, from
 * MyGlobal.currentMode and the step argument: mode_8 gives one cell (step 0) or an L of four cells
 * (step 1), and mode_10 gives a 4x1 row (step 0) or a 1x4 column (step 1).
 */
package com.dalvolor.newPlayer;

import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.BlendGroup;
import com.dalvolor.myGdxTools.MyImage;

/**
 * 新手引导中的白色边框
 * @ClassName: WhiteKuang
 * @Description: 白色边框
 */
public class WhiteKuang extends BlendGroup{
	float white_width = 0;
	float white_height = 0;
	/**
	 * Four strips are created and added for every mode and step. Only the branches below size and
	 * place them, so any other mode or step leaves them as created.
	 */
	MyImage[] edge = new MyImage[4];
	public WhiteKuang(int step){
		float edgeWidth  = 3;
		float imgWidth = 53;
		float fix = 0;
		for(int i = 0;i<4;++i)
		{ 
			edge[i] = new MyImage(Assets.game_white_corcer);
			addActor(edge[i]);
		}	
		if(MyGlobal.currentMode == MyGlobal.GameMode.mode_8)
		{
			if(step == 0)
			{
				edge[0].setSize(edgeWidth, imgWidth);
				edge[1].setSize(imgWidth, edgeWidth);
				edge[2].setSize(edgeWidth, imgWidth);
				edge[3].setSize(imgWidth, edgeWidth);
				
				// Each centre sits half a line inside the cell edge. For example, the left strip's
				// centre x=1.5 makes it span 0..3, and the right strip's centre 53-1.5=51.5 makes
				// it span 50..53.
				edge[0].setPositionByCenter(edgeWidth/2+fix,imgWidth/2);
				edge[1].setPositionByCenter(imgWidth*1/2, imgWidth-edgeWidth/2-fix);
				edge[2].setPositionByCenter(imgWidth*1-edgeWidth/2-fix,imgWidth/2);
				edge[3].setPositionByCenter(imgWidth*1/2,edgeWidth/2-fix);
			}
			if(step == 1)
			{
				edge[0].setSize(edgeWidth, imgWidth*2);
				edge[1].setSize(imgWidth, edgeWidth);
				edge[2].setSize(edgeWidth, imgWidth);
				edge[3].setSize(imgWidth*3, edgeWidth);
				// The L is a bottom row of three cells (0..159) plus one cell above the leftmost.
				// edge4 and edge5 trace its inner corner, at x 53..56 and y 50..53.
				MyImage edge4 = new MyImage(Assets.game_white_corcer);
				MyImage edge5 = new MyImage(Assets.game_white_corcer);
				edge4.setSize(edgeWidth, imgWidth);
				edge5.setSize(imgWidth*2, edgeWidth);
				
				edge[0].setPositionByCenter(edgeWidth/2+fix,imgWidth*1);
				edge[1].setPositionByCenter(imgWidth*1/2, imgWidth*2-edgeWidth/2-fix);
				edge[2].setPositionByCenter(imgWidth*3-edgeWidth/2-fix,imgWidth*1/2);
				edge[3].setPositionByCenter(imgWidth*3/2,edgeWidth/2-fix);
				
				edge4.setPositionByCenter(imgWidth+edgeWidth/2+fix,imgWidth*3/2);
				edge5.setPositionByCenter(imgWidth*2,imgWidth-edgeWidth/2-fix);
				addActor(edge4);
				addActor(edge5);
				
			}
		}
		else if( MyGlobal.currentMode == MyGlobal.GameMode.mode_10){
			if(step == 0){
				edge[0].setSize(edgeWidth, imgWidth);
				edge[1].setSize(imgWidth*4, edgeWidth);
				edge[2].setSize(edgeWidth, imgWidth);
				edge[3].setSize(imgWidth*4, edgeWidth);
				edge[0].setPositionByCenter(edgeWidth/2+fix,imgWidth/2);
				edge[1].setPositionByCenter(imgWidth*2, imgWidth-edgeWidth/2-fix);
				edge[2].setPositionByCenter(imgWidth*4-edgeWidth/2-fix,imgWidth/2);
				edge[3].setPositionByCenter(imgWidth*2,edgeWidth/2-fix);
			}
			if(step == 1){
				edge[0].setSize(edgeWidth, imgWidth*4);
				edge[1].setSize(imgWidth, edgeWidth);
				edge[2].setSize(edgeWidth, imgWidth*4);
				edge[3].setSize(imgWidth, edgeWidth);
				edge[0].setPositionByCenter(edgeWidth/2+fix,imgWidth*4/2);
				// The centre y is 53*3-1.5+53=210.5, which puts this strip at the top of the
				// 212-unit column.
				edge[1].setPositionByCenter(imgWidth*1/2, imgWidth*3-edgeWidth/2-fix+imgWidth);
				edge[2].setPositionByCenter(imgWidth-edgeWidth/2-fix,imgWidth*4/2);
				edge[3].setPositionByCenter(imgWidth*1/2, edgeWidth/2-fix);
			}
		}
		
	}
}
