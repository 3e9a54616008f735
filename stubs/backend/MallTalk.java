// Part of the backend stand-in (see Backend, MallApi): what users say about the mall's courses:
// course comments (labels, pictures, likes), audition comments, teacher comments, course questions
// and answers, reports of wrong information, and the "my contributions" lists of each.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.MallApi.fail;
import static backend.MallApi.i;
import static backend.MallApi.intParam;
import static backend.MallApi.need;
import static backend.MallApi.now;
import static backend.MallApi.ok;
import static backend.MallApi.okMsg;
import static backend.MallApi.paged;
import static backend.MallApi.pick;
import static backend.MallApi.same;

class MallTalk {
    private static final Comparator<JSONObject> NEWEST =
            Comparator.comparingLong((JSONObject r) -> r.getLongValue("createTime")).reversed();

    private final MallApi api;
    private final Store store;

    MallTalk(MallApi api) {
        this.api = api;
        this.store = api.store;
        api.talk = this;

        api.on("/app/pj/pjCourseCommentLabel/findall", this::labelsCall);
        api.on("/app/pj/pjCourseComment/find", this::commentsCall);
        api.on("/app/pj/pjCourseComment/load", req -> {
            int id = req.getInt("storeCourseId", 0);
            JSONObject out = new JSONObject();
            out.put("storeCourseId", id);
            out.put("pictureCommentCount", comments(id).stream().filter(MallTalk::hasPicture).count());
            out.put("pjCourseCommentLabelList", labels(id));
            return ok(out);
        });
        api.on("/app/pj/pjCourseComment/add", this::addComment);
        api.on("/app/pj/pjCommentSupport/add", this::like);
        api.on("/app/pj/pjCommentSupport/delete", req -> {
            JSONObject u = api.me(req);
            JSONObject s = api.byId("mall_comment_supports", "supportId", req.get("supportId"), "未点赞");
            if (!same(s.get("userId"), u.get("userId"))) {
                throw fail("未点赞");
            }
            store.remove("mall_comment_supports", "supportId", s.get("supportId"));
            return okMsg("已取消点赞", null);
        });

        api.on("/app/pj/pjAuditionsComment/find", req -> paged(req, auditionComments(intParam(req, "storeCourseId"))
                .stream().map(this::auditionView).collect(Collectors.toList())));
        api.on("/app/pj/pjAuditionsComment/add", this::addAuditionComment);
        api.on("/app/pj/pjCategory/auditions", req -> ok(categories(1)));
        api.on("/app/pj/pjCategory/teacher", req -> ok(categories(2)));

        api.on("/app/pj/pjTeacherComment/find", req -> paged(req, store.where("mall_teacher_comments",
                c -> i(c, "storeTeacherId") == intParam(req, "storeTeacherId") && i(c, "isDeleted") == 0)
                .stream().sorted(NEWEST).map(this::teacherCommentView).collect(Collectors.toList())));
        api.on("/app/pj/pjTeacherComment/add", this::addTeacherComment);

        api.on("/app/pj/pjCourseFaq/find", req -> paged(req, faqs(intParam(req, "storeCourseId")).stream()
                .map(this::faqView).collect(Collectors.toList())));
        api.on("/app/pj/pjCourseFaq/add", this::ask);
        api.on("/app/pj/pjCourseAnswer/answer", this::answer);
        api.on("/app/pj/pjCourseAnswer/find", req -> paged(req, answers(intParam(req, "courseFaqId")).stream()
                .map(this::answerView).collect(Collectors.toList())));

        api.on("/app/yh/yhInfoError/add", this::addInfoError);
        api.on("/app/yh/yhInfoError/find", req -> {
            JSONObject u = api.me(req);
            return paged(req, store.where("mall_info_errors", e -> same(e.get("userId"), u.get("userId")))
                    .stream().sorted(NEWEST).map(this::infoErrorView).collect(Collectors.toList()));
        });
        api.on("/app/yh/yhInfoError/select", req -> {
            JSONObject u = api.me(req);
            JSONObject e = api.byId("mall_info_errors", "infoErrorId", req.get("infoErrorId"), "记录不存在");
            if (!same(e.get("userId"), u.get("userId"))) {
                throw fail("记录不存在");
            }
            return ok(infoErrorView(e));
        });

        api.on("/app/mine/myReward/orderComment", req -> {
            JSONObject u = api.me(req);
            return paged(req, store.where("mall_course_comments", c -> same(c.get("userId"), u.get("userId"))
                    && i(c, "isDeleted") == 0).stream().sorted(NEWEST).map(c -> {
                        JSONObject v = commentView(c, u);
                        v.put("hasPicture", hasPicture(c) ? 1 : 0);
                        return v;
                    }).collect(Collectors.toList()));
        });
        api.on("/app/pj/pjAuditionsComment/getMyAuditComment", req -> {
            JSONObject u = api.me(req);
            return paged(req, store.where("mall_auditions_comments", c -> same(c.get("userId"), u.get("userId")))
                    .stream().sorted(NEWEST).map(this::auditionView).collect(Collectors.toList()));
        });
        api.on("/app/mine/myReward/teacherComment", req -> {
            JSONObject u = api.me(req);
            return paged(req, store.where("mall_teacher_comments", c -> same(c.get("userId"), u.get("userId")))
                    .stream().sorted(NEWEST).map(this::teacherCommentView).collect(Collectors.toList()));
        });
        api.on("/app/mine/myReward/courseAnswer", req -> {
            JSONObject u = api.me(req);
            return paged(req, store.where("mall_course_answers", a -> same(a.get("userId"), u.get("userId")))
                    .stream().sorted(NEWEST).map(a -> {
                        JSONObject v = answerView(a);
                        JSONObject faq = store.find("mall_course_faqs", "courseFaqId", a.get("courseFaqId"));
                        JSONObject course = store.find("mall_courses", "storeCourseId", a.get("storeCourseId"));
                        v.put("content", faq == null ? "" : faq.getString("content"));
                        v.put("storeCourseName", course == null ? "" : course.getString("title"));
                        v.put("merchantId", course == null ? 0 : i(course, "merchantId"));
                        return v;
                    }).collect(Collectors.toList()));
        });
    }

