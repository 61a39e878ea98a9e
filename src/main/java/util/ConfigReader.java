package util;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the settings asset, config.json, once; every caller shares the one map, in the asset's
 * order. An activity's extras are read here too.
 */
public final class ConfigReader {
    public static final String SETTINGS_ASSET = "config.json";

    private static LinkedHashMap<String, String> settings;

    private ConfigReader() {
    }

    public static synchronized LinkedHashMap<String, String> loadParams(Context context) {
        if (settings == null) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            try (InputStream in = context.getAssets().open(SETTINGS_ASSET)) {
                JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, json.getString(key));
                }
            } catch (IOException | JSONException e) {
                AdLogger.error("settings unreadable: " + e);
            }
            settings = map;
        }
        return settings;
    }

    /** The map that the activity was started with under key. */
    public static Map<String, String> loadExtras(Activity activity, String key) {
        return (Map<String, String>) activity.getIntent().getSerializableExtra(key);
    }
}
