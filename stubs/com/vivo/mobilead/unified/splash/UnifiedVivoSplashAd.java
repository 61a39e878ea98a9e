/*
 * Stand-in for the vivo ad SDK's splash ad. It serves no real ad: a load answers on the main
 * looper with a plain placeholder view (ready, then shown), and the time is over a few seconds
 * later; a click on the view is an ad click. An empty position id fails.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd {
    public static final long SHOW_MILLIS = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(params.getPositionId())) {
                listener.onAdFailed(new VivoAdError(402, "empty position id"));
                return;
            }
            // A plain "AD" text view is handed over, where the vivo SDK gives a view holding the
            // ad it fetched.
            TextView view = new TextView(activity);
            view.setText("AD");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(21, 101, 192));
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> listener.onAdClick());
            listener.onAdReady(view);
            listener.onAdShow();
            handler.postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
        });
    }

    /** No bidding happens here, so no price is known. */
    public int getPrice() {
        return -1;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
