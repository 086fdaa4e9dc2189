/*
 * Loads the data file once at start-up, keeping each trimmed line that begins with "{" minus any
 * trailing comma, so later edits to the file are not seen until a restart. The /news handler takes
 * the last type= value from the raw query, keeps items whose text holds that exact category pair,
 * and answers HTTP 200 even when error_code is 10001.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the news server the app's RequestManager asks (stubs/, not the real service).
 * GET /news?type=X answers {"reason":"success","result":{"data":[items of X]},"error_code":0}, or
 * error_code 10001 for a type with no items. The data file is a JSON array with one item object a
 * line, each holding "category":"X" (written exactly so, no spaces).
 * Run with the JDK alone: java stubs/news-server/NewsServer.java [port] [data file]
 */
public class NewsServer {

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/news-server/news.json");
        start(port, data);
        System.out.println("News server on http://127.0.0.1:" + port + "/news (data " + data + ")");
    }

    /**
     * Reads the data file and serves it on 127.0.0.1:port (0 picks a free port; see getAddress()).
     */
    public static HttpServer start(int port, Path data) {
        try {
            List<String> items = new ArrayList<>();
            for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.startsWith("{")) {
                    items.add(line.endsWith(",") ? line.substring(0, line.length() - 1) : line);
                }
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/news", exchange -> {
                String type = "";
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        if (pair.startsWith("type=")) {
                            type = URLDecoder.decode(pair.substring(5), "UTF-8");
                        }
                    }
                }
                List<String> picked = new ArrayList<>();
                for (String item : items) {
                    if (item.contains("\"category\":\"" + type + "\"")) {
                        picked.add(item);
                    }
                }
                String body = picked.isEmpty()
                        ? "{\"reason\":\"unknown type: " + type.replace("\\", "\\\\").replace("\"", "\\\"")
                        + "\",\"result\":null,\"error_code\":10001}"
                        : "{\"reason\":\"success\",\"result\":{\"data\":[" + String.join(",", picked)
                        + "]},\"error_code\":0}";
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
