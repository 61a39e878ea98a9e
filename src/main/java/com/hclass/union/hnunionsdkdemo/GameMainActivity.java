package com.hclass.union.hnunionsdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.oo.JavaToJs;

/**
 * The game screen: a full-screen WebView with the game page from the assets, whose JavaScript
 * reaches the app through a JavaToJs, window.JavaToJs in the page.
 */
public class GameMainActivity extends Activity {
    public static final String GAME_PAGE = "file:///android_asset/index.html";
    public static final String BRIDGE_NAME = "JavaToJs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        JavaToJs bridge = new JavaToJs();
        bridge.wv = webView;
        webView.addJavascriptInterface(bridge, BRIDGE_NAME);
        setContentView(webView);
        webView.loadUrl(GAME_PAGE);
    }
}
