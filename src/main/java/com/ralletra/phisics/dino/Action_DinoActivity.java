/*
 * Adds banner ads, a store-rating link and a more-games screen to a Unity player activity. The
 * public methods only put a STATE code, and for ads a DISPLAY position, in a Bundle and post it to
 * mHandler. handleMessage then calls the private or Deal methods that touch views or start
 * activities. mHandler is built in onCreate, so onCreate must run before any public method is
 * called. Banner state lasts across calls: one top and one bottom AdView, one overlay layout, and
 * currentpos.
 */
package com.ralletra.phisics.dino;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.unity3d.player.UnityPlayerActivity;

public class Action_DinoActivity extends UnityPlayerActivity{

	private SharedPreferences mBaseSettings;
	private Display display;
	private double mHbili;
	
	private RelativeLayout relout = null;	
	private LinearLayout layout = null; 
	private AdView topAdView = null;
	private AdView bottomAdView = null;
	
	private String idstr =  null;
	private int currentpos = -1;
	
	//广告状态
	public static Handler mHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		GameAd.init(2016);
		
		mBaseSettings = getBaseContext().getSharedPreferences(ConstInfo.PREFERENCE_KEY,MODE_PRIVATE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Screen width relative to 480; for example, a 720-pixel-wide display gives 1.5.
		mHbili = display.getWidth()/480.0;
		
		CreateBaseView();
		
		//广告操作
		//运行在UI线程中的句柄
		//更新信息
		mHandler = new Handler()
        {
	        @Override
			public void handleMessage(Message msg)
	        {
                // Codes: 1 shows a banner at DISPLAY, 2 hides it, 3 opens AdSplash, 4 shows more
                // games, 5 finishes, 6 opens rating. A missing STATE reads as 0 and, like any
                // other unknown code, does nothing.
                int state = msg.getData().getInt("STATE");
                
                if(state==1) {
                	int posset = msg.getData().getInt("DISPLAY");
                	DealStartAd(posset);
                }
                else if(state==2) {
                	DealEndAd();
                }
                else if(state==3) {
                	startActivity(new Intent(Action_DinoActivity.this, AdSplash.class));
                }
                else if(state==4) {
                	gaDealShowMoreGame();
                }
                else if(state==5) {
                	finish();
                }
                else if(state==6) {
                	appStartRateActivity();
                }
	        }
        };	
	}
	
	public boolean StartRateDlg(int Score) { 
		Message msg = mHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("STATE",6);		
		msg.setData(b);
		mHandler.sendMessage(msg);
		
		// Returns true as soon as the message is queued, before the store is opened and whether or
		// not opening succeeds.
		return true;
	}
	
	private void appStartRateActivity() {
        final String url = "market://details?id=" + this.getPackageName();

        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // If no app handles the market URI, startActivity throws; the catch keeps the game running
        // and shows nothing.
        try {
            startActivity(i);
        } catch (final Exception e) {
            // No Play Market app installed
        }
	}

	////////////////////////////////////////////////
////广告
	public void adsplashActivty(){
		Message msg = mHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("STATE",3);		
		msg.setData(b);
		mHandler.sendMessage(msg);
	}
	
	public void gaShowMoreGame(){
		Message msg = mHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("STATE",4);		
		msg.setData(b);
		mHandler.sendMessage(msg);
		
	}
	
	private void gaDealShowMoreGame() {
		//show more game
		Intent i = new Intent();
		
		final String url = GameAd.getMoreGameWebUrl();
		// The web-view branch adds "?p=" and the package name to the URL and passes it in an extra
		// to AdWebMoreGame; otherwise the plain more-game URL opens through ACTION_VIEW.
		if(GameAd.isCallWebView(url)){
			String totalurl = url + "?p=" + this.getPackageName();
			i.setClass(this, AdWebMoreGame.class);
			Log.v("MenuActivity", "url="+totalurl);
			i.putExtra("gamead.webview.url", totalurl);
			
		}else{
			i=new Intent(Intent.ACTION_VIEW,Uri.parse(GameAd.getMoreGameUrl()));
		}
		
		startActivity(i);
	}
	
	
	
	///////////////////////////////////
	//广告
	///////////////////////////////////
	private void CreateBaseView() {
		// Read once here and used only when each AdView is first built.
		idstr = SLDemoApplication.getCurrentAdPid();
	}
	
	/**
	 * Position 1 means top; any other value means bottom.
	 */
	public void StartAd(int pos) {
		Message msg = mHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("STATE",1);
		b.putInt("DISPLAY",pos);
		msg.setData(b);
		mHandler.sendMessage(msg);
	}
	
	public void DealStartAd(int pos) {
		if(pos==1){
			if(bottomAdView!=null) bottomAdView.setVisibility(View.INVISIBLE);
			
			// Built and loaded only on first use; later calls reuse the same banner and its loaded
			// ad.
			if(topAdView==null){
				topAdView = new AdView(this,AdSize.BANNER,idstr); 
				AdRequest request=new AdRequest();
				topAdView.loadAd(request);			
			}
			
			// Clearing first detaches layout and the banner from their old parents, since adding a
			// view that still has a parent throws IllegalStateException.
			if(relout!=null)relout.removeAllViews();
			else{
				relout = new RelativeLayout(this);
				// Added only once, at full size, as an overlay above the existing content.
				addContentView(relout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
				
			if(layout!=null) layout.removeAllViews();
			else{
				layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);
			}
			
			RelativeLayout.LayoutParams rellp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rellp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rellp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			relout.addView(layout,rellp);
			layout.addView(topAdView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			topAdView.setVisibility(View.VISIBLE);
		}
		else{
			if(topAdView!=null) topAdView.setVisibility(View.INVISIBLE);
			
			if(bottomAdView==null){
				bottomAdView = new AdView(this,AdSize.BANNER,idstr); 		
				AdRequest request=new AdRequest();
				bottomAdView.loadAd(request);
			}
			
			if(relout!=null)relout.removeAllViews();
			else {
				relout = new RelativeLayout(this);
				addContentView(relout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			
			if(layout!=null) layout.removeAllViews();
			else{
				layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);
			}
			
			RelativeLayout.LayoutParams rellp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rellp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rellp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			relout.addView(layout,rellp);
			layout.addView(bottomAdView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			bottomAdView.setVisibility(View.VISIBLE);
		}
		
		// Recorded so DealEndAd hides the banner now shown; before any StartAd it is -1, which
		// DealEndAd treats as bottom.
		currentpos = pos;
	}	
	
	public void EndAd() {
		Message msg = mHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("STATE",2);		
		msg.setData(b);
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Hides and detaches the banners but keeps the AdView objects, so the next DealStartAd shows
	 * them again without a new request.
	 */
	public void DealEndAd() {
		if(currentpos==1){
			if(topAdView!=null) topAdView.setVisibility(View.INVISIBLE);
		}
		else{
			if(bottomAdView!=null) bottomAdView.setVisibility(View.INVISIBLE);
		}
		
		if(layout!=null) layout.removeAllViews();
		if(relout!=null) relout.removeAllViews();
	}	

}
