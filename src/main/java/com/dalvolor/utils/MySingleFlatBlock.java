/*
 * Builds a flat coloured block: a grey base and a coloured square 53 units wide, four thin border
 * strips, four help-corner markers, and a blended group of glow strips and glow corners placed
 * outside the square. Callers set flags with setOneEdgesState and setHelpConerState, then apply
 * them with showEdgesByState and showHelpCornersByState. showEdgesByState re-runs the layout
 * before trimming strips that meet at a corner, so trims never pile up.
 */
package com.dalvolor.utils;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalvolor.common.Assets;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.myGdxTools.HelpCorner;
import com.dalvolor.myGdxTools.LightBlendGroup;
import com.dalvolor.myGdxTools.MyImage;
import com.dalvolor.myGdxTools.MyLog;

public class MySingleFlatBlock extends MySingleBaseBlock {
	/**
	 * Inset from each side for strips and help corners; because it is static, a changeEdgeWidth
	 * call on one block moves the borders of every flat block at its next layout.
	 */
	public static float fix = 0;

	// 重写自身独有的
	public MySingleFlatBlock(MyGlobal.MyBlockColor color) {
		super(color);
	}

	public MySingleFlatBlock(int type) {
		this(MyGlobal.MyBlockColor.values()[type]);
	}

	/**
	 * Strips and glow edges are indexed left, top, right, bottom; glow corners are indexed
	 * bottom-left, top-left, top-right, bottom-right. Actors added later draw on top, so the glow
	 * group covers the borders.
	 */
	@Override
	public void initImage() {
		myImage = new MyImage(Assets.game_cube[colorType]);
		myGreyImage = new MyImage(Assets.game_cube[8]);
		addActor(myGreyImage);// 灰色底图
		addActor(myImage);

		helpCorner[0] = new HelpCorner(0, 1);
		helpCorner[1] = new HelpCorner(1, 2);
		helpCorner[2] = new HelpCorner(2, 3);
		helpCorner[3] = new HelpCorner(0, 3);

		lightGroup = new LightBlendGroup();// 光带
		for (int i = 0; i < 4; i++) {
			edge[i] = new MyImage(Assets.game_white_corcer);
			light_edge[i] = new MyImage(Assets.game_cube_along[colorType]);
			light_corner[i] = new MyImage(Assets.game_cube_light[colorType]);
			addActor(edge[i]);// 黑边
			addActor(helpCorner[i]);
			lightGroup.addActor(light_edge[i]);//光带
			lightGroup.addActor(light_corner[i]);
		}
		addActor(lightGroup);
		
		light_corner[0].rotateByCenter(90);// 旋转id号与图像对应
		light_corner[1].rotateByCenter(0);
		light_corner[2].rotateByCenter(-90);
		light_corner[3].rotateByCenter(180);

		light_edge[0].rotateByCenter(90);
		light_edge[1].rotateByCenter(0);
		light_edge[2].rotateByCenter(-90);
		light_edge[3].rotateByCenter(180);
	}

