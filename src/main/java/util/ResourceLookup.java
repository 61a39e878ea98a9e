package util;

import android.content.Context;

/**
 * Finds the app's layouts and views by name.
 */
public final class ResourceLookup {
    private ResourceLookup() {
    }

    public static int layout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
