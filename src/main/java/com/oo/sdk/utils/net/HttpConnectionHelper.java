package com.oo.sdk.utils.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import util.AdLogger;

/**
 * One HTTP request: the parameters go in the query, or in the form body of a POST.
 */
public final class HttpConnectionHelper {
    public static final int TIMEOUT_MILLIS = 10000;

    private HttpConnectionHelper() {
    }

    /** The status and body of an answer; a request that did not connect has code -1 and no body. */
    public static final class ConnectResult {
        private final int responseCode;
        private final String result;

        public ConnectResult(int responseCode, String result) {
            this.responseCode = responseCode;
            this.result = result;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public String getResult() {
            return result;
        }
    }

    public static ConnectResult connect(String address, Map<String, ?> params, boolean post) {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, ?> param : params.entrySet()) {
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(post || query.length() == 0 ? address : address + "?" + query).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (post) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return new ConnectResult(code, "");
            }
            try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new ConnectResult(code, scanner.hasNext() ? scanner.next() : "");
            }
        } catch (IOException e) {
            AdLogger.error("request to " + address + " failed: " + e);
            return new ConnectResult(-1, "");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