	/**
	 * Origin is the square's lower-left corner. Pieces are centred edgeWidth/2 + fix in from their
	 * side, so with a help corner 3 wide and fix 0, the left strip centres at x = 1.5 and the top
	 * strip at y = 51.5.
	 */
	@Override
	public void initEdgePosAndSize() {
		float imgWidth = 53;
		float edgeWidth = helpCorner[0].getWidth();
		helpCorner[0].setPositionByCenter(edgeWidth / 2 + 0 +fix, imgWidth - edgeWidth / 2-fix);
		helpCorner[1].setPositionByCenter(imgWidth - edgeWidth / 2-fix, imgWidth - edgeWidth / 2-fix);
		helpCorner[2].setPositionByCenter(imgWidth - edgeWidth / 2-fix, edgeWidth / 2 + 0+fix);
		helpCorner[3].setPositionByCenter(edgeWidth / 2 + 0+fix, edgeWidth / 2 + 0+fix);

		//黑边
		edge[0].setSize(3, 53);
		edge[1].setSize(53, 3);
		edge[2].setSize(3, 53);
		edge[3].setSize(53, 3);
		
		edge[0].setPositionByCenter(edgeWidth / 2+0 +fix, imgWidth / 2);//位置
		edge[1].setPositionByCenter(imgWidth / 2, imgWidth - edgeWidth / 2 -fix);
		edge[2].setPositionByCenter(imgWidth - edgeWidth / 2 -fix, imgWidth / 2);
		edge[3].setPositionByCenter(imgWidth / 2, edgeWidth / 2 + 0 +fix);

		
		//光影
		float lightWidth = 34;
		imgWidth = 53;
		// Actions.alpha has no duration, so the 0.4 opacity is applied when the stage next acts;
		// each layout call queues another such action.
		for (MyImage temp : light_corner) {
			temp.addAction(Actions.alpha(0.4f));//给予透明度
		}
		for (MyImage temp : light_edge) {
			temp.addAction(Actions.alpha(0.4f));
		}
		// Glow centres lie 17 beyond a side, e.g. glow corner 2 at (70, 70) past the top-right
		// corner and glow edge 0 at (-17, 26.5).
		light_corner[0].setPositionByCenter(0 - lightWidth / 2, 0 - lightWidth/ 2);//位置
		light_corner[1].setPositionByCenter(0 - lightWidth / 2, lightWidth/ 2 + imgWidth);
		light_corner[2].setPositionByCenter(lightWidth / 2 + imgWidth,lightWidth / 2 + imgWidth);
		light_corner[3].setPositionByCenter(lightWidth / 2 + imgWidth, 0 - lightWidth/ 2);

		light_edge[0].setPositionByCenter(-lightWidth / 2, imgWidth / 2);// 位置
		light_edge[1].setPositionByCenter(imgWidth / 2, lightWidth / 2 + imgWidth);
		light_edge[2].setPositionByCenter(lightWidth / 2 + imgWidth, imgWidth / 2);
		light_edge[3].setPositionByCenter(imgWidth / 2, 0 -lightWidth/ 2);
	}

	/**
	 * Sizes are measured against the image's current width rather than 53. A later
	 * initEdgePosAndSize, run by showEdgesByState, restores the 3-by-53 strip sizes but keeps the
	 * stored fix.
	 */
	@Override
	public void changeEdgeWidth(float fixValue,float edgeWidth) {
		//修正值记录(在显示时使用）
		fix = fixValue;
		
		float imgWidth=myImage.getWidth();
		//帮助角更改宽度
		helpCorner[0].changeWidth(0, 1,edgeWidth);
		helpCorner[1].changeWidth(1, 2,edgeWidth);
		helpCorner[2].changeWidth(2, 3,edgeWidth);
		helpCorner[3].changeWidth(0, 3,edgeWidth);
		//黑边accordingSize
		edge[0].setSize(edgeWidth,53);
		edge[1].setSize(53,edgeWidth);
		edge[2].setSize(edgeWidth,53);
		edge[3].setSize(53,edgeWidth);
		//帮助角修正位置
		helpCorner[0].setPositionByCenter(edgeWidth / 2 + 0+fixValue, imgWidth - edgeWidth / 2-fixValue);
		helpCorner[1].setPositionByCenter(imgWidth - edgeWidth / 2-fixValue, imgWidth - edgeWidth / 2-fixValue);
		helpCorner[2].setPositionByCenter(imgWidth - edgeWidth / 2-fixValue, edgeWidth / 2 + 0+fixValue);
		helpCorner[3].setPositionByCenter(edgeWidth / 2 + 0+fixValue, edgeWidth / 2 + 0+fixValue);
		//黑边位置修正
		edge[0].setPositionByCenter(edgeWidth / 2+0 +fixValue, imgWidth / 2);//位置
		edge[1].setPositionByCenter(imgWidth / 2, imgWidth - edgeWidth / 2 -fixValue);
		edge[2].setPositionByCenter(imgWidth - edgeWidth / 2 -fixValue, imgWidth / 2);
		edge[3].setPositionByCenter(imgWidth / 2, edgeWidth / 2 + 0 +fixValue);
	}
	
