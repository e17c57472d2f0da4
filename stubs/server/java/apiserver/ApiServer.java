// Stand-in for the app's API (the maker's server): get.php (answer get.json to the secret in secret.txt), flag/<file> and the domain page, served on 127.0.0.1 from a data dir.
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

/**
 * Listens on the loopback interface only, on the given port; zero picks a free port, which baseUrl
 * then reports. get.php accepts only a POST whose form field Secret equals the trimmed secret.txt,
 * and fills {base}, {host} and {port} in get.json. flag/ serves a single file name from the flag
 * folder, with an empty name read as -. Both files are reread on every request.
 */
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
        if (secret == null || !secret.equals(Files.readString(dataDir.resolve("secret.txt")).trim())) {
            send(ex, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body = Files.readString(dataDir.resolve("get.json")).replace("{base}", baseUrl())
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
}
