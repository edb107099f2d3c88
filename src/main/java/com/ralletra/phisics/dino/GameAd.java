/*
 * Static helpers for the more-games links; isCallWebView sends http and https addresses to a
 * WebView and leaves others, such as the market search, out.
 */
package com.ralletra.phisics.dino;

public class GameAd {

	/**
	 * This is zero until init is called, so the web address then ends in "/0".
	 */
	private static int mGameId;

	public static void init(int gameId) {
		mGameId = gameId;
	}

	/**
	 * The more-games page of GAME_SID and the game id, without a query part.
	 */
	public static String getMoreGameWebUrl() {
		return "http://YOUR_MORE_GAME_HOST/" + ConstInfo.GAME_SID + "/" + mGameId;
	}

	public static boolean isCallWebView(String url) {
		return url.startsWith("http://") || url.startsWith("https://");
	}

	public static String getMoreGameUrl() {
		return "market://search?q=pub:YOUR_PUBLISHER_NAME";
	}
}
