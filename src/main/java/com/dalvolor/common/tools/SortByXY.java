package com.dalvolor.common.tools;

import com.dalvolor.utils.MyBlockCoordinate;

import java.util.Comparator;

/**
 * Orders by x, then by y. Arguments that are not a MyBlockCoordinate throw ClassCastException.
 */
public class SortByXY implements Comparator {
	public static SortByXY sortByXY = new SortByXY();
	@Override
	public int compare(Object object1, Object object2) {
		MyBlockCoordinate s1 = (MyBlockCoordinate)object1;
		MyBlockCoordinate s2 = (MyBlockCoordinate)object2;

		return s1.x != s2.x ? Integer.compare(s1.x, s2.x) : Integer.compare(s1.y, s2.y);
	}
}
