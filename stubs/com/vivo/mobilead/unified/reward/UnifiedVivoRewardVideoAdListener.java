/*
 * Stand-in for the vivo ad SDK's reward video listener.
 */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

public interface UnifiedVivoRewardVideoAdListener extends UnifiedVivoAdListener {
    void onRewardVerify();
}
