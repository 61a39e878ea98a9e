package common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionHelper {
    private VersionHelper() {
    }

    /** The app's versionCode, or -1 when the package is not found. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
