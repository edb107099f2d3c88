/*
 * Shared string constants for preference file and keys, rating state, the ad publisher id and its
 * preference key, and the game id. They are grouped in one interface so the other classes read the
 * same values.
 */
package com.ralletra.phisics.dino;

public interface ConstInfo {
    public final static String PREFERENCE_KEY = "com.ralletra.phisics.dino.key";
    public final static String PREFER_KEY = "com.ralletra.phisics.dino";
    public final static String PREFERENCE_KEY_SOUNDS = "sounds";
    public final static String PREFERENCE_KEY_VIBRATE = "vibrate";
    public final static String KEY_IS_RATE = "keydinorate";
    public final static String KEY_NOT_RATE_COUNTER = "dino_not_rate_counter";
    
    public final static String AD_PID = "YOUR_AD_PUBLISHER_ID";
    public final static String KEY_AD_PID = "pId";	
	
	//GA参数设置
	public static final String GAME_SID = "YOUR_GAME_SID";

}
