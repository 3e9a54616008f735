// Part of the backend stand-in (see Backend, MallApi): the user's own corner of the mall: daily
// sign-in, levels, timetables and their lessons by week, reminders, invitations, favourites, system
// messages; and the app's settings: dictionary, protocols (also as a web page), app version, and the
// usage records the app sends (operations, sources, stays, adverts, leaves).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.MallApi.fail;
import static backend.MallApi.i;
import static backend.MallApi.now;
import static backend.MallApi.ok;
import static backend.MallApi.okMsg;
import static backend.MallApi.paged;
import static backend.MallApi.pick;
import static backend.MallApi.same;

class MallMine {
    private static final Comparator<JSONObject> NEWEST =
            Comparator.comparingLong((JSONObject r) -> r.getLongValue("createTime")).reversed();
    private static final int SIGN_IN_EMPIRIC = 5;

    private final MallApi api;
    private final Store store;

    MallMine(MallApi api) {
        this.api = api;
        this.store = api.store;
        api.mine = this;

        api.on("/app/yh/yhUserSignin/signin", this::signIn);
        api.on("/app/yh/yhUserSignin/findMonthSignin", this::monthSignIns);
        api.on("/app/yh/yhLevel/findall", req -> ok(store.table("mall_levels").stream()
                .sorted(Comparator.comparingInt(l -> i(l, "levelSeq")))
                .map(l -> pick(l, "levelId", "levelLogo", "levelName", "levelSeq", "levelVlaue"))
                .collect(Collectors.toList())));

        api.on("/app/yh/yhCourseTable/add", req -> saveTable(req, null));
        api.on("/app/yh/yhCourseTable/edit", req -> saveTable(req, myTable(req, req.json().getInteger("courseTableId"))));
        api.on("/app/yh/yhCourseTable/delete", req -> {
            JSONObject t = myTable(req, req.getInt("courseTableId", 0));
            store.remove("mall_course_tables", "courseTableId", t.get("courseTableId"));
            return okMsg("删除成功", null);
        });
        api.on("/app/yh/yhCourseTable/find", req -> {
            JSONObject u = api.me(req);
            return paged(req, store.where("mall_course_tables", t -> same(t.get("userId"), u.get("userId")))
                    .stream().sorted(NEWEST).map(MallMine::tableView).collect(Collectors.toList()));
        });
        api.on("/app/yh/yhCourseTable/select", req -> ok(tableView(myTable(req, req.getInt("courseTableId", 0)))));
        api.on("/app/yh/yhCourseTable/time/set", req -> {
            JSONObject u = api.me(req);
            int minutes = req.getInt("remindTime", -1);
            if (minutes < 0) {
                throw fail("请选择提醒时间");
            }
            u.put("remindTime", minutes);
            return okMsg("设置成功", null);
        });
        api.on("/app/yh/yhCourseTable/time/get", req -> ok(api.me(req).getInteger("remindTime")));
        api.on("/app/yh/yhCourseTimeRecord/find", this::lessons);

        api.on("/app/yh/yhInvite/find", this::invites);
        api.on("/app/mine/myReward/myInvite", this::invites);
        api.on("/app/yh/yhInvite/getInfo", req -> {
            JSONObject u = api.me(req);
            List<JSONObject> mine = myInvites(u);
            JSONObject info = new JSONObject();
            info.put("inviteCode", u.getString("inviteCode"));
            info.put("inviteCount", mine.size());
            info.put("red", mine.stream().mapToInt(x -> i(x, "red")).sum());
            info.put("empiric", mine.stream().mapToInt(x -> i(x, "empiric")).sum());
            return ok(info);
        });

        api.on("/app/yh/yhFavoriteStore/add", req -> favorite(req, "mall_favorite_stores", "favoriteStoreId",
                "storeId", api.byId("mall_stores", "storeId", req.get("storeId"), "机构不存在")));
        api.on("/app/yh/yhFavoriteStore/delete", req -> unfavorite(req, "mall_favorite_stores", "favoriteStoreId"));
        api.on("/app/yh/yhFavoriteStore/find", req -> favorites(req, "mall_favorite_stores", "favoriteStoreId",
                "mall_stores", "storeId"));
        api.on("/app/yh/yhFavoriteCourse/add", req -> favorite(req, "mall_favorite_courses", "favoriteCourseId",
                "storeCourseId", api.byId("mall_courses", "storeCourseId", req.get("storeCourseId"), "课程不存在")));
        api.on("/app/yh/yhFavoriteCourse/delete", req -> unfavorite(req, "mall_favorite_courses", "favoriteCourseId"));
        api.on("/app/yh/yhFavoriteCourse/find", req -> favorites(req, "mall_favorite_courses", "favoriteCourseId",
                "mall_courses", "storeCourseId"));

        api.on("/app/xt/xtNotificationRecord/find", req -> {
            JSONObject u = api.me(req);
            return paged(req, store.where("mall_notifications", n -> i(n, "userId") == 0
                    || same(n.get("userId"), u.get("userId"))).stream().sorted(NEWEST)
                    .map(n -> pick(n, "notificationRecordId", "title", "content", "createTime", "url"))
                    .collect(Collectors.toList()));
        });

        api.on("/app/xt/xtDictObj/findall", req -> ok(store.table("mall_dict").stream().map(d -> {
            JSONObject v = pick(d, "dictObjId", "objNo", "objName", "dictType");
            v.put("xtDictDataList", d.getJSONArray("xtDictDataList"));
            return v;
        }).collect(Collectors.toList())));
        api.on("/app/mine/viewProtocol/index", req -> {
            JSONObject p = api.byId("mall_protocols", "protocolNo", req.get("protocolNo"), "协议不存在");
            JSONObject v = pick(p, "protocolContent");
            v.put("protocolUrl", MallApi.site(req) + "/app/mine/viewProtocol/page?protocolNo="
                    + p.getString("protocolNo"));
            return ok(v);
        });
        // The page the app's WebViews open (dictionary CUSTOMER_PROTOCOL_URL followed by the number).
        api.on("/app/mine/viewProtocol/page", req -> {
            JSONObject p = api.byId("mall_protocols", "protocolNo", req.get("protocolNo"), "协议不存在");
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.getString("title")
                    + "</title></head><body><h3>" + p.getString("title") + "</h3>" + p.getString("protocolContent")
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
        });
        api.on("/app/xt/versi130on/getAppVersion", req -> {
            int platform = req.getInt("platformType", 1);
            JSONObject latest = store.where("mall_app_versions", v -> i(v, "platformType") == platform).stream()
                    .max(Comparator.comparingInt(v -> i(v, "version"))).orElse(null);
            return ok(latest == null ? null : pick(latest, "version", "vname", "downloadLink", "description", "updateTime", "appSize"));
        });

        for (String kind : new String[]{"tjOperationRecord", "tjSourceRecord", "tjStayRecord", "tjAdsRecord", "tjLeaveRecord"}) {
            api.on("/app/tj/" + kind + "/add", req -> {
                JSONObject r = new JSONObject();
                r.putAll(req.params);
                r.put("kind", kind);
                r.put("createTime", now());
                api.add("mall_usage_records", "recordId", r);
                return okMsg("ok", null);
            });
        }
    }

