/*
 * Lights the outline of a flat-skin block after the base class has built its cells, reading the
 * shape grid total_info[id]. Outer edges light where a filled cell borders the grid boundary or an
 * empty entry. Help corners light at the inner concave corners of the shape.
 */
package com.dalvolor.utils;

import com.dalvolor.common.MyGlobal.MyBlockColor;
import com.dalvolor.utils.MySingleBaseBlock.Light_dir;

public class MyBlockFlat extends  MyBaseBlock{
	public MyBlockFlat(int id) {
		super(id);
		showEdge();
	}
	public MyBlockFlat(int id, MyBlockColor color) {
		super(id, color);
		showEdge();
	}

	@Override
	public void hideLights() {
		for (MySingleBaseBlock single : blocks) {
			single.hideAllLights();
		}
	}
	
	public void showEdge(){
		// Entries equal to 1 are walked row by row, and the k-th filled entry is paired with
		// blocks[k]. For this reason block_index advances only on filled entries.
		int [][] info=total_info[id];
		int line=info.length;
		int block_index=0;
		for (int i = 0; i < line; i++) {
			int len=info[i].length;
			for (int j = 0; j < len; j++) {
				if (info[i][j]==1) {
					/*1.处理普通边*/
					if (i-1<0) {
						blocks[block_index].setOneEdgesState(Light_dir.up, true);
					}else{
						if (info[i-1][j]==0) {
							blocks[block_index].setOneEdgesState(Light_dir.up, true);
						}
					}
					
					if (i+1>=line) {
						blocks[block_index].setOneEdgesState(Light_dir.down, true);
					}else{
						if (info[i+1][j]==0) {
							blocks[block_index].setOneEdgesState(Light_dir.down, true);
						}
					}
					
					if (j-1<0) {
						blocks[block_index].setOneEdgesState(Light_dir.left, true);
					}else {
						if (info[i][j-1]==0) {
							blocks[block_index].setOneEdgesState(Light_dir.left, true);
						}
					}
					
					if (j+1>=len) {
						blocks[block_index].setOneEdgesState(Light_dir.right, true);
					}else {
						if (info[i][j+1]==0) {
							blocks[block_index].setOneEdgesState(Light_dir.right, true);
						}
					}
					
					/*2.处理辅助边*/
					
					if (i-1>=0 && j-1>=0) {
						if (info[i-1][j]==1 && info[i][j-1]==1 && info[i-1][j-1]!=1) {
							blocks[block_index].setHelpConerState(Light_dir.left, Light_dir.up);
						}
					}
					if (i-1>=0 && j+1<len) {
						if (info[i-1][j]==1 && info[i][j+1]==1 && info[i-1][j+1]!=1) {
							blocks[block_index].setHelpConerState(Light_dir.up, Light_dir.right);
						}
					}
					
					if (i+1<line && j+1<len) {
						if (info[i+1][j]==1 && info[i][j+1]==1 && info[i+1][j+1]!=1) {
							blocks[block_index].setHelpConerState(Light_dir.right, Light_dir.down);
						}
					}
					if (i+1<line && j-1>=0) {
						if (info[i+1][j]==1 && info[i][j-1]==1 && info[i+1][j-1]!=1) {
							blocks[block_index].setHelpConerState(Light_dir.left, Light_dir.down);
						}
					}
					
					// All edge and corner state for the cell is collected first and then applied
					// in one pass.
					blocks[block_index].showEdgesByState();
					blocks[block_index].showCornerLight();
					blocks[block_index].showHelpCornersByState();
					block_index++;
				}
			}
		}
	}
}
