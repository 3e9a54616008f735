// Part of the backend stand-in (see Backend): the endpoints of pub.api.shop.example, the mall's server.
// Every answer is the envelope the app's VolleyResponse reads: {retCode (200 ok, 5000 token expired,
// else a failure whose msg is shown), msg, retObj, retObjSed, pageTotal, recordTotal}. This class
// holds what the parts share (envelope, paging, the user of a request's token) and the account and
// file endpoints; MallShop, MallTalk, MallOrders and MallMine register the rest.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MallApi {
    static final String HOST = "pub.api.shop.example";

    /** A failed call: the handler stops and the envelope in reply is sent. */
    static class Fail extends RuntimeException {
        final JSONObject reply;

        Fail(int code, String msg) {
            super(msg);
            reply = new JSONObject();
            reply.put("retCode", code);
            reply.put("msg", msg);
        }
    }

    final Store store;
    MallShop shop;
    MallTalk talk;
    MallOrders orders;
    MallMine mine;
    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    /** Uploaded files by name, kept in memory and served back from /open/file/get/. */
    private final Map<String, byte[]> files = new HashMap<>();

    MallApi(Backend backend, Store store) {
        this.backend = backend;
        this.store = store;

        on("/app/yhusers/getVerifyCode", this::sendCode);
        on("/app/yhusers/register", this::register);
        on("/app/yhusers/login", this::login);
        on("/app/yhusers/smslogin", this::smsLogin);
        on("/app/yhusers/tokenLogin", this::tokenLogin);
        on("/app/yhusers/logout", this::logout);
        on("/app/yhusers/wxlogin", req -> socialLogin(req, "wxOpenId"));
        on("/app/yhusers/qqlogin", req -> socialLogin(req, "qqOpenId"));
        on("/app/yhusers/bindPhone", req -> bindPhone(req, req.get("vfCode"), null));
        on("/app/yhusers/regphone", req -> bindPhone(req, req.get("smsCode"), req.get("pwd")));
        on("/app/yhusers/changepwd", this::changePwd);
        on("/app/yhusers/resetpwd", this::resetPwd);
        on("/app/yhusers/editphone", this::editPhone);
        on("/app/yhusers/updateUserInfo", this::editProfile);
        on("/app/yhusers/feedback", this::feedback);

        on("/app/yh/yhUsers/select", req -> ok(userView(me(req))));
        on("/app/yh/yhUsers/edit", this::editProfile);
        on("/app/yh/yhUsers/edit01", this::editProfile);
        on("/app/yh/yhUsers/edit02", this::editProfile);
        on("/app/yh/yhUsers/edit03", this::editProfile);
        on("/app/yh/yhUsers/delete", this::deleteAccount);

        on("/open/file/upload", this::upload);
        on("/open/file/supload", this::upload);
        on("/open/file/uploadVideo", this::upload);
        on("/open/file/get/*", req -> {
            byte[] data = files.get(req.path.substring("/open/file/get/".length()));
            if (data == null) {
                throw new Fail(404, "文件不存在");
            }
            return data;
        });
        // the seed's pictures (logos, courses, banners, avatars): made from the name, as the books' file hosts do
        on("/open/file/seed/*", req -> {
            try {
                return BookApi.file(req);
            } catch (BookBase.Fail f) {
                throw new Fail(404, "文件不存在");
            }
        });

        // For tests: the SMS code last sent to a phone (the app never shows it; a real user reads it
        // from the text message).
        on("/_test/smscode", req -> {
            JSONObject sms = store.find("mall_sms_codes", "phone", req.get("phone"));
            JSONObject out = new JSONObject();
            out.put("phone", req.get("phone"));
            out.put("code", sms == null ? null : sms.getString("code"));
            return out;
        });

        new MallShop(this);
        new MallTalk(this);
        new MallOrders(this);
        new MallMine(this);
    }

    // ---- shared -------------------------------------------------------------------------------

    void on(String path, Backend.Handler handler) {
        backend.route(HOST, path, req -> {
            try {
                return handler.handle(req);
            } catch (Fail f) {
                return f.reply;
            }
        });
    }

    static JSONObject ok(Object retObj) {
        return okMsg("操作成功", retObj);
    }

    static JSONObject okMsg(String msg, Object retObj) {
        JSONObject out = new JSONObject();
        out.put("retCode", 200);
        out.put("msg", msg);
        out.put("retObj", retObj);
        return out;
    }

    static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    /** One page of the list as the paged finds answer it: page and rows come from the request. */
    static JSONObject paged(Req req, List<?> all) {
        int rows = req.getInt("rows", 10);
        if (rows <= 0) {
            rows = 10;
        }
        int page = Math.max(1, req.getInt("page", 1));
        JSONObject out = ok(Store.page(all, page, rows));
        out.put("pageTotal", (all.size() + rows - 1) / rows);
        out.put("recordTotal", all.size());
        return out;
    }

    /** The query object "obj" of a paged request (an object), or an empty one. */
    static JSONObject obj(Req req) {
        String o = req.get("obj");
        return o != null && o.trim().startsWith("{") ? JSON.parseObject(o) : new JSONObject();
    }

    /** A filter value: top-level in the request, else inside its "obj". */
    static String param(Req req, String name) {
        String v = req.get(name);
        if (v == null || v.isEmpty()) {
            v = obj(req).getString(name);
        }
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    static int intParam(Req req, String name) {
        String v = param(req, name);
        try {
            return v == null ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String need(Req req, String name, String msg) {
        String v = req.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw fail(msg);
        }
        return v.trim();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static int i(JSONObject row, String field) {
        Integer v = row == null ? null : row.getInteger(field);
        return v == null ? 0 : v;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** A shallow copy, for answers that add fields to a stored record. */
    static JSONObject copy(JSONObject row) {
        return new JSONObject(new java.util.LinkedHashMap<>(row));
    }

    /** Copies the named fields that the record has. */
    static JSONObject pick(JSONObject row, String... fields) {
        JSONObject out = new JSONObject(new java.util.LinkedHashMap<>());
        for (String f : fields) {
            if (row.containsKey(f)) {
                out.put(f, row.get(f));
            }
        }
        return out;
    }

    /** Inserts a record numbered by its own id field (the next one in its table). */
    JSONObject add(String table, String idField, JSONObject row) {
        int max = 0;
        for (JSONObject r : store.table(table)) {
            max = Math.max(max, i(r, idField));
        }
        row.put(idField, max + 1);
        row.put("id", max + 1);
        return store.insert(table, row);
    }

    JSONObject byId(String table, String idField, Object id) {
        return store.find(table, idField, id);
    }

    JSONObject byId(String table, String idField, Object id, String missing) {
        JSONObject row = store.find(table, idField, id);
        if (row == null) {
            throw fail(missing);
        }
        return row;
    }

    /** The user whose token the request carries, or null (no token, or not a live one). */
    JSONObject user(Req req) {
        String token = req.header("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        return store.find("mall_users", "accessToken", token);
    }

    /** The request's user; a missing or stale token answers retCode 5000 (the app logs out). */
    JSONObject me(Req req) {
        JSONObject u = user(req);
        if (u == null) {
            throw new Fail(5000, "登录已过期，请重新登录");
        }
        return u;
    }

    /** https://host[:port] as the request reached this server. */
    static String site(Req req) {
        String host = req.header("host");
        return "https://" + (host == null || host.isEmpty() ? HOST : host);
    }

    // ---- users --------------------------------------------------------------------------------

    /** The user as User.YhUsersBean names its fields (level from the experience value). */
    JSONObject userView(JSONObject u) {
        JSONObject v = pick(u, "userId", "nickname", "avatar", "phone", "pwd", "accessToken", "imToken", "sex",
                "studentName", "studentBirthday", "empiricValue", "balanceRed", "balanceVcard", "inviteCode");
        String openId = u.getString("wxOpenId") != null ? u.getString("wxOpenId") : u.getString("qqOpenId");
        if (openId != null) {
            v.put("openId", openId);
        }
        JSONObject level = levelOf(i(u, "empiricValue"));
        if (level != null) {
            v.put("levelName", level.getString("levelName"));
        }
        return v;
    }

    /** The highest level whose value the experience reaches. */
    JSONObject levelOf(int empiric) {
        JSONObject best = null;
        for (JSONObject l : store.table("mall_levels")) {
            if (empiric >= i(l, "levelVlaue") && (best == null || i(l, "levelVlaue") > i(best, "levelVlaue"))) {
                best = l;
            }
        }
        return best;
    }

    /** Logs the user in: a fresh token, and the answer the app's LoginModel reads as User. */
    private JSONObject loggedIn(JSONObject u) {
        u.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        u.put("imToken", "im" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        boolean first = i(u, "loginCount") == 0;
        u.put("loginCount", i(u, "loginCount") + 1);
        u.put("lastLoginTime", now());
        JSONObject out = new JSONObject();
        out.put("yhUsers", userView(u));
        out.put("new", first);
        return okMsg("登录成功", out);
    }

    private JSONObject newUser(String phone, String pwd) {
        JSONObject u = new JSONObject();
        if (phone != null) {
            u.put("phone", phone);
            u.put("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        }
        u.put("pwd", pwd == null ? "" : pwd);
        u.put("avatar", "");
        u.put("empiricValue", 0);
        u.put("balanceRed", 0);
        u.put("balanceVcard", 0);
        u.put("createTime", now());
        u.put("loginCount", 0);
        add("mall_users", "userId", u);
        u.put("inviteCode", "YQ" + (1000 + i(u, "userId")));
        return u;
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
    }

    /** Checks the code last sent to phone and uses it up. */
    private void checkCode(String phone, String code) {
        JSONObject sms = store.find("mall_sms_codes", "phone", phone);
        if (code == null || code.trim().isEmpty()) {
            throw fail("请输入验证码");
        }
        if (sms == null || !code.trim().equals(sms.getString("code"))
                || now() - sms.getLongValue("sendTime") > 10 * 60 * 1000L) {
            throw fail("验证码错误或已过期");
        }
        store.remove("mall_sms_codes", "phone", phone);
    }

    private Object sendCode(Req req) {
        String phone = req.get("phone");
        checkPhone(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        store.remove("mall_sms_codes", "phone", phone);
        JSONObject sms = new JSONObject();
        sms.put("phone", phone);
        sms.put("area", req.get("area", "86"));
        sms.put("code", code);
        sms.put("sendTime", now());
        store.insert("mall_sms_codes", sms);
        return okMsg("验证码已发送", null);
    }

    private Object register(Req req) {
        String phone = req.get("phone");
        checkPhone(phone);
        String pwd = need(req, "pwd", "请输入密码");
        if (store.find("mall_users", "phone", phone) != null) {
            throw fail("该手机号已注册");
        }
        checkCode(phone, req.get("smsCode"));
        newUser(phone, pwd);
        return okMsg("注册成功", null);
    }

    private Object login(Req req) {
        String phone = req.get("phone");
        JSONObject u = store.find("mall_users", "phone", phone);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        if (!same(u.getString("pwd"), req.get("pwd")) || u.getString("pwd").isEmpty()) {
            throw fail("密码错误");
        }
        return loggedIn(u);
    }

    private Object smsLogin(Req req) {
        String phone = req.get("phone");
        checkPhone(phone);
        checkCode(phone, req.get("smsCode"));
        JSONObject u = store.find("mall_users", "phone", phone);
        if (u == null) {
            u = newUser(phone, null);
        }
        return loggedIn(u);
    }

    private Object tokenLogin(Req req) {
        JSONObject u = store.find("mall_users", "accessToken", req.get("token"));
        if (u == null || req.get("token", "").isEmpty()) {
            throw new Fail(5000, "登录已过期，请重新登录");
        }
        JSONObject out = new JSONObject();
        out.put("yhUsers", userView(u));
        out.put("new", false);
        return ok(out);
    }

    private Object logout(Req req) {
        JSONObject u = user(req);
        if (u != null) {
            u.remove("accessToken");
            u.remove("imToken");
        }
        return okMsg("退出成功", null);
    }

    /**
     * WeChat or QQ sign-in: the account that openId is bound to, or a new one for it. An account
     * with no phone bound comes back with phone null, which the app answers with its bind-phone
     * screen.
     */
    private Object socialLogin(Req req, String field) {
        String openId = need(req, "openId", "授权失败");
        JSONObject u = store.find("mall_users", field, openId);
        if (u == null) {
            u = newUser(null, null);
            u.put(field, openId);
            u.put("nickname", req.get("nickname", "用户" + i(u, "userId")));
            u.put("avatar", req.get("avatar", ""));
        }
        return loggedIn(u);
    }

    private Object bindPhone(Req req, String code, String pwd) {
        JSONObject u = me(req);
        String phone = req.get("phone");
        checkPhone(phone);
        JSONObject other = store.find("mall_users", "phone", phone);
        if (other != null && other != u) {
            throw fail("该手机号已被其他账号绑定");
        }
        checkCode(phone, code);
        u.put("phone", phone);
        if (pwd != null && !pwd.isEmpty()) {
            u.put("pwd", pwd);
        }
        return okMsg("绑定成功", null);
    }

    private Object changePwd(Req req) {
        JSONObject u = me(req);
        String pwd = need(req, "pwd", "请输入新密码");
        if (u.getString("phone") == null) {
            throw fail("请先绑定手机号");
        }
        checkCode(u.getString("phone"), req.get("smsCode"));
        u.put("pwd", pwd);
        return okMsg("密码修改成功", null);
    }

    private Object resetPwd(Req req) {
        String phone = req.get("phone");
        JSONObject u = store.find("mall_users", "phone", phone);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        String pwd = need(req, "pwd", "请输入新密码");
        checkCode(phone, req.get("smsCode"));
        u.put("pwd", pwd);
        return okMsg("密码重置成功", null);
    }

    /** New phone: smsCode1 is the code sent to the current phone, smsCode the one sent to the new. */
    private Object editPhone(Req req) {
        JSONObject u = me(req);
        String phone = req.get("phone");
        checkPhone(phone);
        JSONObject other = store.find("mall_users", "phone", phone);
        if (other != null && other != u) {
            throw fail("该手机号已被其他账号绑定");
        }
        if (u.getString("phone") != null) {
            checkCode(u.getString("phone"), req.get("smsCode1"));
        }
        checkCode(phone, req.get("smsCode"));
        u.put("phone", phone);
        return okMsg("修改成功", null);
    }

    /** The profile edits (edit, edit01 to edit03, updateUserInfo): each posted field is saved. */
    private Object editProfile(Req req) {
        JSONObject u = me(req);
        for (String f : new String[]{"nickname", "avatar", "studentName", "sex", "pwd"}) {
            String v = req.get(f);
            if (v != null && !v.isEmpty() && !"null".equals(v)) {
                u.put(f, v);
            }
        }
        String birthday = req.get("studentBirthday");
        if (birthday != null && birthday.matches("-?\\d+")) {
            u.put("studentBirthday", Long.parseLong(birthday));
        }
        String referral = req.get("referralCode");
        if (referral != null && !referral.trim().isEmpty() && u.get("inviterUserId") == null) {
            JSONObject inviter = store.find("mall_users", "inviteCode", referral.trim());
            if (inviter == null || inviter == u) {
                throw fail("邀请码不存在");
            }
            invited(inviter, u);
        }
        return okMsg("修改成功", null);
    }

    /** The invitation reward: the inviter gets red packet money and experience, recorded. */
    private void invited(JSONObject inviter, JSONObject u) {
        int red = 500;
        int empiric = 20;
        u.put("inviterUserId", inviter.get("userId"));
        JSONObject invite = new JSONObject();
        invite.put("inviteType", 1);
        invite.put("inviterUserId", inviter.get("userId"));
        invite.put("inviter", inviter.getString("nickname"));
        invite.put("inviteeUserId", u.get("userId"));
        invite.put("invitee", u.getString("nickname"));
        invite.put("title", "邀请好友注册");
        invite.put("joinTime", now());
        invite.put("red", red);
        invite.put("empiric", empiric);
        invite.put("rewardStr", "红包" + (red / 100) + "元，经验+" + empiric);
        add("mall_invites", "inviteId", invite);
        inviter.put("balanceRed", i(inviter, "balanceRed") + red);
        inviter.put("empiricValue", i(inviter, "empiricValue") + empiric);
        JSONObject record = new JSONObject();
        record.put("userId", inviter.get("userId"));
        record.put("redTitle", "邀请奖励");
        record.put("redContent", "邀请" + u.getString("nickname") + "注册");
        record.put("totalFee", red);
        record.put("useType", 1);
        record.put("createTime", now());
        add("mall_red_records", "redRecordId", record);
    }

    private Object feedback(Req req) {
        JSONObject u = me(req);
        JSONObject f = new JSONObject();
        f.put("userId", u.get("userId"));
        f.put("content", need(req, "content", "请输入反馈内容"));
        f.put("contact", req.get("contact"));
        f.put("createTime", now());
        add("mall_feedbacks", "feedbackId", f);
        return okMsg("感谢您的反馈", null);
    }

    private Object deleteAccount(Req req) {
        JSONObject u = me(req);
        store.remove("mall_users", "userId", u.get("userId"));
        return okMsg("账号已注销", null);
    }

    // ---- files --------------------------------------------------------------------------------

    /** Keeps the uploaded file(s) and answers their URL(s) on this host. */
    private Object upload(Req req) {
        String base = site(req) + "/open/file/get/";
        boolean video = req.path.endsWith("uploadVideo");
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> part : req.files.entrySet()) {
            String name = UUID.randomUUID().toString().replace("-", "") + (video ? ".mp4" : ".png");
            files.put(name, part.getValue());
            urls.add(base + name);
        }
        if (urls.isEmpty()) {
            throw fail("请选择文件");
        }
        if (req.files.containsKey("files")) {
            return okMsg("上传成功", new JSONArray(new ArrayList<>(urls)));
        }
        return okMsg("上传成功", urls.get(0));
    }
}
