// Stand-in for the ad-settings server the app asks at ApiClient.baseUrl: POST
// /Application/getAdsSettings with {"package", "publisher_id"} answers the settings kept in
// stubs/ad_settings.json (read from the working directory, the project root) for this app's
// package, and {"status":"0"} for any other. Listens on 127.0.0.1 only.
package com.eltefen.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdSettingsServer {

    public static final String PATH = "/Application/getAdsSettings";
    public static final String APP_PACKAGE = "com.eltefen.englishtorussiantranslator";
    public static final String SETTINGS_FILE = "stubs/ad_settings.json";

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    if (!PATH.equals(exchange.getRequestURI().getPath())) {
                        send(exchange, 404, "{\"status\":\"0\"}");
                    } else if (!"POST".equals(exchange.getRequestMethod())) {
                        send(exchange, 405, "{\"status\":\"0\"}");
                    } else if (APP_PACKAGE.equals(packageOf(exchange.getRequestBody()))) {
                        send(exchange, 200, new String(Files.readAllBytes(Paths.get(SETTINGS_FILE)),
                                StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, "{\"status\":\"0\"}");
                    }
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    // The "package" of a JSON object body, or null when the body is not such an object.
    static String packageOf(InputStream body) throws IOException {
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement element = JsonParser.parseString(text);
            JsonElement value = element.isJsonObject() ? element.getAsJsonObject().get("package") : null;
            return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("AdSettingsServer listening on 127.0.0.1:" + port);
    }
}
