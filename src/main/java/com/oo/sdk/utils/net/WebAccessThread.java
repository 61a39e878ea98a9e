package com.oo.sdk.utils.net;

import java.util.Collections;
import java.util.Map;

import util.AdLogger;

/**
 * Sends one request to the config server off the main thread and hands the result to the
 * response on that thread. The url is a path on the server; post sends the parameters as a form.
 */
public final class WebAccessThread extends Thread {
    public interface WebAccessResponse {
        void onResponse(HttpConnectionHelper.ConnectResult result);
    }

    /** The config server's address, from the settings at init. */
    public static volatile String host;

    private final String address;
    private final boolean post;
    private final WebAccessResponse response;
    private Map<String, ?> params = Collections.emptyMap();

    public WebAccessThread(String url, boolean post, WebAccessResponse response) {
        this.address = host + "/" + url;
        this.post = post;
        this.response = response;
    }

    public void executeSafe() {
        start();
    }

    public void executeSafe(Map<String, ?> params) {
        this.params = params;
        start();
    }

    @Override
    public void run() {
        try {
            response.onResponse(HttpConnectionHelper.connect(address, params, post));
        } catch (RuntimeException e) {
            AdLogger.error("answer of " + address + " not handled: " + e);
        }
    }
}
