// Part of the backend stand-in (see Backend, MallApi): the mall's shop window: home layout,
// categories, hot words, stores (search, promoted, detail, pictures, videos, reported new stores),
// courses, course items, group buying and teachers. Prices are in fen, times in epoch milliseconds.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.MallApi.copy;
import static backend.MallApi.fail;
import static backend.MallApi.i;
import static backend.MallApi.intParam;
import static backend.MallApi.now;
import static backend.MallApi.ok;
import static backend.MallApi.okMsg;
import static backend.MallApi.param;
import static backend.MallApi.paged;
import static backend.MallApi.pick;
import static backend.MallApi.same;

class MallShop {
    private final MallApi api;
    private final Store store;

    MallShop(MallApi api) {
        this.api = api;
        this.store = api.store;
        api.shop = this;

        api.on("/app/bj/bjPage/selectByHome", this::homeLayout);
        api.on("/app/wl/wlCategory/findall", req -> ok(categoryTree()));
        api.on("/app/tj/tjKeywordHot/findall", req -> ok(store.table("mall_hot_keywords").stream()
                .sorted(Comparator.comparingInt(k -> i(k, "sortOrder")))
                .map(k -> pick(k, "keyword")).collect(Collectors.toList())));

        api.on("/app/wl/wlStore/search", this::searchStores);
        api.on("/app/wl/wlStore/findspread", this::promotedStores);
        api.on("/app/wl/wlStore/select", this::storeDetailCall);
        api.on("/app/wl/wlStore/selectPic", req -> storeMedia(req, 1));
        api.on("/app/wl/wlStore/selectVideo", req -> storeMedia(req, 2));
        api.on("/app/yh/yhNewStore/add", this::reportNewStore);
        api.on("/app/yh/yhNewStore/find", this::myNewStores);

        api.on("/app/wl/wlStoreCourse/find", this::storeCourses);
        api.on("/app/wl/wlStoreCourse/select", this::courseDetailCall);
        api.on("/app/wl/wlStoreCourse/findAllWlCourseItem", req -> ok(items(req.getInt("storeCourseId", 0))));
        api.on("/app/wl/wlGroupItem/find", req -> ok(store.where("mall_group_items",
                g -> same(g.get("groupBuyingId"), req.get("groupBuyingId")))
                .stream().sorted(Comparator.comparingInt(g -> i(g, "sortOrder")))
                .map(this::groupItemView).collect(Collectors.toList())));

        api.on("/app/wl/wlStoreTeacher/find", req -> paged(req, store.where("mall_teachers",
                t -> same(t.get("storeId"), intParam(req, "storeId")))
                .stream().map(this::teacherView).collect(Collectors.toList())));
        api.on("/app/wl/wlCourseTeacher/find", req -> paged(req, courseTeachers(intParam(req, "storeCourseId"))
                .stream().map(this::teacherView).collect(Collectors.toList())));
        api.on("/app/wl/wlStoreTeacher/select", req -> ok(teacherView(api.byId("mall_teachers", "storeTeacherId",
                req.get("storeTeacherId"), "老师不存在"))));
    }

    // ---- home and categories ------------------------------------------------------------------

    /** The layout of a page (pageHome 1 home, 3 course transfer): its modules in order. */
    private Object homeLayout(Req req) {
        int pageHome = req.getInt("pageHome", 1);
        List<JSONObject> modules = new ArrayList<>();
        for (JSONObject m : store.where("mall_home_pages", p -> i(p, "pageHome") == pageHome)) {
            JSONObject v = copy(m);
            v.remove("pageHome");
            Object content = m.get("content");
            v.put("content", content instanceof String ? content : com.alibaba.fastjson.JSON.toJSONString(content));
            modules.add(v);
        }
        modules.sort(Comparator.comparingInt(p -> i(p, "sortNo")));
        JSONObject info = new JSONObject();
        info.put("bjPageDetailList", modules);
        return ok(info);
    }

    /** Categories as CategoryEntity: top level with childList, each child with its own childList. */
    List<JSONObject> categoryTree() {
        return children(0);
    }

