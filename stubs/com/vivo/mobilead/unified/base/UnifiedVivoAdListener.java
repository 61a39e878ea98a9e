/*
 * Stand-in for what the vivo ad SDK's reward video and interstitial listeners share.
 */
package com.vivo.mobilead.unified.base;

public interface UnifiedVivoAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onAdClose();
}
