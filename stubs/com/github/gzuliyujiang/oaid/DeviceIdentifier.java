/*
 * Stand-in for the Android_CN_OAID library's DeviceIdentifier (served on no registry here). This
 * host has no vendor OAID service, so the id is the empty string, as the library gives on a device
 * without one.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.util.Log;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static String getOAID(Context context) {
        Log.i("DeviceIdentifier", "no OAID provider on this device");
        return "";
    }
}