    private List<JSONObject> children(int parentId) {
        List<JSONObject> out = new ArrayList<>();
        store.where("mall_categories", c -> i(c, "parentId") == parentId).stream()
                .sorted(Comparator.comparingInt(c -> i(c, "sortOrder")))
                .forEach(c -> {
                    JSONObject v = pick(c, "categoryId", "categoryName", "picture");
                    v.put("childList", children(i(c, "categoryId")));
                    out.add(v);
                });
        return out;
    }

    /** Whether category id is categoryId or one of its ancestors. */
    boolean within(int id, int categoryId) {
        for (int guard = 0; id != 0 && guard < 10; guard++) {
            if (id == categoryId) {
                return true;
            }
            JSONObject c = store.find("mall_categories", "categoryId", id);
            id = c == null ? 0 : i(c, "parentId");
        }
        return false;
    }

    /** The top-level category above id. */
    int topCategory(int id) {
        for (int guard = 0; guard < 10; guard++) {
            JSONObject c = store.find("mall_categories", "categoryId", id);
            if (c == null || i(c, "parentId") == 0) {
                return id;
            }
            id = i(c, "parentId");
        }
        return id;
    }

    // ---- stores -------------------------------------------------------------------------------

    List<JSONObject> courses(int storeId) {
        return store.where("mall_courses", c -> i(c, "storeId") == storeId && i(c, "courseStatus") == 1);
    }

    List<JSONObject> items(int storeCourseId) {
        return store.where("mall_course_items", it -> i(it, "storeCourseId") == storeCourseId).stream()
                .sorted(Comparator.comparingInt(it -> i(it, "sortOrder")))
                .map(it -> pick(it, "courseItemId", "storeCourseId", "orderType", "itemName", "itemLength",
                        "itemPrice", "courseNum", "sortOrder", "remarks", "courseTimeLen", "houseFee"))
                .collect(Collectors.toList());
    }

    List<JSONObject> validCoupons(int storeId) {
        long now = now();
        return store.where("mall_coupons", c -> i(c, "storeId") == storeId && c.getLongValue("endTime") > now);
    }

    JSONObject activeGroup(int storeCourseId) {
        long now = now();
        for (JSONObject g : store.table("mall_group_buyings")) {
            if (i(g, "storeCourseId") == storeCourseId && g.getLongValue("closeTime") > now
                    && g.getLongValue("startTime") <= now) {
                return g;
            }
        }
        return null;
    }

    private int minPrice(int storeId) {
        return courses(storeId).stream().mapToInt(c -> i(c, "startPrice")).min().orElse(0);
    }

    private Integer storeDistance(JSONObject s, double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return null;
        }
        double la1 = Math.toRadians(lat);
        double la2 = Math.toRadians(s.getDoubleValue("latitude"));
        double dLa = la2 - la1;
        double dLo = Math.toRadians(s.getDoubleValue("longitude") - lng);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** A store as WlStoreListEntity (and the favourite and new-store lists) name its fields. */
    JSONObject storeSummary(JSONObject s, double lat, double lng) {
        int storeId = i(s, "storeId");
        JSONObject v = pick(s, "storeId", "merchantId", "storeName", "subName", "storeLogo", "address",
                "storeCategoryName", "starGrade", "auditionsRate", "latitude", "longitude");
        v.put("haveCoupon", validCoupons(storeId).isEmpty() ? 0 : 1);
        v.put("haveGroup", courses(storeId).stream().anyMatch(c -> activeGroup(i(c, "storeCourseId")) != null) ? 1 : 0);
        v.put("minPrice", minPrice(storeId));
        Integer d = storeDistance(s, lat, lng);
        v.put("distance", d == null ? 0 : d);
        return v;
    }

    private boolean ageMatches(JSONObject s, int ageValue) {
        if (ageValue <= 0) {
            return true;
        }
        int[][] ranges = {{0, 3}, {3, 6}, {6, 12}, {12, 99}};
        int[] r = ranges[Math.min(ageValue, 4) - 1];
        return courses(i(s, "storeId")).stream().anyMatch(c -> i(c, "ageMin") <= r[1] && i(c, "ageMax") >= r[0]);
    }

