/*
 * Stand-in for the vivo ad SDK's reward video listener.
 */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onRewardVerify();

    void onAdClose();
}