    // ---- sign-in ------------------------------------------------------------------------------

    private static long startOfDay(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private Object signIn(Req req) {
        JSONObject u = api.me(req);
        long today = startOfDay(now());
        if (store.table("mall_signins").stream().anyMatch(s -> same(s.get("userId"), u.get("userId"))
                && s.getLongValue("signinTime") >= today)) {
            throw fail("今天已经签到过了");
        }
        JSONObject s = new JSONObject();
        s.put("userId", u.get("userId"));
        s.put("signinTime", now());
        api.add("mall_signins", "userSigninId", s);
        u.put("empiricValue", i(u, "empiricValue") + SIGN_IN_EMPIRIC);
        return okMsg("签到成功，经验值+" + SIGN_IN_EMPIRIC, null);
    }

    private Object monthSignIns(Req req) {
        JSONObject u = api.me(req);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(now()));
        c.set(Calendar.DAY_OF_MONTH, 1);
        long begin = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        long end = c.getTimeInMillis();
        return ok(store.where("mall_signins", s -> same(s.get("userId"), u.get("userId"))
                && s.getLongValue("signinTime") >= begin && s.getLongValue("signinTime") < end).stream()
                .sorted(Comparator.comparingLong(s -> s.getLongValue("signinTime"))).map(s -> {
                    JSONObject v = pick(s, "userSigninId", "userId", "signinTime");
                    v.put("signinBeginTime", begin);
                    v.put("signinEndTime", end);
                    return v;
                }).collect(Collectors.toList()));
    }

