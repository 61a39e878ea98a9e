package util;

import android.content.Context;

/**
 * Finds the app's layouts and views by name; layout and id are the same lookups.
 */
public final class ResourceLookup {
    private ResourceLookup() {
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int layout(Context context, String name) {
        return getLayoutId(context, name);
    }

    public static int id(Context context, String name) {
        return getViewId(context, name);
    }
}
