/*
 * Resolves a numeric id to a string by passing it, with a two-slot string array, to a helper's
 * getString.
 */
package default_;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public final class StringTable {
    public static final String[] stringCache = new String[0x02];
    /**
     * CHUNKS refers to the same array object, so writes through either name are seen by
     * lookupString.
     */
    public static final String[] CHUNKS = stringCache;

    static {
        stringCache[0] = "";
        stringCache[1] = "";
    }

    public static String lookupString(final long id) {
        return DeobfuscatorHelper.getString(id, stringCache);
    }
}
