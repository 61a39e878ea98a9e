package com.oo.sdk.proxy.listener;

/**
 * A listener that BusinessAd$LoginTask holds for its login; the union SDK's login tells it nothing.
 */
public interface ILoginProxyListener {
}
