/*
 * Holds the data for one banner slot: the three constructor values stay fixed, while state and
 * isShowing start as none and hidden and change as the slot loads and shows.
 */
package com.doodlemobile.helper;

import com.google.android.gms.ads.AdSize;

/**
 * One AdMob banner slot: its unit ID, where it sits, its size, and the state BannerHelper keeps
 * for it.
 */
public class BannerConfig {
	public String id;
	public boolean isBottomCenter;
	public AdSize adSize;
	// 0 none, 1 requesting, 2 loaded, 3 failed
	public int state = 0;
	public boolean isShowing = false;

	public BannerConfig(String id, boolean isBottomCenter, AdSize adSize) {
		this.id = id;
		this.isBottomCenter = isBottomCenter;
		this.adSize = adSize;
	}
}
