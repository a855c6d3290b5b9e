// Stand-in for the game pay server (not the real one): a small in-memory HTTP server on 127.0.0.1
// that speaks the SDK's wire protocol (RSA-wrapped DESede session keys, binary header, Base64 JSON).
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONArray;
import org.json.JSONObject;

public class PayServer {
    static class User { int uid; String source; float present, consumed, recharged; }
    static class Session { String accessToken, pageToken; }
    static class Order {
        String id, urechargeId, extra, propsName, token; int uid, payType, status; float amount, officePresent;
    }

    private final SecureRandom random = new SecureRandom();
    private final KeyPair keys;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, User> usersBySource = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<Integer, Session> sessions = new HashMap<>();
    private final LinkedHashMap<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> strategies = new HashMap<>();
    private final List<JSONObject> ops = new ArrayList<>();
    private final Set<String> channelTokens = new HashSet<>();

    private PayServer(int port) throws IOException {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(new RSAKeyGenParameterSpec(1024, RSAKeyGenParameterSpec.F4), random);
            keys = gen.generateKeyPair();
        } catch (Exception e) { throw new IOException("cannot make RSA key pair", e); }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    public static PayServer start(int port) throws IOException {
        PayServer s = new PayServer(port);
        s.http.start();
        return s;
    }

