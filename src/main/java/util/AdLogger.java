package util;

import android.util.Log;

/**
 * The ad code's log, under one tag. The log-prefixed names are the same calls.
 */
public final class AdLogger {
    public static final String TAG = "AdSdk";

    private AdLogger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void logDebug(String message) {
        debug(message);
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static void logError(String message) {
        error(message);
    }
}
