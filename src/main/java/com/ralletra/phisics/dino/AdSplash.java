/*
 * Shows one banner ad full screen, using the ad id SLDemoApplication returns at creation, then
 * finishes itself 3000 ms later so the previous screen returns.
 */
package com.ralletra.phisics.dino;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdSplash extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application's onCreate must run first, because getCurrentAdPid reads the context
		// that it stores.
		AdView adView = new AdView(this, AdSize.BANNER, SLDemoApplication.getCurrentAdPid());
		setContentView(adView);
		adView.loadAd(new AdRequest());

		// Closes itself a few seconds later, back to the game.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 3000);
	}
}
