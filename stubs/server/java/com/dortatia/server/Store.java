package com.dortatia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The server's data: named tables of records, seeded from backend-seed.json; plus sessions and SMS codes. */
public final class Store {
    static final long SESSION_MS = 30L * 24 * 3600 * 1000, CODE_MS = 10 * 60 * 1000;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(10000);
    private final Random random = new Random();

    /** One record: a string-keyed map whose values are strings, numbers, lists or records. */
    public static final class Rec extends LinkedHashMap<String, Object> {
        public String str(String key) {
            Object v = get(key);
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v == null ? "" : String.valueOf(v);
        }

        public int integer(String key) {
            String s = str(key);
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        }

        public boolean is(String key, Object value) { return str(key).equals(String.valueOf(value)); }

        public Rec with(String key, Object value) { put(key, value); return this; }

        /** A copy holding just these keys; a missing one becomes "" (the app's entities want non-null strings). */
        public Rec pick(String... keys) {
            Rec r = new Rec();
            for (String k : keys) r.put(k, containsKey(k) && get(k) != null ? get(k) : "");
            return r;
        }
    }

    /** Rows of one kind; {@code key} names the id field that {@link #insert} fills when it is missing. */
    public final class Table implements Iterable<Rec> {
        public final String key;
        private final List<Rec> rows = new CopyOnWriteArrayList<>();

        Table(String key) { this.key = key; }

        public Rec insert(Rec r) {
            if (r.str(key).isEmpty()) r.put(key, nextId());
            rows.add(r);
            return r;
        }

        public Rec get(String id) { return find(key, id); }

        /** The row with this id, or an error with the given message. */
        public Rec need(String id, String msg) {
            Rec r = get(id);
            if (r == null) throw new ApiError(400, msg);
            return r;
        }

        public Rec find(String field, Object value) {
            for (Rec r : rows) if (r.is(field, value)) return r;
            return null;
        }

        public List<Rec> where(Predicate<Rec> p) { return rows.stream().filter(p).collect(Collectors.toList()); }

        public List<Rec> where(String field, Object value) { return where(r -> r.is(field, value)); }

        public boolean remove(Rec r) { return rows.remove(r); }

        public List<Rec> all() { return new ArrayList<>(rows); }

        public int size() { return rows.size(); }

        @Override public Iterator<Rec> iterator() { return rows.iterator(); }
    }

    /** The table of this name; made empty with id field "id" on first use. */
    public synchronized Table table(String name) { return table(name, "id"); }

    public synchronized Table table(String name, String key) { return tables.computeIfAbsent(name, n -> new Table(key)); }

    public String nextId() { return String.valueOf(ids.incrementAndGet()); }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    public static String money(double amount) { return String.format("%.2f", amount); }

    // ---- sessions (table "sessions": tokenId, userId, expires) ----

    public String login(Rec user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        table("sessions", "tokenId").insert(new Rec().with("tokenId", token).with("userId", user.str("userId"))
                .with("expires", System.currentTimeMillis() + SESSION_MS));
        return token;
    }

    /** The signed-in user of this token, or code 300. */
    public Rec session(String token) {
        Rec s = token == null || token.isEmpty() ? null : table("sessions", "tokenId").get(token);
        if (s == null) throw new ApiError(300, "请先登录");
        if (((Number) s.get("expires")).longValue() < System.currentTimeMillis()) throw new ApiError(300, "登录已过期，请重新登录");
        Rec user = table("users", "userId").get(s.str("userId"));
        if (user == null) throw new ApiError(300, "账号不存在，请重新登录");
        return user;
    }

    public void logout(String token) {
        Rec s = table("sessions", "tokenId").get(token);
        if (s != null) table("sessions").remove(s);
    }

    // ---- SMS codes (table "smsCodes": mobile, code, time, state issued|verified|used) ----

    /** Issues a 4-digit code to this mobile (what an SMS gateway would send) and keeps it. */
    public String issueCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        table("smsCodes").insert(new Rec().with("mobile", mobile).with("code", code)
                .with("time", System.currentTimeMillis()).with("state", "issued"));
        return code;
    }

    /** The last code issued to this mobile (for tests), or null. */
    public String lastCode(String mobile) {
        Rec r = last(mobile, null);
        return r == null ? null : r.str("code");
    }

    /** Checks the last code issued to this mobile and marks it with the new state ("used" or "verified"). */
    public void checkCode(String mobile, String code, String newState) {
        Rec r = last(mobile, "issued");
        if (r == null) throw new ApiError(400, "请先获取验证码");
        if (((Number) r.get("time")).longValue() + CODE_MS < System.currentTimeMillis()) throw new ApiError(400, "验证码已过期");
        if (!r.is("code", code)) throw new ApiError(400, "验证码错误");
        r.put("state", newState);
    }

    /** Uses up a code that verificationSmsCode accepted for this mobile lately; error otherwise. */
    public void useVerified(String mobile) {
        Rec r = last(mobile, "verified");
        if (r == null || ((Number) r.get("time")).longValue() + CODE_MS < System.currentTimeMillis())
            throw new ApiError(400, "请先验证手机号");
        r.put("state", "used");
    }

    private Rec last(String mobile, String state) {
        List<Rec> rs = table("smsCodes").where(r -> r.is("mobile", mobile) && (state == null || r.is("state", state)));
        return rs.isEmpty() ? null : rs.get(rs.size() - 1);
    }

    // ---- seed ----

    /** Loads {"table": {"key": "idField", "rows": [...]}, ...}; "{base}" in strings becomes the server's URL. */
    void seed(InputStream in, String base) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            Table table = table(e.getKey(), t.get("key").getAsString());
            for (JsonElement row : t.getAsJsonArray("rows")) table.insert((Rec) plain(row, base));
        }
    }

    private static Object plain(JsonElement e, String base) {
        if (e.isJsonObject()) {
            Rec r = new Rec();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) r.put(f.getKey(), plain(f.getValue(), base));
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(plain(x, base));
            return l;
        }
        if (e.isJsonNull()) return "";
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE ? (Object) (int) d : (Object) d;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        return e.getAsString().replace("{base}", base);
    }
}