	/**
	 * showEdgesByState calls this only for pairs of shown neighbouring sides. It trims both strips
	 * by fix - 0.5 at their shared corner. Actor positions are lower-left corners, so shortening
	 * alone trims the top or right end, while shortening plus shifting trims the bottom or left
	 * end. Example: with fix 2, the trim is 1.5, so for left and up the left strip drops from 53
	 * to 51.5 at its top and the top strip loses 1.5 at its left. With fix 0, the trim is -0.5,
	 * which lengthens the strips.
	 */
	@Override
	void adjustAllEdgeWhenShow(Light_dir light_dir1, Light_dir light_dir2) {
			float thisFix=fix-0.5f;//多给它缩一格
	        if (light_dir1 == Light_dir.left && light_dir2 == Light_dir.up) {
	        	MyLog.log("1_" + edge[0].getY());
	        	edge[0].setSize(edge[0].getWidth(), edge[0].getHeight()-thisFix);
	        	edge[0].setPosition(edge[0].getX(), edge[0].getY());
	        	MyLog.log("1_" + edge[0].getY());
	        	edge[1].setSize(edge[1].getWidth()-thisFix, edge[1].getHeight());
	        	edge[1].setPosition(edge[1].getX()+thisFix, edge[1].getY());
	        }
	        if (light_dir1 == Light_dir.up && light_dir2 == Light_dir.right) {
	        	edge[1].setSize(edge[1].getWidth()-thisFix, edge[1].getHeight());
	        	edge[1].setPosition(edge[1].getX(), edge[1].getY());
	        	edge[2].setSize(edge[2].getWidth(), edge[2].getHeight()-thisFix);
	        	edge[2].setPosition(edge[2].getX(), edge[2].getY());
	        	}
	        if (light_dir1 == Light_dir.right && light_dir2 == Light_dir.down) {
	        	edge[2].setSize(edge[2].getWidth(), edge[2].getHeight()-thisFix);
	        	edge[2].setPosition(edge[2].getX(), edge[2].getY()+thisFix);
	        	edge[3].setSize(edge[3].getWidth()-thisFix, edge[3].getHeight());
	        	edge[3].setPosition(edge[3].getX(), edge[3].getY());
	        	}
	        if (light_dir1 == Light_dir.left && light_dir2 == Light_dir.down) {
	        	edge[0].setSize(edge[0].getWidth(), edge[0].getHeight()-thisFix);
	        	edge[0].setPosition(edge[0].getX(), edge[0].getY()+thisFix);
	        	edge[3].setSize(edge[3].getWidth()-thisFix, edge[3].getHeight());
	        	edge[3].setPosition(edge[3].getX()+thisFix, edge[3].getY());}
	    }
	
	/**
	 * Nothing is hidden here, so showEdgesByState hides all strips and lights first.
	 */
	@Override
	public void showOneEdge(Light_dir light_dir) {
		if (light_dir == Light_dir.left) {
			edge[0].setVisible(true);
			light_edge[0].setVisible(true);
		}
		if (light_dir == Light_dir.up) {
			edge[1].setVisible(true);
			light_edge[1].setVisible(true);
		}
		if (light_dir == Light_dir.right) {
			edge[2].setVisible(true);
			light_edge[2].setVisible(true);
		}
		if (light_dir == Light_dir.down) {
			edge[3].setVisible(true);
			light_edge[3].setVisible(true);
		}
	}

	@Override
	public void setOneHelpCornersState(int hep_num, boolean state) {
		isHelpConerShow[hep_num] = state;
	}

	/**
	 * Only sets flags to true. Argument orders other than the four listed, such as up then left,
	 * change nothing.
	 */
	@Override
	public void setHelpConerState(Light_dir light_dir1, Light_dir light_dir2) {
		if (light_dir1 == Light_dir.left && light_dir2 == Light_dir.up) {
			setOneHelpCornersState(0, true);
		}
		if (light_dir1 == Light_dir.up && light_dir2 == Light_dir.right) {
			setOneHelpCornersState(1, true);
		}
		if (light_dir1 == Light_dir.right && light_dir2 == Light_dir.down) {
			setOneHelpCornersState(2, true);
		}
		if (light_dir1 == Light_dir.left && light_dir2 == Light_dir.down) {
			setOneHelpCornersState(3, true);
		}
	}

	/**
	 * Indexed by ordinal, while showOneEdge maps left, up, right, down to 0 to 3; the loops in
	 * showEdgesByState rely on the enum declaring these four in that order.
	 */
	@Override
	public void setOneEdgesState(Light_dir lightDir, boolean state) {
		isEdgeShow[lightDir.ordinal()] = state;
	}