    private JSONObject author(JSONObject target, JSONObject u) {
        target.put("userId", u.get("userId"));
        target.put("username", u.getString("nickname"));
        target.put("userAvatar", u.getString("avatar"));
        target.put("userCourseType", u.containsKey("userCourseType") ? u.get("userCourseType") : 2);
        target.put("userCourseTypeStr", u.getString("userCourseTypeStr") != null ? u.getString("userCourseTypeStr") : "家长");
        target.put("createTime", now());
        return target;
    }

    private void reward(JSONObject u, JSONObject record, int empiric) {
        u.put("empiricValue", i(u, "empiricValue") + empiric);
        record.put("empiric", empiric);
        record.put("red", 0);
    }

    // ---- course comments ----------------------------------------------------------------------

    List<JSONObject> comments(int storeCourseId) {
        return store.where("mall_course_comments", c -> i(c, "storeCourseId") == storeCourseId && i(c, "isDeleted") == 0)
                .stream().sorted(NEWEST).collect(Collectors.toList());
    }

    static boolean hasPicture(JSONObject c) {
        JSONArray pics = c.getJSONArray("pictureList");
        return pics != null && !pics.isEmpty();
    }

    private static boolean hasLabel(JSONObject c, int labelId) {
        JSONArray ids = c.getJSONArray("labelIds");
        return ids != null && ids.contains(labelId);
    }

    /** The labels of a course, each with the number of comments carrying it. */
    List<JSONObject> labels(int storeCourseId) {
        List<JSONObject> comments = comments(storeCourseId);
        return store.where("mall_comment_labels", l -> i(l, "storeCourseId") == storeCourseId).stream().map(l -> {
            JSONObject v = pick(l, "courseCommentLabelId", "labelName", "starCommentLabelId", "storeCourseId", "createTime");
            v.put("labelNum", comments.stream().filter(c -> hasLabel(c, i(l, "courseCommentLabelId"))).count());
            return v;
        }).collect(Collectors.toList());
    }

