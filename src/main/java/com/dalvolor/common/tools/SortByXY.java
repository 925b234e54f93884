package com.dalvolor.common.tools;

import com.dalvolor.utils.MyBlockCoordinate;

import java.util.Comparator;

/**
 * Orders by x only; y is never compared. Equal x values return -1. Arguments that are not a
 * MyBlockCoordinate throw ClassCastException.
 */
public class SortByXY implements Comparator {
	public static SortByXY sortByXY = new SortByXY();
	@Override
	public int compare(Object object1, Object object2) {
		MyBlockCoordinate s1 = (MyBlockCoordinate)object1;
		MyBlockCoordinate s2 = (MyBlockCoordinate)object2;

		return s1.x > s2.x ? 1 : -1;
	}
}