    // ---- timetables ---------------------------------------------------------------------------

    private JSONObject myTable(Req req, Integer id) {
        JSONObject u = api.me(req);
        JSONObject t = api.byId("mall_course_tables", "courseTableId", id, "课程表不存在");
        if (!same(t.get("userId"), u.get("userId"))) {
            throw fail("课程表不存在");
        }
        return t;
    }

    private static JSONObject tableView(JSONObject t) {
        return pick(t, "courseTableId", "courseTitle", "courseEtime", "userId", "createTime", "buyCourse",
                "storeCourseId", "yhCourseTimeList");
    }

    /** Adds a timetable (existing null) or replaces one's title, end date and lessons. */
    private Object saveTable(Req req, JSONObject existing) {
        JSONObject u = api.me(req);
        JSONObject body = req.json();
        String title = body.getString("courseTitle");
        if (title == null || title.trim().isEmpty()) {
            throw fail("请输入课程名称");
        }
        long end = body.getLongValue("courseEtime");
        if (end <= 0) {
            throw fail("请选择课程截止时间");
        }
        JSONArray posted = body.getJSONArray("yhCourseTimeList");
        if (posted == null || posted.isEmpty()) {
            throw fail("请添加上课时间");
        }
        int nextTimeId = store.table("mall_course_tables").stream().flatMap(t -> {
            JSONArray list = t.getJSONArray("yhCourseTimeList");
            return list == null ? java.util.stream.Stream.<Object>empty() : list.stream();
        }).mapToInt(o -> i((JSONObject) o, "courseTimeId")).max().orElse(0) + 1;
        List<JSONObject> times = new ArrayList<>();
        for (int k = 0; k < posted.size(); k++) {
            JSONObject p = posted.getJSONObject(k);
            int week = i(p, "courseWeek");
            int start = i(p, "courseTime");
            int stop = i(p, "outCourseTime");
            if (week < 1 || week > 7) {
                throw fail("请选择第" + (k + 1) + "节课的上课日");
            }
            if (stop <= start) {
                throw fail("第" + (k + 1) + "节课的下课时间应晚于上课时间");
            }
            JSONObject time = pick(p, "courseWeek", "courseTime", "outCourseTime", "weekRepeat");
            time.put("courseTimeId", i(p, "courseTimeId") > 0 ? i(p, "courseTimeId") : nextTimeId++);
            times.add(time);
        }
        JSONObject t = existing == null ? new JSONObject() : existing;
        t.put("courseTitle", title.trim());
        t.put("courseEtime", end);
        t.put("yhCourseTimeList", times);
        if (body.getInteger("storeCourseId") != null) {
            t.put("storeCourseId", body.getInteger("storeCourseId"));
        }
        t.put("buyCourse", body.getInteger("buyCourse") == null ? 0 : body.getInteger("buyCourse"));
        if (existing == null) {
            t.put("userId", u.get("userId"));
            t.put("createTime", now());
            api.add("mall_course_tables", "courseTableId", t);
            return okMsg("添加成功", t.get("courseTableId"));
        }
        return okMsg("修改成功", t.get("courseTableId"));
    }

