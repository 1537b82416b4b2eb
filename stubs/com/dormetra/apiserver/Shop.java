/*
 * Stand-in for the app's API server, part 7: points, music beans and exchanges, delivery addresses,
 * goods and orders, invoices, help pages. Payments stay unpaid: WeChat orders are created and always
 * report NOTPAY, so nothing bought with money is ever granted. Beans (the in-app currency, only
 * obtained by exchanging points here) pay for scores, books and courses.
 */
package com.dormetra.apiserver;

import com.dormetra.apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.dormetra.apiserver.Routes.V1;
import static com.dormetra.apiserver.Routes.arr;
import static com.dormetra.apiserver.Routes.cat;
import static com.dormetra.apiserver.Routes.containsInt;
import static com.dormetra.apiserver.Routes.find;
import static com.dormetra.apiserver.Routes.intOf;
import static com.dormetra.apiserver.Routes.keep;
import static com.dormetra.apiserver.Routes.now;
import static com.dormetra.apiserver.Routes.obj;
import static com.dormetra.apiserver.Routes.on;
import static com.dormetra.apiserver.Routes.removeWhere;
import static com.dormetra.apiserver.Routes.require;
import static com.dormetra.apiserver.Routes.strOf;
import static com.dormetra.apiserver.Routes.userValues;

class Shop {

    /** Beans per point exchanged. */
    static final int POINTS_PER_BEAN = 10;

