/*
 * Stand-in for the vivo ad SDK's entry point. Init logs the media id and answers on the main
 * looper, as the SDK does once it is ready.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String mediaId, VInitCallback callback) {
        Log.i("VivoAdManager", "init media " + mediaId + " for " + application.getPackageName());
        new Handler(Looper.getMainLooper()).post(callback::success);
    }
}
