/*
 * Stand-in for the remote ad config server, on the JDK's HttpServer. It answers each path with the
 * file of that name in its data folder (404 where none) and prints each request with its
 * parameters, event reports included.
 *
 * Run: java stubs/configserver/ConfigServer.java PORT DATA_FOLDER
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigServer {
    private ConfigServer() {
    }

    /** Serves folder on port of this machine (0 for a free one) and prints requests to out. */
    public static HttpServer start(int port, File folder, PrintStream out) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = parameters(exchange.getRequestURI().getRawQuery());
            params.putAll(parameters(body));
            out.println(exchange.getRequestMethod() + " /" + name + " " + params);
            File file = new File(folder, name);
            boolean found = !name.isEmpty() && !name.contains("/") && file.isFile();
            byte[] answer = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            String type = URLConnection.guessContentTypeFromName(name);
            exchange.getResponseHeaders().set("Content-Type", (type == null ? "application/json" : type) + "; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, answer.length == 0 ? -1 : answer.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(answer);
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> parameters(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), System.out);
        System.out.println("config server on 127.0.0.1:" + server.getAddress().getPort() + ", serving " + args[1]);
    }
}
