/*
 * Base helper whose defaults suit desktop: network and ads report ready, ad and notification calls
 * do nothing, and checkPhone returns "desktop". Platform subclasses override what they support.
 */
package com.dalvolor.common;

import com.dalvolor.myGdxTools.MyLog;
import com.dalvolor.screens.groups.dialogs.RateDialog;

public abstract class AdsHelper {


	public boolean hasNetwork() {
		return true;
	}

	public void showBanner() {

	}

	public void closeBanner() {

	}

	public boolean isAdsReady() {
		return true;
	}

	public void showFullScreenAds() {
		System.out.println("showFullScreenAds");
	}

	public boolean hasNotification() {
		return true;
	}

	public void cancelNotification() {
	}


	public void setNotification() {

	}


	public void rate() {
		MyLog.log("rate");

	}

	public boolean isFullScreenSmallShown() {
		return false;
	}

	// 判断是否需要显示到rate了
	public boolean isItTimeToShowRate() {
		// Both conditions are needed: the rate dialog's flag must be set and today's rating must
		// not be recorded yet.
		return RateDialog.rateFlag && !MyGlobal.thisDayRate;
	}

	public String checkPhone() {
		return "desktop";
	}


	public void hideFakeLoaing() {

	}
}
