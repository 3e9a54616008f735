// Part of the backend stand-in (see Backend): the endpoints of backend.example, the Q&A server.
// Every answer is the envelope the app's net/NetBeen/Result reads: {code (200 ok, 400 log in again,
// else a failure whose message is shown), message, data}; data is encrypted as QaCrypto describes,
// except for getRSA and getKey. The Q&A part logs in with the mall account (its phone and token), so a
// Q&A user is the mall user of the same userId; qa_users holds the Q&A side of the account. This class
// holds what the parts share (envelope, paging, users) and the account, key, file, label, interest,
// follow and balance endpoints; QaPosts registers the questions, answers, comments and their lists.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QaApi {
    static final String HOST = "backend.example";
    static final String FILES = "/sys/fileUtils/file/";

    /** A failed call: the handler stops and the envelope with this code and message is sent. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A handler's answer with its own message; data is sent encrypted. */
    static class Out {
        final String message;
        final Object data;

        Out(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    final Store store;
    private final Backend backend;
    private final QaCrypto crypto;
    /** Uploaded files by enclosure id, kept in memory and served back from FILES. */
    private final Map<String, byte[]> files = new HashMap<>();

    QaApi(Backend backend, Store store) {
        this.backend = backend;
        this.store = store;
        try {
            crypto = new QaCrypto();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }

        plain("/open/encrypt/getRSA", req -> {
            JSONObject out = new JSONObject();
            out.put("serverPublicKey", crypto.serverPublicKey());
            return out;
        });
        plain("/open/encrypt/getKey", req -> {
            String sent = req.get("clientEncryptPublicKey");
            if (sent == null || sent.isEmpty()) {
                throw new Fail(500, "缺少客户端公钥");
            }
            JSONObject out = new JSONObject();
            try {
                out.put("key", crypto.exchange(sent));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new Fail(500, "客户端公钥无效");
            }
            return out;
        });
        on("/sys/login", this::login);
        on("/sys/fileUtils/saveFile", this::saveFile);
        backend.route(HOST, FILES + "*", req -> {
            byte[] bytes = files.get(req.path.substring(FILES.length()));
            if (bytes == null) {
                throw new IllegalArgumentException("no file " + req.path);
            }
            return bytes;
        });
        on("/sys/dictDetail/dictListByDictType", this::dict);

        on("/bnr/yhUsers/selectUserDetailByUser", this::userDetail);
        on("/bnr/userIdentity/insertSelective", this::identity);
        on("/bnr/userIdentity/updateSelectiveById", this::updateIdentity);
        on("/bnr/userConfig/findRedWslConfig", req -> rate());
        on("/bnr/yhUsers/exchangeBalanceWsl", req -> exchange(req, false));
        on("/bnr/yhUsers/exchangeRedEnvelopes", req -> exchange(req, true));

        on("/bnr/qaLabel/qaLabelList", this::labelTree);
        on("/bnr/qaLabel/selectUserInterestAndHotLabel", this::interestAndHotLabels);
        on("/bnr/qaLabel/selectLabelByQuestionName", this::labelsOfName);
        on("/bnr/qaLabel/insertSelective", this::addLabel);
        on("/bnr/interest/insertSelectives", this::setInterests);
        on("/bnr/interest/recordUserInterestQuestionType", this::recordInterest);

        on("/bnr/attention/insertSelective", req -> {
            attend(mustMe(req), req.json(), true);
            return new Out("关注成功", null);
        });
        on("/bnr/attention/deleteAttention", req -> {
            attend(mustMe(req), req.json(), false);
            return new Out("已取消关注", null);
        });
        on("/bnr/attention/insertSelectives", req -> {
            JSONObject me = mustMe(req);
            JSONArray list = req.json().getJSONArray("list");
            for (int i = 0; list != null && i < list.size(); i++) {
                attend(me, list.getJSONObject(i), true);
            }
            return new Out("关注成功", null);
        });
        on("/bnr/attention/selectAttentionMyByUser", this::followers);
        on("/bnr/yhUsers/selectAttentionUserByUser", this::followed);
        on("/bnr/attention/selectAttentionUserByUserExtInvitation", this::followedToInvite);
        on("/bnr/yhUsers/selectOtherUsers", this::otherUsers);
        on("/bnr/yhUsers/selectMightKnowUsers", this::mightKnow);
        on("/bnr/yhUsers/selectUsersByQuestionAnswerLikedLabel", this::usersOfLabels);

        new QaPosts(this, store);
    }

    // ---- envelope ---------------------------------------------------------------------------------

    /** Registers an endpoint whose data goes out encrypted with the agreed key. */
    void on(String path, Handler handler) {
        backend.route(HOST, path, req -> {
            try {
                Object out = handler.handle(req);
                String message = "操作成功";
                if (out instanceof Out) {
                    message = ((Out) out).message;
                    out = ((Out) out).data;
                }
                if (out == null) {
                    return envelope(200, message, null);
                }
                if (!crypto.hasKey()) {
                    return envelope(500, "密钥未协商", null);
                }
                return envelope(200, message, crypto.encrypt(JSON.toJSONString(out,
                        SerializerFeature.DisableCircularReferenceDetect)));
            } catch (Fail f) {
                return envelope(f.code, f.getMessage(), null);
            }
        });
    }

    /** Registers an endpoint whose data goes out as plain JSON (the key exchange). */
    private void plain(String path, Handler handler) {
        backend.route(HOST, path, req -> {
            try {
                return envelope(200, "操作成功", handler.handle(req));
            } catch (Fail f) {
                return envelope(f.code, f.getMessage(), null);
            }
        });
    }

    private static JSONObject envelope(int code, String message, Object data) {
        JSONObject out = new JSONObject(true);
        out.put("code", code);
        out.put("message", message);
        out.put("data", data);
        return out;
    }

    // ---- shared helpers ---------------------------------------------------------------------------

    static long now() {
        return System.currentTimeMillis();
    }

    static int i(JSONObject row, String field) {
        Integer v = row == null ? null : row.getInteger(field);
        return v == null ? 0 : v;
    }

    static long l(JSONObject row, String field) {
        Long v = row == null ? null : row.getLong(field);
        return v == null ? 0 : v;
    }

    static String s(JSONObject row, String field) {
        String v = row == null ? null : row.getString(field);
        return v == null ? "" : v;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** Ids joined with ";" as the app sends them (label ids, enclosure ids, looked answer ids). */
    static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) {
            for (String part : joined.split(";")) {
                if (!part.trim().isEmpty() && !out.contains(part.trim())) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    static String need(Req req, String name, String message) {
        String v = req.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(500, message);
        }
        return v.trim();
    }

    /** One page of the list as the app reads it: {total, rows}; pageNo counts from 0. */
    static JSONObject page(Req req, List<JSONObject> all) {
        int pageNo = Math.max(0, req.getInt("pageNo", 0));
        int pageSize = req.getInt("pageSize", 10);
        JSONObject out = new JSONObject(true);
        out.put("total", all.size());
        out.put("rows", Store.page(all, pageNo + 1, pageSize <= 0 ? 10 : pageSize));
        return out;
    }

    JSONObject row(String table, String field, Object value, String missing) {
        JSONObject row = store.find(table, field, value);
        if (row == null) {
            throw new Fail(500, missing);
        }
        return row;
    }

    // ---- users ------------------------------------------------------------------------------------

    /** The Q&A user of the request's token (the mall account's token), or null. */
    JSONObject me(Req req) {
        String token = req.header("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        JSONObject mall = store.find("mall_users", "accessToken", token);
        return mall == null ? null : account(mall);
    }

    /** The request's user; without one the app is told to log in again (code 400). */
    JSONObject mustMe(Req req) {
        JSONObject me = me(req);
        if (me == null) {
            throw new Fail(400, "请先登录");
        }
        return me;
    }

    /** The userId the request names, else the caller's (who must then be logged in). */
    String userOrMe(Req req) {
        String userId = req.get("userId", "");
        return userId.isEmpty() ? uid(mustMe(req)) : userId;
    }

    static String uid(JSONObject user) {
        return user == null ? null : user.getString("userId");
    }

    /**
     * The Q&A side of a mall account: its qa_users row, or a seeded row with its phone and no
     * userId yet (which it claims), or a new one.
     */
    JSONObject account(JSONObject mall) {
        String userId = mall.getString("userId");
        JSONObject u = store.find("qa_users", "userId", userId);
        if (u == null && mall.getString("phone") != null) {
            for (JSONObject r : store.table("qa_users")) {
                if (r.getString("userId") == null && same(r.getString("phone"), mall.getString("phone"))) {
                    u = r;
                    break;
                }
            }
        }
        if (u == null) {
            u = new JSONObject();
            u.put("introduce", "");
            u.put("identityType", "");
            u.put("userIdentityStatus", "0");
            u.put("knowledgeStatus", "1");
            u.put("balanceWsl", 0);
            u.put("balanceRed", 0);
            u.put("empiricValue", 0);
            u.put("loginCount", 0);
            u.put("createTime", now());
            store.table("qa_users").add(u);
        }
        u.put("userId", mall.get("userId"));
        u.put("phone", mall.getString("phone"));
        return u;
    }

    JSONObject user(Object userId) {
        return userId == null ? null : store.find("qa_users", "userId", userId);
    }

    /** Nickname and avatar come from the mall account when there is one (they are edited there). */
    String nickname(JSONObject u) {
        JSONObject mall = store.find("mall_users", "userId", uid(u));
        String v = mall == null ? null : mall.getString("nickname");
        return v == null || v.isEmpty() ? s(u, "nickname") : v;
    }

    String avatar(JSONObject u) {
        JSONObject mall = store.find("mall_users", "userId", uid(u));
        String v = mall == null ? null : mall.getString("avatar");
        return v == null || v.isEmpty() ? s(u, "avatar") : v;
    }

    /** Q&A level 0..15 from the experience answers, adoptions and likes bring. */
    static int level(JSONObject u) {
        return Math.min(15, Math.max(0, i(u, "empiricValue") / 100));
    }

    void gain(Object userId, int points) {
        JSONObject u = user(userId);
        if (u != null) {
            u.put("empiricValue", i(u, "empiricValue") + points);
        }
    }

    /** The author fields every row of a question, answer, comment or reply carries. */
    void author(JSONObject out, Object userId) {
        JSONObject u = user(userId);
        out.put("nickName", u == null ? "" : nickname(u));
        out.put("avatar", u == null ? "" : avatar(u));
        out.put("level", String.valueOf(level(u)));
        out.put("identityType", s(u, "identityType"));
    }

    List<JSONObject> followersOf(Object userId) {
        return store.where("qa_attentions", a -> same(a.get("attentionType"), "1") && same(a.get("attentionUserId"), userId));
    }

    List<JSONObject> followingOf(Object userId) {
        return store.where("qa_attentions", a -> same(a.get("attentionType"), "1") && same(a.get("userId"), userId));
    }

    boolean follows(Object viewerId, Object userId) {
        return viewerId != null && !store.where("qa_attentions", a -> same(a.get("attentionType"), "1")
                && same(a.get("userId"), viewerId) && same(a.get("attentionUserId"), userId)).isEmpty();
    }

    boolean followsQuestion(Object viewerId, Object questionId) {
        return viewerId != null && !store.where("qa_attentions", a -> same(a.get("attentionType"), "2")
                && same(a.get("userId"), viewerId) && same(a.get("questionId"), questionId)).isEmpty();
    }

    int answersOf(Object userId) {
        return store.where("qa_answers", a -> same(a.get("userId"), userId)).size();
    }

    /** Likes the user's answers and comments received. */
    int likesOf(Object userId) {
        int n = 0;
        for (JSONObject like : store.table("qa_likes")) {
            JSONObject target = same(like.get("likesType"), "1")
                    ? store.find("qa_answers", "id", like.get("answerId"))
                    : store.find("qa_comments", "id", like.get("commentId"));
            if (target != null && same(target.get("userId"), userId)) {
                n++;
            }
        }
        return n;
    }

    /** A user as the user lists read it (InUserEntity). */
    JSONObject userCard(JSONObject u) {
        JSONObject out = new JSONObject(true);
        out.put("userId", u.get("userId"));
        out.put("nickname", nickname(u));
        out.put("avatar", avatar(u));
        out.put("sex", s(u, "sex"));
        out.put("email", s(u, "email"));
        out.put("level", String.valueOf(level(u)));
        out.put("empiricValue", i(u, "empiricValue"));
        out.put("identityType", s(u, "identityType"));
        out.put("introduce", s(u, "introduce"));
        out.put("attentionByUserNums", followersOf(u.get("userId")).size());
        out.put("answerNums", answersOf(u.get("userId")));
        return out;
    }

    /** Reward money still held by the user's open questions (not adopted yet), of one reward type. */
    int frozen(Object userId, String rewardType) {
        int n = 0;
        for (JSONObject q : store.where("qa_questions", q -> same(q.get("userId"), userId))) {
            if (same(q.get("rewardType"), rewardType) && q.get("acceptAnswerId") == null) {
                n += i(q, "moneyReward");
            }
        }
        return n;
    }

    JSONObject balances(JSONObject u) {
        JSONObject out = new JSONObject(true);
        out.put("balanceWsl", i(u, "balanceWsl"));
        out.put("balanceRed", i(u, "balanceRed"));
        out.put("useWsl", i(u, "balanceWsl") - frozen(uid(u), "1"));
        out.put("useRed", i(u, "balanceRed") - frozen(uid(u), "2"));
        return out;
    }

    // ---- account ----------------------------------------------------------------------------------

    /** Logs in with the mall account: userCode is its phone, token its live access token. */
    private Object login(Req req) {
        String phone = need(req, "userCode", "账号不能为空");
        String token = need(req, "token", "登录已过期，请重新登录");
        JSONObject mall = store.find("mall_users", "accessToken", token);
        if (mall == null || !same(mall.getString("phone"), phone)) {
            throw new Fail(500, "登录已过期，请重新登录");
        }
        JSONObject u = account(mall);
        // The mall's log-in already logs in here (LoginModel.faqLogin) before the Q&A tab does, so
        // a first visit is told by the interests not chosen yet, not by the count of log-ins.
        boolean first = interestsOf(u.get("userId"), true).isEmpty();
        u.put("loginCount", i(u, "loginCount") + 1);
        u.put("loginTime", now());
        JSONObject info = userCard(u);
        info.put("phone", phone);
        info.put("createTime", l(u, "createTime"));
        info.put("loginTime", l(u, "loginTime"));
        info.put("accessToken", token);
        info.put("levelName", s(mall, "levelName"));
        info.put("balanceRed", i(u, "balanceRed"));
        info.put("studentName", s(mall, "studentName"));
        info.put("studentBirthday", s(mall, "studentBirthday"));
        info.put("userIdentityStatus", s(u, "userIdentityStatus"));
        info.put("isOneLogin", first);
        info.put("maxVideoTime", rate().getIntValue("maxVideoTime"));
        JSONObject out = new JSONObject(true);
        out.put("userInfo", info);
        out.put("token", token);
        return new Out("登录成功", out);
    }

    /** selectUserDetailByUser: the given user (default the caller) with counts and, for the caller, balances. */
    private Object userDetail(Req req) {
        JSONObject me = me(req);
        String userId = req.get("userId", uid(me));
        JSONObject u = user(userId);
        if (u == null) {
            throw new Fail(me == null && userId == null ? 400 : 500, "用户不存在");
        }
        JSONObject out = userCard(u);
        boolean self = same(userId, uid(me));
        if (self) {
            out.putAll(balances(u));
            out.put("phone", s(u, "phone"));
        }
        out.put("userIdentityStatus", s(u, "userIdentityStatus"));
        out.put("knowledgeStatus", s(u, "knowledgeStatus"));
        out.put("userStatus", "1");
        out.put("inviteCode", s(u, "inviteCode"));
        out.put("likeNums", likesOf(userId));
        out.put("questionNums", store.where("qa_questions", q -> same(q.get("userId"), userId)).size());
        out.put("attentionUserNums", followingOf(userId).size());
        out.put("attentionQuestionNums", store.where("qa_attentions", a -> same(a.get("attentionType"), "2")
                && same(a.get("userId"), userId)).size());
        out.put("favoritesAnswerNums", store.where("qa_favorites", f -> same(f.get("userId"), userId)).size());
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject b : store.where("qa_browses", b -> same(b.get("userId"), userId))) {
            seen.add(b.getString("questionId"));
        }
        out.put("historyBrowsingQuestionNums", seen.size());
        out.put("isAttentionUser", follows(uid(me), userId));
        return out;
    }

    /** Identity verification: the text and its proof files, waiting for review (status 1). */
    private Object identity(Req req) {
        JSONObject me = mustMe(req);
        String type = need(req, "identityType", "认证内容不能为空");
        JSONObject row = new JSONObject(true);
        row.put("userId", me.get("userId"));
        row.put("identityType", type);
        row.put("enclosure", req.get("enclosure", ""));
        row.put("status", "1");
        row.put("createTime", now());
        row.put("updateTime", now());
        store.insert("qa_identities", row);
        link(row.getString("enclosure"), "userIdentity", row.get("id"));
        me.put("userIdentityStatus", "1");
        return new Out("认证信息已提交，请等待审核", null);
    }

    /** Changes the caller's introduction, and the pending identity when its fields are sent. */
    private Object updateIdentity(Req req) {
        JSONObject me = mustMe(req);
        JSONObject body = req.json();
        if (body.containsKey("introduce")) {
            me.put("introduce", body.getString("introduce") == null ? "" : body.getString("introduce").trim());
        }
        if (body.containsKey("identityType") || body.containsKey("enclosure")) {
            JSONObject row = null;
            for (JSONObject r : store.where("qa_identities", r -> same(r.get("userId"), me.get("userId")))) {
                row = r;
            }
            if (row == null) {
                return identity(req);
            }
            if (body.containsKey("identityType")) {
                row.put("identityType", body.getString("identityType"));
            }
            if (body.containsKey("enclosure")) {
                row.put("enclosure", body.getString("enclosure"));
                link(row.getString("enclosure"), "userIdentity", row.get("id"));
            }
            row.put("status", "1");
            row.put("updateTime", now());
            me.put("userIdentityStatus", "1");
        }
        return new Out("修改成功", null);
    }

    // ---- balance ----------------------------------------------------------------------------------

    /** The exchange rate: nums yuan of red envelope are worth nums * toNums wsl coins. */
    private JSONObject rate() {
        List<JSONObject> rows = store.table("qa_config");
        JSONObject out = new JSONObject(true);
        JSONObject c = rows.isEmpty() ? new JSONObject() : rows.get(0);
        out.put("nums", i(c, "nums") <= 0 ? 1 : i(c, "nums"));
        out.put("toNums", i(c, "toNums") <= 0 ? 100 : i(c, "toNums"));
        out.put("maxVideoTime", i(c, "maxVideoTime"));
        return out;
    }

    /** toRed: balanceWsl coins become red envelope money; else balanceRed money becomes coins. */
    private Object exchange(Req req, boolean toRed) {
        JSONObject me = mustMe(req);
        int toNums = rate().getIntValue("toNums");
        JSONObject have = balances(me);
        int amount = req.getInt(toRed ? "balanceWsl" : "balanceRed", 0);
        if (amount <= 0) {
            throw new Fail(500, "数额不能为空!");
        }
        if (toRed) {
            if (amount % toNums != 0) {
                throw new Fail(500, "数额必须为" + toNums + "的倍数");
            }
            if (amount > have.getIntValue("useWsl")) {
                throw new Fail(500, "账户可用威币不足！");
            }
            me.put("balanceWsl", i(me, "balanceWsl") - amount);
            me.put("balanceRed", i(me, "balanceRed") + amount / toNums);
        } else {
            if (amount > have.getIntValue("useRed")) {
                throw new Fail(500, "账户可用红包不足！");
            }
            me.put("balanceRed", i(me, "balanceRed") - amount);
            me.put("balanceWsl", i(me, "balanceWsl") + amount * toNums);
        }
        return new Out("兑换成功", balances(me));
    }

    // ---- files and dictionary ---------------------------------------------------------------------

    /** One uploaded file (part "file"): kept, served back, and answered in the app's AskSaveFile form. */
    private Object saveFile(Req req) {
        JSONObject me = mustMe(req);
        byte[] bytes = req.files.get("file");
        if (bytes == null || bytes.length == 0) {
            throw new Fail(500, "请选择文件");
        }
        String type = req.get("enclosureType", "img");
        JSONObject row = new JSONObject(true);
        row.put("enclosureType", type);
        row.put("relationType", req.get("relationType", ""));
        row.put("relationId", req.get("relationId", ""));
        row.put("userId", me.get("userId"));
        row.put("createTime", now());
        row.put("updateTime", now());
        long max = 0;
        for (JSONObject r : store.table("qa_enclosures")) {
            max = Math.max(max, l(r, "enclosureId"));
        }
        String id = String.valueOf(max + 1);
        row.put("enclosureId", id);
        row.put("enclosureName", type + id);
        row.put("enclosureRoute", "https://" + HOST + FILES + id);
        store.table("qa_enclosures").add(row);
        files.put(id, bytes);
        JSONObject model = new JSONObject(true);
        model.put("enclosureId", id);
        model.put("filePath", row.getString("enclosureRoute"));
        JSONObject out = new JSONObject(true);
        out.put("model", model);
        out.put("modelMap", model);
        out.put("view", "上传成功");
        out.put("status", "200");
        out.put("empty", false);
        out.put("viewName", "");
        out.put("reference", false);
        return new Out("上传成功", out);
    }

    /** Ties uploaded files (ids joined by ";") to what they were sent with. */
    void link(String enclosureIds, String relationType, Object relationId) {
        for (String id : ids(enclosureIds)) {
            JSONObject e = store.find("qa_enclosures", "enclosureId", id);
            if (e != null) {
                e.put("relationType", relationType);
                e.put("relationId", relationId);
                e.put("updateTime", now());
            }
        }
    }

    /** The files of a record's enclosure ids, in their order, as EnclosuresUtils reads them. */
    JSONArray enclosures(String enclosureIds) {
        JSONArray out = new JSONArray();
        for (String id : ids(enclosureIds)) {
            JSONObject e = store.find("qa_enclosures", "enclosureId", id);
            if (e != null) {
                out.add(e);
            }
        }
        return out;
    }

    private Object dict(Req req) {
        String type = need(req, "dictTypeId", "字典类型不能为空");
        List<JSONObject> rows = store.where("qa_dict", d -> same(d.get("dictTypeId"), type));
        rows.sort(Comparator.comparingInt(d -> i(d, "dictOrder")));
        return new JSONArray(new ArrayList<>(rows));
    }

    // ---- labels and interests ---------------------------------------------------------------------

    /** Groups have parentId 0; the labels a question takes are their children and the labels users add. */
    static boolean isGroup(JSONObject label) {
        return same(label.get("parentId"), 0) && !same(label.get("labelSource"), "2");
    }

    List<JSONObject> interestsOf(Object userId, boolean chosenOnly) {
        return store.where("qa_interests", r -> same(r.get("userId"), userId)
                && (!chosenOnly || same(r.get("interestType"), "1")));
    }

    private JSONObject labelRow(JSONObject label, Set<String> interests) {
        JSONObject out = new JSONObject(true);
        for (String f : new String[]{"id", "name", "optId", "createTime", "updateTime", "status", "isHot"}) {
            out.put(f, label.get(f));
        }
        out.put("isInterest", interests.contains(label.getString("id")));
        return out;
    }

    /** qaLabelList: {hotLabel: [labels], otherLabel: [groups with children]}, the caller's interests marked. */
    private Object labelTree(Req req) {
        JSONObject me = me(req);
        Set<String> interests = new LinkedHashSet<>();
        for (JSONObject r : interestsOf(uid(me), true)) {
            interests.add(r.getString("interestLabelId"));
        }
        JSONArray hot = new JSONArray();
        JSONArray groups = new JSONArray();
        for (JSONObject label : store.table("qa_labels")) {
            if (isGroup(label)) {
                JSONObject group = labelRow(label, interests);
                JSONArray children = new JSONArray();
                for (JSONObject child : store.where("qa_labels", c -> same(c.get("parentId"), label.get("id")))) {
                    children.add(labelRow(child, interests));
                }
                group.put("children", children);
                groups.add(group);
            } else if (same(label.get("isHot"), "1")) {
                hot.add(labelRow(label, interests));
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("hotLabel", hot);
        out.put("otherLabel", groups);
        return out;
    }

    private static JSONObject labelBrief(JSONObject label) {
        JSONObject out = new JSONObject(true);
        out.put("id", label.get("id"));
        out.put("name", label.get("name"));
        out.put("optId", label.get("optId"));
        out.put("labelSource", label.get("labelSource"));
        return out;
    }

    /** The caller's chosen interest labels, then the hot labels. */
    private Object interestAndHotLabels(Req req) {
        JSONObject me = me(req);
        List<JSONObject> labels = new ArrayList<>();
        for (JSONObject r : interestsOf(uid(me), true)) {
            JSONObject label = store.find("qa_labels", "id", r.get("interestLabelId"));
            if (label != null && !labels.contains(label)) {
                labels.add(label);
            }
        }
        for (JSONObject label : store.table("qa_labels")) {
            if (!isGroup(label) && same(label.get("isHot"), "1") && !labels.contains(label)) {
                labels.add(label);
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject label : labels) {
            out.add(labelBrief(label));
        }
        return out;
    }

    /** Labels whose name occurs in the question name (or contains it). */
    private Object labelsOfName(Req req) {
        String name = req.get("questionName", "").trim().toLowerCase();
        JSONArray out = new JSONArray();
        if (name.isEmpty()) {
            return out;
        }
        for (JSONObject label : store.table("qa_labels")) {
            String labelName = s(label, "name").toLowerCase();
            if (!isGroup(label) && !labelName.isEmpty() && (name.contains(labelName) || labelName.contains(name))) {
                out.add(labelBrief(label));
            }
        }
        return out;
    }

    /** A label the user types: the existing one of that name, or a new one. */
    private Object addLabel(Req req) {
        JSONObject me = mustMe(req);
        String name = need(req, "name", "标签不能为空");
        for (JSONObject label : store.table("qa_labels")) {
            if (!isGroup(label) && s(label, "name").equalsIgnoreCase(name)) {
                return labelBrief(label);
            }
        }
        JSONObject label = new JSONObject(true);
        label.put("name", name);
        label.put("parentId", 0);
        label.put("labelSource", req.get("labelSource", "2"));
        label.put("isHot", "0");
        label.put("status", "1");
        label.put("optId", me.get("userId"));
        label.put("createTime", now());
        label.put("updateTime", now());
        store.insert("qa_labels", label);
        return new Out("添加成功", labelBrief(label));
    }

    /** The chosen interests ({"list": [{interestType, interestLabelId}]}) replace the earlier choice. */
    private Object setInterests(Req req) {
        JSONObject me = mustMe(req);
        JSONArray list = req.json().getJSONArray("list");
        store.table("qa_interests").removeIf(r -> same(r.get("userId"), me.get("userId")) && same(r.get("interestType"), "1"));
        for (int k = 0; list != null && k < list.size(); k++) {
            JSONObject item = list.getJSONObject(k);
            String labelId = item.getString("interestLabelId");
            if (store.find("qa_labels", "id", labelId) == null) {
                continue;
            }
            store.table("qa_interests").removeIf(r -> same(r.get("userId"), me.get("userId")) && same(r.get("interestLabelId"), labelId));
            JSONObject row = new JSONObject(true);
            row.put("userId", me.get("userId"));
            row.put("interestType", item.getString("interestType") == null ? "1" : item.getString("interestType"));
            row.put("interestLabelId", labelId);
            row.put("createTime", now());
            store.insert("qa_interests", row);
        }
        return new Out("提交成功", null);
    }

    /** A question read for a while: its labels become interests of the reader (type 2) unless already. */
    private Object recordInterest(Req req) {
        JSONObject me = mustMe(req);
        JSONObject q = row("qa_questions", "id", need(req, "questionId", "问题不存在"), "问题不存在");
        for (String labelId : ids(q.getString("questionType"))) {
            if (store.where("qa_interests", r -> same(r.get("userId"), me.get("userId")) && same(r.get("interestLabelId"), labelId)).isEmpty()) {
                JSONObject row = new JSONObject(true);
                row.put("userId", me.get("userId"));
                row.put("interestType", "2");
                row.put("interestLabelId", labelId);
                row.put("createTime", now());
                store.insert("qa_interests", row);
            }
        }
        return new Out("记录成功", null);
    }

    // ---- follows and user lists -------------------------------------------------------------------

    /** Follows (or stops following) a user (attentionType 1, userId) or a question (2, questionId). */
    void attend(JSONObject me, JSONObject item, boolean on) {
        String type = item.getString("attentionType");
        boolean question = same(type, "2");
        String field = question ? "questionId" : "attentionUserId";
        String target = item.getString(question ? "questionId" : "userId");
        if (target == null || target.isEmpty()) {
            throw new Fail(500, question ? "问题不存在" : "用户不存在");
        }
        if (question) {
            row("qa_questions", "id", target, "问题不存在");
        } else {
            row("qa_users", "userId", target, "用户不存在");
            if (same(target, me.get("userId"))) {
                throw new Fail(500, "不能关注自己");
            }
        }
        List<JSONObject> existing = store.where("qa_attentions", a -> same(a.get("attentionType"), question ? "2" : "1")
                && same(a.get("userId"), me.get("userId")) && same(a.get(field), target));
        if (on && existing.isEmpty()) {
            JSONObject row = new JSONObject(true);
            row.put("userId", me.get("userId"));
            row.put("attentionType", question ? "2" : "1");
            row.put(field, target);
            row.put("createTime", now());
            store.insert("qa_attentions", row);
        } else if (!on) {
            store.table("qa_attentions").removeAll(existing);
        }
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong((JSONObject r) -> l(r, "createTime")).reversed()
                .thenComparing(Comparator.comparingLong((JSONObject r) -> l(r, "id")).reversed()));
        return rows;
    }

    /** Followers of userId (default the caller), newest follow first. */
    private Object followers(Req req) {
        String userId = userOrMe(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : newestFirst(followersOf(userId))) {
            JSONObject u = user(a.get("userId"));
            if (u != null) {
                rows.add(userCard(u));
            }
        }
        return page(req, rows);
    }

    /** Users userId (default the caller) follows, by follow time, answers or followers. */
    private Object followed(Req req) {
        String userId = userOrMe(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : newestFirst(followingOf(userId))) {
            JSONObject u = user(a.get("attentionUserId"));
            if (u != null) {
                rows.add(userCard(u));
            }
        }
        String order = req.get("orderBy", "attentionTimeOrder");
        if (order.equals("answerNumOrder")) {
            rows.sort(Comparator.comparingInt((JSONObject r) -> i(r, "answerNums")).reversed());
        } else if (order.equals("attentionByUserNumOrder")) {
            rows.sort(Comparator.comparingInt((JSONObject r) -> i(r, "attentionByUserNums")).reversed());
        }
        return page(req, rows);
    }

    /** Who may be invited to a question: not its asker, not the caller, not invited yet. */
    private boolean invitable(JSONObject u, JSONObject me, JSONObject question) {
        return !same(u.get("userId"), uid(me)) && (question == null || !same(u.get("userId"), question.get("userId")))
                && (question == null || store.where("qa_invitations", v -> same(v.get("questionId"), question.get("id"))
                && same(v.get("userId"), u.get("userId"))).isEmpty());
    }

    /** Users the caller follows who may still be invited to the question. */
    private Object followedToInvite(Req req) {
        JSONObject me = mustMe(req);
        JSONObject question = store.find("qa_questions", "id", req.get("questionId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : newestFirst(followingOf(uid(me)))) {
            JSONObject u = user(a.get("attentionUserId"));
            if (u != null && invitable(u, me, question)) {
                rows.add(userCard(u));
            }
        }
        return page(req, rows);
    }

    /** Users the caller doesn't follow yet, the most answering first. */
    private List<JSONObject> strangers(JSONObject me) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : store.table("qa_users")) {
            if (u.get("userId") != null && !same(u.get("userId"), uid(me)) && !follows(uid(me), u.get("userId"))) {
                rows.add(userCard(u));
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> i(r, "answerNums")).reversed()
                .thenComparing(Comparator.comparingInt((JSONObject r) -> i(r, "attentionByUserNums")).reversed()));
        return rows;
    }

    private Object otherUsers(Req req) {
        return page(req, strangers(me(req)));
    }

    /**
     * People the caller may know: shared interest labels and being followed by whom the caller
     * follows count. The page also carries its first user's fields at the top, for the callers that
     * ask for one user (pageSize 1) and read it directly.
     */
    private Object mightKnow(Req req) {
        JSONObject me = me(req);
        Set<String> mine = new LinkedHashSet<>();
        for (JSONObject r : interestsOf(uid(me), false)) {
            mine.add(r.getString("interestLabelId"));
        }
        Set<String> friends = new LinkedHashSet<>();
        for (JSONObject a : followingOf(uid(me))) {
            friends.add(a.getString("attentionUserId"));
        }
        Map<String, Integer> score = new HashMap<>();
        List<JSONObject> rows = strangers(me);
        for (JSONObject r : rows) {
            String id = r.getString("userId");
            int n = 0;
            for (JSONObject interest : interestsOf(id, false)) {
                if (mine.contains(interest.getString("interestLabelId"))) {
                    n++;
                }
            }
            for (JSONObject a : followersOf(id)) {
                if (friends.contains(a.getString("userId"))) {
                    n++;
                }
            }
            score.put(id, n);
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> score.get(r.getString("userId"))).reversed());
        JSONObject out = page(req, rows);
        List<?> pageRows = (List<?>) out.get("rows");
        if (!pageRows.isEmpty()) {
            JSONObject first = (JSONObject) pageRows.get(0);
            for (Map.Entry<String, Object> e : first.entrySet()) {
                out.putIfAbsent(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /** Users who answered questions of the given labels (default the question's), to invite. */
    private Object usersOfLabels(Req req) {
        JSONObject me = mustMe(req);
        JSONObject question = store.find("qa_questions", "id", req.get("questionId"));
        List<String> labels = ids(req.get("label"));
        if (labels.isEmpty() && question != null) {
            labels = ids(question.getString("questionType"));
        }
        Map<String, Integer> answered = new HashMap<>();
        for (JSONObject a : store.table("qa_answers")) {
            JSONObject q = store.find("qa_questions", "id", a.get("questionId"));
            boolean match = false;
            for (String label : ids(q == null ? null : q.getString("questionType"))) {
                match |= labels.contains(label);
            }
            if (match) {
                answered.merge(a.getString("userId"), 1, Integer::sum);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String userId : answered.keySet()) {
            JSONObject u = user(userId);
            if (u != null && invitable(u, me, question)) {
                rows.add(userCard(u));
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject r) -> answered.get(r.getString("userId"))).reversed()
                .thenComparing(r -> r.getString("userId")));
        return page(req, rows);
    }
}
