/*
 * Stand-in for the vivo ad SDK's reward video ad. It plays no video: a show is answered with
 * shown, the reward and closed.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoBaseAd;

public class UnifiedVivoRewardVideoAd extends UnifiedVivoBaseAd<UnifiedVivoRewardVideoAdListener> {
    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(params, listener);
    }

    public void showAd(Activity activity) {
        show();
    }

    @Override
    protected void onShown() {
        listener.onAdShow();
        // The reward always arrives with no video watched, unlike the vivo SDK, which verifies it
        // after play.
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
