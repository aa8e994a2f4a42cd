// Stand-in for the house-ad server (outside this project): serves the ad config for the package
// named in GET /homeAds?packageName=..., read from a JSON file that maps package names to configs
// (houseads/ads.json beside this file). An unknown package gets 404. It listens on 127.0.0.1 only.
package houseads;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class HouseAdServer {
    private final HttpServer server;
    private final JsonObject configs;

    /** Starts serving the configs in the given file on a free port of 127.0.0.1. */
    public HouseAdServer(Path configFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(configFile, StandardCharsets.UTF_8)) {
            configs = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/homeAds", this::serveHomeAds);
        server.start();
    }

    /** The base URL for the app's ApiClient, e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serveHomeAds(HttpExchange exchange) throws IOException {
        JsonElement config = configs.get(queryParameter(exchange.getRequestURI().getRawQuery(), "packageName"));
        byte[] body = (config == null ? "{\"error\":\"unknown package\"}" : config.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(config == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryParameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
