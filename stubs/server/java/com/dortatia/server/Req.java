package com.dortatia.server;

import com.dortatia.server.Store.Rec;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One API call: its parameters (query, form, multipart text parts or JSON body), uploaded files and session. */
public final class Req {
    public final String path;
    public final BackendServer server;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<Upload>> files = new LinkedHashMap<>();
    private final String token;

    /** An uploaded file part. */
    public static final class Upload {
        public final String filename, contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Req(BackendServer server, String path, HttpExchange ex) throws IOException {
        this.server = server;
        this.path = path;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        else if (type.contains("json")) json(new String(body, StandardCharsets.UTF_8));
        else form(new String(body, StandardCharsets.UTF_8));
        token = first(ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("tokenId"),
                bearer(ex.getRequestHeaders().getFirst("Authorization")), params.get("token"), params.get("tokenId"), params.get("sign"));
    }

    // ---- parameters ----

    /** The parameter, "" when absent (Retrofit leaves out null fields). */
    public String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    /** The parameter, or code 400 with {@code msg} when it is absent or blank. */
    public String need(String key, String msg) {
        String v = str(key).trim();
        if (v.isEmpty()) throw new ApiError(400, msg);
        return v;
    }

    public int integer(String key, int def) {
        String v = str(key).trim();
        try {
            return v.isEmpty() || v.equals("null") ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误: " + key);
        }
    }

    public boolean has(String key) { return params.containsKey(key); }

    /** A list field, sent as "key[]" or "key": JSON ["a","b"], Kotlin [a, b], or one bare value. */
    public List<String> list(String key) {
        String v = params.containsKey(key + "[]") ? params.get(key + "[]") : str(key);
        List<String> out = new ArrayList<>();
        v = v.trim();
        if (v.isEmpty() || v.equals("null") || v.equals("[]")) return out;
        if (v.startsWith("[")) {
            try {
                for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) out.add(e.getAsString());
                return out;
            } catch (RuntimeException notJson) {
                v = v.substring(1, v.length() - 1);
                for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
                return out;
            }
        }
        out.add(v);
        return out;
    }

    // ---- session ----

    /** The signed-in user, or code 300. */
    public Rec user() { return server.store().session(token); }

    /** The signed-in user, or null when there is no valid session. */
    public Rec userOrNull() {
        try {
            return user();
        } catch (ApiError e) {
            return null;
        }
    }

    public String token() { return token; }

    // ---- paging: pageNum or pageIndex from 1, pageSize (default 10); past the end gives [] ----

    public <T> List<T> page(List<T> all) {
        int num = Math.max(1, integer(has("pageIndex") ? "pageIndex" : "pageNum", 1));
        int size = Math.max(1, integer("pageSize", 10));
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- files ----

    public List<Upload> files(String part) { return files.getOrDefault(part, new ArrayList<>()); }

    /** Stores every file of this part and returns their URLs (served by this server). */
    public List<String> saveFiles(String part) throws IOException {
        List<String> urls = new ArrayList<>();
        for (Upload u : files(part)) urls.add(server.saveFile(u));
        if (urls.isEmpty()) throw new ApiError(400, "请选择文件");
        return urls;
    }

    // ---- body parsing ----

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void json(String s) {
        if (s.isBlank()) return;
        JsonElement root = JsonParser.parseString(s);
        if (!root.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet())
            params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
    }

    private void multipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2; // past "\r\n" (or "--" at the end)
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = header(head, "name"), filename = header(head, "filename");
            if (filename == null) params.put(name, new String(content, StandardCharsets.UTF_8));
            else {
                String ct = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n;]+).*", "$1");
                files.computeIfAbsent(name, k -> new ArrayList<>())
                        .add(new Upload(filename, ct.equals(head) ? "application/octet-stream" : ct.trim(), content));
            }
            at = next;
        }
    }

    private static String header(String head, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String bearer(String h) { return h == null ? null : h.replaceFirst("(?i)^bearer\\s+", ""); }

    private static String first(String... vs) {
        for (String v : vs) if (v != null && !v.isEmpty()) return v;
        return null;
    }
}