    /**
     * The user's lessons between startDate and endDate, from the timetables: a weekly lesson on each
     * of its weekdays up to the table's end date, a one-off lesson once, the first of its weekday
     * after the table was made.
     */
    private Object lessons(Req req) {
        JSONObject u = api.me(req);
        long from = startOfDay(Long.parseLong(req.get("startDate", "0")));
        long to = Long.parseLong(req.get("endDate", "0"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : store.where("mall_course_tables", x -> same(x.get("userId"), u.get("userId")))) {
            long tableStart = startOfDay(t.getLongValue("createTime"));
            long tableEnd = startOfDay(t.getLongValue("courseEtime")) + 24L * 3600 * 1000;
            JSONArray times = t.getJSONArray("yhCourseTimeList");
            if (times == null) {
                continue;
            }
            for (int k = 0; k < times.size(); k++) {
                JSONObject time = times.getJSONObject(k);
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(tableStart);
                boolean first = true;
                while (day.getTimeInMillis() < tableEnd && day.getTimeInMillis() <= to) {
                    int week = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
                    if (week == i(time, "courseWeek")) {
                        long midnight = day.getTimeInMillis();
                        if (midnight >= from) {
                            JSONObject r = new JSONObject();
                            long days = midnight / (24L * 3600 * 1000);
                            r.put("courseTimeRecordId", i(time, "courseTimeId") * 100000 + (int) (days % 100000));
                            r.put("courseTitle", t.getString("courseTitle"));
                            r.put("courseTimeAt", midnight + i(time, "courseTime") * 60000L);
                            // start and end as the timetable keeps them: minutes after midnight
                            // (CourseTimeRecordEntity takes outCourseTime through an int setter)
                            r.put("courseTime", i(time, "courseTime"));
                            r.put("outCourseTime", i(time, "outCourseTime"));
                            r.put("signIn", 1);
                            out.add(r);
                        }
                        if (first && i(time, "weekRepeat") != 1) {
                            break;
                        }
                        first = false;
                    }
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
        }
        out.sort(Comparator.comparingLong(r -> r.getLongValue("courseTimeAt")));
        JSONObject result = ok(out);
        result.put("pageTotal", 1);
        return result;
    }

    // ---- invitations --------------------------------------------------------------------------

    private List<JSONObject> myInvites(JSONObject u) {
        return store.where("mall_invites", x -> same(x.get("inviterUserId"), u.get("userId")));
    }

    private Object invites(Req req) {
        JSONObject u = api.me(req);
        return paged(req, myInvites(u).stream()
                .sorted(Comparator.comparingLong((JSONObject x) -> x.getLongValue("joinTime")).reversed())
                .map(x -> pick(x, "inviteId", "inviteType", "invitee", "inviteeUserId", "inviter", "inviterUserId",
                        "joinTime", "rewardStr", "title")).collect(Collectors.toList()));
    }

    // ---- favourites ---------------------------------------------------------------------------

    private Object favorite(Req req, String table, String idField, String targetField, JSONObject target) {
        JSONObject u = api.me(req);
        Object targetId = target.get(targetField);
        JSONObject existing = store.where(table, f -> same(f.get("userId"), u.get("userId"))
                && same(f.get(targetField), targetId)).stream().findFirst().orElse(null);
        if (existing != null) {
            return okMsg("收藏成功", existing.get(idField));
        }
        JSONObject f = new JSONObject();
        f.put("userId", u.get("userId"));
        f.put(targetField, targetId);
        f.put("createTime", now());
        api.add(table, idField, f);
        return okMsg("收藏成功", f.get(idField));
    }

    private Object unfavorite(Req req, String table, String idField) {
        JSONObject u = api.me(req);
        JSONObject f = api.byId(table, idField, req.get(idField), "未收藏");
        if (!same(f.get("userId"), u.get("userId"))) {
            throw fail("未收藏");
        }
        store.remove(table, idField, f.get(idField));
        return okMsg("已取消收藏", null);
    }

    private Object favorites(Req req, String table, String idField, String targetTable, String targetField) {
        JSONObject u = api.me(req);
        List<JSONObject> list = new ArrayList<>();
        store.where(table, f -> same(f.get("userId"), u.get("userId"))).stream().sorted(NEWEST).forEach(f -> {
            JSONObject target = store.find(targetTable, targetField, f.get(targetField));
            if (target != null) {
                JSONObject v = "mall_stores".equals(targetTable) ? api.shop.storeSummary(target, 0, 0)
                        : api.shop.courseSummary(target);
                v.put(idField, f.get(idField));
                list.add(v);
            }
        });
        return paged(req, list);
    }
}
