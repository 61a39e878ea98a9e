/*
 * Acts as the bridge object for a WebView page: the page passes a command name to onMessage, which
 * starts interstitial, full-screen or rewarded ads through BusinessAd. Results go back by loading
 * javascript: URLs that call window.onReward, window.onRewardClose or window.onfail. wv must be
 * set before any message that reports back, or those calls throw NullPointerException. isRewarded
 * carries state from one showing's reward callback to its close callback.
 */
package com.oo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;

public class JavaToJs {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public WebView wv;

    /**
     * JavaScript calls arrive on a background thread, which is why the not-ready and early-reward
     * paths post to mainHandler before touching wv.
     */
    @JavascriptInterface
    public void onMessage(String messageName) {
        Log.d("ydgame", "[JsLog]:" + messageName);

        // ShowBanner and ShowMistakeRewardAd match but do nothing, unknown names are ignored, and
        // a null name throws.
        if (messageName.equals("ShowBanner")) {
        } else if (messageName.equals("ShowRewarVideoAd")) {
            // When verify is true, the reward is granted only after the ad completes; otherwise it
            // is granted at once and the ad is shown with no listener.
            if (BusinessAd.verify) {
                Log.i("ydgame", "普通用户，正常播放激励视频");
                if (BusinessAd.getInstance().rewardIsReady()) {
                    BusinessAd.getInstance().showReward(new IRewardProxyListener() {
                        @Override
                        public void onAdShow() {
                            Log.i("ydgame", "onAdShow");
                        }

                        @Override
                        public void onAdShowFailed(int i, String s) {
                            Log.i("ydgame", "onAdShowFailed");
                            wv.loadUrl("javascript:window.onfail()");
                        }

                        @Override
                        public void onAdClick() {
                        }

                        @Override
                        public void onAdClose() {
                            Log.i("ydgame", "onAdClose");
                            // onAdReward sets the flag earlier in the same showing, so a close
                            // without it reports failure; clearing it afterwards makes the next ad
                            // start unrewarded.
                            if (isRewarded) {
                                wv.loadUrl("javascript:window.onReward()");
                                wv.loadUrl("javascript:window.onRewardClose()");
                            } else {
                                wv.loadUrl("javascript:window.onfail()");
                            }
                            isRewarded = false;

                        }

                        @Override
                        public void onAdClickSkip() {
                            wv.loadUrl("javascript:window.onRewardClose()");
                        }

                        @Override
                        public void onAdReward() {
                            Log.i("ydgame", "onAdReward");
                            isRewarded = true;
                        }

                    });
                } else {
                    Log.i("ydgame", "激励加载中...");
                    // With no ad ready, the page is told right away that it failed, instead of
                    // waiting for a load.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            wv.loadUrl("javascript:window.onfail()");
                        }
                    });
                }
            } else {
                Log.i("ydgame", "归因用户，先发放奖励");
                // The reward calls are queued before the ad is requested, so the page gets them
                // whether or not showReward shows anything.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wv.loadUrl("javascript:window.onReward()");
                        wv.loadUrl("javascript:window.onRewardClose()");
                    }
                });
                BusinessAd.getInstance().showReward(null);
            }
        } else if (messageName.equals("ShowInsert")) {
            BusinessAd.getInstance().showInsert();
        } else if (messageName.equals("ShowFullScreen")) {
            BusinessAd.getInstance().showFullVideo(null);
        } else if (messageName.equals("ShowMistakeRewardAd")) {
        }
    }

    @JavascriptInterface
    public void Log(String messageName) {
        Log.d("ydgame", "[JsLog]:" + messageName);
    }

    @JavascriptInterface
    public boolean getIsShowing() {
        return isShowing;
    }

    private static boolean isShowing = false;
    boolean isRewarded = false;
}