	/**
	 * The reset comes first because adjustAllEdgeWhenShow trims from the current size. With left,
	 * up and right shown, the top strip is trimmed at both ends.
	 */
	@Override
	public void showEdgesByState() {
		hideAllEdges();
		hideAllLights();
		initEdgePosAndSize();
		for (int i = 0; i < 4; i++) {
			if (isEdgeShow[i]) {
				showOneEdge(Light_dir.values()[i]);
			}
		}
		if (isEdgeShow[0] && isEdgeShow[1]) {
			adjustAllEdgeWhenShow(Light_dir.values()[0],
					Light_dir.values()[1]);
		}
		if (isEdgeShow[1] && isEdgeShow[2]) {
			adjustAllEdgeWhenShow(Light_dir.values()[1],
					Light_dir.values()[2]);
		}
		if (isEdgeShow[2] && isEdgeShow[3]) {
			adjustAllEdgeWhenShow(Light_dir.values()[2],
					Light_dir.values()[3]);
		}
		if (isEdgeShow[0] && isEdgeShow[3]) {
			adjustAllEdgeWhenShow(Light_dir.values()[0],
					Light_dir.values()[3]);
		}
	}

	@Override
	public void showHelpCornersByState() {
		for (int i = 0; i < 4; i++) {
			helpCorner[i].setVisible(isHelpConerShow[i]);
		}
	}

	@Override
	public void hideAllEdges() {
		for (int i = 0; i < 4; i++) {
			edge[i].setVisible(false);
		}
	}

	@Override
	public void hideAllLights() {
		for (int i = 0; i < 4; i++) {
			light_corner[i].setVisible(false);
			light_edge[i].setVisible(false);
		}
	}

	@Override
	public void hideAllHelpCorners() {
		for (int i = 0; i < 4; i++) {
			helpCorner[i].setVisible(false);
		}
	}

	@Override
	public void hideEdgeLight(int dir) {
		light_edge[dir].setVisible(false);
	}

	@Override
	public void hideCornerLight(int dir) {
		//调用时注意0,1,2,3方向
		light_corner[dir].setVisible(false);
	}
	
	@Override
	public void showCornerLight(int dir) {
		//调用时注意0,1,2,3方向
		light_corner[dir].setVisible(true);
	}

	@Override
	public void showEdgeLight() {
		light_edge[0].setVisible(true);
		light_edge[1].setVisible(true);
		light_edge[2].setVisible(true);
		light_edge[3].setVisible(true);
	}

	@Override
	public void showCornerLight() {
		// 裸露边角处理
		if (light_edge[0].isVisible() && light_edge[1].isVisible()) {
			light_corner[1].setVisible(true);
		}
		if (light_edge[1].isVisible() && light_edge[2].isVisible()) {
			light_corner[2].setVisible(true);
		}
		if (light_edge[2].isVisible() && light_edge[3].isVisible()) {
			light_corner[3].setVisible(true);
		}
		if (light_edge[3].isVisible() && light_edge[0].isVisible()) {
			light_corner[0].setVisible(true);
		}
	}

	@Override
	public void setColor(MyGlobal.MyBlockColor newColor) {
		// 三处改向：颜色、images,,light
		color = newColor;
		colorType = color.ordinal();
		myImage.setDrawable(Assets.game_cube[colorType]);
		for (int i = 0; i < 4; i++) {
			light_edge[i].setDrawable(Assets.game_cube_along[colorType]);
			light_corner[i]
					.setDrawable(Assets.game_cube_light[colorType]);
		}
		initVisible();
	}

	@Override
	public void setColorBack() {
		setColor(lastColor);
		colorType = color.ordinal();
		myImage.setDrawable(Assets.game_cube[colorType]);
		for (int i = 0; i < 4; i++) {
			light_edge[i].setDrawable(Assets.game_cube_along[colorType]);
			light_corner[i]
					.setDrawable(Assets.game_cube_light[colorType]);
		}
		initVisible();
	}

	@Override
	public void clear() {
		super.clear();
		MyLog.log("flatBase_clear()");
	}
}
