// Stand-in for the old AdMob SDK's banner: a placeholder that shows the ad unit id it was built
// with once loadAd is called; no ad service is reached.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {

	private final String adUnitId;

	/**
	 * adSize is ignored, whereas the SDK's AdView takes its size from it.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
		setBackgroundColor(Color.YELLOW);
		setTextColor(Color.BLACK);
	}

	public void loadAd(AdRequest request) {
		setText("Ad: " + adUnitId);
	}
}
