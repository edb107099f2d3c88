/*
 * Stores the application instance in a static field at startup, so static callers can read shared
 * preferences without a context of their own.
 */
package com.ralletra.phisics.dino;

import android.app.Application;
import android.content.Context;

public class SLDemoApplication extends Application {

	private static Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// If getCurrentAdPid ran before this line, mContext would still be null.
		mContext = this;
	}

	/**
	 * The ad id stored under KEY_AD_PID, read at each call, or AD_PID when none is stored.
	 */
	public static String getCurrentAdPid() {
		return mContext.getSharedPreferences(ConstInfo.PREFERENCE_KEY, MODE_PRIVATE)
				.getString(ConstInfo.KEY_AD_PID, ConstInfo.AD_PID);
	}
}
