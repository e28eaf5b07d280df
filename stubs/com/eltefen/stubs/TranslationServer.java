// Stand-in for the translation server's GET /translate_a/single (sl, tl, q): translates q word by
// word from stubs/words_en_ru.txt, leaving unknown words as they are, and answers in the endpoint's
// nested-array form, one segment a line of q, each keeping the line break that ends its line:
// [[["перевод\n","source\n",null,null,1],...],null,"en"].
// Usage, from the project root: java com.eltefen.stubs.TranslationServer PORT
package com.eltefen.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationServer {

    public static void main(String[] args) throws IOException {
        System.out.println("Translation stand-in on 127.0.0.1:" + start(Integer.parseInt(args[0])).getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1:port; 0 picks a free port. */
    public static HttpServer start(int port) throws IOException {
        final Map<String, String> words = new HashMap<String, String>();
        for (String line : Files.readAllLines(Paths.get("stubs/words_en_ru.txt"), StandardCharsets.UTF_8)) {
            if (line.contains("=") && !line.startsWith("#")) {
                words.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/translate_a/single", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<String, String>();
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                    String[] parts = pair.split("=", 2);
                    query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
                }
                List<Object> segments = new ArrayList<Object>();
                for (String line : query.get("q").split("(?<=\n)")) {
                    segments.add(Arrays.asList(translate(line, words), line, null, null, 1));
                }
                byte[] body = new Gson().toJson(Arrays.asList(segments, null, query.get("sl")))
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    static String translate(String line, Map<String, String> words) {
        StringBuffer out = new StringBuffer();
        Matcher word = Pattern.compile("[A-Za-z']+").matcher(line);
        while (word.find()) {
            String russian = words.get(word.group().toLowerCase(Locale.ROOT));
            word.appendReplacement(out, Matcher.quoteReplacement(russian == null ? word.group() : russian));
        }
        return word.appendTail(out).toString();
    }
}
