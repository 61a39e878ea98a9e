package callback;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.utils.net.HttpConnectionHelper;
import com.oo.sdk.utils.net.WebAccessThread;

import org.json.JSONException;
import org.json.JSONObject;

import util.AdLogger;

/**
 * The attribution check's answer, a JSON object whose boolean "verify" is true for a normal user
 * and false for one who came from an ad. It sets BusinessAd.verify; a failed request or an answer
 * without it leaves verify as it was.
 */
public final class ResponseCallback implements WebAccessThread.WebAccessResponse {
    @Override
    public void onResponse(HttpConnectionHelper.ConnectResult result) {
        if (result.getResponseCode() != 200) {
            AdLogger.error("attribution check failed: " + result.getResponseCode());
            return;
        }
        try {
            BusinessAd.verify = new JSONObject(result.getResult()).getBoolean("verify");
            AdLogger.info("attribution check: verify " + BusinessAd.verify);
        } catch (JSONException e) {
            AdLogger.error("attribution answer unreadable: " + e.getMessage());
        }
    }
}
