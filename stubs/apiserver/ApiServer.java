/*
 * Stand-in for the app's remote API host (http://<host>/api/v1.0/), which cannot be had here.
 * A small HTTP server on 127.0.0.1 with the four endpoints of ContentRemoteService, holding in
 * memory what it is sent. Replies are JSON shaped like the app's beans (code 600 = success),
 * dates in DateJsonAdapter's format.
 * Run: java -cp <classes> apiserver.ApiServer <port>
 */
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class ApiServer {
    private static final String BASE = "/api/v1.0/favorite";

    private final HttpServer server;
    private final List<Map<String, Object>> items = new ArrayList<>();
    private final Gson gson = new Gson();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    public ApiServer(int port) throws IOException {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, this::handle);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("API stand-in listening on http://127.0.0.1:" + server.getPort() + "/api/v1.0/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Stores an item as a POST would, and returns it. */
    public synchronized Map<String, Object> add(String name, String site) {
        String now = dateFormat.format(new Date());
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("objectId", UUID.randomUUID().toString().replace("-", ""));
        item.put("createdAt", now);
        item.put("updatedAt", now);
        item.put("isConsume", false);
        item.put("categoryId", -1);
        item.put("name", name);
        item.put("site", site);
        item.put("read", 0);
        item.put("userId", "");
        items.add(item);
        return item;
    }

    public synchronized List<Map<String, Object>> items() {
        return new ArrayList<>(items);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rest = exchange.getRequestURI().getPath().substring(BASE.length());
        String key = rest.startsWith("/") ? rest.substring(1) : rest;
        Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
        Map<String, Object> reply = new LinkedHashMap<>();
        if ("GET".equals(method)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : items) {
                int read = (Integer) item.get("read");
                if ("all".equals(key) || ("read".equals(key) && read == 1) || ("unread".equals(key) && read == 0)) {
                    list.add(item);
                }
            }
            reply.put("data", list);
            reply.put("code", 600);
        } else if ("POST".equals(method) && key.isEmpty() && form.getOrDefault("site", "").isEmpty()) {
            reply.put("code", 400);
            reply.put("msg", "site is required");
        } else if ("POST".equals(method) && key.isEmpty()) {
            reply.put("data", add(form.get("name"), form.get("site")));
            reply.put("code", 600);
            reply.put("msg", "添加成功");
        } else if ("PUT".equals(method) || "DELETE".equals(method)) {
            Map<String, Object> item = find(key);
            if (item == null) {
                reply.put("code", 404);
                reply.put("msg", "not found: " + key);
            } else {
                if ("PUT".equals(method)) {
                    item.put("read", Integer.parseInt(form.getOrDefault("read", "0")));
                    item.put("updatedAt", dateFormat.format(new Date()));
                } else {
                    items.remove(item);
                }
                reply.put("data", item);
                reply.put("code", 600);
                reply.put("msg", "PUT".equals(method) ? "更新成功" : "删除成功");
            }
        } else {
            reply.put("code", 405);
            reply.put("msg", "unsupported: " + method + " " + rest);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> find(String objectId) {
        for (Map<String, Object> item : items) {
            if (item.get("objectId").equals(objectId)) {
                return item;
            }
        }
        return null;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