    /** Labels of a course; retObjSed carries the course's charge type (the comment form reads it). */
    private Object labelsCall(Req req) {
        int id = req.getInt("storeCourseId", 0);
        JSONObject course = store.find("mall_courses", "storeCourseId", id);
        JSONObject out = ok(labels(id));
        out.put("retObjSed", course == null ? 0 : i(course, "chargeType"));
        out.put("recordTotal", course == null ? 0 : i(course, "chargeType"));
        return out;
    }

    /** A comment as CourseComment names its fields, with whether user liked it. */
    JSONObject commentView(JSONObject c, JSONObject user) {
        JSONObject v = pick(c, "courseCommentId", "storeCourseId", "storeCourseTitle", "orderNo", "userId",
                "userCourseType", "userCourseTypeStr", "userAvatar", "username", "content", "starType", "starScore",
                "contentScore", "envScore", "teacherScore", "isDeleted", "createTime", "reply", "merchantReply",
                "merchantReplyTime", "storeId", "merchantId", "empiric", "red", "pictureList");
        int id = i(c, "courseCommentId");
        List<JSONObject> supports = store.where("mall_comment_supports", s -> i(s, "commentId") == id
                && i(s, "categoryType") == 1);
        v.put("supportNum", supports.size());
        v.put("ifSupport", user != null && supports.stream().anyMatch(s -> same(s.get("userId"), user.get("userId"))) ? 1 : 0);
        return v;
    }

    /** commentType 2 is comments with pictures; courseCommentLabelId (not 0) filters by label. */
    private Object commentsCall(Req req) {
        int id = intParam(req, "storeCourseId");
        int type = intParam(req, "commentType");
        int label = intParam(req, "courseCommentLabelId");
        JSONObject user = api.user(req);
        return paged(req, comments(id).stream()
                .filter(c -> type != 2 || hasPicture(c))
                .filter(c -> label == 0 || hasLabel(c, label))
                .map(c -> commentView(c, user)).collect(Collectors.toList()));
    }

    private static int average(int... scores) {
        int sum = 0;
        for (int s : scores) {
            sum += s;
        }
        return Math.round(sum / (float) scores.length);
    }

    /** A comment on a course the user ordered; the order is then finished. */
    private Object addComment(Req req) {
        JSONObject u = api.me(req);
        JSONObject body = req.json();
        int courseId = body.getIntValue("storeCourseId");
        JSONObject course = api.byId("mall_courses", "storeCourseId", courseId, "课程不存在");
        String content = body.getString("content");
        if (content == null || content.trim().isEmpty()) {
            throw fail("请输入评价内容");
        }
        JSONObject order = null;
        String orderNo = body.getString("orderNo");
        if (orderNo != null && !orderNo.isEmpty()) {
            order = api.orders.mine(u, orderNo);
            if (!"WAIT_BUYER_COMMENT".equals(order.getString("orderStatus"))) {
                throw fail("该订单暂不能评价");
            }
        }
        JSONObject c = author(new JSONObject(), u);
        c.put("storeCourseId", courseId);
        c.put("storeCourseTitle", course.getString("title"));
        c.put("storeId", course.get("storeId"));
        c.put("merchantId", course.get("merchantId"));
        c.put("orderNo", orderNo);
        c.put("content", content.trim());
        int cs = body.getIntValue("contentScore");
        int ts = body.getIntValue("teacherScore");
        int es = body.getIntValue("envScore");
        c.put("contentScore", cs);
        c.put("teacherScore", ts);
        c.put("envScore", es);
        int star = average(cs, ts, es);
        c.put("starScore", star);
        c.put("starType", star >= 40 ? "1" : star >= 30 ? "2" : "3");
        List<Integer> labelIds = new ArrayList<>();
        for (JSONObject l : store.where("mall_comment_labels", l -> i(l, "storeCourseId") == courseId)) {
            String name = l.getString("labelName");
            if (same(l.get("starType"), c.get("starType")) || name != null && content.contains(name)) {
                labelIds.add(i(l, "courseCommentLabelId"));
            }
        }
        c.put("labelIds", labelIds);
        List<JSONObject> pics = new ArrayList<>();
        JSONArray posted = body.getJSONArray("pictureList");
        if (posted != null) {
            for (int k = 0; k < posted.size(); k++) {
                JSONObject p = pick(posted.getJSONObject(k), "picture", "pictureType", "thumbnail");
                p.put("pictureId", k + 1);
                p.put("sortOrder", k + 1);
                p.put("display", 1);
                pics.add(p);
            }
        }
        c.put("pictureList", pics);
        c.put("reply", 0);
        c.put("isDeleted", 0);
        reward(u, c, 10);
        api.add("mall_course_comments", "courseCommentId", c);

        List<JSONObject> all = comments(courseId);
        for (String f : new String[]{"contentScore", "teacherScore", "envScore", "starScore"}) {
            course.put(f, (int) Math.round(all.stream().mapToInt(x -> i(x, f)).average().orElse(0)));
        }
        if (order != null) {
            order.put("orderStatus", "ORDER_FINISH");
        }
        return okMsg("评价成功", null);
    }

