/*
 * Stand-in base of the vivo reward and interstitial ad stand-ins: every answer is posted to the
 * main looper, a load is ready unless the position id is empty, and an ad shows once per load.
 */
package com.vivo.mobilead.unified.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class UnifiedVivoBaseAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdParams params;
    private boolean loaded;

    protected UnifiedVivoBaseAd(AdParams params) {
        this.params = params;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = !TextUtils.isEmpty(params.getPositionId());
            if (loaded) {
                onReady();
            } else {
                onFailed(new VivoAdError(402, "empty position id"));
            }
        });
    }

    protected void show() {
        handler.post(() -> {
            if (!loaded) {
                onFailed(new VivoAdError(404, "no ad loaded"));
                return;
            }
            loaded = false;
            onShown();
        });
    }

    protected abstract void onReady();

    protected abstract void onFailed(VivoAdError error);

    /** Called when a loaded ad has played, to tell the listener all that followed. */
    protected abstract void onShown();
}
