// Part of the backend stand-in (see Backend, BookApi): what is bought and paid: book coupons, the
// reading card (书香卡, the user's balance) and the V card balance, orders for a series (orderType 1),
// an elite training plan (2) or a VIP card (3) paid by Alipay or WeChat (made and left unpaid: no
// payment service answers here), by the cards' balances, or free when a coupon covers the price
// (answer 10700); VIP (book_user_vips) and what it gives; the elite training plans.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

class BookShop extends BookBase {
    /** The app id the app gives the WeChat SDK (AppConstant.WECHAT_APP_ID). */
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    BookShop(Backend backend, Store store) {
        super(backend, store);
        on("/pbook/front/getVoucherList", this::coupons);
        on("/pbook/front/getVoucher", this::takeCoupon);
        on("/pbook/front/bookVoucher/getById", this::cardDetail);
        on("/pbook/balance/get", this::takeCard);
        on("/pbook/order/vcard2Balance", this::recharge);
        on("/pbook/balance/list", this::balanceRecords);
        on("/pbook/balance/orderList", this::orders);
        // the app asks "https://host//pbook/...": the server reads "//pbook" as an authority and the
        // rest as the path
        on("/balance/orderList", this::orders);
        on("/pbook/order/aliPay", req -> order(req, 1));
        on("/pbook/order/wxPay", req -> order(req, 2));
        on("/pbook/order/shareBookPay", req -> order(req, 3));
        on("/pbook/order/vCardPay", req -> order(req, 4));
        on("/pbook/ext/useVip", this::useVip);
        on("/pbook/ext/getPlanList", this::plans);
        on("/pbook/ext/getPlanDetail", this::plan);
        on("/pbook/ext/seriesList", this::planSeries);
    }

    // ---------------------------------------------------------------- balance, VIP

    /** One line of the reading card's record (OrderData: 1..3 in, 101..103 out). */
    static void record(BookBase base, int userId, int type, String name, int amount) {
        JSONObject r = new JSONObject();
        r.put("userId", userId);
        r.put("type", type);
        r.put("name", name);
        r.put("amount", amount);
        r.put("createDate", now());
        base.store.insert("book_balance_records", r);
    }

