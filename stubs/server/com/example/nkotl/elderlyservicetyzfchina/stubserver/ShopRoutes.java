/*
 * Part of the stand-in server (see StubServer): the shop host's order calls (under /mobile/) and
 * the pay endpoint (/Mobile/Pay/pay). The users' orders and the recommended goods are seeded from
 * stubs/data/shop; order states change as the calls say, and uploads, reviews, after-sale
 * requests and pay orders are kept for the server's life. Calls with an api_token know the user by
 * it; cancel, confirm and review carry none and know the user by the session cookie that the
 * shop's login bound. Nothing here ever pays an order: a pay order only hands out the parameters
 * the payment SDKs take.
 */
package com.example.nkotl.elderlyservicetyzfchina.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ShopRoutes {

    static final int PAGE_SIZE = 10;

    /** One goods item of an order. goods_status: 0 unpaid, 1 paid, 3 shipped, 4 received, 5 after-sale asked. */
    static class Goods {
        String goods_id;
        String order_num;
        String goods_name;
        String goods_sku;
        String goods_desc;
        String goods_img;
        String goods_price;
        String quantity;
        String goods_status;
        String post_num;
        transient boolean reviewed;
    }

    /** One order as seeded; the amounts and count are computed when answered. */
    static class Order {
        String userId;
        String order_num;
        String order_status;
        String add_time;
        String post_amount;
        List<Goods> goods_list;
    }

    private final StubServer server;
    private final List<Order> orders;
    private final List<Map<String, String>> recommended;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> reviews = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> afterSales = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> payOrders = Collections.synchronizedList(new ArrayList<>());

    ShopRoutes(StubServer server) throws IOException {
        this.server = server;
        File dir = new File(server.dataDir(), "shop");
        orders = StubServer.GSON.fromJson(read(new File(dir, "orders.json")), new TypeToken<List<Order>>() {}.getType());
        for (Order order : orders) {
            for (Goods goods : order.goods_list) {
                goods.order_num = order.order_num;
            }
        }
        recommended = StubServer.GSON.fromJson(read(new File(dir, "recommend.json")),
                new TypeToken<List<Map<String, String>>>() {}.getType());

        server.route("/mobile/Users/order_list", this::orderList);
        server.route("/mobile/Users/order_details", this::orderDetails);
        server.route("/mobile/Api/guessing", request -> ok(recommended));
        server.route("/mobile/Order/orderCancel", request -> sessionAction(request, "待付款", "已取消", null, "订单已取消"));
        server.route("/mobile/Users/order_confirmation", request -> sessionAction(request, "已发货", "已收货", "4", "已确认收货"));
        server.route("/mobile/api/uploadFile", this::upload);
        server.route("/mobile/api/commentUploadFile", this::upload);
        server.route("/mobile/api/goodsRefundable", this::refund);
        server.route("/mobile/api/createComment", this::comment);
        server.route("/Mobile/Pay/pay", this::pay);
    }

    private Response orderList(Request request) {
        Accounts.User user = server.accounts().byShopToken(request.param("api_token"));
        if (user == null) {
            return Response.status(401);
        }
        String type = request.param("order_type");
        // The finished tab holds received orders too; the cancelled tab holds closed ones.
        List<String> statuses = "已完成".equals(type) ? Arrays.asList("已收货", "已完成")
                : "已取消".equals(type) ? Arrays.asList("已取消", "已关闭")
                : Collections.singletonList(type);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (orders) {
            for (Order order : orders) {
                if (order.userId.equals(user.userId) && statuses.contains(order.order_status)) {
                    list.add(answer(order));
                }
            }
        }
        list.sort((a, b) -> ((String) b.get("add_time")).compareTo((String) a.get("add_time")));
        int page = request.param("page") == null ? 1 : Integer.parseInt(request.param("page"));
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return ok(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private Response orderDetails(Request request) {
        Accounts.User user = server.accounts().byShopToken(request.param("api_token"));
        if (user == null) {
            return Response.status(401);
        }
        Order order = order(user, request.param("order_num"));
        return order == null ? Response.status(404) : ok(Collections.singletonList(answer(order)));
    }

    /** Cancel and confirm: the session's user's order moves from one status to the next. */
    private Response sessionAction(Request request, String from, String to, String goodsStatus, String msg) {
        Order order = order(server.accounts().bySession(request), request.param("order_num"));
        if (order == null) {
            return Response.status(401);
        }
        synchronized (orders) {
            if (!from.equals(order.order_status)) {
                return Response.status(409);
            }
            order.order_status = to;
            if (goodsStatus != null) {
                order.goods_list.forEach(goods -> goods.goods_status = goodsStatus);
            }
        }
        server.say(order.order_num + " " + from + " -> " + to);
        return Response.json(reply(msg, null));
    }

    /** Keeps the multipart file_name part and answers its stored name. */
    private Response upload(Request request) {
        for (Request.Part part : request.parts()) {
            if ("file_name".equals(part.name) && part.fileName != null) {
                String name = "/uploads/" + UUID.randomUUID().toString().replace("-", "") + extension(part.fileName);
                uploads.put(name, part.data);
                server.say("stored " + part.fileName + " as " + name + " (" + part.data.length + " bytes)");
                return Response.json(reply("上传成功", name));
            }
        }
        return Response.status(400);
    }

    private Response refund(Request request) {
        Accounts.User user = server.accounts().byShopToken(request.param("api_token"));
        Order order = order(user, request.param("order_num"));
        if (order == null) {
            return Response.status(401);
        }
        Goods goods = goods(order, request.param("goods_id"));
        int quantity = parse(request.param("quantity"));
        if (goods == null || quantity < 1 || quantity > parse(goods.quantity)
                || empty(request.param("reason")) || empty(request.param("memo"))) {
            return Response.status(400);
        }
        Map<String, String> asked = new LinkedHashMap<>();
        for (String field : Arrays.asList("order_num", "goods_id", "quantity", "reason", "memo")) {
            asked.put(field, request.param(field));
        }
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            String image = request.param("img_" + i);
            if (!empty(image)) {
                if (!uploads.containsKey(image)) {
                    return Response.status(400);
                }
                images.add(image);
            }
        }
        asked.put("images", String.join(",", images));
        synchronized (orders) {
            goods.goods_status = "5";
        }
        afterSales.add(asked);
        server.say("after-sale " + asked);
        return Response.json(reply("申请已提交", null));
    }

    /** Each assessment[] entry is one goods item's review: goods_id, order_num, areaText, datas. */
    private Response comment(Request request) {
        Accounts.User user = server.accounts().bySession(request);
        List<String> entries = request.params("assessment[]");
        if (user == null || entries.isEmpty()) {
            return Response.status(401);
        }
        List<Map<String, Object>> added = new ArrayList<>();
        for (String entry : entries) {
            JsonObject review = JsonParser.parseString(entry).getAsJsonObject();
            Order order = order(user, text(review, "order_num"));
            Goods goods = order == null ? null : goods(order, text(review, "goods_id"));
            if (goods == null || !"已收货".equals(order.order_status)) {
                return Response.status(409);
            }
            List<String> images = new ArrayList<>();
            review.getAsJsonArray("datas").forEach(image -> images.add(image.getAsString()));
            if (!uploads.keySet().containsAll(images)) {
                return Response.status(400);
            }
            Map<String, Object> kept = new LinkedHashMap<>();
            kept.put("order_num", order.order_num);
            kept.put("goods_id", goods.goods_id);
            kept.put("text", text(review, "areaText"));
            kept.put("images", images);
            added.add(kept);
        }
        synchronized (orders) {
            for (Map<String, Object> kept : added) {
                Order order = order(user, (String) kept.get("order_num"));
                goods(order, (String) kept.get("goods_id")).reviewed = true;
                if (order.goods_list.stream().allMatch(goods -> goods.reviewed)) {
                    order.order_status = "已完成";
                }
                server.say("review " + kept);
            }
        }
        reviews.addAll(added);
        return Response.json(reply("评价成功", String.valueOf(added.size())));
    }

    /** Hands out the pay parameters of an unpaid order for the chosen channel; pays nothing. */
    private Response pay(Request request) {
        String type = request.param("pay_type");
        Order order = null;
        synchronized (orders) {
            for (Order candidate : orders) {
                if (candidate.order_num.equals(request.param("order_num"))) {
                    order = candidate;
                }
            }
        }
        if (order == null || !"待付款".equals(order.order_status)
                || !("zfwxpay".equals(type) || "alpay".equals(type))) {
            // A refusal carries no data.
            Map<String, Object> refusal = reply("订单不可支付", null);
            refusal.put("success", 0);
            return Response.json(refusal);
        }
        String amount = (String) answer(order).get("total_amount");
        String tradeNo = order.order_num + "-" + (payOrders.size() + 1);
        Map<String, String> payOrder = new LinkedHashMap<>();
        payOrder.put("order_num", order.order_num);
        payOrder.put("pay_type", type);
        payOrder.put("amount", amount);
        payOrder.put("out_trade_no", tradeNo);
        payOrder.put("state", "unpaid");
        payOrders.add(payOrder);
        server.say("pay order " + payOrder);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if ("zfwxpay".equals(type)) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("appid", "wx0000000000000000");
            data.put("partnerid", "1900000109");
            data.put("prepayid", "wx" + md5(tradeNo).substring(0, 28));
            data.put("package", "Sign=WXPay");
            data.put("noncestr", md5(tradeNo + timestamp).substring(0, 16));
            data.put("timestamp", timestamp);
            // The sign here is an upper-case MD5 of the map's toString, unlike WeChat Pay, which
            // signs the key=value pairs sorted by key, joined with & and followed by the merchant
            // key.
            data.put("sign", md5(data.toString()).toUpperCase());
            return Response.json(reply("", data));
        }
        String bizContent = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + amount
                + "\",\"subject\":\"订单" + order.order_num + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String orderInfo = "app_id=2021000000000000&biz_content=" + bizContent
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + timestamp + "&version=1.0";
        // The sign here is an MD5 hex of orderInfo, unlike Alipay, where sign_type RSA2 calls for
        // a base64 SHA256withRSA signature.
        return Response.json(reply("", orderInfo + "&sign=" + md5(orderInfo)));
    }

    /** The order as the app's bean reads it, with its count and amounts. */
    private static Map<String, Object> answer(Order order) {
        BigDecimal goodsAmount = BigDecimal.ZERO;
        int quantity = 0;
        for (Goods goods : order.goods_list) {
            goodsAmount = goodsAmount.add(new BigDecimal(goods.goods_price).multiply(new BigDecimal(goods.quantity)));
            quantity += Integer.parseInt(goods.quantity);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("order_num", order.order_num);
        answer.put("order_status", order.order_status);
        answer.put("add_time", order.add_time);
        answer.put("quantity", String.valueOf(quantity));
        answer.put("goods_amount", goodsAmount.setScale(2).toPlainString());
        answer.put("post_amount", order.post_amount);
        answer.put("total_amount", goodsAmount.add(new BigDecimal(order.post_amount)).setScale(2).toPlainString());
        answer.put("goods_list", order.goods_list);
        return answer;
    }

    private Order order(Accounts.User user, String orderNum) {
        synchronized (orders) {
            for (Order order : orders) {
                if (user != null && order.userId.equals(user.userId) && order.order_num.equals(orderNum)) {
                    return order;
                }
            }
        }
        return null;
    }

    private static Goods goods(Order order, String goodsId) {
        for (Goods goods : order.goods_list) {
            if (goods.goods_id.equals(goodsId)) {
                return goods;
            }
        }
        return null;
    }

    private static Response ok(Object data) {
        return Response.json(reply("", data));
    }

    /** The shop's answers carry success as a number. */
    private static Map<String, Object> reply(String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", 1);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? ".jpg" : fileName.substring(dot);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