    public void stop() { http.stop(0); executor.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8990;
        start(port);
        System.out.println("pay server on http://127.0.0.1:" + port + "/");
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && "/".equals(path)) {
                byte[] body = ex.getRequestBody().readAllBytes();
                send(ex, 200, "application/json; charset=utf-8", post(ex, body).toString());
            } else if ("GET".equals(ex.getRequestMethod())) {
                String page = page(path, query(ex.getRequestURI().getRawQuery()).get("token"));
                if (page == null) send(ex, 404, "text/plain; charset=utf-8", "not found\n");
                else send(ex, 200, "text/html; charset=utf-8", page);
            } else send(ex, 404, "text/plain; charset=utf-8", "not found\n");
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", "error: " + e + "\n");
        } finally { ex.close(); }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) m.put(java.net.URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private JSONObject post(HttpExchange ex, byte[] body) {
        if (body.length < 21) return obj("result", 3);
        ByteBuffer bb = ByteBuffer.wrap(body);
        bb.getShort(); bb.getShort(); bb.get();
        int action = bb.getShort();
        int mode = bb.get();
        int len = Math.max(0, Math.min(bb.getInt(), body.length - 21));
        String payload = new String(body, 21, len, StandardCharsets.US_ASCII).trim();
        byte[] plain;
        if (mode == 2) {
            byte[][] kv = sessionKey(ex.getRequestHeaders().getFirst("key"), ex.getRequestHeaders().getFirst("iv"));
            if (kv == null) return obj("result", 1001, "publickey",
                    ((RSAPublicKey) keys.getPublic()).getModulus().toString(16).toUpperCase());
            try {
                Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(kv[0], "DESede"), new IvParameterSpec(kv[1]));
                plain = c.doFinal(Base64.getDecoder().decode(payload));
            } catch (Exception e) { return obj("result", 3); }
        } else if (mode == 0) {
            try { plain = Base64.getDecoder().decode(payload); } catch (Exception e) { return obj("result", 3); }
        } else return obj("result", 3);
        JSONObject req;
        try { req = new JSONObject(new String(plain, StandardCharsets.UTF_8)); } catch (Exception e) { return obj("result", 3); }
        int appid = 0;
        try { appid = Integer.parseInt(ex.getRequestHeaders().getFirst("appid").trim()); } catch (Exception ignored) { }
        return act(action, req, appid);
    }

    private byte[][] sessionKey(String key, String iv) {
        if (key == null || iv == null) return null;
        try {
            byte[] k = rsaDecrypt(key), v = rsaDecrypt(iv);
            return k.length == 24 && v.length == 8 ? new byte[][] {k, v} : null;
        } catch (Exception e) { return null; }
    }

    private byte[] rsaDecrypt(String b64) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return c.doFinal(Base64.getDecoder().decode(b64.trim()));
    }

    // ---- actions ----
    private synchronized JSONObject act(int action, JSONObject req, int appid) {
        Session s = null;
        if (action == 16 || action == 56 || action == 57 || action == 63 || action == 65) {
            s = sessions.get(req.optInt("uid", -1));
            if (s == null || !s.accessToken.equals(req.optString("access_token", ""))) return obj("result", 500002);
        }
        int uid = req.optInt("uid", -1);
        switch (action) {
            case 62: {
                String openId = req.optString("platform_uin", "");
                if (openId.isEmpty()) return obj("result", 906);
                return login(user("open:" + openId), appid);
            }
            case 54: {
                String token = req.optString("platfrom_uin", "");
                if (!channelTokens.contains(token)) return obj("result", 500002);
                return login(user("channel:" + token), appid);
            }
            case 56: {
                String rid = req.optString("urecharge_id", "");
                if (rid.isEmpty()) return obj("result", 906);
                Order o = new Order();
                o.amount = (float) req.optDouble("amount", 0);
                o.payType = req.optInt("pay_type", 0);
                o.officePresent = (float) req.optDouble("office_present", 0);
                User u = users.get(uid);
                if (o.payType == 1) {
                    if (u.present < o.amount) return obj("result", 12001);
                    u.present -= o.amount;
                    u.consumed += o.amount;
                    o.status = 1;
                }
                o.id = String.valueOf(orders.size() + 1);
                o.uid = uid; o.urechargeId = rid; o.extra = req.optString("extra", "");
                o.propsName = req.optString("props_name", ""); o.token = hex(16);
                orders.put(o.id, o);
                return obj("result", 0, "token", o.token, "orderId", o.id);
            }
            case 57: {
                Order o = orders.get(req.optString("orderId", ""));
                if (o == null) return obj("result", 22002);
                return obj("result", 0, "orderId", o.id, "orderStatus", o.status);
            }
            case 63: {
                if (req.optString("orderId", "").isEmpty()) return obj("result", 906);
                User u = users.get(uid);
                return obj("result", 0, "office_present", num(u.present), "office_consume", num(u.consumed),
                        "office_recharge", num(u.recharged), "uin", uid);
            }
            case 16: return obj("result", 0, "token", s.pageToken);
            case 65: {
                String sid = req.optString("strategy_id", "");
                if (sid.isEmpty()) return obj("result", 906);
                String token = hex(16);
                strategies.put(token, sid);
                return obj("result", 0, "token", token);
            }
            case 58: return obj("result", 0, "isSuccess", upload(req) ? "0" : "1");
            default: return obj("result", 9);
        }
    }

    private User user(String source) {
        User u = usersBySource.get(source);
        if (u == null) {
            u = new User();
            u.uid = users.size() + 1;
            u.source = source;
            users.put(u.uid, u);
            usersBySource.put(source, u);
        }
        return u;
    }

    private JSONObject login(User u, int appid) {
        Session s = new Session();
        s.accessToken = hex(16);
        s.pageToken = hex(16);
        sessions.put(u.uid, s);
        return obj("result", 0, "sessionid", hex(16), "appid", appid, "uid", u.uid,
                "access_token", s.accessToken, "openid", u.uid, "token", s.pageToken);
    }

    private boolean upload(JSONObject req) {
        try {
            JSONObject data = req.optJSONObject("data");
            if (data == null) data = new JSONObject(req.getString("data"));
            Object op = data.get("op");
            JSONArray arr = op instanceof JSONArray ? (JSONArray) op : new JSONArray(op.toString());
            for (int i = 0; i < arr.length(); i++) {
                JSONObject e = arr.optJSONObject(i);
                if (e != null) ops.add(e);
            }
            return true;
        } catch (Exception e) { return false; }
    }

    private synchronized String page(String path, String token) {
        if (token == null) return null;
        String title, line;
        if ("/pay".equals(path)) {
            Order o = null;
            for (Order x : orders.values()) if (x.token.equals(token)) o = x;
            if (o == null) return null;
            title = "Pay"; line = esc(o.propsName) + ": " + num(o.amount);
        } else if ("/recharge".equals(path)) {
            User u = null;
            for (Map.Entry<Integer, Session> e : sessions.entrySet())
                if (e.getValue().pageToken.equals(token)) u = users.get(e.getKey());
            if (u == null) return null;
            title = "Recharge"; line = "Present balance: " + num(u.present);
        } else if ("/strategy".equals(path)) {
            String sid = strategies.get(token);
            if (sid == null) return null;
            title = "Strategy"; line = "Strategy: " + esc(sid);
        } else return null;
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body><p>"
                + line + "</p></body></html>\n";
    }

    // ---- test hooks ----
    public synchronized void addChannelToken(String token) { channelTokens.add(token); }

    public synchronized void setPresentBalance(int uid, float balance) {
        User u = users.get(uid);
        if (u != null) u.present = balance;
    }

    public synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status == 1) return;
        o.status = 1;
        User u = users.get(o.uid);
        if (u != null) { u.present -= o.officePresent; u.recharged += o.amount; }
    }

    public synchronized void expireSessions() { sessions.clear(); }

    public synchronized JSONObject order(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return null;
        return obj("orderId", o.id, "uid", o.uid, "urecharge_id", o.urechargeId, "extra", o.extra,
                "props_name", o.propsName, "amount", num(o.amount), "office_present", num(o.officePresent),
                "pay_type", o.payType, "status", o.status, "token", o.token);
    }

    public synchronized JSONObject lastOrder() { return orders.isEmpty() ? null : order(String.valueOf(orders.size())); }

    public synchronized int orderCount() { return orders.size(); }

    public synchronized List<String> operations() {
        List<String> ids = new ArrayList<>();
        for (JSONObject e : ops) ids.add(e.optString("op_id", ""));
        return ids;
    }

    // ---- helpers ----
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (Exception e) { throw new IllegalStateException(e); }
        return o;
    }

    /** A float as the double its decimal text names (5.1f -> 5.1, not 5.099999904632568). */
    private static double num(float f) { return Double.parseDouble(Float.toString(f)); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
