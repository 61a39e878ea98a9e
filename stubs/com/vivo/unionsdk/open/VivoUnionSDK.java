/*
 * Stand-in for the vivo union (sign-in) SDK. There is no vivo account here: init keeps the app id,
 * login records the request in the log, and exit confirms on the main looper, as a player who
 * taps "exit" in the SDK's dialog.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static String appId;

    private VivoUnionSDK() {
    }

    public static void initSdk(Application application, String appId) {
        VivoUnionSDK.appId = appId;
        Log.i(TAG, "init app " + appId + " for " + application.getPackageName());
    }

    public static void login(Activity activity) {
        // This only logs, where the vivo union SDK opens its account sign-in flow.
        Log.i(TAG, "login requested for app " + appId + " from " + activity.getClass().getSimpleName());
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        Log.i(TAG, "exit asked from " + activity.getClass().getSimpleName());
        new Handler(Looper.getMainLooper()).post(callback::onExitConfirm);
    }
}
