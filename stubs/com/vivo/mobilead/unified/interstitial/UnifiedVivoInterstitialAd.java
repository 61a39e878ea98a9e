/*
 * Stand-in for the vivo ad SDK's interstitial ad, still or full-screen video by its position. It
 * draws nothing: a show is answered with shown and closed.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoBaseAd;

public class UnifiedVivoInterstitialAd extends UnifiedVivoBaseAd<UnifiedVivoInterstitialAdListener> {
    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        // The activity goes unused here; the vivo SDK shows its interstitial over it.
        super(params, listener);
    }

    public void showAd() {
        show();
    }
}
