// Test-side replacement of the app's API server: a small JDK HTTP server whose answers come from data.json.
package com.cymevik.dance.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class DanceServer {
    public interface Handler { Object handle(Map<String, String> query) throws Refusal; }

    public interface Routes { void register(DanceServer s); }

    public static class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        public Refusal(String message) { super(message); }
    }

    /** An answer whose envelope carries its own msg. */
    public static class Reply {
        final String msg;
        final Object data;
        public Reply(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    private static final Gson GSON = new Gson();
    private static DanceServer running;

    private final String baseUrl;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    public Data data;

    public static synchronized DanceServer startAt(String baseUrl) {
        URI uri = URI.create(baseUrl);
        int port = uri.getPort() == -1 ? 80 : uri.getPort();
        if (running != null) {
            if (running.http.getAddress().getPort() != port) throw new IllegalStateException("server already runs at " + running.baseUrl);
            return running;
        }
        running = new DanceServer(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/", port);
        return running;
    }

    private DanceServer(String baseUrl, int port) {
        this.baseUrl = baseUrl;
        reset();
        for (Routes r : List.<Routes>of(new UserRoutes(), new AdRoutes(), new TaRoutes(), new MineRoutes(), new ListRoutes(), new PlayerRoutes(), new NewsRoutes(), new HomeRoutes())) r.register(this);
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "dance-server"); t.setDaemon(true); return t; });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        synchronized (DanceServer.class) {
            http.stop(0);
            executor.shutdown();
            if (running == this) running = null;
        }
    }

    public synchronized void reset() {
        try (InputStream in = DanceServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("data.json not on the classpath");
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void route(String path, Handler h) { routes.put(path, h); }

    /** The handler registered for the path so far, or null. */
    public Handler handler(String path) { return routes.get(path); }

    public String imageUrl(String name) { return baseUrl + "img/" + name + ".png"; }

    public String pageUrl(String name) { return baseUrl + "page/" + name; }

    /** The SMS code last issued for this phone by user/code, or null. */
    public synchronized String issuedCode(String phone) { return data.codes.get(phone); }

    public static <T> List<T> page(List<T> all, Map<String, String> q, int defaultSize) {
        int num = number(q.get("pageNum"), 1), size = number(q.get("pageSize"), defaultSize);
        long from = (long) (num - 1) * size;
        if (num < 1 || size < 1 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(from + size, all.size())));
    }

    public static String need(Map<String, String> q, String key) throws Refusal {
        String v = q.get(key);
        if (v == null || v.isEmpty()) throw new Refusal("缺少参数 " + key);
        return v;
    }

    private static int number(String s, int dflt) {
        try { return s == null || s.isEmpty() ? dflt : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            if (!"GET".equals(ex.getRequestMethod())) { send(ex, HttpURLConnection.HTTP_BAD_METHOD, "text/plain; charset=utf-8", "GET only".getBytes(StandardCharsets.UTF_8)); return; }
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("img/") && path.endsWith(".png")) {
                send(ex, HttpURLConnection.HTTP_OK, "image/png", png(path.substring(4, path.length() - 4)));
            } else if (path.startsWith("page/")) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path.substring(5) + "</title></head><body><h1>"
                        + path.substring(5) + "</h1><p>舞蹈 test page</p></body></html>";
                send(ex, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (routes.containsKey(path)) {
                String json;
                synchronized (this) {
                    try {
                        Object result = routes.get(path).handle(query(ex.getRequestURI().getRawQuery()));
                        Reply reply = result instanceof Reply ? (Reply) result : new Reply("ok", result);
                        json = "{\"code\":200,\"msg\":" + GSON.toJson(reply.msg) + ",\"data\":" + GSON.toJson(reply.data) + "}";
                    } catch (Refusal r) {
                        json = "{\"code\":400,\"msg\":" + GSON.toJson(r.getMessage()) + ",\"data\":null}";
                    }
                }
                send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8", ("no route " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** A 64x64 solid-colour RGB PNG whose colour follows the name's hash. */
    static byte[] png(String name) {
        int side = 64, rgb = name.hashCode() & 0xFFFFFF;
        byte[] raw = new byte[side * (1 + side * 3)];
        for (int y = 0, i = 0; y < side; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < side; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(side).putInt(side).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(t);
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