    static void register() {
        // ---- addresses: POST with address_id (or Id) updates, without it adds; opt 1 with address_ids or
        // useraddress_delete removes; a user's first address is the default ("status" 1, as the app reads it) ----
        on("GET", V1 + "useraddress", r -> obj("address_list", arr(r.user(), "addresses")));
        on("POST", V1 + "useraddress", r -> {
            JsonObject u = r.user();
            JsonArray list = arr(u, "addresses");
            if (r.num("opt", 0) == 1 && r.body.has("address_ids")) {
                for (JsonElement e : r.body.getAsJsonArray("address_ids")) {
                    removeWhere(list, "address_id", e.getAsInt());
                }
                return null;
            }
            int id = r.num("address_id", r.num("Id", 0));
            JsonObject a = id == 0 ? null : find(list, "address_id", id);
            if (a == null) {
                a = obj("address_id", ApiServer.nextId(), "create_time", now(), "mobile", strOf(u, "mobile"));
                list.add(a);
            }
            for (String k : new String[]{"recipient_name", "recipient_mobile", "province", "city", "area", "other_info"}) {
                if (r.str(k) != null) {
                    a.addProperty(k, r.str(k));
                }
            }
            a.addProperty("Id", intOf(a, "address_id"));
            a.addProperty("statusX", r.num("statusX", r.num("is_default", a.has("statusX") ? intOf(a, "statusX") : list.size() == 1 ? 1 : 0)));
            a.addProperty("status", intOf(a, "statusX"));
            if (r.num("opt", 0) == 2) {
                removeWhere(list, "address_id", intOf(a, "address_id"));
            }
            return null;
        });
        on("POST", V1 + "useraddress_delete", r -> {
            if (!removeWhere(arr(r.user(), "addresses"), "address_id", r.num("address_id", 0))) {
                throw new ApiError(1, "地址不存在");
            }
            return null;
        });
        on("GET", V1 + "provincecity", r -> {
            JsonArray list = new JsonArray();
            int pid = 0;
            for (JsonElement e : cat("provinces")) {
                JsonObject p = e.getAsJsonObject();
                JsonArray cities = new JsonArray();
                pid++;
                int cid = 0;
                for (JsonElement c : p.getAsJsonArray("city_list")) {
                    // the app's region pickers take the first area of the first city: every city has areas
                    int id = pid * 100 + ++cid;
                    JsonArray areas = new JsonArray();
                    int aid = 0;
                    for (JsonElement a : p.getAsJsonObject("area_list").getAsJsonArray(c.getAsString())) {
                        areas.add(obj("area_id", String.valueOf(id * 100 + ++aid), "name", a.getAsString()));
                    }
                    cities.add(obj("city_id", String.valueOf(id), "city_name", c.getAsString(), "area_info", areas));
                }
                list.add(obj("province_id", String.valueOf(pid), "province_name", strOf(p, "province"), "city_info", cities));
            }
            return obj("province_city_info", list);
        });

        // ---- points ----
        on("GET", V1 + "pointshop", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("point_goods")) {
                list.add(pointGoods(e.getAsJsonObject()));
            }
            return obj("point_available", intOf(u, "point"), "point_goods_list", list);
        });
        on("GET", V1 + "pointgoods", r -> {
            JsonObject g = find(cat("point_goods"), "goods_id", r.num("goods_id", 0));
            if (g == null) {
                throw new ApiError(1, "商品不存在");
            }
            JsonObject v = pointGoods(g);
            // the pictures the back office gave the goods (its pic_names), each a plain picture
            JsonArray pics = new JsonArray();
            for (JsonElement e : arr(g, "pic_names")) {
                int seq = pics.size() + 1;
                pics.add(obj("Id", seq, "point_goods_id", intOf(g, "goods_id"), "seq", seq, "pic_name", e.getAsString(),
                        "pic_path", pointPicture(g, seq)));
            }
            v.add("pic_list", pics);
            return obj("goods_info", v);
        });
        // exchange point goods to an address: {goods_id, address_id, pay, user_yyjs_point, msg}
        on("POST", "/jyqf/v2/pointexchange", r -> {
            JsonObject u = r.user();
            JsonObject g = find(cat("point_goods"), "goods_id", r.num("goods_id", 0));
            if (g == null) {
                throw new ApiError(1, "商品不存在");
            }
            JsonObject a = find(arr(u, "addresses"), "address_id", r.num("address_id", 0));
            if (a == null) {
                throw new ApiError(1, "请选择收货地址");
            }
            int cost = intOf(g, "point");
            if (intOf(u, "point") < cost) {
                throw new ApiError(1, "积分不足");
            }
            Accounts.addPoint(u, -cost, "兑换 " + strOf(g, "name"));
            arr(u, "point_orders").add(obj("Id", ApiServer.nextId(), "order_sn", "P" + now() + ApiServer.nextId(),
                    "point_goods_id", intOf(g, "goods_id"), "name", strOf(g, "name"), "goods_desc", strOf(g, "goods_desc"),
                    "pic_path", pointPicture(g, 1), "cost", cost, "pay", cost, "mobile", strOf(u, "mobile"), "msg", r.str("msg", ""),
                    "user_address_id", intOf(a, "address_id"), "recipient_name", strOf(a, "recipient_name"),
                    "recipient_mobile", strOf(a, "recipient_mobile"),
                    "recipient_address", strOf(a, "province") + strOf(a, "city") + strOf(a, "area") + strOf(a, "other_info"),
                    "express_status", 0, "status", 0, "create_time", now()));
            return null;
        });
        on("GET", "/jyqf/v2/pointexchange", r -> {
            JsonArray list = new JsonArray();
            JsonArray own = arr(r.user(), "point_orders");
            for (int k = own.size() - 1; k >= 0; k--) {
                list.add(own.get(k));
            }
            return obj("order_list", list);
        });
        // the points guide (PointHelpActivity): how this server gives points and what they buy
        on("GET", V1 + "pointexchangehelp", r -> {
            JsonArray help = new JsonArray();
            help.add(obj("title", "每日签到", "content", "每天签到得" + ApiServer.catalogue.get("checkin_point").getAsInt() + "积分"));
            for (JsonElement e : cat("tasks")) {
                help.add(obj("title", strOf(e.getAsJsonObject(), "name"), "content", "完成后领取" + intOf(e.getAsJsonObject(), "point") + "积分"));
            }
            help.add(obj("title", "练琴", "content", "每次练习按所得星数得积分，最多3分"));
            help.add(obj("title", "乐理闯关、音列练习", "content", "闯关按所得星数得积分；音列练习60分以上得1分，90分以上得3分"));
            help.add(obj("title", "积分兑换", "content", "积分可在积分商城兑换礼品，每" + POINTS_PER_BEAN + "积分可兑换1个音乐豆"));
            return obj("point_help", help);
        });
        on("POST", V1 + "point_exchange_bean", r -> {
            JsonObject u = r.user();
            int beans = r.num("bean_num", r.num("point", 0) / POINTS_PER_BEAN);
            int cost = beans * POINTS_PER_BEAN;
            if (beans <= 0) {
                throw new ApiError(1, "兑换数量无效");
            }
            if (intOf(u, "point") < cost) {
                throw new ApiError(1, "积分不足");
            }
            Accounts.addPoint(u, -cost, "兑换音乐豆");
            addBeans(u, beans, 1, "积分兑换");
            return obj("bean_num", beans);
        });
        on("GET", V1 + "bean_list", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("beans")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("Id", intOf(b, "bean_id"));
                b.addProperty("product_id", "bean_" + intOf(b, "bean_id"));
                b.addProperty("platform", r.num("platform", 0));
                b.addProperty("status", 1);
                list.add(b);
            }
            return obj("bean_list", list, "user_bean_info", obj("bean_left", u.get("wallet").getAsDouble()),
                    "point_exchange", POINTS_PER_BEAN);
        });
        on("GET", V1 + "user_bean_record", r -> obj("bean_record", arr(r.user(), "bean_log")));
        // pay with beans: {goods_type, score_id | book_id | video_course_id | goods_id, pay / cost}
        on("POST", V1 + "bean_pay", r -> {
            JsonObject u = r.user();
            double cost = Double.parseDouble(r.str("pay", r.str("cost", "0")));
            if (cost < 0) {
                throw new ApiError(1, "金额无效");
            }
            if (u.get("wallet").getAsDouble() < cost) {
                throw new ApiError(1, "余额不足");
            }
            String what;
            if (r.num("score_id", -1) > 0) {
                what = grant(u, "paid_scores", r.num("score_id", 0));
            } else if (r.num("book_id", -1) > 0) {
                what = grant(u, "paid_books", r.num("book_id", 0));
            } else if (r.num("video_course_id", -1) > 0) {
                what = grant(u, "paid_courses", r.num("video_course_id", 0));
            } else if (r.num("goods_id", -1) > 0) {
                // a shop good sent to the buyer's address: paid, waiting to be shipped (express_status 1)
                JsonObject g = find(cat("store_goods"), "goods_id", r.num("goods_id", 0));
                JsonObject a = find(arr(u, "addresses"), "address_id", r.num("address_id", 0));
                if (g == null || a == null) {
                    throw new ApiError(1, g == null ? "商品不存在" : "请填写收货地址");
                }
                int preId = ApiServer.nextId();
                arr(u, "orders").add(obj("store", 1, "pre_id", preId, "order_sn", "S" + now() + preId, "goods_id", intOf(g, "goods_id"),
                        "goods_num", r.num("goods_num", 1), "cost", cost, "address_id", intOf(a, "address_id"),
                        "express_status", 1, "pay_status", 1, "create_time", now()));
                what = strOf(g, "name");
            } else if (r.num("download_num", 0) > 0) {
                u.addProperty("download_num", intOf(u, "download_num") + r.num("download_num", 0));
                what = "下载空间";
            } else {
                throw new ApiError(1, "请选择要购买的内容");
            }
            addBeans(u, -cost, 2, what);
            keep(u, "bean_orders", r);
            return null;
        });

        // ---- goods, orders and WeChat Pay (always unpaid) ----
        on("GET", V1 + "goods", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (r.num("goods_type", 0) == 0 || intOf(g, "goods_type") == r.num("goods_type", 0)) {
                    list.add(goodsView(g));
                }
            }
            return obj("goods_list", list);
        });
        // the shop's goods of one type (11 things sent to an address, 8 video courses, 9 score books), bought with beans
        on("GET", V1 + "scindex", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("store_goods")) {
                JsonObject g = e.getAsJsonObject();
                if (intOf(g, "goods_type") == r.num("goods_type", 11)) {
                    JsonObject v = goodsView(g);
                    v.addProperty("video_course_id", intOf(g, "video_course_id"));
                    v.addProperty("book_id", intOf(g, "book_id"));
                    list.add(v);
                }
            }
            JsonObject u = r.userOrNull();
            return obj("goods_list", list, "bean_left", u == null ? 0 : u.get("wallet").getAsDouble());
        });
        for (String v : new String[]{"/jyqf/v1/", "/jyqf/v2/"}) {
            on("POST", v + "pay/wx/unifiedorder", r -> {
                JsonObject u = r.user();
                JsonObject order = r.body.deepCopy();
                String sn = "W" + now() + ApiServer.nextId();
                order.addProperty("order_sn", sn);
                order.addProperty("order_no", sn);
                order.addProperty("pay_status", 0);
                order.addProperty("create_time", now());
                arr(u, "orders").add(order);
                // the app's WXPayInfoEntity: need_pay 1 and the prepay data under repay_info
                return obj("need_pay", 1, "repay_info", obj("out_trade_no", sn, "appid", "", "partnerid", "", "prepayid", "",
                        "noncestr", ApiServer.newToken(), "timestamp", String.valueOf(now()), "package", "Sign=WXPay", "sign", ""));
            });
            on("POST", v + "pay/wx/orderquery", r -> {
                JsonObject u = r.user();
                String sn = require(r, "out_trade_no", "订单号");
                for (JsonElement e : arr(u, "orders")) {
                    if (strOf(e.getAsJsonObject(), "order_sn").equals(sn)) {
                        return obj("trade_state", 0, "trade_message", "NOTPAY");
                    }
                }
                throw new ApiError(1, "订单不存在");
            });
        }
        on("GET", V1 + "user_scorder", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(u, "orders")) {
                JsonObject o = e.getAsJsonObject();
                int status = r.num("express_status", -1);
                if (status < 0 || intOf(o, "express_status") == status) {
                    JsonObject g = find(cat(intOf(o, "store") == 1 ? "store_goods" : "goods"), "goods_id", intOf(o, "goods_id"));
                    JsonObject v = o.deepCopy();
                    v.add("goods_info", g == null ? null : goodsView(g));
                    v.addProperty("pre_id", intOf(o, "pre_id") == 0 ? intOf(o, "goods_id") : intOf(o, "pre_id"));
                    // a WeChat order (unpaid) keeps the price to pay and the number as sent: the list reads cost and goods_num
                    if (!o.has("cost")) {
                        v.addProperty("cost", strOf(o, "price").isEmpty() ? 0 : Double.parseDouble(strOf(o, "price")));
                        v.addProperty("goods_num", Math.max(1, intOf(o, "num")));
                    }
                    list.add(v);
                }
            }
            return obj("order_list", list, "bean_left", u.get("wallet").getAsDouble());
        });
        // {pre_id}: the buyer confirms receipt, the order is done (express_status 3)
        on("POST", V1 + "finish_order", r -> {
            order(r.user(), r.str("pre_id"), r.str("order_no")).addProperty("express_status", 3);
            return null;
        });
        on("POST", V1 + "cancel_order", r -> {
            order(r.user(), r.str("pre_id"), r.str("order_no")).addProperty("order_status", -1);
            return null;
        });
        on("POST", V1 + "confirm_receipt", r -> {
            order(r.user(), r.str("pre_id"), r.str("order_no")).addProperty("express_status", 3);
            return null;
        });
        // {pre_id, goods_id}: the buyer asks for delivery; this stand-in's warehouse ships a paid order at once
        on("POST", V1 + "alert_express", r -> {
            JsonObject o = order(r.user(), r.str("pre_id"), r.str("order_no"));
            o.addProperty("alerted", 1);
            if (intOf(o, "express_status") == 1) {
                o.addProperty("express_status", 2);
                o.addProperty("express_sn", "SF" + strOf(o, "order_sn").substring(1));
                o.addProperty("express_en", "SF");
                o.addProperty("express_name", "顺丰速运");
                o.addProperty("ship_time", now());
            }
            return null;
        });
        // the app's LogisticsEntity: LogisticCode, ShipperCode, State, Traces [{AcceptStation, AcceptTime}]
        on("GET", V1 + "express_info", r -> {
            String sn = r.str("express_sn", "");
            JsonArray traces = new JsonArray();
            for (JsonElement e : arr(r.user(), "orders")) {
                if (!sn.isEmpty() && strOf(e.getAsJsonObject(), "express_sn").equals(sn)) {
                    traces.add(obj("AcceptStation", "已揽收", "AcceptTime", Routes.day(e.getAsJsonObject().get("ship_time").getAsLong())));
                }
            }
            return obj("express_info", obj("LogisticCode", sn, "ShipperCode", r.str("express_en", ""),
                    "State", traces.size() == 0 ? "0" : "2", "Traces", traces));
        });
        // the teacher store (TeacherStoreGoodsListEntity): the price shown once the password is given, its posters,
        // and the ways to pay, WeChat (0) or a transfer (1) to the account in offline_pay_info
        on("GET", V1 + "jgzs_goods_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("goods")) {
                JsonObject v = goodsView(e.getAsJsonObject());
                v.addProperty("display_price", strOf(v, "price"));
                v.add("poster_list", posterList(e.getAsJsonObject()));
                JsonArray pay = new JsonArray();
                pay.add(0);
                pay.add(1);
                v.add("pay_types", pay);
                v.add("offline_pay_info", OFFLINE_PAY);
                list.add(v);
            }
            return obj("goods_list", list);
        });
        // the store's orders (not the bean shop's), of one order_status (0 unpaid, 1 to ship, 2 shipped, 3 done; -1 all)
        on("GET", V1 + "jgzs_order_list", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(u, "orders")) {
                JsonObject v = storeOrder(u, e.getAsJsonObject());
                if (intOf(e.getAsJsonObject(), "store") != 1 && (r.num("order_type", -1) < 0 || intOf(v, "order_status") == r.num("order_type", -1))) {
                    list.add(v);
                }
            }
            return obj("order_list", list);
        });
        on("GET", V1 + "jgzs_order_info", r -> obj("order_list", storeOrder(r.user(), order(r.user(), null, r.str("order_no")))));
        // the buyer confirms a shipped order's receipt (TSOrderFragment's 确认收货); DELETE cancels an order
        on("PUT", V1 + "jgzs_order_info", r -> {
            order(r.user(), null, r.str("order_no")).addProperty("order_status", 3);
            return null;
        });
        on("DELETE", V1 + "jgzs_order_info", r -> {
            JsonArray orders = arr(r.user(), "orders");
            for (int k = orders.size() - 1; k >= 0; k--) {
                if (strOf(orders.get(k).getAsJsonObject(), "order_sn").equals(r.str("order_no"))) {
                    orders.remove(k);
                    return null;
                }
            }
            throw new ApiError(1, "订单不存在");
        });
        // the teacher privilege package (set_id 2) that TeacherTaoCanFragment / BuyTeacherTaoCanActivity sell
        on("GET", V1 + "set_list", r -> {
            JsonArray list = new JsonArray();
            JsonObject u = r.userOrNull();
            // is_open: the user has the package (MadeCourseFragment lets fixed courses be edited then)
            list.add(obj("set_id", 2, "name", "教师特权套餐", "price", 998, "is_open", u != null && intOf(u, "set_id") == 2 ? 1 : 0, "seq", 1,
                    "set_desc", "布置作业、定制课程、教师商城，一年有效", "encourage", "开通即送激活码",
                    // the year it runs if bought now (seconds, as text)
                    "set_start_time", String.valueOf(now()), "set_end_time", String.valueOf(now() + 365L * 86400)));
            return obj("set_list", list);
        });
        on("GET", V1 + "teacher_set_info", r -> {
            JsonObject u = r.user();
            ApiServer.FILES.putIfAbsent(PROTOCOL, PROTOCOL_PDF.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            // set_status -1 not opened, 1 opened; verify_status as teacherverify gives it (-1 none)
            return obj("set_info", obj("set_id", intOf(u, "set_id"), "mobile", strOf(u, "mobile")),
                    "teacher_set_info", obj("set_id", intOf(u, "set_id"), "set_status", intOf(u, "set_id") == 2 ? 1 : -1,
                            "set_end_time", intOf(u, "set_end_time"),
                            "verify_status", u.has("verify") ? intOf(u.getAsJsonObject("verify"), "verify_status") : -1),
                    "teacher_set_protocal", ApiServer.ossUrl(PROTOCOL));
        });
        on("GET", V1 + "teacher_active_code_list", r -> obj("active_code_list", arr(r.user(), "active_codes")));

        // ---- invoices: headers, requests for paid orders (there are none while payments stay unpaid) ----
        on("GET", V1 + "invoice_list", r -> obj("invoice_list", arr(r.user(), "invoice_headers")));
        on("POST", V1 + "invoice_info", r -> {
            JsonObject u = r.user();
            JsonArray list = arr(u, "invoice_headers");
            JsonObject h = r.str("user_invoice_id") == null ? null : find(list, "user_invoice_id", r.num("user_invoice_id", 0));
            if (h == null) {
                h = obj("user_invoice_id", ApiServer.nextId(), "created_time", now(), "mobile", strOf(u, "mobile"));
                list.add(h);
            }
            for (String k : r.body.keySet()) {
                if (!k.equals("user_invoice_id")) {
                    h.add(k, r.body.get(k));
                }
            }
            h.addProperty("Id", intOf(h, "user_invoice_id"));
            return null;
        });
        // the store's paid orders not yet invoiced, each with its pay record id (jgzs_pay_record_id) and goods
        on("GET", V1 + "invoice_order_list", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(u, "orders")) {
                JsonObject o = e.getAsJsonObject();
                if (intOf(o, "pay_status") == 1 && intOf(o, "store") != 1 && !o.has("invoice_id")) {
                    if (!o.has("jgzs_pay_record_id")) {
                        o.addProperty("jgzs_pay_record_id", ApiServer.nextId());
                    }
                    list.add(storeOrder(u, o));
                }
            }
            return obj("ordrer_list", list);
        });
        // {user_invoice_id, header_type, email, address_id, price, jgzs_pay_record_list: the orders' pay record ids}
        on("POST", V1 + "invoice", r -> {
            JsonObject u = r.user();
            JsonArray orders = new JsonArray();
            for (JsonElement id : r.arr("jgzs_pay_record_list")) {
                JsonObject o = find(arr(u, "orders"), "jgzs_pay_record_id", id.getAsInt());
                if (o == null || intOf(o, "pay_status") != 1 || o.has("invoice_id")) {
                    throw new ApiError(1, "没有可开票的已支付订单");
                }
                orders.add(o);
            }
            if (orders.size() == 0) {
                throw new ApiError(1, "没有可开票的已支付订单");
            }
            JsonObject inv = keep(u, "invoices", r);
            inv.addProperty("user_invoice_record_id", intOf(inv, "Id"));
            inv.addProperty("status", 0);
            JsonArray rows = new JsonArray();
            for (JsonElement o : orders) {
                o.getAsJsonObject().addProperty("invoice_id", intOf(inv, "Id"));
                rows.add(storeOrder(u, o.getAsJsonObject()));
            }
            inv.add("jgzs_order_list", rows);
            return null;
        });
        on("GET", V1 + "invoice_record_list", r -> obj("invoice_record_list", arr(r.user(), "invoices")));
        on("GET", V1 + "invoice_info", r -> {
            JsonObject inv = find(arr(r.user(), "invoices"), "Id", r.num("invoice_record_id", 0));
            if (inv == null) {
                throw new ApiError(1, "发票不存在");
            }
            return obj("invoice_info", inv);
        });

        // ---- help ----
        on("GET", V1 + "faq_list", r -> {
            JsonArray qs = new JsonArray();
            for (JsonElement e : cat("faqs")) {
                JsonObject f = e.getAsJsonObject();
                qs.add(obj("faq_id", intOf(f, "faq_id"), "question", strOf(f, "title"), "have_pic", 1, "have_video", 1,
                        "video_path", faqVideo(f)));
            }
            JsonArray groups = new JsonArray();
            groups.add(obj("type", 1, "type_name", "常见问题", "faq_list", qs));
            return obj("faq_list", groups);
        });
        on("GET", "/jyqf/v2/faq", r -> {
            JsonObject f = find(cat("faqs"), "faq_id", r.num("faq_id", 0));
            if (f == null) {
                throw new ApiError(1, "问题不存在");
            }
            // each answer shows a picture and a short video (plain placeholders) and the other questions as similar ones
            JsonArray similar = new JsonArray();
            for (JsonElement e : cat("faqs")) {
                JsonObject o = e.getAsJsonObject();
                if (intOf(o, "faq_id") != intOf(f, "faq_id")) {
                    similar.add(obj("similar_faq_id", intOf(o, "faq_id"), "faq_id", intOf(f, "faq_id"), "question", strOf(o, "title"),
                            "have_pic", 1, "have_video", 1, "video_path", faqVideo(o)));
                }
            }
            JsonArray pics = new JsonArray();
            pics.add(obj("Id", intOf(f, "faq_id"), "faq_id", intOf(f, "faq_id"), "pic_name", strOf(f, "title"), "seq", 1,
                    "pic_path", Extras.picture("faq/" + intOf(f, "faq_id") + ".png", 400, 300, java.awt.Color.LIGHT_GRAY)));
            return obj("faq", obj("faq_id", intOf(f, "faq_id"), "Id", intOf(f, "faq_id"), "question", strOf(f, "title"),
                    "answer", strOf(f, "content"), "type", 1, "status", 1, "video_name", strOf(f, "title"), "video_path", faqVideo(f),
                    "share_url", "", "similar_faq", similar, "pic_list", pics));
        });
        on("GET", V1 + "search_faq", r -> {
            String kw = r.str("keyword", "").trim();
            JsonArray list = new JsonArray();
            for (JsonElement e : cat("faqs")) {
                JsonObject f = e.getAsJsonObject();
                if (kw.isEmpty() || strOf(f, "title").contains(kw) || strOf(f, "content").contains(kw)) {
                    list.add(obj("faq_id", intOf(f, "faq_id"), "Id", intOf(f, "faq_id"), "question", strOf(f, "title"), "answer", strOf(f, "content")));
                }
            }
            return obj("faq_list", list);
        });
        // the user's history and the hot searches: the questions most users have opened from a search
        on("GET", V1 + "search_faq_record", r -> {
            List<JsonObject> faqs = new ArrayList<>();
            cat("faqs").forEach(e -> faqs.add(e.getAsJsonObject()));
            faqs.sort((a, b) -> searchers(strOf(b, "title")) - searchers(strOf(a, "title")));
            JsonArray hot = new JsonArray();
            faqs.forEach(f -> hot.add(obj("title", strOf(f, "title"))));
            return obj("search_list", arr(r.user(), "faq_searches"), "hot_search_list", hot);
        });
        on("POST", V1 + "search_faq_record", r -> {
            JsonObject u = r.user();
            JsonArray own = arr(u, "faq_searches");
            String kw = r.str("keyword", "").trim();
            // opt 1 with no keyword clears the history (SearchQuestionActivity's 清除历史记录)
            if (r.num("opt", 0) == 1 && kw.isEmpty()) {
                u.add("faq_searches", new JsonArray());
                return null;
            }
            for (int k = own.size() - 1; k >= 0; k--) {
                if (strOf(own.get(k).getAsJsonObject(), "keyword").equals(kw)) {
                    own.remove(k);
                }
            }
            if (r.num("opt", 0) == 0 && !kw.isEmpty()) {
                own.add(obj("Id", ApiServer.nextId(), "keyword", kw, "mobile", strOf(u, "mobile"), "create_time", now()));
            }
            return null;
        });
        // feedback
        on("POST", V1 + "app_faq", r -> {
            keep(r.user(), "feedback", r);
            System.out.println("[apiserver] feedback: " + r.body);
            return null;
        });
        on("POST", V1 + "user_gain_box", r -> {
            JsonObject u = r.user();
            if (u.has("box_id")) {
                throw new ApiError(1, "奖励已领取");
            }
            u.addProperty("box_id", r.num("box_id", 0));
            return null;
        });
    }

    /** How many users have the keyword in their FAQ search history. */
    static int searchers(String keyword) {
        int n = 0;
        for (JsonElement e : userValues()) {
            for (JsonElement k : arr(e.getAsJsonObject(), "faq_searches")) {
                if (strOf(k.getAsJsonObject(), "keyword").equals(keyword)) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    /** A FAQ's video: a plain ten-second placeholder, an MP4 of only its movie header, under /oss/faq/. */
    static String faqVideo(JsonObject f) {
        String key = "faq/" + intOf(f, "faq_id") + ".mp4";
        ApiServer.FILES.computeIfAbsent(key, k -> java.nio.ByteBuffer.allocate(116).putInt(116).put("moov".getBytes())
                .putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(10000).array());
        return ApiServer.ossUrl(key);
    }

    static JsonObject pointGoods(JsonObject g) {
        return obj("Id", intOf(g, "goods_id"), "id", intOf(g, "goods_id"), "goods_id", intOf(g, "goods_id"), "name", strOf(g, "name"),
                "cost", intOf(g, "point"), "goods_desc", strOf(g, "goods_desc"), "pic_path", pointPicture(g, 1),
                "exchange_num", intOf(g, "stock"), "status", 1, "type", 0);
    }

    /** The point goods' picture seq (from 1) of its pic_names as served; "" past its last. */
    static String pointPicture(JsonObject g, int seq) {
        return seq > arr(g, "pic_names").size() ? ""
                : Extras.picture("point_goods/" + intOf(g, "goods_id") + "-" + seq + ".png", 300, 300, java.awt.Color.LIGHT_GRAY);
    }

    /** Where the teacher store's buyers transfer the money for an offline payment (pay_type 1). */
    static final JsonObject OFFLINE_PAY = obj("company", "星河音乐教育有限公司", "bank_name", "招商银行广州天河支行",
            "bank_no", "6225880000001234");

    /** The goods' posters as the store reads them. */
    static JsonArray posterList(JsonObject g) {
        JsonArray list = new JsonArray();
        list.add(obj("Id", intOf(g, "goods_id"), "goods_id", intOf(g, "goods_id"), "poster_name", strOf(g, "name"), "poster_path", goodsPoster(g), "seq", 1));
        return list;
    }

    /** The goods' poster; a goods without one gets a plain picture. */
    static String goodsPoster(JsonObject g) {
        return strOf(g, "poster_path").isEmpty()
                ? Extras.picture("goods/" + intOf(g, "goods_id") + ".png", 300, 300, java.awt.Color.LIGHT_GRAY) : strOf(g, "poster_path");
    }

    /**
     * A teacher-store order as its screens read it (TSOrderListEntity, TSOrderInfoEntity, the invoice orders): the
     * goods, unit price, number and totals, status (order_status as kept, else 1 paid / 0 unpaid), address and the
     * transfer account.
     */
    static JsonObject storeOrder(JsonObject u, JsonObject o) {
        // the store's 下单 names the goods jgzs_goods_id (PayPresenter), other orders goods_id
        JsonObject g = find(cat("goods"), "goods_id", intOf(o, o.has("jgzs_goods_id") ? "jgzs_goods_id" : "goods_id"));
        JsonObject v = o.deepCopy();
        String price = o.has("price") ? strOf(o, "price") : g == null ? "0" : strOf(g, "price");
        int num = Math.max(1, o.has("num") ? intOf(o, "num") : intOf(o, "goods_num"));
        v.addProperty("order_no", strOf(o, "order_no").isEmpty() ? strOf(o, "order_sn") : strOf(o, "order_no"));
        v.addProperty("goods_name", o.has("goods_name") || g == null ? strOf(o, "goods_name") : strOf(g, "name"));
        v.addProperty("price", price);
        v.addProperty("num", num);
        v.addProperty("total", String.valueOf(Double.parseDouble(price) * num));
        v.addProperty("pay_price", Double.parseDouble(price) * num);
        v.addProperty("order_status", o.has("order_status") ? intOf(o, "order_status") : intOf(o, "pay_status") == 1 ? 1 : 0);
        v.add("poster_list", g == null ? new JsonArray() : posterList(g));
        v.add("goods_info", g == null ? obj("goods_name", strOf(o, "goods_name"), "price", price) : goodsView(g));
        v.add("address", find(arr(u, "addresses"), "address_id", intOf(o, "address_id")));
        v.add("offline_pay_info", OFFLINE_PAY);
        v.addProperty("remark", strOf(o, "remark"));
        return v;
    }

    static JsonObject goodsView(JsonObject g) {
        // the store's goods cards show the first poster, the detail page all pictures
        JsonArray posters = new JsonArray();
        posters.add(goodsPoster(g));
        return obj("goods_poster", posters, "goods_pic", posters, "Id", intOf(g, "goods_id"), "goods_id", intOf(g, "goods_id"), "goods_name", strOf(g, "name"),
                "goods_type", intOf(g, "goods_type"), "price", strOf(g, "price"), "valid_date", intOf(g, "days"),
                "goods_desc", strOf(g, "name"), "status", 1);
    }

    /** The package agreement the teacher reads before paying: a one-page PDF kept under /oss/. */
    static final String PROTOCOL = "docs/teacher_set_protocol.pdf";
    static final String PROTOCOL_PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n";

    static JsonObject order(JsonObject u, String preId, String orderNo) {
        for (JsonElement e : arr(u, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if ((orderNo != null && (strOf(o, "order_sn").equals(orderNo) || strOf(o, "order_no").equals(orderNo)))
                    || (preId != null && (String.valueOf(intOf(o, "pre_id")).equals(preId) || String.valueOf(intOf(o, "goods_id")).equals(preId)))) {
                return o;
            }
        }
        throw new ApiError(1, "订单不存在");
    }

    static String grant(JsonObject u, String key, int id) {
        if (containsInt(arr(u, key), id)) {
            throw new ApiError(1, "已购买");
        }
        arr(u, key).add(id);
        return key + " " + id;
    }

    /** trade_type as the app's bean record reads it: 0 recharge, 1 points exchanged, 2 spent, 3 refund. */
    static void addBeans(JsonObject u, double beans, int type, String why) {
        double left = u.get("wallet").getAsDouble() + beans;
        u.addProperty("wallet", left);
        arr(u, "bean_log").add(obj("Id", ApiServer.nextId(), "mobile", strOf(u, "mobile"), "bean_num", String.valueOf(beans),
                "bean_row_left", String.valueOf(left), "trade_type", type, "order_sn", why, "create_time", now()));
    }
}
