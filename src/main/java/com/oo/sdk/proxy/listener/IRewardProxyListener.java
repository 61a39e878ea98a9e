package com.oo.sdk.proxy.listener;

/**
 * What the page hears of an ad that it asked BusinessAd to show.
 */
public interface IRewardProxyListener {
    void onAdShow();

    void onAdShowFailed(int code, String message);

    void onAdClick();

    void onAdClose();

    void onAdClickSkip();

    void onAdReward();
}
