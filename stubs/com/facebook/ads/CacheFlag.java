/* Stand-in for the Facebook Audience Network's CacheFlag: what to cache on load (ignored here). */
package com.facebook.ads;

public enum CacheFlag {
	VIDEO
}