    /** A like by the user (categoryType 1 course comments); each user likes a comment once. */
    private Object like(Req req) {
        JSONObject u = api.me(req);
        int commentId = req.getInt("commentId", 0);
        int type = req.getInt("categoryType", 1);
        boolean done = store.table("mall_comment_supports").stream().anyMatch(s -> i(s, "commentId") == commentId
                && i(s, "categoryType") == type && same(s.get("userId"), u.get("userId")));
        if (done) {
            throw fail("您已经点过赞了");
        }
        JSONObject s = new JSONObject();
        s.put("commentId", commentId);
        s.put("categoryType", type);
        s.put("userId", u.get("userId"));
        s.put("createTime", now());
        api.add("mall_comment_supports", "supportId", s);
        return okMsg("点赞成功", s.get("supportId"));
    }

    // ---- audition and teacher comments --------------------------------------------------------

    List<JSONObject> auditionComments(int storeCourseId) {
        return store.where("mall_auditions_comments", c -> i(c, "storeCourseId") == storeCourseId
                && i(c, "isDeleted") == 0).stream().sorted(NEWEST).collect(Collectors.toList());
    }

    JSONObject auditionView(JSONObject c) {
        JSONObject v = pick(c, "auditionsCommentId", "content", "createTime", "empiric", "isDeleted", "merchantId",
                "merchantReply", "merchantReplyTime", "orderNo", "pictureList", "red", "reply", "storeCourseId",
                "storeCourseTitle", "storeId", "userAvatar", "userCourseType", "userCourseTypeStr", "userId", "username");
        v.put("supportNum", store.where("mall_comment_supports", s -> i(s, "commentId") == i(c, "auditionsCommentId")
                && i(s, "categoryType") == 2).size());
        return v;
    }

    /** The comment on an audition the user booked; the audition order is then finished. */
    private Object addAuditionComment(Req req) {
        JSONObject u = api.me(req);
        JSONObject order = api.orders.mine(u, need(req, "orderNo", "订单不存在"));
        if (!"TEST".equals(order.getString("orderType"))) {
            throw fail("该订单不是试听订单");
        }
        if (!"WAIT_BUYER_COMMENT".equals(order.getString("orderStatus"))
                && !"WAIT_CONFIRM".equals(order.getString("orderStatus"))) {
            throw fail("该订单暂不能评价");
        }
        JSONObject c = author(new JSONObject(), u);
        c.put("orderNo", order.getString("orderNo"));
        c.put("storeCourseId", order.get("storeCourseId"));
        c.put("storeCourseTitle", order.getString("title"));
        c.put("storeId", order.get("storeId"));
        c.put("merchantId", order.get("merchantId"));
        c.put("content", need(req, "content", "请输入评价内容"));
        c.put("pictureList", new JSONArray());
        c.put("reply", 0);
        c.put("isDeleted", 0);
        reward(u, c, 10);
        api.add("mall_auditions_comments", "auditionsCommentId", c);
        order.put("orderStatus", "ORDER_FINISH");
        return okMsg("评价成功", null);
    }

