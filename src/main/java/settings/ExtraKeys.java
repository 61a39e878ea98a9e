package settings;

/**
 * Keys of the splash extras, and the factor that the remote config sets.
 */
public final class ExtraKeys {
    /** The extra that holds the splash screen's map. */
    public static final String EXTRA_MAP = "extra_map";
    /** The splash position id in that map. */
    public static final String POSITION_ID = "position_id";
    /** Set from the remote config; it keeps its value while the config names none. */
    public static float factor = 1.0f;

    private ExtraKeys() {
    }
}
