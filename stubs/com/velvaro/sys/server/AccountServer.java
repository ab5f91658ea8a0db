/* Stand-in for the ShunChen SDK's account server: the real sign-in service can't be had, so this local HTTP server answers each /api/<name> path from the request's form fields and its own in-memory account data. */
package com.velvaro.sys.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountServer {
    public static final String LATEST_VERSION = "1.0.102";
    static final String MINOR_MSG = "您是未成年人，当前时段无法进入游戏";

    static final class Account {
        int userId; String userName, password, token, niceName, email = "", mobile, createdTime, activeTime;
        int isBindCard, statusIDC, enterCount; boolean minor;
    }

    private final List<Account> accounts = new ArrayList<>();
    private int nextId = 1001;
    private HttpServer server;
    private ExecutorService pool;

    public static AccountServer start() {
        AccountServer s = new AccountServer();
        s.seed();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind account server", e);
        }
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "account-server"); t.setDaemon(true); return t; });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/"; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    private void seed() {
        add("player1", "pass1", "13800000001", false, 1, 0);
        add("player2a", "pass2a", "13800000002", false, 1, 0);
        add("player2b", "pass2b", "13800000002", false, 1, 0);
        add("kid3", "pass3", "13800000003", true, 1, 0);
        add("nophone", "pass4", "", false, 1, 0);
    }

    private Account add(String userName, String password, String mobile, boolean minor, int bound, int statusIDC) {
        Account a = new Account();
        a.userId = nextId++; a.userName = userName; a.password = password; a.niceName = userName; a.mobile = mobile;
        a.createdTime = a.activeTime = String.valueOf(System.currentTimeMillis());
        a.minor = minor; a.isBindCard = bound; a.statusIDC = statusIDC;
        accounts.add(a);
        return a;
    }

    // ---- public helpers for tests ----
    public synchronized String tokenOf(String userName) { Account a = byName(userName); return a == null ? null : a.token; }
    public synchronized boolean isMinor(String userName) { Account a = byName(userName); return a != null && a.minor; }
    public synchronized String mobileOf(String userName) { Account a = byName(userName); return a == null ? null : a.mobile; }
    public synchronized int userIdOf(String userName) { Account a = byName(userName); return a == null ? -1 : a.userId; }
    public synchronized int enterCount(int userId) { Account a = byId(userId); return a == null ? 0 : a.enterCount; }

    private Account byName(String n) { for (Account a : accounts) if (a.userName.equals(n)) return a; return null; }
    private Account byId(int id) { for (Account a : accounts) if (a.userId == id) return a; return null; }
    private Account byId(String id) { try { return byId(Integer.parseInt(id.trim())); } catch (NumberFormatException e) { return null; } }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        JSONObject reply;
        try {
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) parseForm(raw).forEach(form::putIfAbsent);
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith("/api/") ? path.substring(5) : "";
            synchronized (this) { reply = dispatch(name, form); }
        } catch (Exception e) {
            reply = safe(() -> res(1, "server error: " + e, null));
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private JSONObject dispatch(String name, Map<String, String> f) throws JSONException {
        String p;
        switch (name) {
            case "oneKeyLogin": {
                String t = f.getOrDefault("token", "");
                int dash = t.indexOf('-');
                String phone = dash < 0 ? t : t.substring(0, dash);
                if (!phone.matches("\\d+")) return res(1, "一键登录token无效", null);
                List<Account> found = new ArrayList<>();
                for (Account a : accounts) if (phone.equals(a.mobile)) found.add(a);
                if (found.isEmpty()) {
                    Account a = add("sc" + phone, UUID.randomUUID().toString().substring(0, 8), phone, false, 0, 1);
                    return res(0, "success", loginJson(a)).put("smsLoginType", 2);
                }
                if (found.size() == 1) return loginReply(found.get(0));
                JSONArray users = new JSONArray();
                for (Account a : found) users.put(new JSONObject().put("userName", a.userName).put("token", issue(a)));
                return res(0, "success", new JSONObject().put("userSizes", found.size()).put("smsLoginType", 3).put("users", users));
            }
            case "tokenVerify": {
                String t = f.get("token");
                for (Account a : accounts) if (t != null && !t.isEmpty() && t.equals(a.token))
                    return a.minor ? res(2, MINOR_MSG, null) : res(0, "success", accountJson(a));
                return res(1, "token已失效", null);
            }
            case "login": {
                Account a = byName(f.getOrDefault("userName", ""));
                if (a == null || !a.password.equals(f.get("password"))) return res(1, "账号或密码错误", null);
                return loginReply(a);
            }
            case "notice":
                p = f.getOrDefault("reqType", "");
                if (p.equals("1")) return res(0, "success", new JSONObject().put("title", "系统公告").put("content", "欢迎来到游戏").put("vipAd", 0).put("general", 1));
                if (p.equals("2")) return res(0, "success", new JSONObject().put("vipAd", 0).put("general", 0));
                return res(1, "reqType无效", null);
            case "checkGameVersion":
                return isOlder(f.getOrDefault("gameVersion", ""), LATEST_VERSION)
                        ? res(0, "有新版本", new JSONObject().put("version", LATEST_VERSION)) : res(1, "已是最新版本", null);
            case "customerCenter":
                return res(0, "success", new JSONObject().put("qq", "800012345").put("tel", "400-000-0000").put("email", "service@sdk.example"));
            case "un18Check": {
                Account a = byId(f.getOrDefault("userId", ""));
                if (a == null || a.token == null || !a.token.equals(f.get("token"))) return res(1, "用户未登录", null);
                return a.minor ? res(1, "未成年人游戏时间已到", null) : res(0, "ok", null);
            }
            case "enterGame": {
                Account a = byId(f.getOrDefault("userId", ""));
                if (a == null) return res(1, "用户不存在", null);
                a.enterCount++;
                a.activeTime = String.valueOf(System.currentTimeMillis());
                return res(0, "success", null);
            }
            case "bindPhone": {
                Account a = byId(f.getOrDefault("userId", ""));
                String m = f.getOrDefault("mobile", "");
                if (a == null) return res(1, "用户不存在", null);
                if (!m.matches("\\d{11}")) return res(1, "手机号无效", null);
                a.mobile = m;
                return res(0, "success", null);
            }
            case "certification": {
                Account a = byId(f.getOrDefault("userId", ""));
                if (a == null) return res(1, "用户不存在", null);
                LocalDate birth = birthOf(f.getOrDefault("idCard", ""));
                if (birth == null) return res(1, "身份证号无效", null);
                a.minor = Period.between(birth, LocalDate.now()).getYears() < 18;
                a.isBindCard = 1; a.statusIDC = 0;
                return res(0, "success", new JSONObject().put("isAdult", a.minor ? 0 : 1));
            }
            default:
                return res(1, "unknown path", null);
        }
    }

    private JSONObject loginReply(Account a) throws JSONException {
        return a.minor ? res(2, MINOR_MSG, null) : res(0, "success", loginJson(a));
    }

    private JSONObject loginJson(Account a) throws JSONException { issue(a); return accountJson(a); }

    private String issue(Account a) {
        a.token = UUID.randomUUID().toString();
        a.activeTime = String.valueOf(System.currentTimeMillis());
        return a.token;
    }

    private static JSONObject accountJson(Account a) throws JSONException {
        return new JSONObject().put("userId", a.userId).put("userName", a.userName).put("token", a.token == null ? "" : a.token)
                .put("niceName", a.niceName).put("email", a.email).put("mobile", a.mobile).put("createdTime", a.createdTime)
                .put("activeTime", a.activeTime).put("isBindCard", a.isBindCard).put("statusIDC", a.statusIDC).put("password", "");
    }

    private static JSONObject res(int code, String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? new JSONObject() : data);
    }

    /** True when {@code v} is a dotted numeric version strictly older than {@code latest}; empty/non-numeric → false. */
    static boolean isOlder(String v, String latest) {
        if (!v.matches("\\d+(\\.\\d+)*")) return false;
        String[] a = v.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? Long.parseLong(a[i]) : 0, y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** Birth date from an 18-character ID card (digits 6..14 = yyyyMMdd), or null if invalid. */
    static LocalDate birthOf(String id) {
        if (id.length() != 18 || !id.substring(6, 14).matches("\\d{8}")) return null;
        try {
            LocalDate d = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            return d.isAfter(LocalDate.now()) ? null : d;
        } catch (RuntimeException e) { return null; }
    }

    private interface JsonSupplier { JSONObject get() throws JSONException; }
    private static JSONObject safe(JsonSupplier s) { try { return s.get(); } catch (JSONException e) { return new JSONObject(); } }
}