    /** Comment categories (1 audition, 2 teacher) with their selections. */
    private List<JSONObject> categories(int kind) {
        return store.where("mall_comment_categories", c -> i(c, "kind") == kind).stream().map(c -> {
            JSONObject v = pick(c, "commentCategoryId", "commentCategoryName");
            List<JSONObject> sel = new ArrayList<>();
            JSONArray list = c.getJSONArray("selectionRespList");
            if (list != null) {
                for (int k = 0; k < list.size(); k++) {
                    JSONObject s = pick(list.getJSONObject(k), "commentSelectionId", "commentSelectionName");
                    s.put("select", false);
                    sel.add(s);
                }
            }
            v.put("selectionRespList", sel);
            return v;
        }).collect(Collectors.toList());
    }

    private JSONObject teacherCommentView(JSONObject c) {
        return pick(c, "teacherCommentId", "storeTeacherId", "teacherName", "userId", "userCourseType",
                "userCourseTypeStr", "userAvatar", "username", "content", "isDeleted", "createTime", "reply",
                "merchantReply", "merchantReplyTime", "storeId", "storeName", "merchantId", "empiric", "red");
    }

    private Object addTeacherComment(Req req) {
        JSONObject u = api.me(req);
        JSONObject t = api.byId("mall_teachers", "storeTeacherId", req.get("storeTeacherId"), "老师不存在");
        JSONObject s = store.find("mall_stores", "storeId", t.get("storeId"));
        JSONObject c = author(new JSONObject(), u);
        c.put("storeTeacherId", t.get("storeTeacherId"));
        c.put("teacherName", t.getString("teacherName"));
        c.put("storeId", t.get("storeId"));
        c.put("storeName", s == null ? "" : s.getString("storeName"));
        c.put("merchantId", t.get("merchantId"));
        c.put("content", need(req, "content", "请输入评价内容"));
        c.put("reply", 0);
        c.put("isDeleted", 0);
        reward(u, c, 5);
        api.add("mall_teacher_comments", "teacherCommentId", c);
        return okMsg("评价成功", null);
    }

    // ---- questions and answers ----------------------------------------------------------------

    List<JSONObject> faqs(int storeCourseId) {
        return store.where("mall_course_faqs", f -> i(f, "storeCourseId") == storeCourseId).stream()
                .sorted(NEWEST).collect(Collectors.toList());
    }

    private List<JSONObject> answers(int courseFaqId) {
        return store.where("mall_course_answers", a -> i(a, "courseFaqId") == courseFaqId).stream()
                .sorted(Comparator.comparingLong(a -> a.getLongValue("createTime"))).collect(Collectors.toList());
    }

    private JSONObject answerView(JSONObject a) {
        return pick(a, "courseAnswerId", "courseFaqId", "storeCourseId", "userId", "categoryType", "userAvatar",
                "username", "createTime", "merchantReply", "empiric", "red");
    }

    /** A question as FaqEntitiy names its fields, with its first answers. */
    JSONObject faqView(JSONObject f) {
        JSONObject v = pick(f, "courseFaqId", "storeId", "storeCourseTitle", "storeCourseId", "userId", "userAvatar",
                "username", "content", "createTime", "merchantId");
        List<JSONObject> answers = answers(i(f, "courseFaqId"));
        v.put("answerNum", answers.size());
        v.put("reply", answers.stream().anyMatch(a -> i(a, "categoryType") == 2) ? 1 : 0);
        v.put("pjCourseAnswerList", answers.stream().limit(3).map(this::answerView).collect(Collectors.toList()));
        return v;
    }

