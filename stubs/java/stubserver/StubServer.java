/*
 * Stand-in for the app's backend server (the maker's account, config, product and order service,
 * which cannot be had here). It serves exactly the endpoints of
 * com.ly.tool.net.common.ServiceApiKotlin on loopback, with a user store, login tokens, configs and
 * products read from the class-path data file /stubserver.json, and orders.
 *
 * Orders are billing: an order stays PENDING until a test's own call to markPaid(orderNo) marks it
 * paid. No endpoint pays an order. User features are granted only by paid orders. Only tests call
 * markPaid, markClosed, markRefunded and expireAllTokens (the payment provider's and the clock's
 * part).
 *
 * Every answer to a POST on a known endpoint is HTTP 200 with the JSON envelope {"code",
 * "message", "data"}: code 200 success, 500 refused, 900 unknown or expired token
 * (com.ly.tool.constants.Constant.TOKEN_CODE). Other methods get 405, unknown paths 404.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class StubServer {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_FAIL = 500;
    public static final int CODE_TOKEN = 900;

    private static final String DATA_FILE = "/stubserver.json";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private final JsonObject settings;
    private final JsonObject configs;
    private final JsonArray products;
    private final long tokenTtlMillis;

    private final Map<String, User> usersByName = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private long nextUserId = 1;
    private long nextOrderSeq = 1;

    private static final class User {
        long id;
        String name;
        String salt;
        String passwordHash;
    }

    private static final class Session {
        long userId;
        long expiresAt;
    }

    private static final class Order {
        String orderNo;
        long userId;
        JsonObject product;
        String payType;
        BigDecimal price;
        String payStatus = "PENDING";
        long createdAt;
        long paidAt;
    }

    private static final class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    private StubServer(int port) throws IOException {
        JsonObject file = loadDataFile();
        settings = file.has("server") ? file.getAsJsonObject("server") : new JsonObject();
        configs = file.has("configs") ? file.getAsJsonObject("configs") : new JsonObject();
        products = file.has("products") ? file.getAsJsonArray("products") : new JsonArray();
        tokenTtlMillis = setting("tokenTtlSeconds", 604800L) * 1000L;

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on loopback at the given port (the app's SERVER_URL uses 18080). */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests only: the payment provider reports the order paid. PENDING becomes PAID. */
    public synchronized void markPaid(String orderNo) {
        move(orderNo, "PENDING", "PAID");
        orders.get(orderNo).paidAt = System.currentTimeMillis();
    }

    /** For tests only: the payment provider closes an unpaid order. PENDING becomes CLOSED. */
    public synchronized void markClosed(String orderNo) {
        move(orderNo, "PENDING", "CLOSED");
    }

    /** For tests only: a paid order is refunded. PAID becomes REFUNDED; it grants nothing any more. */
    public synchronized void markRefunded(String orderNo) {
        move(orderNo, "PAID", "REFUNDED");
    }

    /** For tests only: every login token expires now (later calls with them get code 900). */
    public synchronized void expireAllTokens() {
        for (Session session : sessions.values()) {
            session.expiresAt = 0;
        }
    }

    private void move(String orderNo, String from, String to) {
        Order order = orders.get(orderNo);
        if (order == null) {
            throw new IllegalArgumentException("unknown order " + orderNo);
        }
        if (!from.equals(order.payStatus)) {
            throw new IllegalStateException("order " + orderNo + " is " + order.payStatus);
        }
        order.payStatus = to;
    }

    /** The order numbers created so far, oldest first. */
    public synchronized List<String> orderNos() {
        return new ArrayList<>(orders.keySet());
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                sendStatus(exchange, 405);
                return;
            }
            JsonObject body = readBody(exchange);
            String token = exchange.getRequestHeaders().getFirst("token");
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                switch (path) {
                    case "/user/register": reply = register(body); break;
                    case "/user/login": reply = login(body); break;
                    case "/user/registerLogin": reply = registerLogin(body); break;
                    case "/user/deleteBySelf": reply = deleteUserBySelf(token, body); break;
                    case "/user/features": reply = userFeatures(token); break;
                    case "/config/list": reply = new Reply(CODE_SUCCESS, "", configs); break;
                    case "/product/list": reply = productList(body); break;
                    case "/order/confirm": reply = confirmOrder(token, body); break;
                    case "/order/status": reply = orderStatus(token, body); break;
                    default:
                        sendStatus(exchange, 404);
                        return;
                }
            }
        } catch (RuntimeException e) {
            reply = new Reply(CODE_FAIL, "参数错误", null);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", reply.code);
        out.addProperty("message", reply.message);
        if (reply.data != null) {
            out.add("data", reply.data instanceof JsonElement ? (JsonElement) reply.data : gson.toJsonTree(reply.data));
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ----- users -----

    private Reply register(JsonObject body) {
        String name = string(body, "userName");
        String password = string(body, "password");
        if (name.isEmpty() || password.isEmpty()) {
            return fail("用户名和密码不能为空");
        }
        if (usersByName.containsKey(name)) {
            return fail("用户名已存在");
        }
        createUser(name, password);
        return ok(null);
    }

    private Reply login(JsonObject body) {
        User user = checkPassword(string(body, "userName"), string(body, "password"));
        if (user == null) {
            return fail("用户名或密码错误");
        }
        return ok(loginVO(user));
    }

    private Reply registerLogin(JsonObject body) {
        String name = string(body, "userName");
        String password = string(body, "password");
        if (name.isEmpty() || password.isEmpty()) {
            return fail("用户名和密码不能为空");
        }
        User user = usersByName.containsKey(name) ? checkPassword(name, password) : createUser(name, password);
        if (user == null) {
            return fail("用户名或密码错误");
        }
        return ok(loginVO(user));
    }

    private Reply deleteUserBySelf(String token, JsonObject body) {
        User user = userOf(token);
        if (user == null) {
            return tokenExpired();
        }
        if (!hash(user.salt, string(body, "password")).equals(user.passwordHash)) {
            return fail("密码错误");
        }
        usersByName.remove(user.name);
        Iterator<Session> it = sessions.values().iterator();
        while (it.hasNext()) {
            if (it.next().userId == user.id) {
                it.remove();
            }
        }
        return ok(null);
    }

    private Reply userFeatures(String token) {
        User user = userOf(token);
        if (user == null) {
            return tokenExpired();
        }
        return ok(features(user.id));
    }

    private User createUser(String name, String password) {
        User user = new User();
        user.id = nextUserId++;
        user.name = name;
        user.salt = randomHex(8);
        user.passwordHash = hash(user.salt, password);
        usersByName.put(name, user);
        return user;
    }

    private User checkPassword(String name, String password) {
        User user = usersByName.get(name);
        if (user == null || !hash(user.salt, password).equals(user.passwordHash)) {
            return null;
        }
        return user;
    }

    /** LoginVO: token, userName, userFeatures, configs. */
    private JsonObject loginVO(User user) {
        Session session = new Session();
        session.userId = user.id;
        session.expiresAt = System.currentTimeMillis() + tokenTtlMillis;
        String token = randomHex(16);
        sessions.put(token, session);

        JsonObject vo = new JsonObject();
        vo.addProperty("token", token);
        vo.addProperty("userName", user.name);
        vo.add("userFeatures", features(user.id));
        vo.add("configs", configs);
        return vo;
    }

    /** The user of a live token, or null for a missing, unknown or expired token. */
    private User userOf(String token) {
        if (token == null) {
            return null;
        }
        Session session = sessions.get(token);
        if (session == null) {
            return null;
        }
        if (session.expiresAt <= System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        for (User user : usersByName.values()) {
            if (user.id == session.userId) {
                return user;
            }
        }
        return null;
    }

    /**
     * Features granted by the user's paid orders, one entry per feature, in order of payment: time
     * spans add up from the later of the current expiry and the payment time, amounts add up; an
     * unlimited grant makes the entry unlimited.
     */
    private JsonArray features(long userId) {
        List<Order> paid = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == userId && "PAID".equals(order.payStatus)) {
                paid.add(order);
            }
        }
        paid.sort((a, b) -> Long.compare(a.paidAt, b.paidAt));

        Map<String, JsonObject> byFeature = new LinkedHashMap<>();
        for (Order order : paid) {
            for (JsonElement element : array(order.product, "productFeatures")) {
                JsonObject pf = element.getAsJsonObject();
                String feature = string(pf, "feature");
                boolean limitTime = bool(pf, "limitExpireTime");
                boolean limitAmount = bool(pf, "limitAmount");
                int amount = pf.has("amount") ? pf.get("amount").getAsInt() : 0;
                JsonObject entry = byFeature.get(feature);
                if (entry == null) {
                    entry = new JsonObject();
                    entry.addProperty("feature", feature);
                    entry.addProperty("limitExpireTime", limitTime);
                    entry.addProperty("expireTime", limitTime ? addSpan(order.paidAt, pf) : 0L);
                    entry.addProperty("limitAmount", limitAmount);
                    entry.addProperty("amount", limitAmount ? amount : 0);
                    byFeature.put(feature, entry);
                    continue;
                }
                if (!limitTime || !bool(entry, "limitExpireTime")) {
                    entry.addProperty("limitExpireTime", false);
                    entry.addProperty("expireTime", 0L);
                } else {
                    long from = Math.max(entry.get("expireTime").getAsLong(), order.paidAt);
                    entry.addProperty("expireTime", addSpan(from, pf));
                }
                if (!limitAmount || !bool(entry, "limitAmount")) {
                    entry.addProperty("limitAmount", false);
                    entry.addProperty("amount", 0);
                } else {
                    entry.addProperty("amount", entry.get("amount").getAsInt() + amount);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject entry : byFeature.values()) {
            out.add(entry);
        }
        return out;
    }

    private static long addSpan(long from, JsonObject pf) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(from);
        int length = pf.has("expireLength") ? pf.get("expireLength").getAsInt() : 0;
        String unit = string(pf, "expireUnit");
        switch (unit) {
            case "YEAR": calendar.add(Calendar.YEAR, length); break;
            case "MONTH": calendar.add(Calendar.MONTH, length); break;
            case "DAY": calendar.add(Calendar.DAY_OF_MONTH, length); break;
            default: throw new IllegalStateException("unknown expireUnit " + unit);
        }
        return calendar.getTimeInMillis();
    }

    // ----- products and orders -----

    private Reply productList(JsonObject body) {
        String feature = string(body, "feature");
        JsonArray out = new JsonArray();
        for (JsonElement element : products) {
            if (feature.equals(string(element.getAsJsonObject(), "feature"))) {
                out.add(element);
            }
        }
        return ok(out);
    }

    private Reply confirmOrder(String token, JsonObject body) {
        User user = userOf(token);
        if (user == null) {
            return tokenExpired();
        }
        String sku = string(body, "sku");
        JsonObject product = null;
        for (JsonElement element : products) {
            if (sku.equals(string(element.getAsJsonObject(), "sku"))) {
                product = element.getAsJsonObject();
            }
        }
        if (product == null) {
            return fail("商品不存在");
        }
        BigDecimal price = product.get("price").getAsBigDecimal();
        if (!body.has("price") || body.get("price").getAsBigDecimal().compareTo(price) != 0) {
            return fail("商品价格已变更");
        }
        String payType = string(body, "payType");
        if (!"ALIPAY_APP".equals(payType) && !"WXPAY_APP".equals(payType)) {
            return fail("不支持的支付方式");
        }
        if ("WXPAY_APP".equals(payType) && string(configs, "wxappId").isEmpty()) {
            return fail("不支持的支付方式");
        }

        Order order = new Order();
        order.createdAt = System.currentTimeMillis();
        order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(order.createdAt))
                + String.format(Locale.US, "%06d", nextOrderSeq++);
        order.userId = user.id;
        order.product = product.deepCopy();
        order.payType = payType;
        order.price = price;
        orders.put(order.orderNo, order);

        JsonObject vo = new JsonObject();
        vo.addProperty("orderNo", order.orderNo);
        vo.addProperty("paymentData", "ALIPAY_APP".equals(payType) ? alipayOrderInfo(order) : wxPayData(order));
        return ok(vo);
    }

    private Reply orderStatus(String token, JsonObject body) {
        User user = userOf(token);
        if (user == null) {
            return tokenExpired();
        }
        Order order = orders.get(string(body, "orderNo"));
        if (order == null || order.userId != user.id) {
            return fail("订单不存在");
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("orderNo", order.orderNo);
        vo.addProperty("payStatus", order.payStatus);
        return ok(vo);
    }

    /** The orderInfo string for Alipay PayTask.payV2 (unsigned: no merchant key here). */
    private String alipayOrderInfo(Order order) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.orderNo);
        biz.addProperty("total_amount", order.price.toPlainString());
        biz.addProperty("subject", string(order.product, "name"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", setting("alipayAppId", ""));
        params.put("biz_content", gson.toJson(biz));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(order.createdAt)));
        params.put("version", "1.0");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(urlEncode(e.getValue()));
        }
        return sb.toString();
    }

    /** JSON with the keys of WxPayAppOrderResult, signed MD5-style with the partner key. */
    private String wxPayData(Order order) {
        Map<String, String> signed = new TreeMap<>();
        signed.put("appid", string(configs, "wxappId"));
        signed.put("partnerid", setting("wxPartnerId", ""));
        // The prepay id is built locally from "wx", the order number and eight random hex
        // characters. With WeChat Pay a real prepay id comes back from WeChat's unified-order
        // call, and no such call is made here, so WeChat never sees this order.
        signed.put("prepayid", "wx" + order.orderNo + randomHex(4));
        signed.put("package", "Sign=WXPay");
        signed.put("noncestr", randomHex(16));
        signed.put("timestamp", String.valueOf(order.createdAt / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(setting("wxPartnerKey", ""));

        JsonObject data = new JsonObject();
        data.addProperty("appId", signed.get("appid"));
        data.addProperty("partnerId", signed.get("partnerid"));
        data.addProperty("prepayId", signed.get("prepayid"));
        data.addProperty("packageValue", signed.get("package"));
        data.addProperty("nonceStr", signed.get("noncestr"));
        data.addProperty("timeStamp", signed.get("timestamp"));
        data.addProperty("sign", digest("MD5", sb.toString()).toUpperCase(Locale.US));
        return gson.toJson(data);
    }

    // ----- helpers -----

    private static Reply ok(Object data) {
        return new Reply(CODE_SUCCESS, "", data);
    }

    private static Reply fail(String message) {
        return new Reply(CODE_FAIL, message, null);
    }

    private static Reply tokenExpired() {
        return new Reply(CODE_TOKEN, "登录信息过期，请重新登录", null);
    }

    private JsonObject loadDataFile() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IOException("missing class-path resource " + DATA_FILE);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonObject.class);
        }
    }

    private JsonObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        JsonObject body = text.isEmpty() ? null : gson.fromJson(text, JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    private static void sendStatus(HttpExchange exchange, int status) throws IOException {
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private long setting(String key, long fallback) {
        return settings.has(key) ? settings.get(key).getAsLong() : fallback;
    }

    private String setting(String key, String fallback) {
        return settings.has(key) ? settings.get(key).getAsString() : fallback;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || !value.isJsonArray() ? new JsonArray() : value.getAsJsonArray();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hash(String salt, String password) {
        return digest("SHA-256", salt + ":" + password);
    }

    private static String digest(String algorithm, String text) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
