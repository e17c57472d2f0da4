// Stand-in for the app's API (the maker's server): get.php, flag/<file> and the domain page, served on 127.0.0.1 from a data dir.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ApiServer {
    private final HttpServer server;
    private final Path dataDir;

    public ApiServer(int port, Path dataDir) {
        this.dataDir = dataDir;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/get.php", this::get);
        server.createContext("/flag/", this::flag);
        server.createContext("/domain", ex -> send(ex, 200, "text/html; charset=utf-8",
                ("<html><body><div class=\"right grid-90 tablet-grid-85 mobile-grid-85\"><p class=\"comment-author\">"
                        + baseUrl() + "</p></div></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8085,
                Paths.get(args.length > 1 ? args[1] : "stubs/server"));
        s.start();
        System.out.println("API stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }

    private void get(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        String secret = null;
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("Secret")) {
                secret = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        String data = Files.readString(dataDir.resolve("data.json"));
        String expected = unquote(data, member(data, "secret"));
        if (secret == null || !secret.equals(expected)) {
            send(ex, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int[] r = member(data, "response");
        String body = data.substring(r[0], r[1]).replace("{base}", baseUrl())
                .replace("{host}", "127.0.0.1").replace("{port}", Integer.toString(server.getAddress().getPort()));
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private void flag(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/flag/".length());
        Path file = dataDir.resolve("flag").resolve(name.isEmpty() ? "-" : name);
        if (name.contains("..") || name.contains("/") || name.contains("\\") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // [start, end) of the value of a top-level member of the JSON object in text (no JSON library on plain javac).
    private static int[] member(String text, String key) {
        int i = skipWs(text, 0) + 1;
        while (i < text.length()) {
            i = skipWs(text, i);
            if (i >= text.length() || text.charAt(i) == '}') break;
            int keyEnd = skipValue(text, i);
            String k = unquote(text, new int[]{i, keyEnd});
            int start = skipWs(text, skipWs(text, keyEnd) + 1);
            int end = skipValue(text, start);
            if (k.equals(key)) return new int[]{start, end};
            i = skipWs(text, end) + 1;
        }
        throw new IllegalArgumentException("data.json has no \"" + key + "\"");
    }

    private static int skipWs(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    private static int skipValue(String s, int i) {
        int depth = 0;
        boolean str = false;
        for (; i < s.length(); i++) {
            char c = s.charAt(i);
            if (str) {
                if (c == '\\') i++;
                else if (c == '"') {
                    str = false;
                    if (depth == 0) return i + 1;
                }
            } else if (c == '"') str = true;
            else if (c == '{' || c == '[') depth++;
            else if (c == '}' || c == ']') {
                if (depth == 0) return i;
                if (--depth == 0) return i + 1;
            } else if (depth == 0 && (c == ',' || Character.isWhitespace(c))) return i;
        }
        return i;
    }

    private static String unquote(String s, int[] r) {
        StringBuilder b = new StringBuilder();
        for (int i = r[0] + 1; i < r[1] - 1; i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                c = s.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n') c = '\n';
                else if (c == 't') c = '\t';
            }
            b.append(c);
        }
        return b.toString();
    }
}
