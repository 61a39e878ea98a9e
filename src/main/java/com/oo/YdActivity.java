/*
 * Game activity that switches to full screen when created, initializes BusinessAd with itself, and
 * hands every key event to BusinessAd.exit before normal dispatch. onJniCall can be called from
 * any thread: it wraps the text in a message for a main-looper handler, which passes it to
 * callJava on the main thread.
 */
package com.oo;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hclass.union.hnunionsdkdemo.GameMainActivity;
import com.oo.sdk.BusinessAd;


public class YdActivity extends GameMainActivity {
	static final int HANDLER_MSG_CALLJAVA = 1000;
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == HANDLER_MSG_CALLJAVA) {
				callJava((String) msg.obj);
			}
			super.handleMessage(msg);
		}
	};
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// API 12 to 18 only hides the navigation and status bars; from API 19, IMMERSIVE_STICKY
		// keeps them hidden after a swipe shows them. API 11 and lower set no flags.
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
		} else if (Build.VERSION.SDK_INT >= 19) {
			//for new api versions.
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
		}
		BusinessAd.getInstance().init(this);
	}
	public void onJniCall(String msg){
		Message message = new Message();
		message.what = HANDLER_MSG_CALLJAVA;
		message.obj = msg;
		handler.sendMessage(message);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// BusinessAd sees every key event, both down and up, and the event still goes on to the
		// default handling afterwards.
		BusinessAd.getInstance().exit(this,event);
		return super.dispatchKeyEvent(event);
	}
	public void showInsert(){
		Log.i("ydgame", "**********showInsert");
	}
	static public void callJava(String msg) {
		// Every message except OnTick is logged; the branches below match names but take no
		// action, and a null message throws.
		if (!msg.equals("OnTick")) {
			Log.i("ydgame", "callJava: " + msg);
		}
		if (msg.equals("ShowBanner")) {
		} else if (msg.equals("ShowRewarVideoAd")) {
		} else if (msg.equals("ShowInsert")) {
		} else if (msg.equals("ShowFullScreen")) {
		} else if (msg.equals("ShowMistakeRewardAd")) {
		}
	}
}