    private boolean categoryMatches(JSONObject s, int categoryId) {
        if (categoryId <= 0) {
            return true;
        }
        JSONArray ids = s.getJSONArray("categoryIds");
        if (ids != null) {
            for (int k = 0; k < ids.size(); k++) {
                if (within(ids.getIntValue(k), categoryId)) {
                    return true;
                }
            }
        }
        return courses(i(s, "storeId")).stream().anyMatch(c -> within(i(c, "categoryId"), categoryId));
    }

    private boolean textMatches(JSONObject s, String text) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        String t = text.trim();
        for (String f : new String[]{"storeName", "subName", "storeCategoryName", "address"}) {
            String v = s.getString(f);
            if (v != null && v.contains(t)) {
                return true;
            }
        }
        return courses(i(s, "storeId")).stream().anyMatch(c -> c.getString("title") != null && c.getString("title").contains(t)
                || c.getString("categoryName") != null && c.getString("categoryName").contains(t));
    }

    /** Stores filtered by the posted query (text, city, category, age, status) and sorted by autoSort. */
    private Object searchStores(Req req) {
        JSONObject q = MallApi.obj(req);
        String cityCode = q.getString("cityCode");
        int storeStatus = q.containsKey("storeStatus") ? q.getIntValue("storeStatus") : -1;
        int claim = q.containsKey("claim") ? q.getIntValue("claim") : -1;
        int categoryId = q.getIntValue("categoryId");
        int subCategoryId = q.getIntValue("subCategoryId");
        int ageValue = q.getIntValue("ageValue");
        int autoSort = q.getIntValue("autoSort");
        double lat = q.getDoubleValue("latitude");
        double lng = q.getDoubleValue("longitude");

        List<JSONObject> found = store.where("mall_stores", s ->
                (cityCode == null || cityCode.isEmpty() || cityCode.equals(s.getString("cityCode")))
                        && (storeStatus < 0 || storeStatus == i(s, "storeStatus"))
                        && (claim < 0 || claim == i(s, "claim"))
                        && categoryMatches(s, categoryId) && categoryMatches(s, subCategoryId)
                        && ageMatches(s, ageValue) && textMatches(s, q.getString("searchStr")));
        List<JSONObject> list = found.stream().map(s -> {
            JSONObject v = storeSummary(s, lat, lng);
            v.put("_popular", i(s, "userNum"));
            v.put("_good", i(s, "goodComments"));
            return v;
        }).collect(Collectors.toList());

        Comparator<JSONObject> byDistance = Comparator.comparingInt(v -> i(v, "distance"));
        Comparator<JSONObject> order;
        switch (autoSort) {
            case 1: order = byDistance; break;
            case 2: order = Comparator.comparingInt((JSONObject v) -> i(v, "_popular")).reversed(); break;
            case 3: order = Comparator.comparingInt((JSONObject v) -> i(v, "_good")).reversed(); break;
            case 4: order = Comparator.comparingInt(v -> i(v, "minPrice")); break;
            case 5: order = Comparator.comparingInt((JSONObject v) -> i(v, "minPrice")).reversed(); break;
            case 6: order = Comparator.comparingInt((JSONObject v) -> i(v, "auditionsRate")).reversed(); break;
            default: order = Comparator.comparingInt((JSONObject v) -> i(v, "starGrade")).reversed().thenComparing(byDistance);
        }
        list.sort(order.thenComparingInt(v -> i(v, "storeId")));
        list.forEach(v -> {
            v.remove("_popular");
            v.remove("_good");
        });
        JSONObject out = paged(req, list);
        out.put("retObjSed", categoryTree());
        return out;
    }

    /** The promoted stores of a city. */
    private Object promotedStores(Req req) {
        String city = req.get("areaCode");
        return ok(store.where("mall_stores", s -> i(s, "spread") == 1 && (city == null || city.isEmpty()
                || city.equals(s.getString("cityCode")))).stream()
                .map(s -> storeSummary(s, 0, 0)).collect(Collectors.toList()));
    }

    static JSONObject picView(JSONObject p) {
        return pick(p, "pictureId", "picPurpose", "purposeId", "pictureType", "picture", "thumbnail", "sortOrder", "display");
    }

    /** Pictures of a purpose (1 store gallery, 2 store description, 3 course, 4 course detail). */
    List<JSONObject> pictures(int purpose, int purposeId, int type) {
        return store.where("mall_pictures", p -> i(p, "picPurpose") == purpose && i(p, "purposeId") == purposeId
                && (type == 0 || i(p, "pictureType") == type) && i(p, "display") == 1).stream()
                .sorted(Comparator.comparingInt(p -> i(p, "sortOrder")))
                .map(MallShop::picView).collect(Collectors.toList());
    }

    private Object storeMedia(Req req, int type) {
        return paged(req, pictures(1, req.getInt("storeId", 0), type));
    }

    static JSONObject couponView(JSONObject c) {
        return pick(c, "couponId", "couponName", "couponNo", "couponType", "amount", "targetAmount", "startTime",
                "endTime", "storeId");
    }

    static String couponText(JSONObject c) {
        int amount = i(c, "amount");
        switch (i(c, "couponType")) {
            case 1: return "满" + i(c, "targetAmount") / 100 + "减" + amount / 100;
            case 3: return amount / 10.0 + "折";
            default: return "立减" + amount / 100 + "元";
        }
    }

    /** A store as StoreDetailEntity names its fields; full adds courses, teachers, coupons, pictures. */
    JSONObject storeDetail(JSONObject s, JSONObject user, boolean full) {
        int storeId = i(s, "storeId");
        JSONObject v = pick(s, "storeId", "merchantId", "storeName", "subName", "storeLogo", "address", "address1",
                "address2", "phone", "storeDesc", "teachersDesc", "auditionsRate", "starGrade", "goodComments",
                "badComments", "userNum", "saleNum", "totalArea", "storeCategoryContentName", "claim",
                "latitude", "longitude");
        List<JSONObject> courses = courses(storeId);
        List<JSONObject> coupons = validCoupons(storeId);
        v.put("courseNum", courses.size());
        v.put("minPrice", minPrice(storeId));
        v.put("haveCoupon", coupons.isEmpty() ? 0 : 1);
        v.put("haveGroup", courses.stream().anyMatch(c -> activeGroup(i(c, "storeCourseId")) != null) ? 1 : 0);
        v.put("couponStr", coupons.stream().map(MallShop::couponText).collect(Collectors.joining("，")));
        if (full) {
            v.put("picList", pictures(1, storeId, 1));
            v.put("descPicList", pictures(2, storeId, 0));
            v.put("courseList", courses.stream().map(c -> pick(c, "storeCourseId", "storeId", "categoryId",
                    "categoryName", "title", "courseLogo", "summary", "ageMin", "ageMax", "numMin", "numMax",
                    "chargeType", "basicPrice", "startPrice", "timeLen", "audition", "auditionType", "auditionCost",
                    "refundPeriod", "refund7Days", "courseDesc", "createTime", "soldNumber", "sortOrder",
                    "courseStatus", "courseTimeInfo", "starScore")).collect(Collectors.toList()));
            v.put("couponList", coupons.stream().map(MallShop::couponView).collect(Collectors.toList()));
            v.put("teacherList", store.where("mall_teachers", t -> i(t, "storeId") == storeId).stream()
                    .map(this::teacherView).collect(Collectors.toList()));
            List<JSONObject> labels = new ArrayList<>();
            courses.forEach(c -> labels.addAll(courseLabels(c)));
            v.put("wlCourseLabelList", labels);
            JSONObject fav = user == null ? null : store.where("mall_favorite_stores", f -> same(f.get("userId"),
                    user.get("userId")) && i(f, "storeId") == storeId).stream().findFirst().orElse(null);
            v.put("favoriteId", fav == null ? 0 : i(fav, "favoriteStoreId"));
        }
        return v;
    }

    private Object storeDetailCall(Req req) {
        JSONObject s = api.byId("mall_stores", "storeId", req.get("storeId"), "机构不存在");
        return ok(storeDetail(s, api.user(req), true));
    }

    /** A user's report of a store not yet listed; it waits for review. */
    private Object reportNewStore(Req req) {
        JSONObject u = api.me(req);
        JSONObject s = new JSONObject();
        for (String f : new String[]{"storeName", "phone", "cityCode", "cityName", "areaCode", "areaName",
                "address1", "address2", "address", "storeLogo"}) {
            s.put(f, req.get(f));
        }
        s.put("storeName", MallApi.need(req, "storeName", "请输入机构名称"));
        s.put("latitude", parseDouble(req.get("latitude")));
        s.put("longitude", parseDouble(req.get("longitude")));
        s.put("userId", u.get("userId"));
        s.put("auditStatus", 0);
        s.put("createTime", now());
        api.add("mall_new_stores", "newStoreId", s);
        return okMsg("提交成功，我们会尽快审核", null);
    }

    private static double parseDouble(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object myNewStores(Req req) {
        JSONObject u = api.me(req);
        List<JSONObject> list = store.where("mall_new_stores", s -> same(s.get("userId"), u.get("userId"))).stream()
                .sorted(Comparator.comparingLong((JSONObject s) -> s.getLongValue("createTime")).reversed())
                .map(s -> {
                    JSONObject v = pick(s, "storeName", "storeLogo", "address", "latitude", "longitude");
                    v.put("storeId", s.get("newStoreId"));
                    v.put("subName", i(s, "auditStatus") == 1 ? "审核通过" : i(s, "auditStatus") == 2 ? "审核未通过" : "审核中");
                    return v;
                }).collect(Collectors.toList());
        return paged(req, list);
    }

    // ---- courses ------------------------------------------------------------------------------

    List<JSONObject> courseLabels(JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray labels = c.getJSONArray("labels");
        if (labels != null) {
            for (int k = 0; k < labels.size(); k++) {
                JSONObject l = labels.getJSONObject(k);
                JSONObject v = pick(l, "courseLabelId", "labelId", "labelName");
                v.put("storeCourseId", c.get("storeCourseId"));
                out.add(v);
            }
        }
        return out;
    }

    static JSONObject groupView(JSONObject g) {
        return pick(g, "groupBuyingId", "title", "closeTime", "startTime", "minNum", "minPrice", "hourPrice",
                "storeCourseId", "storeId", "merchantId", "status");
    }

    private JSONObject groupItemView(JSONObject g) {
        return pick(g, "groupItemId", "groupBuyingId", "itemName", "itemLength", "itemLengthName", "itemPrice",
                "groupPrice", "advancePrice", "courseNum", "sortOrder", "remarks", "courseTimeLen", "houseFee");
    }

    /** A course as CourseEntity (lists, favourites) names its fields. */
    JSONObject courseSummary(JSONObject c) {
        int id = i(c, "storeCourseId");
        JSONObject v = pick(c, "storeCourseId", "storeId", "merchantId", "categoryId", "categoryName", "title",
                "courseLogo", "summary", "ageMin", "ageMax", "numMin", "numMax", "chargeType", "basicPrice",
                "startPrice", "timeLen", "audition", "auditionType", "auditionCost", "refundPeriod", "refund7Days",
                "courseDesc", "courseTimeInfo", "soldNumber", "sortOrder", "courseStatus", "auditionsRate",
                "starScore", "contentScore", "envScore", "teacherScore", "createTime", "updateTime");
        v.put("totalComments", api.talk.comments(id).size());
        v.put("wlCourseItemList", items(id));
        JSONObject g = activeGroup(id);
        if (g != null) {
            v.put("wlGroupBuying", groupView(g));
        }
        return v;
    }

    private Object storeCourses(Req req) {
        int storeId = intParam(req, "storeId");
        List<JSONObject> list = store.where("mall_courses", c -> (storeId == 0 || i(c, "storeId") == storeId)
                && i(c, "courseStatus") == 1).stream()
                .sorted(Comparator.comparingInt(c -> i(c, "sortOrder")))
                .map(this::courseSummary).collect(Collectors.toList());
        return paged(req, list);
    }

    List<JSONObject> courseTeachers(int storeCourseId) {
        return store.where("mall_teachers", t -> {
            JSONArray ids = t.getJSONArray("storeCourseIds");
            return ids != null && ids.contains(storeCourseId);
        });
    }

    JSONObject teacherView(JSONObject t) {
        JSONObject v = pick(t, "storeTeacherId", "storeId", "merchantId", "teacherName", "avatar", "teachingAge",
                "education", "certificate", "teacherDesc");
        List<JSONObject> pics = new ArrayList<>();
        JSONArray list = t.getJSONArray("picList");
        if (list != null) {
            for (int k = 0; k < list.size(); k++) {
                JSONObject p = new JSONObject();
                p.put("picture", list.getString(k));
                pics.add(p);
            }
        }
        v.put("picList", pics);
        return v;
    }

    /** The store part of a course detail (CourseDetailEntity.WlStoreBean). */
    private JSONObject storeBean(JSONObject s) {
        JSONObject v = pick(s, "storeId", "storeName", "storeLogo", "merchantId", "cityCode", "cityName", "areaCode",
                "areaName", "address", "address1", "address2", "phone", "storeDesc", "teachersDesc", "storeStatus",
                "claim", "subName", "auditionsRate", "starGrade", "goodComments", "badComments", "storeCategoryName",
                "storeCategoryContentName", "latitude", "longitude");
        v.put("haveCoupon", validCoupons(i(s, "storeId")).isEmpty() ? 0 : 1);
        v.put("picList", pictures(1, i(s, "storeId"), 1));
        return v;
    }

    /** A course as CourseDetailEntity names its fields, with what the detail screen shows of it. */
    JSONObject courseDetail(JSONObject c, JSONObject user) {
        int id = i(c, "storeCourseId");
        JSONObject v = pick(c, "storeCourseId", "categoryName", "title", "courseLogo", "summary", "ageMin", "ageMax",
                "numMin", "numMax", "chargeType", "chargeTypeName", "basicPrice", "startPrice", "timeLen", "audition",
                "courseDesc", "auditionsRate", "courseTimeInfo", "starScore", "contentScore", "envScore",
                "teacherScore", "teachersDesc");
        JSONObject s = store.find("mall_stores", "storeId", c.get("storeId"));
        if (s != null) {
            v.put("wlStore", storeBean(s));
            v.put("couponList", validCoupons(i(s, "storeId")).stream().map(MallShop::couponView)
                    .collect(Collectors.toList()));
        }
        JSONObject g = activeGroup(id);
        v.put("groupBuying", g == null ? 0 : 1);
        if (g != null) {
            JSONObject gv = pick(g, "groupBuyingId", "title", "closeTime", "minNum", "minPrice", "hourPrice");
            gv.put("tuxedoNum", api.orders.groupJoined(i(g, "groupBuyingId")));
            v.put("wlGroupBuying", gv);
        }
        List<JSONObject> comments = api.talk.comments(id);
        v.put("totalComments", comments.size());
        v.put("pjCourseCommentList", comments.stream().limit(2).map(cm -> api.talk.commentView(cm, user))
                .collect(Collectors.toList()));
        v.put("pjCourseCommentLabelList", api.talk.labels(id));
        List<JSONObject> auditions = api.talk.auditionComments(id);
        v.put("auditionsCommentNum", auditions.size());
        v.put("pjAuditionsCommentList", auditions.stream().limit(2).map(api.talk::auditionView)
                .collect(Collectors.toList()));
        List<JSONObject> faqs = api.talk.faqs(id);
        v.put("courseFaqNum", faqs.size());
        v.put("pjCourseFaqList", faqs.stream().limit(2).map(api.talk::faqView).collect(Collectors.toList()));
        v.put("wlCourseLabelList", courseLabels(c));
        List<JSONObject> teachers = courseTeachers(id);
        v.put("teacherNum", teachers.size());
        v.put("courseTeacherList", teachers.stream().map(this::teacherView).collect(Collectors.toList()));
        v.put("coursePicList", pictures(3, id, 0));
        v.put("detailPicList", pictures(4, id, 0));
        JSONObject fav = user == null ? null : store.where("mall_favorite_courses", f -> same(f.get("userId"),
                user.get("userId")) && i(f, "storeCourseId") == id).stream().findFirst().orElse(null);
        v.put("favoriteId", fav == null ? 0 : i(fav, "favoriteCourseId"));
        return v;
    }

    private Object courseDetailCall(Req req) {
        JSONObject c = api.byId("mall_courses", "storeCourseId", req.get("storeCourseId"), "课程不存在");
        if (i(c, "courseStatus") != 1) {
            throw fail("课程已下架");
        }
        return ok(courseDetail(c, api.user(req)));
    }
}
