// Part of the backend stand-in (see Backend, QaApi): backend.example's questions, answers, comments and
// replies, and the lists made of them (home feeds, hot list, search, my questions and answers, followed
// questions, history), with likes, favourites, reports and invitations. List rows are what
// QuestionUtils reads: showType "问题" rows are questions (id = questionId), "回答" rows are answers
// (id = answerId) with their question's name as title.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.QaApi.Fail;
import static backend.QaApi.Out;
import static backend.QaApi.i;
import static backend.QaApi.ids;
import static backend.QaApi.l;
import static backend.QaApi.need;
import static backend.QaApi.now;
import static backend.QaApi.page;
import static backend.QaApi.s;
import static backend.QaApi.same;
import static backend.QaApi.uid;

class QaPosts {
    private static final String QUESTION = "问题";
    private static final String ANSWER = "回答";

    private final QaApi api;
    private final Store store;

    QaPosts(QaApi api, Store store) {
        this.api = api;
        this.store = store;

        api.on("/bnr/question/insertSelective", this::ask);
        api.on("/bnr/question/updateSelectiveById", this::changeQuestion);
        api.on("/bnr/question/selectQuestionDetail", this::questionDetail);
        api.on("/bnr/question/selectQuestionAnswerDetail", this::answersOfQuestion);
        api.on("/bnr/question/selectQuestionByConditions", this::search);
        api.on("/bnr/question/selectHotQuestion", this::hot);
        api.on("/bnr/question/selectQuestionByUserInterest", this::recommended);
        api.on("/bnr/question/selectUserInterestLabelQuestion", this::byLabels);
        api.on("/bnr/question/selectAttentionQuestionByUser", this::followedNews);
        api.on("/bnr/question/selectUserAttentionQuestion", this::followedQuestions);
        api.on("/bnr/question/selectMyQuestion", this::questionsOf);
        api.on("/bnr/question/selectMyAnswerQuestion", this::answersOf);
        api.on("/bnr/question/selectMyFavoritesAnswer", this::favoritesOf);
        api.on("/bnr/question/selectLatelyQuestionByUser", this::history);
        api.on("/bnr/sysSearchRecord/selectSearchByUserHistory", this::searchHistory);
        api.on("/bnr/sysSearchRecord/selectHotSearchToday", this::hotSearches);

        api.on("/bnr/answer/insertSelective", this::answer);
        api.on("/bnr/answer/updateSelectiveById", this::changeAnswer);
        api.on("/bnr/answer/acceptAnswer", this::adopt);
        api.on("/bnr/answer/selectAnswerDetailByAnswerId", this::answerDetail);
        api.on("/bnr/answer/selectAnswerCommentDetailByAnswerId", this::commentsOfAnswer);

        api.on("/bnr/comment/insertSelective", this::comment);
        api.on("/bnr/comment/selectCommentDetailByCommentId", this::commentDetail);
        api.on("/bnr/comment/selectCommentReplyDetailByCommentId", this::repliesOfComment);
        api.on("/bnr/commentReply/insertSelective", this::reply);

        api.on("/bnr/likes/insertSelective", this::like);
        api.on("/bnr/favorites/insertSelective", req -> favorite(req, true));
        api.on("/bnr/favorites/cancelCollection", req -> favorite(req, false));
        api.on("/bnr/tipOff/insertSelective", this::report);
        api.on("/bnr/invitation/insertSelective", this::invite);
    }

    // ---- counts -----------------------------------------------------------------------------------

    private List<JSONObject> answersTo(Object questionId) {
        return store.where("qa_answers", a -> same(a.get("questionId"), questionId));
    }

    private int questionFollowers(Object questionId) {
        return store.where("qa_attentions", a -> same(a.get("attentionType"), "2") && same(a.get("questionId"), questionId)).size();
    }

    private int answerLikes(Object answerId) {
        return store.where("qa_likes", k -> same(k.get("likesType"), "1") && same(k.get("answerId"), answerId)).size();
    }

    private int commentLikes(Object commentId) {
        return store.where("qa_likes", k -> same(k.get("likesType"), "2") && same(k.get("commentId"), commentId)).size();
    }

    private List<JSONObject> commentsTo(Object answerId) {
        return store.where("qa_comments", c -> same(c.get("answerId"), answerId));
    }

    private List<JSONObject> repliesTo(Object commentId) {
        return store.where("qa_comment_replies", r -> same(r.get("commentId"), commentId));
    }

    /** Heat: reads, answers, followers, likes of its answers and their comments. */
    private int heat(JSONObject q) {
        int n = i(q, "clickNum") + 3 * questionFollowers(q.get("id"));
        for (JSONObject a : answersTo(q.get("id"))) {
            n += 5 + 2 * answerLikes(a.get("id")) + commentsTo(a.get("id")).size();
        }
        return n;
    }

    /** The time of the question's newest answer, or its own time. */
    private long newestAnswerTime(JSONObject q) {
        long t = l(q, "createTime");
        for (JSONObject a : answersTo(q.get("id"))) {
            t = Math.max(t, l(a, "createTime"));
        }
        return t;
    }

