// Part of the backend stand-in (see Backend, MallApi): buying: order confirmation (price, usable
// coupons, red packets, audition times), orders (add, list by status, detail, cancel, refund),
// payment requests (answered with what the Alipay and WeChat SDKs need; nothing is ever paid here,
// so the order stays unpaid), the user's coupons, V cards (an activation is also told by a system
// message) and red packets, and course transfers.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.MallApi.fail;
import static backend.MallApi.i;
import static backend.MallApi.need;
import static backend.MallApi.now;
import static backend.MallApi.ok;
import static backend.MallApi.okMsg;
import static backend.MallApi.paged;
import static backend.MallApi.pick;
import static backend.MallApi.same;

class MallOrders {
    private static final Comparator<JSONObject> NEWEST =
            Comparator.comparingLong((JSONObject r) -> r.getLongValue("createTime")).reversed();
    /** Statuses of an order that has been paid and not given back. */
    private static final List<String> PAID = Arrays.asList("WAIT_GROUP", "WAIT_GROUP_TAIL", "WAIT_CONFIRM",
            "WAIT_BUYER_COMMENT", "ORDER_FINISH");

    private final MallApi api;
    private final Store store;
    private int orderSeq;

    MallOrders(MallApi api) {
        this.api = api;
        this.store = api.store;
        api.orders = this;

        api.on("/app/wl/wlStoreCourse/orderSure", this::orderSure);
        api.on("/app/yh/yhOrder/add", this::addOrder);
        api.on("/app/yh/yhOrder/find", this::findOrders);
        api.on("/app/yh/yhOrder/select", req -> ok(orderView(mine(api.me(req), req.get("orderNo")), true)));
        api.on("/app/yh/yhOrder/cancel", this::cancel);
        api.on("/app/yh/yhOrder/refund", this::refund);
        api.on("/app/cw/pay/payment", this::payment);
        // For tests: the store's side, which no app here plays. The store checks the order's code
        // at the lesson (orders are never paid through the app here), so it waits for the comment.
        api.on("/_test/verify", req -> {
            JSONObject o = api.byId("mall_orders", "orderNo", req.get("orderNo"), "订单不存在");
            o.put("orderStatus", "WAIT_BUYER_COMMENT");
            o.put("haveVerify", "1");
            o.put("verifyTime", String.valueOf(now()));
            return ok(null);
        });

        api.on("/app/yh/yhUserCoupon/find", this::myCoupons);
        api.on("/app/yh/yhUserCoupon/select", req -> {
            JSONObject u = api.me(req);
            JSONObject c = api.byId("mall_user_coupons", "userCouponId", req.get("userCouponId"), "优惠券不存在");
            if (!same(c.get("userId"), u.get("userId"))) {
                throw fail("优惠券不存在");
            }
            return ok(couponDetail(c));
        });
        api.on("/app/yh/yhUserCoupon/add", this::claimCoupon);

        api.on("/app/yh/yhVcardRecord/find", req -> records(req, "mall_vcard_records"));
        api.on("/app/yh/yhRedRecord/find", req -> records(req, "mall_red_records"));
        api.on("/app/cw/cwVcard/active", this::activateCard);
        // For tests: issues a new card, not yet activated, and answers its activation code (a real
        // user reads it from the card bought).
        api.on("/_test/vcard", req -> {
            JSONObject card = new JSONObject();
            card.put("amount", req.getInt("amount", 10000));
            card.put("cardName", "V卡" + i(card, "amount") / 100 + "元");
            card.put("active", 0);
            api.add("mall_vcards", "vcardId", card);
            card.put("activeNo", "VK" + String.format("%08d", 30000000 + i(card, "vcardId")));
            return pick(card, "activeNo", "amount", "cardName");
        });

        api.on("/app/yh/yhCourseTransfer/public/findCategory", req -> ok(api.shop.categoryTree().stream().map(c -> {
            JSONObject v = pick(c, "categoryId", "categoryName");
            v.put("childList", new ArrayList<>());
            return v;
        }).collect(Collectors.toList())));
        api.on("/app/yh/yhCourseTransfer/public/find", this::transferMarket);
        api.on("/app/yh/yhCourseTransfer/public/select", req -> ok(transferView(api.byId("mall_course_transfers",
                "courseTransferId", req.get("courseTransferId"), "转让信息不存在"))));
        api.on("/app/yh/yhCourseTransfer/find", this::myTransfers);
        api.on("/app/yh/yhCourseTransfer/select", req -> ok(transferView(myTransfer(req))));
        api.on("/app/yh/yhCourseTransfer/add", this::publishTransfer);
        api.on("/app/yh/yhCourseTransfer/cancel", req -> endTransfer(req, 3, "已取消"));
        api.on("/app/yh/yhCourseTransfer/confirm", req -> endTransfer(req, 2, "转让已确认"));
        api.on("/app/pj/pjTransferFaq/add", this::askTransfer);
        api.on("/app/pj/pjTransferFaq/answer", this::answerTransfer);
    }

