/* Stand-in for the Google Mobile Ads SDK's AdSize: only the BANNER constant the code passes on. */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
