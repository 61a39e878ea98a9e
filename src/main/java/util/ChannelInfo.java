package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The channel that the app is built for: the manifest's application meta-data "channel".
 */
public final class ChannelInfo {
    public static final String META_DATA_KEY = "channel";

    private ChannelInfo() {
    }

    /** Null when the manifest names no channel. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(META_DATA_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
