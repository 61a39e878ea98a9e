package report;

import com.oo.sdk.utils.net.WebAccessThread;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

import util.AdLogger;

/**
 * Sends each event to the config server's "event" path: its id, and its values as a JSON array.
 */
public final class EventReporter {
    public static final EventReporter instance = new EventReporter();
    public static final String PATH = "event";

    private EventReporter() {
    }

    public void report(final String id, String... values) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        params.put("values", new JSONArray(Arrays.asList(values)).toString());
        AdLogger.debug("report " + params);
        new WebAccessThread(PATH, false, result -> AdLogger.debug("report " + id + " answered " + result.getResponseCode())).executeSafe(params);
    }
}
