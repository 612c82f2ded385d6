// Stand-in for the app maker's backend server: config, scenic spot search, video sources and sign-in, from data.json.
package com.calterix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

/**
 * Routes (JSON replies {code, msg, data}, code 0 = success): GET /api/config, POST /api/scenic/search
 * (a SearchScenicSpotDto; 20 spots a page), GET /api/video/sources, POST /api/user/login {account, password}.
 */
public class BackendServer {
    private static final int PAGE_SIZE = 20;
    private final HttpServer server;
    private final JsonObject data;

    private BackendServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/com/calterix/backend/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        switch (exchange.getRequestURI().getPath()) {
            case "/api/config":
                reply.add("data", data.get("config"));
                break;
            case "/api/scenic/search":
                reply.add("data", search(body(exchange)));
                break;
            case "/api/video/sources":
                reply.add("data", data.get("videos"));
                break;
            case "/api/user/login":
                JsonObject login = body(exchange);
                if (text(login, "account").isEmpty() || text(login, "password").isEmpty()) {
                    reply.addProperty("code", 1);
                    reply.addProperty("msg", "账号或密码不能为空");
                } else {
                    // Any account signs in, with no paid feature: purchases are not rebuilt.
                    JsonObject user = new JsonObject();
                    user.addProperty("token", UUID.randomUUID().toString());
                    user.add("features", new JsonArray());
                    reply.add("data", user);
                }
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Spots matching every given filter (empty keyword, tag or absent countryId: no filter), one page of them. */
    private JsonObject search(JsonObject query) {
        String keyword = text(query, "keyword"), tag = text(query, "tag");
        JsonArray matches = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("spots")) {
            JsonObject spot = element.getAsJsonObject();
            if (spot.get("name").getAsString().contains(keyword)
                    && (tag.isEmpty() || tag.equals(spot.get("tag").getAsString()))
                    && flag(query, "international") == flag(spot, "international")
                    && flag(query, "userUpload") == flag(spot, "userUpload")
                    && (!query.has("countryId") || query.get("countryId").getAsLong() == spot.get("countryId").getAsLong())) {
                matches.add(spot);
            }
        }
        int from = (query.has("pageIndex") ? query.get("pageIndex").getAsInt() : 0) * PAGE_SIZE;
        JsonArray content = new JsonArray();
        for (int i = from; i < Math.min(from + PAGE_SIZE, matches.size()); i++) {
            content.add(matches.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("total", matches.size());
        return page;
    }

    private static JsonObject body(HttpExchange exchange) {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static boolean flag(JsonObject object, String key) {
        return object.has(key) && object.get(key).getAsBoolean();
    }
}