    /** The user's order with that number, or a failure. */
    JSONObject mine(JSONObject u, String orderNo) {
        JSONObject o = store.find("mall_orders", "orderNo", orderNo);
        if (o == null || !same(o.get("userId"), u.get("userId"))) {
            throw fail("订单不存在");
        }
        return o;
    }

    /** How many have joined a group buying (paid group orders). */
    int groupJoined(int groupBuyingId) {
        return store.where("mall_orders", o -> i(o, "groupBuyingId") == groupBuyingId
                && PAID.contains(o.getString("orderStatus"))).size();
    }

    // ---- confirmation and orders --------------------------------------------------------------

    private static boolean expired(JSONObject c) {
        return c.getLongValue("endTime") < now();
    }

    private static JSONObject userCouponView(JSONObject c) {
        JSONObject v = pick(c, "userCouponId", "couponId", "userId", "couponName", "couponNo", "couponType", "amount",
                "targetAmount", "startTime", "endTime", "receiveTime", "consumeTime", "orderNo", "storeId", "used");
        v.put("expired", expired(c) ? 1 : 0);
        return v;
    }

    /** The user's unused, unexpired coupons that apply to a course of the store at that price. */
    private List<JSONObject> usableCoupons(JSONObject u, int storeId, int fee) {
        long now = now();
        return store.where("mall_user_coupons", c -> same(c.get("userId"), u.get("userId")) && i(c, "used") == 0
                && !expired(c) && c.getLongValue("startTime") <= now
                && (i(c, "storeId") == 0 || i(c, "storeId") == storeId) && i(c, "targetAmount") <= fee);
    }

    private static int couponFee(JSONObject c, int fee) {
        int off = i(c, "couponType") == 3 ? fee * (100 - i(c, "amount")) / 100 : i(c, "amount");
        return Math.min(off, fee);
    }

