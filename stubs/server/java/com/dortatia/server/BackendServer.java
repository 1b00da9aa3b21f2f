package com.dortatia.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Replacement for the app's backend (backend-api.md): POST form / multipart / JSON calls answered with
 * {code, msg, data}, in-memory data seeded from backend-seed.json, uploaded files and generated images served back.
 */
public final class BackendServer {
    /** An area of the API: registers its endpoints. */
    public interface Area { void register(BackendServer s); }

    /** An endpoint: returns the envelope's data (never null on success) or throws ApiError. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** Serves GET content under a path prefix: writes the reply itself. */
    public interface Raw { void serve(HttpExchange ex, String rest) throws IOException; }

    /** Every area of the API; add yours here. */
    private static final List<Area> AREAS = List.of(
            new LoginEndpoints(),
            new SocialEndpoints(),
            new CommunityEndpoints(),
            new CommunityPayEndpoints(),
            new MineEndpoints(),
            new MineWalletEndpoints(),
            new MineSettingEndpoints(),
            new MallEndpoints(),
            new CommunityVisitEndpoints(),
            new MessageEndpoints(),
            new ServiceEndpoints(),
            new ShellEndpoints(),
            new CallEndpoints());

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Raw> raws = new LinkedHashMap<>();
    private final Store store = new Store();
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Path fileDir;
    boolean verbose;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        fileDir = Files.createTempDirectory("wkserver-files");
        raw("files/", (ex, name) -> {
            Path f = fileDir.resolve(name).normalize();
            if (!f.startsWith(fileDir) || !Files.isRegularFile(f)) send(ex, 404, "text/plain", "not found".getBytes());
            else send(ex, 200, Files.probeContentType(f), Files.readAllBytes(f));
        });
        raw("img/", (ex, name) -> send(ex, 200, "image/png", png(name)));
        for (Area a : AREAS) a.register(this);
    }

    /** Starts a server on this port (0 = a free one), seeded from the class path's backend-seed.json and seed/<Area>.json. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
                s.store.seed(in, s.url());
            }
            for (Area a : AREAS) { // each area's own rows: seed/<AreaClass>.json, where it has some
                try (InputStream in = BackendServer.class.getResourceAsStream("/seed/" + a.getClass().getSimpleName() + ".json")) {
                    if (in != null) s.store.seed(in, s.url());
                }
            }
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend server failed to start", e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public Store store() { return store; }

    public void stop() { http.stop(0); }

    /** Registers an endpoint. A session is required (else code 300) unless the path has "Release/" or starts "noVerify/". */
    public void on(String path, Handler h) { routes.put(path.replaceFirst("^/", ""), h); }

    /** Registers an endpoint that works with or without a session (Req.userOrNull()). */
    public void open(String path, Handler h) {
        on(path, h);
        open.add(path.replaceFirst("^/", ""));
    }

    public void raw(String prefix, Raw r) { raws.put(prefix, r); }

    /** Keeps an uploaded file and returns its URL under this server. */
    String saveFile(Req.Upload u) throws IOException {
        String ext = u.filename.contains(".") ? u.filename.substring(u.filename.lastIndexOf('.')) : "";
        String name = store.nextId() + ext.replaceAll("[^.\\w]", "");
        Files.write(fileDir.resolve(name), u.bytes);
        return url() + "files/" + name;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/", "");
        try {
            for (Map.Entry<String, Raw> r : raws.entrySet())
                if (path.startsWith(r.getKey())) {
                    r.getValue().serve(ex, path.substring(r.getKey().length()));
                    return;
                }
            Handler h = routes.get(path);
            if (h == null) {
                System.err.println("[backend] no endpoint: " + path);
                answer(ex, path, 404, "接口不存在: " + path, null);
                return;
            }
            Req req = new Req(this, path, ex);
            if (!open.contains(path) && !path.contains("Release/") && !path.startsWith("noVerify/")) req.user();
            Object data = h.handle(req);
            answer(ex, path, 200, "操作成功", data == null ? "" : data);
        } catch (ApiError e) {
            answer(ex, path, e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            answer(ex, path, 500, "服务器错误: " + e, null);
        }
    }

    private void answer(HttpExchange ex, String path, int code, String msg, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", gson.toJsonTree(data));
        if (verbose) System.out.println("[backend] " + path + " -> " + code + " " + msg);
        send(ex, 200, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    /** A plain one-colour 120x120 PNG, the colour taken from the name: placeholder art for seeded pictures. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        s.verbose = true;
        System.out.println("Backend server at " + s.url() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
