/*
 * Stand-in base of the vivo reward and interstitial ad stand-ins: every answer is posted to the
 * main looper, a load is ready unless the position id is empty, and an ad shows once per load.
 */
package com.vivo.mobilead.unified.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class UnifiedVivoBaseAd<L extends UnifiedVivoAdListener> {
    protected final L listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdParams params;
    private boolean loaded;

    protected UnifiedVivoBaseAd(AdParams params, L listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = !TextUtils.isEmpty(params.getPositionId());
            if (loaded) {
                listener.onAdReady();
            } else {
                listener.onAdFailed(new VivoAdError(402, "empty position id"));
            }
        });
    }

    protected void show() {
        handler.post(() -> {
            if (!loaded) {
                listener.onAdFailed(new VivoAdError(404, "no ad loaded"));
                return;
            }
            loaded = false;
            onShown();
        });
    }

    /** A loaded ad has played: the listener hears all that followed. */
    protected void onShown() {
        listener.onAdShow();
        listener.onAdClose();
    }
}