    private Object ask(Req req) {
        JSONObject u = api.me(req);
        JSONObject course = api.byId("mall_courses", "storeCourseId", req.get("storeCourseId"), "课程不存在");
        JSONObject f = author(new JSONObject(), u);
        f.put("storeCourseId", course.get("storeCourseId"));
        f.put("storeCourseTitle", course.getString("title"));
        f.put("storeId", course.get("storeId"));
        f.put("merchantId", course.get("merchantId"));
        f.put("content", need(req, "content", "请输入问题"));
        api.add("mall_course_faqs", "courseFaqId", f);
        return okMsg("提问成功", f.get("courseFaqId"));
    }

    /** A user's answer to a question (categoryType 1; the store's own answers are 2). */
    private Object answer(Req req) {
        JSONObject u = api.me(req);
        JSONObject f = api.byId("mall_course_faqs", "courseFaqId", req.get("courseFaqId"), "问题不存在");
        JSONObject a = author(new JSONObject(), u);
        a.put("courseFaqId", f.get("courseFaqId"));
        a.put("storeCourseId", f.get("storeCourseId"));
        a.put("categoryType", 1);
        a.put("merchantReply", need(req, "merchantReply", "请输入回答内容"));
        reward(u, a, 5);
        api.add("mall_course_answers", "courseAnswerId", a);
        return okMsg("回答成功", null);
    }

    // ---- wrong information --------------------------------------------------------------------

    private Object addInfoError(Req req) {
        JSONObject u = api.me(req);
        JSONObject body = req.json();
        int type = body.getIntValue("errorType");
        int objId = body.getIntValue("errorObjId");
        if (type == 1) {
            api.byId("mall_stores", "storeId", objId, "机构不存在");
        } else if (type == 2) {
            api.byId("mall_courses", "storeCourseId", objId, "课程不存在");
        } else {
            throw fail("纠错类型错误");
        }
        String content = body.getString("errorContent");
        if (content == null || content.trim().isEmpty()) {
            throw fail("请输入纠错内容");
        }
        JSONObject e = new JSONObject();
        e.put("userId", u.get("userId"));
        e.put("errorType", type);
        e.put("errorObjId", objId);
        e.put("errorTitle", body.getString("errorTitle"));
        e.put("errorContent", content.trim());
        e.put("picList", body.getJSONArray("picList") == null ? new JSONArray() : body.getJSONArray("picList"));
        e.put("auditStatus", 0);
        e.put("rewardStr", "");
        e.put("createTime", now());
        api.add("mall_info_errors", "infoErrorId", e);
        return okMsg("提交成功，感谢您的纠错", null);
    }

    /** A report as InfoErrorEntity names its fields, with the store or course it is about. */
    private JSONObject infoErrorView(JSONObject e) {
        JSONObject v = pick(e, "infoErrorId", "errorType", "errorTitle", "errorContent", "auditStatus", "rewardStr",
                "createTime");
        // the posted pictures are kept as one record whose picture is the list as text, "[a,b]"
        // (the detail screen strips the brackets and splits on commas)
        List<JSONObject> pics = new ArrayList<>();
        JSONArray list = e.getJSONArray("picList");
        if (list != null && !list.isEmpty()) {
            JSONObject p = new JSONObject();
            p.put("pictureId", 1);
            p.put("pictureType", 1);
            p.put("picture", "[" + String.join(",", list.toJavaList(String.class)) + "]");
            pics.add(p);
        }
        v.put("picList", pics);
        if (i(e, "errorType") == 1) {
            JSONObject s = store.find("mall_stores", "storeId", e.get("errorObjId"));
            if (s != null) {
                v.put("wlStore", api.shop.storeDetail(s, null, false));
            }
        } else {
            JSONObject c = store.find("mall_courses", "storeCourseId", e.get("errorObjId"));
            if (c != null) {
                v.put("wlStoreCourse", api.shop.courseSummary(c));
            }
        }
        return v;
    }
}
