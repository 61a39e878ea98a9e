/*
 * Stand-in for the vivo ad SDK's interstitial listener.
 */
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

public interface UnifiedVivoInterstitialAdListener extends UnifiedVivoAdListener {
}
