/*
 * Holds an integer grid cell, a lazily built shared table with one preallocated coordinate per
 * cell of a LINECOUNT by LINECOUNT board, and an ordering by x then y.
 */
package com.dalvolor.utils;

import com.dalvolor.common.MyGlobal;

import java.util.Comparator;

public class MyBlockCoordinate {
	public int x=0, y=0;
	public static MyBlockCoordinate [][]singlePos=null;
	public MyBlockCoordinate(){
		this.x=0;
		this.y=0;
	}
	public MyBlockCoordinate(int x, int y){
		this.x=x;
		this.y=y;
	}
	public static void initSinglePos(){
		// Builds the table only while it is null, so repeated calls reuse it and only a call after
		// clear() rebuilds it. Entry [i][j] has x=i and y=j.
		if (singlePos==null) {
			singlePos=new MyBlockCoordinate[MyGlobal.LINECOUNT][];
			for (int i = 0; i < MyGlobal.LINECOUNT; i++) {
				singlePos[i]=new MyBlockCoordinate[MyGlobal.LINECOUNT];
				for (int j = 0; j < MyGlobal.LINECOUNT; j++) {
					singlePos[i][j]=new MyBlockCoordinate(i, j);
				}
			}
		}
	}
	public static void clear(){
		singlePos=null;
	}
	
	@SuppressWarnings("rawtypes") 
    class SortByXY implements Comparator {  
        public int compare(Object o1, Object o2) {
        	MyBlockCoordinate s1 = (MyBlockCoordinate) o1;
        	MyBlockCoordinate s2 = (MyBlockCoordinate) o2;
            if (s1.x <s2.x) {  
                return -1;  
            } else if (s1.x == s2.x) {
					if (s1.y < s2.y) {
						return -1;
					} else
						return s1.y == s2.y ? 0 : 1;
			} else
                return 1;  
        }  
    } 
}
