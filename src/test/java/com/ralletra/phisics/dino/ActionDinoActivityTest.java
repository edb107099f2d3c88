/*
 * Checks the activity's calls from the game through Robolectric: banner placement and reuse, ad id
 * lookup, the rate intent, the splash timing, the more-games WebView and finishing on STATE 5.
 * Each call is followed by idle(), so posted work has run before anything is asserted.
 */
package com.ralletra.phisics.dino;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionDinoActivityTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets a fresh activity that has
	 * already been created, started and resumed.
	 */
	private final Action_DinoActivity activity = Robolectric.setupActivity(Action_DinoActivity.class);

	private static void idle() {
		// Runs everything queued on the main looper so far, so the effects of the call just made
		// can be seen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The overlay's banner layout, which Action_DinoActivity adds last to the content. */
	private static ViewGroup bannerLayout(Activity a) {
		ViewGroup content = a.findViewById(android.R.id.content);
		// The content's last child is the overlay. Its first child is the banner layout, whose
		// first child is the AdView.
		return (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
	}

	private static int rule(ViewGroup layout, int verb) {
		// Gives RelativeLayout.TRUE when the rule is set on the layout and 0 when it is not.
		return ((RelativeLayout.LayoutParams) layout.getLayoutParams()).getRule(verb);
	}

	@Test
	public void startKeepsScreenOnAndTakesStoredAdId() {
		assertTrue(activity.getApplication() instanceof SLDemoApplication);
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		activity.StartAd(1);
		idle();
		// With nothing stored, the default AD_PID is used, and the stub AdView prints "Ad: "
		// followed by that id.
		assertEquals("Ad: " + ConstInfo.AD_PID, ((TextView) bannerLayout(activity).getChildAt(0)).getText().toString());

		// commit writes synchronously, so the next activity's banner already reads "stored-id".
		activity.getSharedPreferences(ConstInfo.PREFERENCE_KEY, Activity.MODE_PRIVATE).edit()
				.putString(ConstInfo.KEY_AD_PID, "stored-id").commit();
		Action_DinoActivity next = Robolectric.setupActivity(Action_DinoActivity.class);
		next.StartAd(1);
		idle();
		assertEquals("Ad: stored-id", ((TextView) bannerLayout(next).getChildAt(0)).getText().toString());
	}

	@Test
	public void startAdPutsBannerTopThenBottomBuildingEachOnce() {
		activity.StartAd(1);
		idle();
		ViewGroup layout = bannerLayout(activity);
		View top = layout.getChildAt(0);
		// StartAd(1) puts the banner at the top.
		assertEquals(RelativeLayout.TRUE, rule(layout, RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(View.VISIBLE, top.getVisibility());

		// Switching to 0 builds a second, bottom banner and hides the top one instead of moving
		// it.
		activity.StartAd(0);
		idle();
		View bottom = layout.getChildAt(0);
		assertNotSame(top, bottom);
		assertEquals(RelativeLayout.TRUE, rule(bannerLayout(activity), RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(View.INVISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());

		// Going back to 1 reuses the first view, so each position is built only once.
		activity.StartAd(1);
		idle();
		assertSame(top, bannerLayout(activity).getChildAt(0));
		assertEquals(View.INVISIBLE, bottom.getVisibility());
	}

	@Test
	public void endAdHidesBannerAndClearsOverlay() {
		// EndAd before any StartAd must not throw.
		activity.EndAd();
		idle();
		activity.StartAd(0);
		idle();
		ViewGroup layout = bannerLayout(activity);
		View bottom = layout.getChildAt(0);
		activity.EndAd();
		idle();
		assertEquals(View.INVISIBLE, bottom.getVisibility());
		// After EndAd the layout is emptied and detached from the overlay.
		assertEquals(0, layout.getChildCount());
		assertNull(layout.getParent());
	}

	@Test
	public void rateOpensStorePage() {
		// The call returns true and starts an ACTION_VIEW intent on the market details page of
		// this package.
		assertTrue(activity.StartRateDlg(5));
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.ralletra.phisics.dino", intent.getDataString());
	}

	@Test
	public void splashShowsBannerAndClosesAfterDelay() {
		activity.adsplashActivty();
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdSplash.class.getName(), intent.getComponent().getClassName());

		AdSplash splash = Robolectric.buildActivity(AdSplash.class, intent).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals("Ad: " + ConstInfo.AD_PID, ((TextView) content.getChildAt(0)).getText().toString());
		// After 2 seconds the 3000 ms delay has not passed; after 4 seconds in total it has, and
		// finish has been called.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void moreGamesOpensWebViewOnPackageAddress() {
		activity.gaShowMoreGame();
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdWebMoreGame.class.getName(), intent.getComponent().getClassName());
		String url = intent.getStringExtra("gamead.webview.url");
		// The address is http and ends in the package as the p parameter, so isCallWebView would
		// pick a WebView for it.
		assertTrue(url, url.startsWith("http://") && url.endsWith("?p=com.ralletra.phisics.dino"));

		AdWebMoreGame web = Robolectric.buildActivity(AdWebMoreGame.class, intent).setup().get();
		ViewGroup content = web.findViewById(android.R.id.content);
		assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
		// The market search address is not http(s), so it would not go to a WebView.
		assertFalse(GameAd.isCallWebView(GameAd.getMoreGameUrl()));
	}

	@Test
	public void stateFiveFinishes() {
		// A message whose data holds STATE 5, sent through the static mHandler, must leave the
		// activity finishing.
		Message msg = Action_DinoActivity.mHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("STATE", 5);
		msg.setData(b);
		Action_DinoActivity.mHandler.sendMessage(msg);
		idle();
		assertTrue(activity.isFinishing());
	}
}
