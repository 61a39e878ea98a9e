/*
 * Stores every URL the WebView is asked to load, in call order, so GameTest can compare the game's
 * javascript callbacks as a list.
 */
package com.oo;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** A WebView shadow that keeps every URL loaded, javascript: calls included, in order. */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    public final List<String> loadedUrls = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loadedUrls.add(url);
        // Calling super keeps ShadowWebView's own handling of the load as well.
        super.loadUrl(url);
    }
}
