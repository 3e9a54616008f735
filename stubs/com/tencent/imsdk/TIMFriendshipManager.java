// Stand-in for the Tencent IM SDK (not served here): the logged-in user's profile fields (nick, avatar...), kept in
// memory in this process.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    /** identifier -> profile fields */
    private final Map<String, Map<String, Object>> profiles = new HashMap<>();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the given fields over the logged-in user's profile; fails when nobody is logged in.
     */
    public void modifySelfProfile(HashMap<String, Object> profile, final TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user != null) {
            synchronized (profiles) {
                Map<String, Object> fields = profiles.get(user);
                if (fields == null) {
                    fields = new HashMap<>();
                    profiles.put(user, fields);
                }
                fields.putAll(profile);
            }
        }
        TIMManager.post(() -> {
            if (callBack == null) {
                return;
            }
            if (user != null) {
                callBack.onSuccess();
            } else {
                callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            }
        });
    }
}