    /** Text parts of an answer's content ([{"text":..},{"img":..},{"video":..}]), for lists and titles. */
    static String showContent(String content) {
        if (content == null) {
            return "";
        }
        try {
            JSONArray parts = JSONArray.parseArray(content);
            StringBuilder b = new StringBuilder();
            for (int k = 0; k < parts.size(); k++) {
                Object part = parts.get(k);
                if (part instanceof JSONObject && ((JSONObject) part).getString("text") != null) {
                    if (b.length() > 0) {
                        b.append('\n');
                    }
                    b.append(((JSONObject) part).getString("text"));
                }
            }
            return b.toString();
        } catch (RuntimeException e) {
            return content;
        }
    }

    private static List<String> labelsOf(JSONObject question) {
        return ids(question == null ? null : question.getString("questionType"));
    }

    // ---- rows -------------------------------------------------------------------------------------

    private void asker(JSONObject out, JSONObject q) {
        if (same(q.get("isAnonymous"), "1")) {
            out.put("nickName", "匿名用户");
            out.put("avatar", "");
            out.put("level", "0");
            out.put("identityType", "");
        } else {
            api.author(out, q.get("userId"));
        }
    }

    /** A question as a list row. */
    JSONObject questionRow(JSONObject q, String viewerId) {
        JSONObject out = new JSONObject(true);
        out.put("id", q.get("id"));
        out.put("questionId", q.get("id"));
        out.put("showType", QUESTION);
        out.put("userId", q.get("userId"));
        out.put("title", s(q, "questionName"));
        out.put("questionName", s(q, "questionName"));
        out.put("questionDetail", s(q, "questionDetail"));
        out.put("contents", s(q, "questionDetail"));
        out.put("questionType", s(q, "questionType"));
        out.put("rewardType", s(q, "rewardType"));
        out.put("moneyReward", i(q, "moneyReward"));
        out.put("isAnonymous", s(q, "isAnonymous"));
        asker(out, q);
        int answers = answersTo(q.get("id")).size();
        int followers = questionFollowers(q.get("id"));
        int heat = heat(q);
        out.put("leftNums", answers);
        out.put("rightNums", followers);
        out.put("answerNums", answers);
        out.put("attentionUserNums", followers);
        out.put("degreeHeat", heat);
        out.put("isHot", heat >= 50 ? "1" : "0");
        out.put("isInvitation", viewerId != null && !store.where("qa_invitations", v -> same(v.get("questionId"), q.get("id"))
                && same(v.get("userId"), viewerId)).isEmpty());
        out.put("unreadAnswer", same(q.get("userId"), viewerId) && newestAnswerTime(q) > Math.max(l(q, "ownerSeenTime"), l(q, "createTime")));
        out.put("isAcceptAnswer", q.get("acceptAnswerId") != null);
        out.put("enclosures", api.enclosures(q.getString("enclosure")));
        out.put("createTime", l(q, "createTime"));
        out.put("updateTime", l(q, "updateTime"));
        out.put("newestGlanceTime", newestAnswerTime(q));
        return out;
    }