    /** A VIP of the card (book_vip_cards) for its days, after any VIP the user still has. */
    static JSONObject grantVip(BookBase base, int userId, int cardId) {
        JSONObject card = base.store.find("book_vip_cards", "id", cardId);
        if (card == null) {
            throw new Fail(NOT_FOUND, "VIP卡不存在");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        JSONObject running = base.activeVip(userId);
        if (running != null) {
            try {
                c.setTime(f.parse(running.getString("endDate")));
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        c.add(Calendar.DAY_OF_YEAR, intOf(card, "days"));
        JSONObject vip = new JSONObject();
        vip.put("userId", userId);
        vip.put("cardId", intOf(card, "id"));
        vip.put("createDate", now());
        vip.put("endDate", f.format(c.getTime()));
        base.store.insert("book_user_vips", vip);
        JSONObject o = new JSONObject();
        o.put("id", vip.get("id"));
        return o;
    }

    /** A VIP user takes the series with the VIP (userVipId: the VipInfo id checkVip gave). */
    private Object useVip(Req req) {
        int userId = userOf(req).getIntValue("id");
        JSONObject vip = activeVip(userId);
        if (vip == null || intOf(vip, "id") != need(req, "userVipId")) {
            throw new Fail(FAILED, "VIP已过期");
        }
        int seriesId = intOf(series(need(req, "seriesId")), "id");
        if (!seriesBought(userId, seriesId)) {
            grantSeries(userId, seriesId, "vip");
        }
        return ok(seriesId);
    }

    private void grantSeries(int userId, int seriesId, String source) {
        JSONObject g = new JSONObject();
        g.put("userId", userId);
        g.put("seriesId", seriesId);
        g.put("source", source);
        g.put("createDate", now());
        store.insert("book_user_series", g);
    }

    // ---------------------------------------------------------------- coupons and cards

    private static boolean expired(JSONObject voucher) {
        String end = voucher.getString("endDate");
        return end != null && end.compareTo(now()) <= 0;
    }

    private JSONObject couponOut(JSONObject owned) {
        JSONObject v = store.find("book_vouchers", "id", owned.get("voucherId"));
        JSONObject o = new JSONObject();
        o.put("id", owned.get("id"));
        JSONObject bv = new JSONObject();
        if (v != null) {
            bv.put("name", v.get("name"));
            bv.put("money", v.get("money"));
            bv.put("endDate", v.get("endDate"));
        }
        o.put("bookVoucher", bv);
        return o;
    }

    /** The user's book coupons: type 0 usable, 1 used, 2 expired. */
    private Object coupons(Req req) {
        int userId = userOf(req).getIntValue("id");
        int type = req.getInt("type", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject owned : rows("book_user_vouchers", r -> intOf(r, "userId") == userId)) {
            JSONObject v = store.find("book_vouchers", "id", owned.get("voucherId"));
            if (v == null || intOf(v, "kind") != 1) {
                continue;
            }
            boolean used = intOf(owned, "status") == 1;
            if ((type == 0 && !used && !expired(v)) || (type == 1 && used) || (type == 2 && !used && expired(v))) {
                out.add(couponOut(owned));
            }
        }
        return ok(out);
    }

    private JSONObject voucher(int id, int kind) {
        JSONObject v = store.find("book_vouchers", "id", id);
        if (v == null || intOf(v, "kind") != kind) {
            throw new Fail(NOT_FOUND, kind == 1 ? "购书券不存在" : "书香卡不存在");
        }
        return v;
    }

    private int receivedCount(int voucherId) {
        return rows("book_user_vouchers", r -> intOf(r, "voucherId") == voucherId).size();
    }

    /** Checks that the user may take the voucher and records it as theirs. */
    private JSONObject receive(int userId, JSONObject v, int status) {
        int voucherId = intOf(v, "id");
        if (expired(v)) {
            throw new Fail(FAILED, "已过期");
        }
        if (!rows("book_user_vouchers", r -> intOf(r, "userId") == userId && intOf(r, "voucherId") == voucherId).isEmpty()) {
            throw new Fail(FAILED, "已经领取过了");
        }
        if (receivedCount(voucherId) >= intOf(v, "totalCount")) {
            throw new Fail(FAILED, "已经被领完了");
        }
        JSONObject owned = new JSONObject();
        owned.put("userId", userId);
        owned.put("voucherId", voucherId);
        owned.put("status", status);
        owned.put("createDate", now());
        store.insert("book_user_vouchers", owned);
        return owned;
    }

    private Object takeCoupon(Req req) {
        int userId = userOf(req).getIntValue("id");
        return ok(couponOut(receive(userId, voucher(need(req, "voucherId"), 1), 0)));
    }

    /** A reading card to give away (SxCardDetail): its money, how many, how many taken. */
    private Object cardDetail(Req req) {
        JSONObject v = voucher(need(req, "id"), 2);
        JSONObject o = new JSONObject();
        o.put("money", v.get("money"));
        o.put("totalCount", v.get("totalCount"));
        o.put("receiveCount", receivedCount(intOf(v, "id")));
        return ok(o);
    }

    /** The user takes a reading card: its money goes to the balance. */
    private Object takeCard(Req req) {
        JSONObject u = userOf(req);
        int userId = u.getIntValue("id");
        JSONObject v = voucher(need(req, "voucherId"), 2);
        receive(userId, v, 1);
        u.put("balance", intOf(u, "balance") + intOf(v, "money"));
        record(this, userId, 2, v.getString("name"), intOf(v, "money"));
        return ok(u.get("balance"));
    }

    /**
     * The record holding the user's V card money: the V card is the mall's (activated there, the
     * mall user's balanceVcard); a book user without a mall account keeps one of its own.
     */
    static JSONObject vcardHolder(BookBase base, JSONObject bookUser) {
        JSONObject mallUser = base.store.find("mall_users", "userId", bookUser.get("id"));
        return mallUser != null ? mallUser : bookUser;
    }

    /** Moves money (fen) from the V card balance to the reading card. */
    private Object recharge(Req req) {
        JSONObject u = userOf(req);
        JSONObject vcard = vcardHolder(this, u);
        int money = need(req, "money");
        if (money <= 0) {
            throw new Fail(FAILED, "充值金额不正确");
        }
        if (money > intOf(vcard, "balanceVcard")) {
            throw new Fail(FAILED, "V卡余额不足");
        }
        vcard.put("balanceVcard", intOf(vcard, "balanceVcard") - money);
        u.put("balance", intOf(u, "balance") + money);
        record(this, u.getIntValue("id"), 3, "V卡充值", money);
        return ok(u.get("balance"));
    }

    private Object balanceRecords(Req req) {
        int userId = userOf(req).getIntValue("id");
        List<JSONObject> list = rows("book_balance_records", r -> intOf(r, "userId") == userId);
        list.sort(newestFirst());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : page(list, req, 15)) {
            JSONObject o = new JSONObject();
            for (String f : new String[]{"id", "name", "type", "amount", "createDate"}) {
                o.put(f, r.get(f));
            }
            out.add(o);
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- orders

    /** The paid orders (OrderData with its orderVo), latest first. */
    private Object orders(Req req) {
        int userId = userOf(req).getIntValue("id");
        List<JSONObject> list = rows("book_orders", r -> intOf(r, "userId") == userId && intOf(r, "status") == 1);
        list.sort(newestFirst());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : page(list, req, 10)) {
            out.add(orderOut(r));
        }
        return ok(out);
    }

    private static JSONObject orderOut(JSONObject r) {
        JSONObject o = new JSONObject();
        o.put("id", r.get("id"));
        o.put("name", r.get("name"));
        o.put("type", r.get("orderType"));
        o.put("amount", r.get("orderPrice"));
        o.put("createDate", r.get("createDate"));
        JSONObject vo = new JSONObject();
        for (String f : new String[]{"orderNum", "seriesType", "imageUrl", "orderPrice", "freePrice", "payType"}) {
            vo.put(f, r.get(f));
        }
        o.put("orderVo", vo);
        return o;
    }

    /**
     * Makes an order for tableId of orderType (or for seriesId) and pays it: payType 1 Alipay and 2
     * WeChat answer what their SDKs take and the order stays unpaid; 3 reading card and 4 V card pay
     * from the balance; a coupon (voucherId: the user's coupon) that covers the price makes it free.
     */
    private Object order(Req req, int payType) {
        JSONObject u = userOf(req);
        int userId = u.getIntValue("id");
        int orderType = req.get("orderType", null) == null && req.get("seriesId", null) != null ? 1 : req.getInt("orderType", 1);
        int tableId = req.get("tableId", null) != null ? need(req, "tableId") : need(req, "seriesId");
        JSONObject o = new JSONObject();
        int price;
        if (orderType == 1) {
            JSONObject s = series(tableId);
            if (seriesBought(userId, tableId)) {
                throw new Fail(FAILED, "已经订购过这个系列");
            }
            o.put("name", s.get("name"));
            o.put("imageUrl", s.get("imageUrl"));
            o.put("seriesType", s.get("type"));
            price = Math.round(s.getFloatValue("price"));
        } else if (orderType == 2) {
            JSONObject p = planRow(tableId);
            if (planBought(userId, tableId)) {
                throw new Fail(FAILED, "已经订购过这个方案");
            }
            o.put("name", p.get("name"));
            o.put("imageUrl", p.get("imageUrl"));
            price = intOf(p, "price");
        } else if (orderType == 3) {
            JSONObject card = store.find("book_vip_cards", "id", tableId);
            if (card == null) {
                throw new Fail(NOT_FOUND, "VIP卡不存在");
            }
            o.put("name", card.get("name"));
            o.put("imageUrl", card.get("imageUrl"));
            price = intOf(card, "money");
        } else {
            throw new Fail(FAILED, "订单类型不正确");
        }
        int free = 0;
        JSONObject coupon = null;
        if (req.get("voucherId", null) != null) {
            int ownedId = need(req, "voucherId");
            coupon = store.find("book_user_vouchers", "id", ownedId);
            JSONObject v = coupon == null ? null : store.find("book_vouchers", "id", coupon.get("voucherId"));
            if (v == null || intOf(coupon, "userId") != userId || intOf(v, "kind") != 1) {
                throw new Fail(NOT_FOUND, "购书券不存在");
            }
            if (intOf(coupon, "status") == 1 || expired(v)) {
                throw new Fail(FAILED, "购书券不可用");
            }
            free = Math.min(price, intOf(v, "money"));
        }
        o.put("userId", userId);
        o.put("orderType", orderType);
        o.put("tableId", tableId);
        o.put("orderNum", "PB" + System.currentTimeMillis() + (store.table("book_orders").size() + 1));
        o.put("orderPrice", price - free);
        o.put("freePrice", free);
        o.put("payType", payType);
        o.put("voucherId", coupon == null ? null : coupon.get("id"));
        o.put("status", 0);
        o.put("createDate", now());

        int amount = price - free;
        if (amount <= 0) {
            store.insert("book_orders", o);
            complete(o);
            // no payment to make: the app reads this answer with the payment's own data type
            // (text for Alipay, an object for WeChat), so it carries none
            return reply(ZERO_MONEY, "订单金额为0", null);
        }
        if (payType == 3 || payType == 4) {
            String field = payType == 3 ? "balance" : "balanceVcard";
            JSONObject payer = payType == 3 ? u : vcardHolder(this, u);
            if (intOf(payer, field) < amount) {
                throw new Fail(FAILED, payType == 3 ? "书香卡余额不足" : "V卡余额不足");
            }
            payer.put(field, intOf(payer, field) - amount);
            store.insert("book_orders", o);
            if (payType == 3) {
                record(this, userId, 100 + orderType, o.getString("name"), amount);
            }
            complete(o);
            return ok(orderOut(o));
        }
        store.insert("book_orders", o);
        if (payType == 1) {
            return ok(String.format("app_id=%s&out_trade_no=%s&subject=%s&total_amount=%.2f&method=alipay.trade.app.pay",
                    "picbook", o.get("orderNum"), o.get("name"), amount / 100.0));
        }
        JSONObject wx = new JSONObject();
        wx.put("appid", WECHAT_APP_ID);
        wx.put("partnerid", "picbook");
        wx.put("prepayid", "wx" + o.get("orderNum"));
        wx.put("package", "Sign=WXPay");
        wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("order_id", o.get("orderNum"));
        wx.put("sign", md5("appid=" + wx.get("appid") + "&noncestr=" + wx.get("noncestr") + "&package=Sign=WXPay&partnerid="
                + wx.get("partnerid") + "&prepayid=" + wx.get("prepayid") + "&timestamp=" + wx.get("timestamp")));
        return ok(wx);
    }

    /** A paid order: the coupon is used up and the user gets what was bought. */
    private void complete(JSONObject o) {
        o.put("status", 1);
        o.put("payDate", now());
        if (o.get("voucherId") != null) {
            JSONObject coupon = store.find("book_user_vouchers", "id", o.get("voucherId"));
            coupon.put("status", 1);
        }
        int userId = intOf(o, "userId");
        int tableId = intOf(o, "tableId");
        int orderType = intOf(o, "orderType");
        if (orderType == 1) {
            grantSeries(userId, tableId, "order");
        } else if (orderType == 2) {
            JSONObject g = new JSONObject();
            g.put("userId", userId);
            g.put("planId", tableId);
            g.put("createDate", now());
            store.insert("book_user_plans", g);
            for (JSONObject ps : rows("book_plan_series", r -> intOf(r, "planId") == tableId)) {
                if (!seriesBought(userId, intOf(ps, "seriesId"))) {
                    grantSeries(userId, intOf(ps, "seriesId"), "plan");
                }
            }
        } else {
            grantVip(this, userId, tableId);
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- elite training plans

    private JSONObject planRow(int id) {
        JSONObject p = store.find("book_plans", "id", id);
        if (p == null) {
            throw new Fail(NOT_FOUND, "方案不存在");
        }
        return p;
    }

    private JSONObject planOut(JSONObject p, int userId) {
        JSONObject o = (JSONObject) p.clone();
        o.put("isBuy", planBought(userId, intOf(p, "id")) ? 1 : 0);
        return o;
    }

    private Object plans(Req req) {
        int userId = req.getInt("userId", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : store.table("book_plans")) {
            out.add(planOut(p, userId));
        }
        return ok(out);
    }

    private Object plan(Req req) {
        return ok(planOut(planRow(need(req, "planId")), req.getInt("userId", 0)));
    }

    /** The plan's series for an age and month, with its books; bought with the plan. */
    private Object planSeries(Req req) {
        int planId = intOf(planRow(need(req, "planId")), "id");
        String ageType = req.get("ageType", "");
        int month = need(req, "month");
        int userId = req.getInt("userId", 0);
        for (JSONObject ps : rows("book_plan_series", r -> intOf(r, "planId") == planId)) {
            if (ageType.equals(ps.getString("ageType")) && intOf(ps, "month") == month) {
                JSONObject s = seriesOut(series(intOf(ps, "seriesId")), userId, true);
                if (planBought(userId, planId)) {
                    s.put("isBuy", 1);
                }
                return ok(s);
            }
        }
        return ok(null);
    }
}
