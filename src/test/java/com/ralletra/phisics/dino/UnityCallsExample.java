/*
 * Makes the calls the game's scripts make on Action_DinoActivity, in order. After each call it
 * prints where the banner sits and its text, which activity or intent was started, and whether the
 * activity is finishing. It asserts nothing, so it passes unless a call throws.
 */
package com.ralletra.phisics.dino;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Robolectric as the host: starts the app and makes the calls the game's scripts make. */
@RunWith(RobolectricTestRunner.class)
public class UnityCallsExample {

	private Action_DinoActivity activity;

	private void show(String call) {
		// Runs the posted work first, so the printout shows the effect of the call just made.
		shadowOf(Looper.getMainLooper()).idle();
		String said = call + ":";
		ViewGroup content = activity.findViewById(android.R.id.content);
		// This assumes the overlay is the content's last child, holding the banner layout first
		// with the AdView first inside it.
		ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		if (overlay != null && overlay.getChildCount() > 0) {
			ViewGroup layout = (ViewGroup) overlay.getChildAt(0);
			TextView banner = (TextView) layout.getChildAt(0);
			// Any nonzero ALIGN_PARENT_TOP rule counts as top; anything else is printed as bottom.
			boolean top = ((RelativeLayout.LayoutParams) layout.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP) != 0;
			said += " banner at the " + (top ? "top" : "bottom") + " showing \"" + banner.getText() + "\"";
		} else {
			said += " no banner";
		}
		// getNextStartedActivity removes the oldest unread intent, so each intent is printed once,
		// after the call that started it.
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) {
			// Explicit intents print their class; the rate intent has no component, so its action
			// and data are printed instead.
			said += "; started " + (started.getComponent() != null ? started.getComponent().getShortClassName()
					: started.getAction() + " on " + started.getDataString());
			if (started.hasExtra("gamead.webview.url")) said += " with " + started.getExtras();
		}
		System.out.println(said + "; finishing=" + activity.isFinishing());
	}

	@Test
	public void run() {
		activity = Robolectric.setupActivity(Action_DinoActivity.class);
		show("start in " + activity.getApplication().getClass().getSimpleName());
		activity.StartAd(1);
		show("StartAd(1)");
		activity.StartAd(0);
		show("StartAd(0)");
		activity.EndAd();
		show("EndAd()");
		activity.StartRateDlg(5);
		show("StartRateDlg(5)");
		activity.gaShowMoreGame();
		show("gaShowMoreGame()");
		activity.adsplashActivty();
		show("adsplashActivty()");
		// Sends the same STATE 5 message the game sends, after which finishing should print true.
		Message msg = Action_DinoActivity.mHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("STATE", 5);
		msg.setData(b);
		Action_DinoActivity.mHandler.sendMessage(msg);
		show("STATE 5");
	}
}
