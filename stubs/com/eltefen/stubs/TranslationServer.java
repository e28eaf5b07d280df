// Stand-in for Google's translate endpoint (translate.googleapis.com GET /translate_a/single):
// translates q word by word from stubs/words_en_ru.txt and answers in the endpoint's nested-array JSON.
package com.eltefen.stubs;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Usage: java com.eltefen.stubs.TranslationServer PORT   (run from the project root)
 *
 * GET /translate_a/single?sl=en&tl=ru&q=Good+morning%0AHello+world answers
 * [[["Доброе утро\n","Good morning\n",null,null,1],["Привет мир","Hello world",null,null,1]],null,"en"]
 * with one segment per line of q. Lookup is lower-cased; a word keeps a capital first letter; words
 * missing from the list, punctuation and spacing are left as they are. Only sl=en, tl=ru is
 * translated; any other pair is echoed unchanged.
 */
public class TranslationServer {

    public static final String WORDS_FILE = "stubs/words_en_ru.txt";
    public static final String PATH = "/translate_a/single";

    private static final Pattern WORD = Pattern.compile("[A-Za-z]+(?:'[A-Za-z]+)*");

    private final Map<String, String> words;
    private final int longestPhrase;

    TranslationServer(Map<String, String> words) {
        this.words = words;
        int longest = 1;
        for (String key : words.keySet()) {
            longest = Math.max(longest, key.split(" ").length);
        }
        this.longestPhrase = longest;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = start(port);
        System.out.println("TranslationServer listening on http://127.0.0.1:"
                + server.getAddress().getPort() + PATH);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port; see getAddress().getPort()). */
    public static HttpServer start(int port) throws IOException {
        final TranslationServer translator = new TranslationServer(loadWords());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                translator.handle(exchange);
            }
        });
        server.start();
        return server;
    }

    static Map<String, String> loadWords() throws IOException {
        Map<String, String> words = new HashMap<String, String>();
        for (String line : Files.readAllLines(Paths.get(WORDS_FILE), StandardCharsets.UTF_8)) {
            String trimmed = line.trim();
            int eq = trimmed.indexOf('=');
            if (trimmed.length() == 0 || trimmed.startsWith("#") || eq <= 0) {
                continue;
            }
            String english = trimmed.substring(0, eq).trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
            words.put(english, trimmed.substring(eq + 1).trim());
        }
        return words;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!PATH.equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not Found");
                return;
            }
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain; charset=utf-8", "Method Not Allowed");
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String q = query.get("q");
            if (q == null) {
                send(exchange, 400, "text/plain; charset=utf-8", "Missing q");
                return;
            }
            String sl = query.containsKey("sl") ? query.get("sl") : "auto";
            String tl = query.containsKey("tl") ? query.get("tl") : "en";
            send(exchange, 200, "application/json; charset=utf-8", answer(q, sl, tl));
        } finally {
            exchange.close();
        }
    }

    /** Builds [[[translated, source, null, null, 1], ...], null, sourceLanguage]. */
    String answer(String q, String sl, String tl) {
        boolean translate = "en".equals(sl) || "auto".equals(sl);
        translate = translate && "ru".equals(tl);
        JsonArray segments = new JsonArray();
        String[] lines = q.split("\r?\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (q.length() == 0) {
                break;
            }
            String end = i < lines.length - 1 ? "\n" : "";
            JsonArray segment = new JsonArray();
            segment.add(new JsonPrimitive((translate ? translateLine(lines[i]) : lines[i]) + end));
            segment.add(new JsonPrimitive(lines[i] + end));
            segment.add(JsonNull.INSTANCE);
            segment.add(JsonNull.INSTANCE);
            segment.add(new JsonPrimitive(1));
            segments.add(segment);
        }
        JsonArray root = new JsonArray();
        root.add(segments);
        root.add(JsonNull.INSTANCE);
        root.add(new JsonPrimitive("auto".equals(sl) ? "en" : sl));
        return new GsonBuilder().disableHtmlEscaping().create().toJson(root);
    }

    /**
     * Replaces each known word (or the longest known phrase of words separated by single spaces)
     * and keeps everything else, including punctuation and spacing.
     */
    String translateLine(String line) {
        List<int[]> spans = new ArrayList<int[]>();
        Matcher matcher = WORD.matcher(line);
        while (matcher.find()) {
            spans.add(new int[]{matcher.start(), matcher.end()});
        }
        StringBuilder out = new StringBuilder();
        int copied = 0;
        int i = 0;
        while (i < spans.size()) {
            int taken = 0;
            String russian = null;
            for (int n = Math.min(longestPhrase, spans.size() - i); n >= 1 && russian == null; n--) {
                if (!singleSpaced(line, spans, i, n)) {
                    continue;
                }
                String key = line.substring(spans.get(i)[0], spans.get(i + n - 1)[1]).toLowerCase(Locale.ROOT);
                if (words.containsKey(key)) {
                    russian = words.get(key);
                    taken = n;
                }
            }
            int start = spans.get(i)[0];
            if (russian == null) {
                i++;
                continue;
            }
            int end = spans.get(i + taken - 1)[1];
            out.append(line, copied, start);
            if (Character.isUpperCase(line.charAt(start)) && russian.length() > 0) {
                russian = Character.toUpperCase(russian.charAt(0)) + russian.substring(1);
            }
            out.append(russian);
            copied = end;
            i += taken;
        }
        out.append(line.substring(copied));
        return out.toString();
    }

    /** True when words i .. i+n-1 are separated by exactly one space each. */
    private static boolean singleSpaced(String line, List<int[]> spans, int i, int n) {
        for (int k = i; k < i + n - 1; k++) {
            if (!" ".equals(line.substring(spans.get(k)[1], spans.get(k + 1)[0]))) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // The first value wins, as the path's fixed parameters come before the call's.
            if (!query.containsKey(name)) {
                query.put(name, value);
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
