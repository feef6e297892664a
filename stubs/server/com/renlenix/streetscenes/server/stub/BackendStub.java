// Stand-in for the app's backend (api.backend.example): accounts, configs, scenic spots, unpaid billing and the Baidu place suggestion search, on 127.0.0.1.
package com.renlenix.streetscenes.server.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.imageio.ImageIO;

/**
 * 后台的替身：POST /xly/webcloud/... 收发JSON，返回 {"code","message","data"}，200成功，900登录过期(请求头 token)。
 * 用户、登录和订单只存在内存里；订单一直是待支付，只有测试代码能用 markPaid 把订单标成已支付。
 * 数据在 stubs/server/data（系统属性 streetscenes.server.data 可改），其中的 {server} 换成本服务的地址。
 */
public class BackendStub {
    private static final String API = "/xly/webcloud/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final String address;
    private final JsonObject configs;
    private final JsonArray spots;
    private final JsonArray products;
    private final JsonObject places;
    private final byte[] poster;
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();

    private static class Order {
        String orderNo;
        String owner;
        JsonObject product;
        String payType;
        boolean paid;
        long paidAt;
    }

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        Path dir = Paths.get(System.getProperty("streetscenes.server.data", "stubs/server/data"));
        configs = read(dir, "configs.json").getAsJsonObject();
        spots = read(dir, "spots.json").getAsJsonArray();
        products = read(dir, "products.json").getAsJsonArray();
        places = read(dir, "places.json").getAsJsonObject();
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.LIGHT_GRAY);
        graphics.fillRect(0, 0, 160, 90);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        poster = png.toByteArray();
        server.createContext("/", this::handle);
        server.start();
    }

    /** 在 127.0.0.1 的端口上启动（0 为任一空闲端口） **/
    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    public static void main(String[] args) throws Exception {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + stub.url() + " (set -Dstreetscenes.server=" + stub.url() + ")");
        Thread.currentThread().join();
    }

    /** 本服务的地址，即系统属性 streetscenes.server 的值 **/
    public String url() {
        return address;
    }

    public void stop() {
        server.stop(0);
    }

    /** 只供测试：把订单标成已支付，订单的特权随之归下单的用户；没有该订单时返回false **/
    public synchronized boolean markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) {
            return false;
        }
        order.paid = true;
        order.paidAt = System.currentTimeMillis();
        return true;
    }

    private JsonElement read(Path dir, String name) throws IOException {
        String text = new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{server}", address));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith(API)) {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                JsonObject reply = api(path.substring(API.length()), body.getAsJsonObject(), exchange.getRequestHeaders().getFirst("token"));
                send(exchange, reply == null ? 404 : 200, "application/json; charset=utf-8",
                        GSON.toJson(reply == null ? reply(404, "接口不存在", null) : reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/place/v2/suggestion") || path.equals("/place_abroad/v1/suggestion")) {
                // The ak key parameter is never read here, unlike Baidu's place suggestion
                // service, which rejects a request that lacks a valid ak.
                JsonObject reply = suggestion(path.startsWith("/place/") ? "domestic" : "world", query(exchange.getRequestURI().getRawQuery()));
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", poster);
            } else if (path.equals("/pano")) {
                String params = query(exchange.getRequestURI().getRawQuery()).toString().replace("&", "&amp;").replace("<", "&lt;");
                String html = "<!DOCTYPE html><meta charset=\"utf-8\"><title>全景</title><body style=\"margin:0\">"
                        + "<img src=\"/img/pano.png\" style=\"width:100%\"><p>全景 " + params + "</p>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply(500, "请求参数错误", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 按路径答复接口，未知路径返回null **/
    private JsonObject api(String path, JsonObject body, String token) {
        switch (path) {
            case "user/register": {
                String name = text(body, "userName"), password = text(body, "password");
                if (name.isEmpty() || password.isEmpty()) {
                    return reply(500, "用户名和密码不能为空", null);
                }
                if (users.containsKey(name)) {
                    return reply(500, "该用户名已被注册", null);
                }
                users.put(name, password);
                return reply(200, "注册成功", null);
            }
            case "user/login": {
                String name = text(body, "userName");
                if (!users.containsKey(name) || !users.get(name).equals(text(body, "password"))) {
                    return reply(500, "用户名或密码错误", null);
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, name);
                JsonObject login = new JsonObject();
                login.addProperty("token", newToken);
                login.add("configs", configs);
                login.add("userFeatures", features(name));
                return reply(200, "登录成功", login);
            }
            case "config/configs":
                return reply(200, "成功", configs);
            case "mapvr/search_scenicspots":
                return reply(200, "成功", search(body));
            case "pay/products": {
                String feature = text(body, "feature");
                return reply(200, "成功", filter(products, p -> feature.isEmpty() || feature.equals(text(p, "feature")), 0, Integer.MAX_VALUE));
            }
            case "user/delete_by_self":
            case "user/features":
            case "user/merge_feature_from_order":
            case "pay/create_order":
            case "pay/order_status":
                String user = token == null ? null : tokens.get(token);
                return user == null ? reply(900, "登录信息已过期，请重新登录", null) : account(path, body, user);
            default:
                return null;
        }
    }

    /** 需要登录的接口 **/
    private JsonObject account(String path, JsonObject body, String user) {
        switch (path) {
            case "user/delete_by_self":
                if (!users.get(user).equals(text(body, "password"))) {
                    return reply(500, "密码错误", null);
                }
                users.remove(user);
                tokens.values().removeIf(user::equals);
                return reply(200, "帐号已注销", null);
            case "user/features":
                return reply(200, "成功", features(user));
            case "user/merge_feature_from_order": {
                Order order = orders.get(text(body, "orderNo"));
                if (order == null) {
                    return reply(500, "订单不存在", null);
                }
                if (!order.paid) {
                    return reply(500, "订单未支付", null);
                }
                order.owner = user;
                return reply(200, "恢复成功", features(user));
            }
            case "pay/create_order": {
                JsonObject product = null;
                for (JsonElement p : products) {
                    if (text(p.getAsJsonObject(), "id").equals(text(body, "productId"))) {
                        product = p.getAsJsonObject();
                    }
                }
                String payType = text(body, "payType");
                if (product == null || !(payType.equals("ALIPAY_APP") || payType.equals("WXPAY_APP"))) {
                    return reply(500, product == null ? "商品不存在" : "不支持的支付方式", null);
                }
                Order order = new Order();
                order.orderNo = String.format("SS%08d", orders.size() + 1);
                order.owner = user;
                order.product = product;
                order.payType = payType;
                orders.put(order.orderNo, order);
                return reply(200, "下单成功", vo(order));
            }
            default: {
                Order order = orders.get(text(body, "orderNo"));
                return order == null ? reply(500, "订单不存在", null) : reply(200, "成功", vo(order));
            }
        }
    }

    /** OrderVO：支付宝订单串或微信支付参数，状态待支付或已支付 **/
    private JsonObject vo(Order order) {
        JsonObject vo = new JsonObject();
        vo.addProperty("orderNo", order.orderNo);
        vo.addProperty("payStatus", order.paid ? "PAID" : "PENDING");
        String amount = order.product.get("price").getAsString();
        if (order.payType.equals("ALIPAY_APP")) {
            // This order string holds only three fields and no signature, while an Alipay app
            // order string must carry the signed request parameters before the Alipay SDK will
            // take it.
            vo.addProperty("alipayOrderInfo", "out_trade_no=" + order.orderNo + "&total_amount=" + amount + "&subject=VIP");
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", text(configs, "wxappId"));
            // partnerid and sign are fixed values and prepayid is made up from the order number,
            // so these parameters carry no real WeChat Pay signature, which the WeChat SDK needs
            // to complete a payment.
            wx.addProperty("partnerid", "1900000000");
            wx.addProperty("prepayid", "wx" + order.orderNo);
            wx.addProperty("noncestr", order.orderNo);
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("sign", "stub");
            vo.add("wxpayParams", wx);
        }
        return vo;
    }

    /** 用户已支付订单里商品的特权（UserFeatureVO），有效期从支付时算起 **/
    private JsonArray features(String user) {
        JsonArray list = new JsonArray();
        for (Order order : orders.values()) {
            if (!order.paid || !user.equals(order.owner)) {
                continue;
            }
            for (JsonElement element : order.product.getAsJsonArray("productFeatures")) {
                JsonObject productFeature = element.getAsJsonObject();
                JsonObject feature = new JsonObject();
                feature.addProperty("feature", text(order.product, "feature"));
                boolean limitTime = productFeature.get("limitExpireTime").getAsBoolean();
                feature.addProperty("limitExpireTime", limitTime);
                if (limitTime) {
                    String unit = text(productFeature, "expireUnit");
                    int days = unit.equals("YEAR") ? 365 : unit.equals("MONTH") ? 30 : 1;
                    feature.addProperty("expireTime", order.paidAt + productFeature.get("expireLength").getAsLong() * days * 86400000L);
                }
                feature.add("limitAmount", productFeature.get("limitAmount"));
                feature.add("amount", productFeature.get("amount"));
                list.add(feature);
            }
        }
        return list;
    }

    /** SearchScenicSpotDto：按 tag、关键字、国内外、打开方式筛选，pageIndex 从0起，每页 pageSize 条 **/
    private JsonObject search(JsonObject dto) {
        String tag = text(dto, "tag"), keyword = text(dto, "keyword").toLowerCase(Locale.ROOT), openType = text(dto, "openType");
        String international = text(dto, "international");
        int pageSize = dto.has("pageSize") ? dto.get("pageSize").getAsInt() : 20;
        int pageIndex = dto.has("pageIndex") ? dto.get("pageIndex").getAsInt() : 0;
        JsonObject page = new JsonObject();
        page.add("content", filter(spots, s -> (tag.isEmpty() || tag.equals(text(s, "tag")))
                && (keyword.isEmpty() || text(s, "title").toLowerCase(Locale.ROOT).contains(keyword))
                && (international.isEmpty() || international.equals(text(s, "international")))
                && (openType.isEmpty() || openType.equals(text(s, "openType"))), pageIndex * pageSize, pageSize));
        return page;
    }

    /** 百度地点输入提示的格式：{"status":0,"message":"ok","result":[...]}；page_num 从1起，region 为全国/全球时不限地区 **/
    private JsonObject suggestion(String kind, Map<String, String> query) {
        JsonObject reply = new JsonObject();
        String keyword = query.getOrDefault("query", "").trim(), region = query.getOrDefault("region", "");
        if (keyword.isEmpty()) {
            reply.addProperty("status", 2);
            reply.addProperty("message", "Parameter Invalid");
            return reply;
        }
        int pageSize = Integer.parseInt(query.getOrDefault("page_size", "20"));
        int pageNum = Math.max(1, Integer.parseInt(query.getOrDefault("page_num", "1")));
        boolean anyRegion = region.isEmpty() || region.equals("全国") || region.equals("全球");
        reply.addProperty("status", 0);
        reply.addProperty("message", "ok");
        reply.add("result", filter(places.getAsJsonArray(kind), p -> (text(p, "name").contains(keyword)
                || text(p, "city").contains(keyword) || text(p, "address").contains(keyword))
                && (anyRegion || text(p, "city").contains(region)), (pageNum - 1) * pageSize, pageSize));
        return reply;
    }

    private static JsonArray filter(JsonArray items, Predicate<JsonObject> keep, int skip, int limit) {
        List<JsonObject> found = StreamSupport.stream(items.spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(keep).skip(skip).limit(limit).collect(Collectors.toList());
        JsonArray array = new JsonArray();
        found.forEach(array::add);
        return array;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