    /** The next weeks' audition times of a course, from its weekly audition slots. */
    private List<JSONObject> auditionTimes(JSONObject course) {
        List<JSONObject> out = new ArrayList<>();
        if (course.getJSONArray("auditionSlots") == null) {
            return out;
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int d = 1; d <= 14; d++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            int week = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday 1 ... Sunday 7
            for (int k = 0; k < course.getJSONArray("auditionSlots").size(); k++) {
                JSONObject slot = course.getJSONArray("auditionSlots").getJSONObject(k);
                if (i(slot, "courseWeek") == week) {
                    JSONObject t = new JSONObject();
                    long at = day.getTimeInMillis() + i(slot, "courseTime") * 60000L;
                    t.put("auditionsTimeId", (int) (at / 60000L % 100000000L));
                    t.put("auditionsDate", day.getTimeInMillis());
                    t.put("auditionsTime", at);
                    t.put("storeCourseId", course.get("storeCourseId"));
                    t.put("courseId", course.get("storeCourseId"));
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** What is being bought: the course, the item, its fee and the part paid now. */
    private JSONObject quote(JSONObject u, String orderType, int itemId) {
        JSONObject q = new JSONObject();
        JSONObject course;
        int fee;
        int payNow;
        q.put("orderType", orderType);
        switch (orderType == null ? "" : orderType) {
            case "COMMON": {
                JSONObject item = api.byId("mall_course_items", "courseItemId", itemId, "课程项目不存在");
                course = api.byId("mall_courses", "storeCourseId", item.get("storeCourseId"), "课程不存在");
                fee = i(item, "itemPrice");
                payNow = fee;
                q.put("courseItemId", itemId);
                q.put("itemName", item.getString("itemName"));
                q.put("itemPrice", fee);
                q.put("courseNum", i(item, "courseNum"));
                q.put("itemLength", item.get("itemLength"));
                q.put("courseItemContent", item.getString("itemName") + " | " + i(item, "courseNum") + "课时");
                break;
            }
            case "TEST": {
                course = api.byId("mall_courses", "storeCourseId", itemId, "课程不存在");
                if (i(course, "audition") != 1) {
                    throw fail("该课程暂不支持试听");
                }
                fee = i(course, "auditionCost");
                payNow = fee;
                q.put("courseItemId", itemId);
                q.put("itemName", "试听课程");
                q.put("itemPrice", fee);
                q.put("courseNum", 1);
                q.put("courseItemContent", "试听课程");
                break;
            }
            case "GROUP": {
                JSONObject item = api.byId("mall_group_items", "groupItemId", itemId, "拼团项目不存在");
                JSONObject group = api.byId("mall_group_buyings", "groupBuyingId", item.get("groupBuyingId"), "拼团不存在");
                if (group.getLongValue("closeTime") < now()) {
                    throw fail("拼团已结束");
                }
                course = api.byId("mall_courses", "storeCourseId", group.get("storeCourseId"), "课程不存在");
                fee = i(item, "itemPrice");
                payNow = i(item, "advancePrice");
                q.put("courseItemId", itemId);
                q.put("groupBuyingId", group.get("groupBuyingId"));
                q.put("itemName", item.getString("itemName"));
                q.put("itemPrice", fee);
                q.put("courseNum", i(item, "courseNum"));
                q.put("itemLength", item.get("itemLength"));
                q.put("groupFee", fee - i(item, "groupPrice"));
                q.put("groupUnFee", i(item, "groupPrice") - payNow);
                q.put("courseItemContent", item.getString("itemName") + " | " + i(item, "courseNum") + "课时");
                break;
            }
            default:
                throw fail("订单类型错误");
        }
        if (i(course, "courseStatus") != 1) {
            throw fail("课程已下架");
        }
        JSONObject s = store.find("mall_stores", "storeId", course.get("storeId"));
        q.put("storeCourseId", course.get("storeCourseId"));
        q.put("storeId", course.get("storeId"));
        q.put("merchantId", course.get("merchantId"));
        q.put("title", course.getString("title"));
        q.put("courseLogo", course.getString("courseLogo"));
        q.put("storeName", s == null ? "" : s.getString("storeName"));
        q.put("chargeType", String.valueOf(i(course, "chargeType")));
        q.put("courseChargeTypeName", course.getString("chargeTypeName"));
        q.put("timeLen", String.valueOf(i(course, "timeLen")));
        q.put("courseFee", fee);
        q.put("payNow", payNow);
        q.put("_course", course);
        return q;
    }

    private Object orderSure(Req req) {
        JSONObject u = api.me(req);
        JSONObject q = quote(u, req.get("orderType"), req.getInt("courseItemId", 0));
        JSONObject course = q.getJSONObject("_course");
        int payNow = i(q, "payNow");
        JSONObject v = pick(q, "orderType", "courseItemId", "storeCourseId", "title", "courseLogo", "courseItemContent",
                "storeName", "courseFee");
        v.put("receiverName", u.getString("studentName") != null ? u.getString("studentName") : u.getString("nickname"));
        v.put("receiverPhone", u.getString("phone"));
        v.put("receiverSex", u.getString("sex"));
        v.put("receiverBirthday", u.getString("studentBirthday"));
        v.put("couponFee", "0");
        if ("COMMON".equals(q.getString("orderType"))) {
            v.put("yhUserCouponList", usableCoupons(u, i(q, "storeId"), i(q, "courseFee")).stream()
                    .map(MallOrders::userCouponView).collect(Collectors.toList()));
        }
        if ("GROUP".equals(q.getString("orderType"))) {
            v.put("groupFee", String.valueOf(i(q, "groupFee")));
            v.put("groupUnFee", String.valueOf(i(q, "groupUnFee")));
        }
        if ("TEST".equals(q.getString("orderType"))) {
            v.put("wlAuditionsTimeList", auditionTimes(course));
        }
        int red = Math.min(i(u, "balanceRed"), payNow);
        v.put("redPacketFee", red);
        v.put("vcardFee", 0);
        v.put("payment", String.valueOf(payNow - red));
        return ok(v);
    }

    private String nextOrderNo() {
        orderSeq = (orderSeq + 1) % 1000;
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", orderSeq);
    }

    private void redRecord(JSONObject u, String title, String content, int fee, int useType) {
        JSONObject r = new JSONObject();
        r.put("userId", u.get("userId"));
        r.put("redTitle", title);
        r.put("redContent", content);
        r.put("totalFee", fee);
        r.put("useType", useType);
        r.put("createTime", now());
        api.add("mall_red_records", "redRecordId", r);
    }

    /** Status of an order once paid: waiting for the group, or for the store to check the code. */
    private void paid(JSONObject o) {
        o.put("payTime", now());
        if ("GROUP".equals(o.getString("orderType"))) {
            o.put("orderStatus", "WAIT_GROUP");
            JSONObject g = store.find("mall_group_buyings", "groupBuyingId", o.get("groupBuyingId"));
            if (g != null && groupJoined(i(g, "groupBuyingId")) >= i(g, "minNum")) {
                for (JSONObject other : store.where("mall_orders", x -> i(x, "groupBuyingId") == i(g, "groupBuyingId")
                        && "WAIT_GROUP".equals(x.getString("orderStatus")))) {
                    other.put("orderStatus", i(other, "groupUnFee") > 0 ? "WAIT_GROUP_TAIL" : "WAIT_CONFIRM");
                    other.put("groupTime", now());
                }
            }
        } else {
            o.put("orderStatus", "WAIT_CONFIRM");
        }
    }

    /** An order from the posted confirmation; a chosen coupon and the red packets are taken off. */
    private Object addOrder(Req req) {
        JSONObject u = api.me(req);
        JSONObject body = req.json();
        String type = body.getString("orderType");
        // an audition is ordered by its course (courseItemId then carries the chosen time's id)
        JSONObject q = quote(u, type, "TEST".equals(type) ? body.getIntValue("storeCourseId") : body.getIntValue("courseItemId"));
        if ("TEST".equals(type)) {
            long at = body.getLongValue("auditionsTime");
            if (auditionTimes(q.getJSONObject("_course")).stream().noneMatch(t -> t.getLongValue("auditionsTime") == at)) {
                throw fail("请选择预约试听时间");
            }
        }
        String name = body.getString("receiverName");
        String phone = body.getString("receiverPhone");
        if (name == null || name.trim().isEmpty()) {
            throw fail("请输入学员姓名");
        }
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw fail("请输入正确的联系电话");
        }
        int fee = i(q, "courseFee");
        int payNow = i(q, "payNow");
        int couponFee = 0;
        JSONObject coupon = null;
        Integer couponId = body.getInteger("yhUserCouponId");
        if (couponId != null && couponId > 0) {
            if (!"COMMON".equals(type)) {
                throw fail("该订单不能使用优惠券");
            }
            int cid = couponId;
            coupon = usableCoupons(u, i(q, "storeId"), fee).stream().filter(c -> i(c, "userCouponId") == cid)
                    .findFirst().orElseThrow(() -> fail("优惠券不可用"));
            couponFee = couponFee(coupon, fee);
        }
        int red = Math.min(i(u, "balanceRed"), payNow - couponFee);

        JSONObject o = new JSONObject();
        o.put("orderNo", nextOrderNo());
        for (String f : new String[]{"orderType", "storeCourseId", "storeId", "merchantId", "title", "courseLogo",
                "storeName", "itemName", "itemPrice", "courseNum", "itemLength", "timeLen", "chargeType",
                "courseChargeTypeName", "groupBuyingId", "groupFee", "groupUnFee", "courseItemId"}) {
            if (q.containsKey(f)) {
                o.put(f, q.get(f));
            }
        }
        o.put("userId", u.get("userId"));
        o.put("nickname", u.getString("nickname"));
        o.put("receiverName", name.trim());
        o.put("receiverPhone", phone.trim());
        o.put("receiverSex", u.getString("sex"));
        o.put("receiverBirthday", u.getString("studentBirthday"));
        o.put("ifAgreementCall", body.getIntValue("ifAgreementCall"));
        if ("TEST".equals(type)) {
            o.put("auditionsTime", String.valueOf(body.getLongValue("auditionsTime")));
        }
        o.put("courseFee", fee);
        o.put("couponFee", couponFee);
        o.put("redPacketFee", red);
        o.put("vcardFee", 0);
        o.put("payment", payNow - couponFee - red);
        o.put("createTime", now());
        o.put("payTime", 0);
        o.put("deleted", 0);
        o.put("orderStatus", "WAIT_BUYER_PAY");
        if (coupon != null) {
            coupon.put("used", 1);
            coupon.put("orderNo", o.getString("orderNo"));
            coupon.put("consumeTime", now());
            o.put("yhUserCouponId", coupon.get("userCouponId"));
        }
        if (red > 0) {
            u.put("balanceRed", i(u, "balanceRed") - red);
            redRecord(u, "订单抵扣", "订单" + o.getString("orderNo"), red, 2);
        }
        if (i(o, "payment") == 0) {
            o.put("payMethod", "BALANCE");
            paid(o);
        }
        store.insert("mall_orders", o);
        return okMsg("下单成功", orderView(o, false));
    }

    /** An order as OrderEntitiy names its fields; detail adds the store and the group. */
    private JSONObject orderView(JSONObject o, boolean detail) {
        JSONObject v = pick(o, "orderNo", "merchantId", "storeId", "userId", "nickname", "orderType", "orderStatus",
                "title", "storeCourseId", "itemName", "itemPrice", "courseNum", "receiverPhone", "receiverSex",
                "receiverBirthday", "receiverName", "auditionsTime", "remark", "courseFee", "couponFee",
                "redPacketFee", "vcardFee", "payment", "payMethod", "transactionNo", "refundNo", "createTime",
                "payTime", "deleted", "note", "backReason", "haveVerify", "verifyTime", "chargeType", "itemLength",
                "timeLen", "courseLogo", "storeName", "groupFee", "groupUnFee", "courseChargeTypeName");
        JSONObject course = store.find("mall_courses", "storeCourseId", o.get("storeCourseId"));
        boolean refundable = course != null && i(course, "refund7Days") == 1
                && now() - o.getLongValue("payTime") < 7L * 24 * 3600 * 1000;
        v.put("finishOrderShowReturnButton", refundable ? 1 : 0);
        List<JSONObject> labels = new ArrayList<>();
        if (course != null) {
            api.shop.courseLabels(course).forEach(l -> labels.add(pick(l, "labelName")));
        }
        v.put("yhOrderLabelList", labels);
        if (detail) {
            JSONObject s = store.find("mall_stores", "storeId", o.get("storeId"));
            if (s != null) {
                v.put("wlStore", api.shop.storeDetail(s, null, false));
            }
            JSONObject g = store.find("mall_group_buyings", "groupBuyingId", o.get("groupBuyingId"));
            if (g != null) {
                JSONObject gv = pick(g, "groupBuyingId", "title", "closeTime", "minNum", "minPrice", "hourPrice");
                gv.put("tuxedoNum", groupJoined(i(g, "groupBuyingId")));
                gv.put("groupPrice", i(o, "itemPrice") - i(o, "groupFee"));
                if (o.get("groupTime") != null) {
                    gv.put("groupTime", o.get("groupTime"));
                }
                if ("WAIT_GROUP_TAIL".equals(o.getString("orderStatus"))) {
                    gv.put("tailPayTime", g.get("closeTime"));
                }
                v.put("groupBuyingBean", gv);
            }
        }
        return v;
    }

    /** The user's orders of a type, filtered by status when one is posted. */
    private Object findOrders(Req req) {
        JSONObject u = api.me(req);
        String status = MallApi.param(req, "orderStatus");
        String type = MallApi.param(req, "orderType");
        return paged(req, store.where("mall_orders", o -> same(o.get("userId"), u.get("userId")) && i(o, "deleted") == 0
                && (type == null || type.equals(o.getString("orderType")))
                && (status == null || status.equals(o.getString("orderStatus"))))
                .stream().sorted(NEWEST).map(o -> orderView(o, false)).collect(Collectors.toList()));
    }

    /** Gives back what an order took: its coupon and red packets. */
    private void giveBack(JSONObject u, JSONObject o, String why) {
        JSONObject coupon = store.find("mall_user_coupons", "userCouponId", o.get("yhUserCouponId"));
        if (coupon != null) {
            coupon.put("used", 0);
            coupon.remove("orderNo");
            coupon.remove("consumeTime");
        }
        int red = i(o, "redPacketFee");
        if (red > 0) {
            u.put("balanceRed", i(u, "balanceRed") + red);
            redRecord(u, why, "订单" + o.getString("orderNo"), red, 1);
        }
    }

    private Object cancel(Req req) {
        JSONObject u = api.me(req);
        JSONObject o = mine(u, req.get("orderNo"));
        if (!"WAIT_BUYER_PAY".equals(o.getString("orderStatus"))) {
            throw fail("该订单不能取消");
        }
        o.put("orderStatus", "CLOSE_BY");
        giveBack(u, o, "订单取消退回");
        return okMsg("订单已取消", null);
    }

    private Object refund(Req req) {
        JSONObject u = api.me(req);
        JSONObject o = mine(u, req.get("orderNo"));
        String status = o.getString("orderStatus");
        boolean ok = "WAIT_GROUP".equals(status) || "WAIT_CONFIRM".equals(status)
                || ("WAIT_BUYER_COMMENT".equals(status) || "ORDER_FINISH".equals(status))
                && i(orderView(o, false), "finishOrderShowReturnButton") == 1;
        if (!ok) {
            throw fail("该订单不能申请退款");
        }
        o.put("orderStatus", "REFUND_APPLY");
        o.put("refundApplyTime", now());
        return okMsg("退款申请已提交", null);
    }

    /**
     * A payment request: kept, and answered with the order string (Alipay) or the prepay fields
     * (WeChat) the app hands to the SDK. No payment ever completes here.
     */
    private Object payment(Req req) {
        JSONObject u = api.me(req);
        JSONObject o = mine(u, req.get("orderNo"));
        if (!"WAIT_BUYER_PAY".equals(o.getString("orderStatus"))) {
            throw fail("该订单无需支付");
        }
        String type = need(req, "paymentTypeCode", "请选择支付方式");
        JSONObject setting = store.find("mall_pay_settings", "paymentTypeCode", type);
        if (setting == null) {
            throw fail("不支持的支付方式");
        }
        JSONObject p = new JSONObject();
        p.put("orderNo", o.getString("orderNo"));
        p.put("paymentTypeCode", type);
        p.put("payAmount", i(o, "payment"));
        // The prepay id is made up here from a random UUID, whereas WeChat Pay issues the prepay
        // id itself in answer to the merchant's unified-order request.
        p.put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
        p.put("status", "WAIT_PAY");
        p.put("createTime", now());
        api.add("mall_payments", "paymentId", p);

        JSONObject out = new JSONObject();
        if ("ALIPAY".equals(type)) {
            // Alipay's app payment expects sign to be an RSA signature over the other parameters,
            // made with the merchant's private key, and timestamp to be text in the form
            // yyyy-MM-dd HH:mm:ss; here sign is the random prepay id and timestamp is epoch
            // milliseconds.
            out.put("alipayStr", "app_id=" + setting.getString("appid") + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + o.getString("orderNo") + "&total_amount=" + String.format("%.2f", i(o, "payment") / 100.0)
                    + "&subject=" + o.getString("title") + "&timestamp=" + now() + "&sign=" + p.getString("prepayId"));
        } else {
            String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            out.put("appid", setting.getString("appid"));
            out.put("partnerid", setting.getString("partnerid"));
            out.put("prepayid", p.getString("prepayId"));
            out.put("noncestr", nonce);
            out.put("timestamp", String.valueOf(now() / 1000));
            out.put("packageValue", "Sign=WXPay");
            // WeChat Pay expects sign to be an MD5 or HMAC-SHA256 digest of the request fields
            // keyed with the merchant's API key; this stub gives the upper-case hex of
            // String.hashCode over the prepay id and nonce.
            out.put("sign", Integer.toHexString((p.getString("prepayId") + nonce).hashCode()).toUpperCase());
        }
        return ok(out);
    }

    // ---- coupons, V cards, red packets --------------------------------------------------------

    /** The user's coupons of a type: 1 unused, 2 used, 3 expired. */
    private Object myCoupons(Req req) {
        JSONObject u = api.me(req);
        int type = MallApi.intParam(req, "obj");
        return paged(req, store.where("mall_user_coupons", c -> same(c.get("userId"), u.get("userId"))
                && (type == 1 && i(c, "used") == 0 && !expired(c) || type == 2 && i(c, "used") == 1
                || type == 3 && i(c, "used") == 0 && expired(c) || type == 0))
                .stream().sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("receiveTime")).reversed())
                .map(MallOrders::userCouponView).collect(Collectors.toList()));
    }

    private JSONObject couponDetail(JSONObject c) {
        JSONObject v = pick(c, "couponName", "couponNo", "couponType", "amount", "startTime", "endTime",
                "receiveTime", "used", "storeId");
        v.put("expired", expired(c) ? 1 : 0);
        JSONObject s = store.find("mall_stores", "storeId", c.get("storeId"));
        v.put("storeName", s == null ? "全部机构可用" : s.getString("storeName"));
        return v;
    }

    private Object claimCoupon(Req req) {
        JSONObject u = api.me(req);
        JSONObject c = api.byId("mall_coupons", "couponId", req.get("couponId"), "优惠券不存在");
        if (expired(c)) {
            throw fail("优惠券已过期");
        }
        if (store.table("mall_user_coupons").stream().anyMatch(x -> same(x.get("couponId"), c.get("couponId"))
                && same(x.get("userId"), u.get("userId")))) {
            throw fail("您已领取过该优惠券");
        }
        long taken = store.where("mall_user_coupons", x -> same(x.get("couponId"), c.get("couponId"))).size();
        if (c.containsKey("totalNum") && taken >= i(c, "totalNum")) {
            throw fail("优惠券已领完");
        }
        JSONObject uc = pick(c, "couponId", "couponName", "couponType", "amount", "targetAmount", "startTime",
                "endTime", "storeId");
        uc.put("userId", u.get("userId"));
        uc.put("used", 0);
        uc.put("receiveTime", now());
        api.add("mall_user_coupons", "userCouponId", uc);
        uc.put("couponNo", "C" + String.format("%08d", i(uc, "userCouponId") * 7919 % 100000000));
        return okMsg("领取成功", couponDetail(uc));
    }

    private Object records(Req req, String table) {
        JSONObject u = api.me(req);
        return paged(req, store.where(table, r -> same(r.get("userId"), u.get("userId"))).stream().sorted(NEWEST)
                .map(r -> {
                    JSONObject v = MallApi.copy(r);
                    v.remove("userId");
                    v.remove("id");
                    return v;
                }).collect(Collectors.toList()));
    }

    private Object activateCard(Req req) {
        JSONObject u = api.me(req);
        String no = need(req, "activeNo", "请输入激活码");
        JSONObject card = store.find("mall_vcards", "activeNo", no);
        if (card == null) {
            throw fail("激活码不存在");
        }
        if (i(card, "active") == 1) {
            throw fail("该卡已被激活");
        }
        card.put("active", 1);
        card.put("userId", u.get("userId"));
        card.put("activeTime", now());
        int amount = i(card, "amount");
        u.put("balanceVcard", i(u, "balanceVcard") + amount);
        JSONObject r = new JSONObject();
        r.put("userId", u.get("userId"));
        r.put("vcardTitle", "激活" + card.getString("cardName"));
        r.put("vcardContent", "激活码" + no);
        r.put("totalFee", amount);
        r.put("useType", 1);
        r.put("createTime", now());
        api.add("mall_vcard_records", "vcardRecordId", r);
        // the user is told by a system message
        JSONObject n = new JSONObject();
        n.put("userId", u.get("userId"));
        n.put("title", "V卡激活成功");
        n.put("content", "您已激活" + card.getString("cardName") + "（激活码" + no + "），V卡余额已增加。");
        n.put("createTime", now());
        api.add("mall_notifications", "notificationRecordId", n);
        return okMsg("激活成功", null);
    }

    // ---- course transfers ---------------------------------------------------------------------

    private static String statusName(int status) {
        switch (status) {
            case 1: return "转让中";
            case 2: return "已转让";
            case 3: return "已取消";
            default: return "";
        }
    }

    /** A transfer as CourseTransferEntity names its fields, with its messages. */
    private JSONObject transferView(JSONObject t) {
        JSONObject v = pick(t, "courseTransferId", "title", "categoryName", "ageMin", "ageMax", "courseFee",
                "transferPrice", "courseNum", "transferNum", "storeName", "coursePic", "transferDesc",
                "transferStatus", "auditionsRate");
        v.put("transferId", t.get("courseTransferId"));
        v.put("transferStatusName", statusName(i(t, "transferStatus")));
        v.put("pjTransferFaqList", store.where("mall_transfer_faqs", f -> i(f, "courseTransferId") == i(t, "courseTransferId"))
                .stream().sorted(NEWEST).map(f -> pick(f, "transferFaqId", "courseTransferId", "userId", "username",
                        "userAvatar", "content", "replyContent", "createTime", "replyTime")).collect(Collectors.toList()));
        return v;
    }

    /** Transfers on offer, filtered by text and category. */
    private Object transferMarket(Req req) {
        String text = MallApi.param(req, "searchStr");
        int category = MallApi.intParam(req, "categoryId");
        return paged(req, store.where("mall_course_transfers", t -> i(t, "transferStatus") == 1
                && (category == 0 || api.shop.within(i(t, "categoryId"), category))
                && (text == null || contains(t, "title", text) || contains(t, "storeName", text)
                || contains(t, "categoryName", text)))
                .stream().sorted(NEWEST).map(this::transferView).collect(Collectors.toList()));
    }

    private static boolean contains(JSONObject row, String field, String text) {
        String v = row.getString(field);
        return v != null && v.contains(text.trim());
    }

    /** The user's transfers; obj is a status (1 on offer) or absent for all. */
    private Object myTransfers(Req req) {
        JSONObject u = api.me(req);
        int status = MallApi.intParam(req, "obj");
        return paged(req, store.where("mall_course_transfers", t -> same(t.get("userId"), u.get("userId"))
                && (status == 0 || i(t, "transferStatus") == status))
                .stream().sorted(NEWEST).map(this::transferView).collect(Collectors.toList()));
    }

    private JSONObject myTransfer(Req req) {
        JSONObject u = api.me(req);
        JSONObject t = api.byId("mall_course_transfers", "courseTransferId", req.get("courseTransferId"), "转让信息不存在");
        if (!same(t.get("userId"), u.get("userId"))) {
            throw fail("转让信息不存在");
        }
        return t;
    }

    /** Offers lessons of a paid order for transfer. */
    private Object publishTransfer(Req req) {
        JSONObject u = api.me(req);
        JSONObject o = mine(u, req.get("orderNo"));
        if ("TEST".equals(o.getString("orderType")) || !PAID.contains(o.getString("orderStatus"))
                || o.getString("orderStatus").startsWith("WAIT_GROUP")) {
            throw fail("该订单不能转让");
        }
        if (store.table("mall_course_transfers").stream().anyMatch(t -> same(t.get("orderNo"), o.get("orderNo"))
                && i(t, "transferStatus") == 1)) {
            throw fail("该订单已在转让中");
        }
        int num = req.getInt("transferNum", 0);
        if (num <= 0 || num > i(o, "courseNum")) {
            throw fail("转让课时数不正确");
        }
        int price = req.getInt("transferPrice", -1);
        if (price < 0) {
            throw fail("请输入转让价格");
        }
        JSONObject course = store.find("mall_courses", "storeCourseId", o.get("storeCourseId"));
        JSONObject t = new JSONObject();
        t.put("userId", u.get("userId"));
        t.put("orderNo", o.getString("orderNo"));
        t.put("storeCourseId", o.get("storeCourseId"));
        t.put("title", o.getString("title"));
        t.put("storeName", o.getString("storeName"));
        t.put("coursePic", o.getString("courseLogo"));
        t.put("courseFee", i(o, "courseFee"));
        t.put("courseNum", i(o, "courseNum"));
        if (course != null) {
            t.put("categoryId", i(course, "categoryId"));
            t.put("categoryName", course.getString("categoryName"));
            t.put("ageMin", i(course, "ageMin"));
            t.put("ageMax", i(course, "ageMax"));
            t.put("auditionsRate", String.valueOf(i(course, "auditionsRate")));
        }
        t.put("transferNum", num);
        t.put("transferPrice", price);
        t.put("transferDesc", req.get("transferDesc", ""));
        t.put("transferStatus", 1);
        t.put("createTime", now());
        api.add("mall_course_transfers", "courseTransferId", t);
        return okMsg("发布成功", null);
    }

    private Object endTransfer(Req req, int status, String msg) {
        JSONObject t = myTransfer(req);
        if (i(t, "transferStatus") != 1) {
            throw fail("该转让已结束");
        }
        t.put("transferStatus", status);
        t.put("endTime", now());
        return okMsg(msg, null);
    }

    private Object askTransfer(Req req) {
        JSONObject u = api.me(req);
        JSONObject t = api.byId("mall_course_transfers", "courseTransferId", req.get("courseTransferId"), "转让信息不存在");
        JSONObject f = new JSONObject();
        f.put("courseTransferId", t.get("courseTransferId"));
        f.put("userId", u.get("userId"));
        f.put("username", u.getString("nickname"));
        f.put("userAvatar", u.getString("avatar"));
        f.put("content", need(req, "content", "请输入留言内容"));
        f.put("createTime", now());
        api.add("mall_transfer_faqs", "transferFaqId", f);
        return okMsg("留言成功", null);
    }

    /** The transfer's owner answers a message. */
    private Object answerTransfer(Req req) {
        JSONObject u = api.me(req);
        JSONObject f = api.byId("mall_transfer_faqs", "transferFaqId", req.get("transferFaqId"), "留言不存在");
        JSONObject t = store.find("mall_course_transfers", "courseTransferId", f.get("courseTransferId"));
        if (t == null || !same(t.get("userId"), u.get("userId"))) {
            throw fail("只有转让人可以回复");
        }
        f.put("replyContent", need(req, "replyContent", "请输入回复内容"));
        f.put("replyTime", now());
        return okMsg("回复成功", null);
    }
}
