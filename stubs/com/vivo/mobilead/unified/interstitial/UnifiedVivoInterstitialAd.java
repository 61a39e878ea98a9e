/*
 * Stand-in for the vivo ad SDK's interstitial ad, still or full-screen video by its position. It
 * draws nothing: a show is answered with shown and closed.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoBaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoInterstitialAd extends UnifiedVivoBaseAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(params);
        this.listener = listener;
    }

    public void showAd() {
        show();
    }

    @Override
    protected void onReady() {
        listener.onAdReady();
    }

    @Override
    protected void onFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    protected void onShown() {
        listener.onAdShow();
        listener.onAdClose();
    }
}