    /** An answer as a list row, titled with its question. */
    JSONObject answerRow(JSONObject a) {
        JSONObject q = store.find("qa_questions", "id", a.get("questionId"));
        JSONObject out = new JSONObject(true);
        out.put("id", a.get("id"));
        out.put("answerId", a.get("id"));
        out.put("questionId", a.get("questionId"));
        out.put("showType", ANSWER);
        out.put("userId", a.get("userId"));
        out.put("title", s(q, "questionName"));
        out.put("questionName", s(q, "questionName"));
        out.put("questionDetail", s(q, "questionDetail"));
        out.put("contents", showContent(a.getString("content")));
        api.author(out, a.get("userId"));
        int likes = answerLikes(a.get("id"));
        int comments = commentsTo(a.get("id")).size();
        out.put("leftNums", likes);
        out.put("rightNums", comments);
        out.put("likesNums", String.valueOf(likes));
        out.put("commentNums", String.valueOf(comments));
        out.put("isAcceptAnswer", same(a.get("isAccept"), "1"));
        out.put("degreeHeat", q == null ? 0 : heat(q));
        out.put("enclosures", api.enclosures(a.getString("enclosure")));
        out.put("createTime", l(a, "createTime"));
        out.put("updateTime", l(a, "updateTime"));
        return out;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong((JSONObject r) -> l(r, "createTime")).reversed()
                .thenComparing(Comparator.comparingLong((JSONObject r) -> l(r, "id")).reversed()));
        return rows;
    }

    private List<JSONObject> questionRows(List<JSONObject> questions, String viewerId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject q : questions) {
            rows.add(questionRow(q, viewerId));
        }
        return rows;
    }

    private List<JSONObject> answerRows(List<JSONObject> answers) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : answers) {
            rows.add(answerRow(a));
        }
        return rows;
    }

    /** Answer rows in the order the app asks: newest, most liked or most commented first. */
    private List<JSONObject> ordered(List<JSONObject> rows, String orderBy) {
        newestFirst(rows);
        if ("likeNumOrder".equals(orderBy)) {
            rows.sort(Comparator.comparingInt((JSONObject r) -> i(r, "leftNums")).reversed());
        } else if ("commentNumOrder".equals(orderBy)) {
            rows.sort(Comparator.comparingInt((JSONObject r) -> i(r, "rightNums")).reversed());
        }
        return rows;
    }

    private JSONObject question(Req req, String field) {
        return api.row("qa_questions", "id", need(req, field, "问题不存在"), "问题不存在");
    }

    private JSONObject answerOf(Req req, String field) {
        return api.row("qa_answers", "id", need(req, field, "回答不存在"), "回答不存在");
    }

    // ---- questions --------------------------------------------------------------------------------

    /** Reward fields of a new or changed offer: the coins or money must be free in the asker's balance. */
    private void checkReward(JSONObject me, String rewardType, int money, JSONObject old) {
        if (money < 0) {
            throw new Fail(500, "悬赏金额不正确");
        }
        if (money == 0 || rewardType.isEmpty()) {
            return;
        }
        if (!rewardType.equals("1") && !rewardType.equals("2")) {
            throw new Fail(500, "悬赏类型不正确");
        }
        JSONObject have = api.balances(me);
        int free = have.getIntValue(rewardType.equals("1") ? "useWsl" : "useRed");
        if (old != null && same(old.get("rewardType"), rewardType)) {
            free += i(old, "moneyReward");
        }
        if (money > free) {
            throw new Fail(500, rewardType.equals("1") ? "账户可用威币不足！" : "账户可用红包不足！");
        }
    }

    private Object ask(Req req) {
        JSONObject me = api.mustMe(req);
        String name = need(req, "questionName", "问题标题不能为空");
        String rewardType = req.get("rewardType", "");
        int money = req.getInt("moneyReward", 0);
        checkReward(me, rewardType, money, null);
        JSONObject q = new JSONObject(true);
        q.put("userId", me.get("userId"));
        q.put("questionName", name);
        q.put("questionDetail", req.get("questionDetail", ""));
        q.put("questionType", String.join(";", ids(req.get("questionType"))));
        q.put("enclosure", String.join(";", ids(req.get("enclosure"))));
        q.put("rewardType", money > 0 ? rewardType : "");
        q.put("moneyReward", money > 0 ? money : 0);
        q.put("isAnonymous", "1".equals(req.get("isAnonymous")) ? "1" : "0");
        q.put("status", "1");
        q.put("clickNum", 0);
        q.put("createTime", now());
        q.put("updateTime", now());
        store.insert("qa_questions", q);
        api.link(q.getString("enclosure"), "question", q.get("id"));
        JSONObject out = new JSONObject(true);
        out.put("id", q.get("id"));
        out.put("questionName", name);
        out.put("questionDetail", q.get("questionDetail"));
        JSONArray files = api.enclosures(q.getString("enclosure"));
        out.put("firstImgPath", files.isEmpty() ? "" : files.getJSONObject(0).getString("enclosureRoute"));
        return new Out("提问成功", out);
    }

    /** Changes the asker's question: name, detail and files (ModifyQuestionKt), or the offer (ChangeOfferKt). */
    private Object changeQuestion(Req req) {
        JSONObject me = api.mustMe(req);
        JSONObject q = question(req, "id");
        if (!same(q.get("userId"), uid(me))) {
            throw new Fail(500, "只能修改自己的问题");
        }
        JSONObject body = req.json();
        if (body.containsKey("moneyReward") || body.containsKey("rewardType")) {
            if (q.get("acceptAnswerId") != null) {
                throw new Fail(500, "问题已采纳回答，不能修改悬赏");
            }
            String rewardType = req.get("rewardType", s(q, "rewardType"));
            int money = req.getInt("moneyReward", i(q, "moneyReward"));
            if (same(rewardType, q.get("rewardType")) && money < i(q, "moneyReward")) {
                throw new Fail(500, "悬赏金额必须高于当前金额！");
            }
            checkReward(me, rewardType, money, q);
            q.put("rewardType", money > 0 ? rewardType : "");
            q.put("moneyReward", money);
        }
        if (body.containsKey("questionName")) {
            q.put("questionName", need(req, "questionName", "问题标题不能为空"));
        }
        if (body.containsKey("questionDetail")) {
            q.put("questionDetail", req.get("questionDetail", ""));
        }
        if (body.containsKey("questionType")) {
            q.put("questionType", String.join(";", ids(req.get("questionType"))));
        }
        if (body.containsKey("enclosure")) {
            q.put("enclosure", String.join(";", ids(req.get("enclosure"))));
            api.link(q.getString("enclosure"), "question", q.get("id"));
        }
        q.put("updateTime", now());
        return new Out("修改成功", null);
    }

    /** A question's detail; reading it counts a read and goes into the reader's history. */
    private Object questionDetail(Req req) {
        JSONObject me = api.me(req);
        JSONObject q = question(req, "questionId");
        q.put("clickNum", i(q, "clickNum") + 1);
        if (me != null) {
            JSONObject seen = new JSONObject(true);
            seen.put("userId", me.get("userId"));
            seen.put("questionId", q.get("id"));
            seen.put("getTime", now());
            store.insert("qa_browses", seen);
            if (same(q.get("userId"), uid(me))) {
                q.put("ownerSeenTime", now());
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("id", q.get("id"));
        out.put("userId", q.get("userId"));
        out.put("questionName", s(q, "questionName"));
        out.put("questionDetail", s(q, "questionDetail"));
        out.put("questionType", s(q, "questionType"));
        out.put("rewardType", s(q, "rewardType"));
        out.put("moneyReward", String.valueOf(i(q, "moneyReward")));
        out.put("isAnonymous", s(q, "isAnonymous"));
        out.put("isHot", heat(q) >= 50 ? "1" : "0");
        out.put("optId", q.get("userId"));
        asker(out, q);
        out.put("acceptAnswer", q.get("acceptAnswerId") != null);
        out.put("answerNums", answersTo(q.get("id")).size());
        out.put("isAttention", api.followsQuestion(uid(me), q.get("id")));
        out.put("enclosures", api.enclosures(q.getString("enclosure")));
        out.put("createTime", l(q, "createTime"));
        out.put("updateTime", l(q, "updateTime"));
        return out;
    }

    /** Questions whose name or detail holds the words; a search of a logged-in user is remembered. */
    private Object search(Req req) {
        JSONObject me = api.me(req);
        String words = req.get("conditions", "").trim();
        String low = words.toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject q : store.table("qa_questions")) {
            if (low.isEmpty() || s(q, "questionName").toLowerCase().contains(low)
                    || s(q, "questionDetail").toLowerCase().contains(low)) {
                found.add(q);
            }
        }
        if (me != null && !words.isEmpty() && req.getInt("pageNo", 0) <= 0) {
            JSONObject record = new JSONObject(true);
            record.put("userId", me.get("userId"));
            record.put("content", words);
            record.put("createTime", now());
            record.put("updateTime", now());
            store.insert("qa_search_records", record);
        }
        return page(req, questionRows(newestFirst(found), uid(me)));
    }

    private static JSONObject searchRow(JSONObject r, int times) {
        JSONObject out = new JSONObject(true);
        out.put("id", r.get("id"));
        out.put("content", r.get("content"));
        out.put("userId", r.get("userId"));
        out.put("createTime", r.get("createTime"));
        out.put("updateTime", r.get("updateTime"));
        out.put("searchNums", times);
        return out;
    }

    /** The caller's own searches, newest first, each once (at most 10). */
    private Object searchHistory(Req req) {
        JSONObject me = api.mustMe(req);
        Map<String, JSONObject> latest = new LinkedHashMap<>();
        Map<String, Integer> times = new HashMap<>();
        for (JSONObject r : newestFirst(store.where("qa_search_records", r -> same(r.get("userId"), uid(me))))) {
            latest.putIfAbsent(r.getString("content"), r);
            times.merge(r.getString("content"), 1, Integer::sum);
        }
        JSONArray out = new JSONArray();
        for (JSONObject r : latest.values()) {
            if (out.size() < 10) {
                out.add(searchRow(r, times.get(r.getString("content"))));
            }
        }
        return out;
    }

    /** Today's most searched words (at most 10), by everybody. */
    private Object hotSearches(Req req) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        long midnight = java.time.LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli();
        Map<String, JSONObject> first = new LinkedHashMap<>();
        Map<String, Integer> times = new HashMap<>();
        for (JSONObject r : newestFirst(store.where("qa_search_records", r -> l(r, "createTime") >= midnight))) {
            first.putIfAbsent(r.getString("content"), r);
            times.merge(r.getString("content"), 1, Integer::sum);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : first.values()) {
            rows.add(searchRow(r, times.get(r.getString("content"))));
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> i(r, "searchNums")).reversed());
        return new JSONArray(new ArrayList<>(rows.subList(0, Math.min(10, rows.size()))));
    }

    /** Questions by heat. */
    private Object hot(Req req) {
        List<JSONObject> rows = questionRows(newestFirst(new ArrayList<>(store.table("qa_questions"))), uid(api.me(req)));
        rows.sort(Comparator.comparingInt((JSONObject r) -> i(r, "degreeHeat")).reversed());
        return page(req, rows);
    }

    private Set<String> interestLabels(String userId) {
        Set<String> out = new LinkedHashSet<>();
        for (JSONObject r : api.interestsOf(userId, false)) {
            out.add(r.getString("interestLabelId"));
        }
        return out;
    }

    private static boolean meets(JSONObject question, Set<String> labels) {
        for (String label : labelsOf(question)) {
            if (labels.contains(label)) {
                return true;
            }
        }
        return false;
    }

    /** Recommended: questions and answers, newest first, those of the caller's interest labels before the rest. */
    private Object recommended(Req req) {
        String me = uid(api.me(req));
        Set<String> labels = interestLabels(me);
        List<JSONObject> rows = questionRows(store.table("qa_questions"), me);
        rows.addAll(answerRows(store.table("qa_answers")));
        newestFirst(rows);
        rows.sort(Comparator.comparing((JSONObject r) -> !meets(store.find("qa_questions", "id", r.get("questionId")), labels)));
        return page(req, rows);
    }

    /** Questions of the chosen labels (all when none), not yet adopted first, newest first. */
    private Object byLabels(Req req) {
        String me = uid(api.me(req));
        Set<String> labels = new LinkedHashSet<>(ids(req.get("labelId")));
        List<JSONObject> found = store.where("qa_questions", q -> labels.isEmpty() || meets(q, labels));
        List<JSONObject> rows = questionRows(newestFirst(found), me);
        rows.sort(Comparator.comparing((JSONObject r) -> r.getBooleanValue("isAcceptAnswer")));
        return page(req, rows);
    }

    /** News of what the caller follows: questions and answers of followed users, answers to followed questions. */
    private Object followedNews(Req req) {
        JSONObject me = api.mustMe(req);
        Set<String> users = new LinkedHashSet<>();
        for (JSONObject a : api.followingOf(uid(me))) {
            users.add(a.getString("attentionUserId"));
        }
        Set<String> questions = new LinkedHashSet<>();
        for (JSONObject a : store.where("qa_attentions", a -> same(a.get("attentionType"), "2") && same(a.get("userId"), uid(me)))) {
            questions.add(a.getString("questionId"));
        }
        List<JSONObject> rows = questionRows(store.where("qa_questions", q -> users.contains(q.getString("userId"))
                && !same(q.get("isAnonymous"), "1")), uid(me));
        rows.addAll(answerRows(store.where("qa_answers", a -> users.contains(a.getString("userId"))
                || questions.contains(a.getString("questionId")))));
        return page(req, newestFirst(rows));
    }

    /** Questions userId (default the caller) follows, by follow time or newest answer. */
    private Object followedQuestions(Req req) {
        JSONObject me = api.me(req);
        String userId = req.get("userId", uid(me));
        if (userId == null) {
            throw new Fail(400, "请先登录");
        }
        List<JSONObject> follows = newestFirst(store.where("qa_attentions", a -> same(a.get("attentionType"), "2") && same(a.get("userId"), userId)));
        List<JSONObject> questions = new ArrayList<>();
        for (JSONObject a : follows) {
            JSONObject q = store.find("qa_questions", "id", a.get("questionId"));
            if (q != null) {
                questions.add(q);
            }
        }
        if ("newAnswerTimeOrder".equals(req.get("orderBy"))) {
            questions.sort(Comparator.comparingLong(this::newestAnswerTime).reversed());
        }
        return page(req, questionRows(questions, uid(me)));
    }

    /** Questions of userId (default the caller); others' anonymous ones left out. */
    private Object questionsOf(Req req) {
        JSONObject me = api.me(req);
        String userId = req.get("userId", uid(me));
        if (userId == null) {
            throw new Fail(400, "请先登录");
        }
        boolean self = same(userId, uid(me));
        List<JSONObject> questions = newestFirst(store.where("qa_questions", q -> same(q.get("userId"), userId)
                && (self || !same(q.get("isAnonymous"), "1"))));
        if ("newAnswerTimeOrder".equals(req.get("orderBy", "newAnswerTimeOrder"))) {
            questions.sort(Comparator.comparingLong(this::newestAnswerTime).reversed());
        }
        return page(req, questionRows(questions, uid(me)));
    }

    /** Answers of userId (default the caller). */
    private Object answersOf(Req req) {
        JSONObject me = api.me(req);
        String userId = req.get("userId", uid(me));
        if (userId == null) {
            throw new Fail(400, "请先登录");
        }
        List<JSONObject> rows = answerRows(store.where("qa_answers", a -> same(a.get("userId"), userId)));
        return page(req, ordered(rows, req.get("orderBy", "lastTimeOrder")));
    }

    /** Answers the caller keeps, newest kept first or most liked first. */
    private Object favoritesOf(Req req) {
        JSONObject me = api.me(req);
        String userId = req.get("userId", uid(me));
        if (userId == null) {
            throw new Fail(400, "请先登录");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : newestFirst(store.where("qa_favorites", f -> same(f.get("userId"), userId)))) {
            JSONObject a = store.find("qa_answers", "id", f.get("answerId"));
            if (a != null) {
                rows.add(answerRow(a));
            }
        }
        if ("likeNumOrder".equals(req.get("orderBy"))) {
            rows.sort(Comparator.comparingInt((JSONObject r) -> i(r, "leftNums")).reversed());
        }
        return page(req, rows);
    }

    /** Questions the caller read, each once, the latest read first; getTime is when. */
    private Object history(Req req) {
        JSONObject me = api.mustMe(req);
        Map<String, Long> last = new LinkedHashMap<>();
        for (JSONObject b : store.where("qa_browses", b -> same(b.get("userId"), uid(me)))) {
            last.merge(b.getString("questionId"), l(b, "getTime"), Math::max);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, Long> e : last.entrySet()) {
            JSONObject q = store.find("qa_questions", "id", e.getKey());
            if (q != null) {
                JSONObject row = questionRow(q, uid(me));
                row.put("getTime", e.getValue());
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject r) -> l(r, "getTime")).reversed());
        return page(req, rows);
    }

    // ---- answers ----------------------------------------------------------------------------------

    private Object answer(Req req) {
        JSONObject me = api.mustMe(req);
        JSONObject q = question(req, "questionId");
        if (same(q.get("userId"), uid(me))) {
            throw new Fail(500, "不能回答自己的问题");
        }
        String content = need(req, "content", "回答内容不能为空");
        JSONObject a = new JSONObject(true);
        a.put("questionId", q.get("id"));
        a.put("userId", me.get("userId"));
        a.put("content", content);
        a.put("enclosure", String.join(";", ids(req.get("enclosure"))));
        a.put("isAccept", "0");
        a.put("status", "1");
        a.put("createTime", now());
        a.put("updateTime", now());
        store.insert("qa_answers", a);
        api.link(a.getString("enclosure"), "answer", a.get("id"));
        api.gain(me.get("userId"), 10);
        return new Out("回答成功", null);
    }

    private Object changeAnswer(Req req) {
        JSONObject me = api.mustMe(req);
        JSONObject a = answerOf(req, "id");
        if (!same(a.get("userId"), uid(me))) {
            throw new Fail(500, "只能修改自己的回答");
        }
        JSONObject body = req.json();
        if (body.containsKey("content")) {
            a.put("content", need(req, "content", "回答内容不能为空"));
        }
        if (body.containsKey("enclosure")) {
            a.put("enclosure", String.join(";", ids(req.get("enclosure"))));
            api.link(a.getString("enclosure"), "answer", a.get("id"));
        }
        a.put("updateTime", now());
        return new Out("修改成功", null);
    }

    /** The asker adopts one answer: the reward goes from the asker's balance to the answerer's. */
    private Object adopt(Req req) {
        JSONObject me = api.mustMe(req);
        JSONObject a = answerOf(req, "id");
        JSONObject q = api.row("qa_questions", "id", a.get("questionId"), "问题不存在");
        if (!same(q.get("userId"), uid(me))) {
            throw new Fail(500, "只有提问者可以采纳回答");
        }
        if (q.get("acceptAnswerId") != null) {
            throw new Fail(500, "该问题已采纳过回答");
        }
        a.put("isAccept", "1");
        a.put("updateTime", now());
        q.put("acceptAnswerId", a.get("id"));
        q.put("updateTime", now());
        int money = i(q, "moneyReward");
        if (money > 0) {
            String field = same(q.get("rewardType"), "2") ? "balanceRed" : "balanceWsl";
            JSONObject answerer = api.user(a.get("userId"));
            me.put(field, i(me, field) - money);
            if (answerer != null) {
                answerer.put(field, i(answerer, field) + money);
            }
        }
        api.gain(a.get("userId"), 50);
        return new Out("采纳成功", null);
    }

    /** An answer with its question and the caller's relations to it (EntityAnswer of AnswerDetailsKt). */
    private JSONObject answerDetailOf(JSONObject a, String viewerId) {
        JSONObject q = store.find("qa_questions", "id", a.get("questionId"));
        JSONObject out = new JSONObject(true);
        out.put("id", a.get("id"));
        out.put("questionId", a.get("questionId"));
        out.put("content", s(a, "content"));
        out.put("showContent", showContent(a.getString("content")));
        out.put("status", s(a, "status"));
        out.put("createTime", l(a, "createTime"));
        out.put("updateTime", l(a, "updateTime"));
        out.put("isAccept", same(a.get("isAccept"), "1") ? "1" : "0");
        out.put("isAcceptAnswer", q != null && q.get("acceptAnswerId") != null);
        out.put("enclosure", s(a, "enclosure"));
        out.put("enclosures", api.enclosures(a.getString("enclosure")));
        out.put("questionUserId", q == null ? "" : q.get("userId"));
        out.put("answerUserId", a.get("userId"));
        out.put("questionName", s(q, "questionName"));
        api.author(out, a.get("userId"));
        int comments = commentsTo(a.get("id")).size();
        out.put("likeNum", answerLikes(a.get("id")));
        out.put("commentNum", comments);
        out.put("comments", comments);
        out.put("isLikes", viewerId != null && !store.where("qa_likes", k -> same(k.get("likesType"), "1")
                && same(k.get("answerId"), a.get("id")) && same(k.get("userId"), viewerId)).isEmpty());
        out.put("isFavorites", viewerId != null && !store.where("qa_favorites", f -> same(f.get("answerId"), a.get("id"))
                && same(f.get("userId"), viewerId)).isEmpty());
        out.put("isAttentionUser", api.follows(viewerId, a.get("userId")));
        return out;
    }

    /** Answers of a question, a page in the order asked (likes, time, comments). */
    private Object answersOfQuestion(Req req) {
        String me = uid(api.me(req));
        JSONObject q = question(req, "questionId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : answersTo(q.get("id"))) {
            JSONObject row = answerDetailOf(a, me);
            row.put("leftNums", row.get("likeNum"));
            row.put("rightNums", row.get("commentNum"));
            rows.add(row);
        }
        ordered(rows, req.get("orderBy", "likeNumOrder"));
        for (JSONObject row : rows) {
            row.remove("leftNums");
            row.remove("rightNums");
        }
        return page(req, rows);
    }

    /**
     * The answer asked for; with no answerId, the question's next answer not among lookedAnswerId
     * (most liked first).
     */
    private Object answerDetail(Req req) {
        String me = uid(api.me(req));
        String answerId = req.get("answerId", "");
        JSONObject a;
        if (!answerId.isEmpty()) {
            a = answerOf(req, "answerId");
        } else {
            JSONObject q = question(req, "questionId");
            List<String> looked = ids(req.get("lookedAnswerId"));
            List<JSONObject> left = newestFirst(store.where("qa_answers", x -> same(x.get("questionId"), q.get("id"))
                    && !looked.contains(x.getString("id"))));
            left.sort(Comparator.comparingInt((JSONObject x) -> answerLikes(x.get("id"))).reversed());
            if (left.isEmpty()) {
                throw new Fail(500, "没有更多回答了");
            }
            a = left.get(0);
        }
        return answerDetailOf(a, me);
    }

    // ---- comments and replies ---------------------------------------------------------------------

    private JSONObject replyRow(JSONObject r) {
        JSONObject out = new JSONObject(true);
        out.put("id", r.get("id"));
        out.put("commentId", r.get("commentId"));
        out.put("content", s(r, "content"));
        out.put("enclosure", s(r, "enclosure"));
        out.put("enclosures", api.enclosures(r.getString("enclosure")));
        out.put("status", "1");
        out.put("createTime", l(r, "createTime"));
        out.put("updateTime", l(r, "updateTime"));
        out.put("replyUserId", r.get("userId"));
        api.author(out, r.get("userId"));
        out.put("likeNums", 0);
        out.put("isAccusation", store.where("qa_tipoffs", t -> same(t.get("replyId"), r.get("id"))).isEmpty() ? "0" : "1");
        return out;
    }

    private JSONObject commentRow(JSONObject c, String viewerId, boolean withReplies) {
        JSONObject out = new JSONObject(true);
        out.put("id", c.get("id"));
        out.put("answerId", c.get("answerId"));
        out.put("content", s(c, "content"));
        out.put("enclosure", s(c, "enclosure"));
        out.put("enclosures", api.enclosures(c.getString("enclosure")));
        out.put("commentUserId", c.get("userId"));
        api.author(out, c.get("userId"));
        out.put("likeNums", commentLikes(c.get("id")));
        out.put("isLikes", viewerId != null && !store.where("qa_likes", k -> same(k.get("likesType"), "2")
                && same(k.get("commentId"), c.get("id")) && same(k.get("userId"), viewerId)).isEmpty());
        List<JSONObject> replies = repliesTo(c.get("id"));
        out.put("replyNums", replies.size());
        out.put("createTime", l(c, "createTime"));
        out.put("updateTime", l(c, "updateTime"));
        if (withReplies) {
            replies.sort(Comparator.comparingLong((JSONObject r) -> l(r, "createTime")).thenComparingLong(r -> l(r, "id")));
            JSONArray list = new JSONArray();
            for (JSONObject r : replies) {
                list.add(replyRow(r));
            }
            out.put("commentReplies", list);
        }
        return out;
    }

    private Object comment(Req req) {
        JSONObject me = api.mustMe(req);
        JSONObject a = answerOf(req, "answerId");
        String content = req.get("content", "").trim();
        String enclosure = String.join(";", ids(req.get("enclosure")));
        if (content.isEmpty() && enclosure.isEmpty()) {
            throw new Fail(500, "评论内容不能为空");
        }
        JSONObject c = new JSONObject(true);
        c.put("answerId", a.get("id"));
        c.put("userId", me.get("userId"));
        c.put("content", content);
        c.put("enclosure", enclosure);
        c.put("createTime", now());
        c.put("updateTime", now());
        store.insert("qa_comments", c);
        api.link(enclosure, "comment", c.get("id"));
        return new Out("评论成功", null);
    }

    /** Comments of an answer with their replies, a page, newest or most liked first. */
    private Object commentsOfAnswer(Req req) {
        String me = uid(api.me(req));
        JSONObject a = answerOf(req, "answerId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : newestFirst(commentsTo(a.get("id")))) {
            rows.add(commentRow(c, me, true));
        }
        if ("likeNumOrder".equals(req.get("orderBy"))) {
            rows.sort(Comparator.comparingInt((JSONObject r) -> i(r, "likeNums")).reversed());
        }
        return page(req, rows);
    }

    private Object commentDetail(Req req) {
        String me = uid(api.me(req));
        JSONObject c = api.row("qa_comments", "id", need(req, "commentId", "评论不存在"), "评论不存在");
        return commentRow(c, me, false);
    }

    /** Replies of a comment, oldest first, a page. */
    private Object repliesOfComment(Req req) {
        JSONObject c = api.row("qa_comments", "id", need(req, "commentId", "评论不存在"), "评论不存在");
        List<JSONObject> replies = repliesTo(c.get("id"));
        replies.sort(Comparator.comparingLong((JSONObject r) -> l(r, "createTime")).thenComparingLong(r -> l(r, "id")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : replies) {
            rows.add(replyRow(r));
        }
        return page(req, rows);
    }

    private Object reply(Req req) {
        JSONObject me = api.mustMe(req);
        JSONObject c = api.row("qa_comments", "id", need(req, "commentId", "评论不存在"), "评论不存在");
        String content = req.get("content", "").trim();
        String enclosure = String.join(";", ids(req.get("enclosure")));
        if (content.isEmpty() && enclosure.isEmpty()) {
            throw new Fail(500, "回复内容不能为空");
        }
        JSONObject r = new JSONObject(true);
        r.put("commentId", c.get("id"));
        r.put("userId", me.get("userId"));
        r.put("content", content);
        r.put("enclosure", enclosure);
        r.put("createTime", now());
        r.put("updateTime", now());
        store.insert("qa_comment_replies", r);
        api.link(enclosure, "commentReply", r.get("id"));
        return new Out("回复成功", null);
    }

    // ---- likes, favourites, reports, invitations --------------------------------------------------

    /** A like of an answer (likesType 1, answerId) or a comment (2, commentId), once per user. */
    private Object like(Req req) {
        JSONObject me = api.mustMe(req);
        boolean ofComment = same(req.get("likesType"), "2");
        String field = ofComment ? "commentId" : "answerId";
        JSONObject target = ofComment
                ? api.row("qa_comments", "id", need(req, field, "评论不存在"), "评论不存在")
                : answerOf(req, field);
        if (!store.where("qa_likes", k -> same(k.get("likesType"), ofComment ? "2" : "1")
                && same(k.get(field), target.get("id")) && same(k.get("userId"), uid(me))).isEmpty()) {
            throw new Fail(500, "您已经点过赞了");
        }
        JSONObject like = new JSONObject(true);
        like.put("userId", me.get("userId"));
        like.put("likesType", ofComment ? "2" : "1");
        like.put(field, target.get("id"));
        like.put("createTime", now());
        store.insert("qa_likes", like);
        api.gain(target.get("userId"), 2);
        return new Out("点赞成功", null);
    }

    private Object favorite(Req req, boolean on) {
        JSONObject me = api.mustMe(req);
        JSONObject a = answerOf(req, "answerId");
        List<JSONObject> mine = store.where("qa_favorites", f -> same(f.get("answerId"), a.get("id")) && same(f.get("userId"), uid(me)));
        if (on && mine.isEmpty()) {
            JSONObject f = new JSONObject(true);
            f.put("userId", me.get("userId"));
            f.put("answerId", a.get("id"));
            f.put("createTime", now());
            store.insert("qa_favorites", f);
        } else if (!on) {
            store.table("qa_favorites").removeAll(mine);
        }
        return new Out(on ? "收藏成功" : "已取消收藏", null);
    }

    /** A report of a question (type 1), answer (2), comment (3) or reply (4) with a reason code. */
    private Object report(Req req) {
        JSONObject me = api.mustMe(req);
        String type = need(req, "type", "举报类型不能为空");
        String[] fields = {"questionId", "answerId", "commentId", "replyId"};
        String[] tables = {"qa_questions", "qa_answers", "qa_comments", "qa_comment_replies"};
        int k = "1234".indexOf(type);
        if (k < 0 || type.length() != 1) {
            throw new Fail(500, "举报类型不正确");
        }
        api.row(tables[k], "id", need(req, fields[k], "举报对象不存在"), "举报对象不存在");
        JSONObject row = new JSONObject(true);
        row.put("userId", me.get("userId"));
        row.put("type", type);
        row.put(fields[k], req.get(fields[k]));
        row.put("reason", need(req, "reason", "请选择举报原因"));
        row.put("detail", req.get("deetail", ""));
        row.put("createTime", now());
        store.insert("qa_tipoffs", row);
        return new Out("举报成功", null);
    }

    /** The asker (or anyone) invites a user to answer, once per question and user. */
    private Object invite(Req req) {
        JSONObject me = api.mustMe(req);
        JSONObject q = question(req, "questionId");
        String userId = need(req, "userId", "用户不存在");
        api.row("qa_users", "userId", userId, "用户不存在");
        if (same(userId, uid(me)) || same(userId, q.get("userId"))) {
            throw new Fail(500, "不能邀请自己");
        }
        if (!store.where("qa_invitations", v -> same(v.get("questionId"), q.get("id")) && same(v.get("userId"), userId)).isEmpty()) {
            throw new Fail(500, "已邀请过该用户");
        }
        JSONObject row = new JSONObject(true);
        row.put("questionId", q.get("id"));
        row.put("userId", userId);
        row.put("inviterId", me.get("userId"));
        row.put("createTime", now());
        store.insert("qa_invitations", row);
        return new Out("邀请成功", null);
    }
}
