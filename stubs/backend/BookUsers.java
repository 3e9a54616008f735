// Part of the backend stand-in (see Backend, BookApi): the books' user endpoints: user info (Userinfo),
// saving it (role, name, avatar, school, verification photo), teacher verification, avatars, the
// child settings (UserSettings: family check, font, rest and usage time), VIP state.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class BookUsers extends BookBase {

    BookUsers(Backend backend, Store store) {
        super(backend, store);
        on("/pbook/ext/getUserInfo", this::userInfo);
        on("/pbook/ext/saveUser", this::saveUser);
        on("/pbook/ext/updateStatus", this::submitVerification);
        on("/pbook/ext/imageList", this::avatars);
        on("/pbook/front/getUserSet", req -> ok(settings(userOf(req).getIntValue("id"))));
        on("/pbook/front/saveUserSet", this::saveSettings);
        on("/pbook/shareBook/init", req -> ok(userOut(userOf(req))));
        on("/pbook/ext/checkVip", this::checkVip);
        on("/pbook/balance/getVipCard", this::vipCard);
    }

    /**
     * The user as the app's Userinfo reads it; endDate and vipCardList come from the running VIP,
     * the V card balance from the mall's V card.
     */
    JSONObject userOut(JSONObject u) {
        JSONObject o = new JSONObject();
        for (String f : new String[]{"id", "nickName", "imageUrl", "birthday", "type", "status", "schoolName",
                "checkPhoto", "crlValue", "crlImage", "balance", "balanceVcard", "inviteCode"}) {
            if (u.containsKey(f)) {
                o.put(f, u.get(f));
            }
        }
        o.put("balanceVcard", intOf(BookShop.vcardHolder(this, u), "balanceVcard"));
        JSONObject vip = activeVip(u.getIntValue("id"));
        List<JSONObject> cards = new ArrayList<>();
        if (vip != null) {
            o.put("endDate", vip.getString("endDate"));
            JSONObject card = store.find("book_vip_cards", "id", vip.get("cardId"));
            if (card != null) {
                cards.add(vipCardOut(card));
            }
        }
        o.put("vipCardList", cards);
        return o;
    }

    static JSONObject vipCardOut(JSONObject card) {
        JSONObject o = new JSONObject();
        o.put("id", card.get("id"));
        o.put("name", card.get("name"));
        o.put("money", card.get("money"));
        return o;
    }

    private Object userInfo(Req req) {
        if (req.getInt("userId", 0) <= 0) {
            return reply(NOT_FOUND, "用户不存在", null);
        }
        return ok(userOut(userOf(req)));
    }

    /** Saves the fields sent (role, nickname, avatar, birthday, school, verification photo, place). */
    private Object saveUser(Req req) {
        JSONObject u = userOf(req);
        for (String f : new String[]{"nickName", "imageUrl", "birthday", "schoolName", "checkPhoto", "lat", "lng"}) {
            if (req.params.containsKey(f)) {
                u.put(f, req.get(f));
            }
        }
        if (req.params.containsKey("type")) {
            int type = need(req, "type");
            if (type < 0 || type > 3) {
                throw new Fail(FAILED, "角色不正确");
            }
            // a user becoming a teacher (2 kindergarten, 3 primary school) not yet verified is
            // unverified (2) until the verification is sent (updateStatus); saving the same role
            // again (the avatar and name after the verification) keeps the state
            if ((type == 2 || type == 3) && type != intOf(u, "type") && intOf(u, "status") != 1) {
                u.put("status", 2);
            }
            u.put("type", type);
        }
        return ok(userOut(u));
    }

    /** A teacher sends the verification: status 0 (under review), 1 once the classes are big enough. */
    private Object submitVerification(Req req) {
        JSONObject u = userOf(req);
        int type = intOf(u, "type");
        if (type != 2 && type != 3) {
            throw new Fail(FAILED, "请先选择老师身份");
        }
        String photo = u.getString("checkPhoto");
        if (photo == null || photo.isEmpty()) {
            throw new Fail(FAILED, "请上传认证照片");
        }
        if (intOf(u, "status") != 1) {
            u.put("status", 0);
            BookClasses.checkTeacher(this, u);
        }
        return ok(userOut(u));
    }

    private Object avatars(Req req) {
        int type = req.getInt("type", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : rows("book_avatars", a -> type == 0 || intOf(a, "type") == type)) {
            JSONObject o = new JSONObject();
            o.put("id", a.get("id"));
            o.put("imageUrl", a.get("imageUrl"));
            out.add(o);
        }
        return ok(out);
    }

    /** The user's settings (made with the defaults on first use). */
    JSONObject settings(int userId) {
        JSONObject s = store.find("book_user_settings", "userId", userId);
        if (s == null) {
            s = new JSONObject();
            s.put("userId", userId);
            s.put("check", 1);      // family verification: 1 on, 2 off
            s.put("fontAble", 1);   // 1 normal, 2 large
            s.put("forbAble", 2);   // no voice interaction between forbBeginTime and forbEndTime: 1 on, 2 off
            s.put("forbBeginTime", 22);
            s.put("forbEndTime", 7);
            s.put("restAble", 2);   // rest timer: 1 on, 2 off
            s.put("restTime", 10);  // minutes of rest
            s.put("useTime", 30);   // minutes of use before a rest
            store.insert("book_user_settings", s);
        }
        return s;
    }

    private Object saveSettings(Req req) {
        JSONObject s = settings(userOf(req).getIntValue("id"));
        for (String f : new String[]{"check", "fontAble", "forbAble", "forbBeginTime", "forbEndTime", "restAble",
                "restTime", "useTime"}) {
            if (req.params.containsKey(f)) {
                s.put(f, need(req, f));
            }
        }
        return ok(s);
    }

    /** The user's running VIP (VipInfo: its id, what useVip takes), or no data. */
    private Object checkVip(Req req) {
        JSONObject vip = activeVip(userOf(req).getIntValue("id"));
        if (vip == null) {
            return ok(null);
        }
        JSONObject o = new JSONObject();
        o.put("id", vip.get("id"));
        return ok(o);
    }

    /** The card of the user's running VIP (VipCard), or no data. */
    private Object vipCard(Req req) {
        JSONObject vip = activeVip(userOf(req).getIntValue("id"));
        JSONObject card = vip == null ? null : store.find("book_vip_cards", "id", vip.get("cardId"));
        return ok(card == null ? null : vipCardOut(card));
    }
}
