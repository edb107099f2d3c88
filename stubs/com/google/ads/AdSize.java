// Stand-in for the old AdMob SDK's banner size; no registry serves that SDK.
package com.google.ads;

public class AdSize {
	/**
	 * It holds no dimensions, unlike the SDK's 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
