// Stand-in for ShareSDK (not served here): a sharing / sign-in platform (WeChat, QQ, Weibo...). None of their apps and
// no ShareSDK service can be had here, so every sign-in, user-info and share request ends in onError (on the main
// thread) saying so; nobody is ever signed in. What was last asked to be shared is kept (getLastShare), as nothing
// else receives it.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static HashMap<String, Object> lastShare;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    /**
     * Share parameters (title, text, links, image, kind of share).
     */
    public static class ShareParams {

        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * @return whether an account is signed in: never, here
     */
    public boolean isAuthValid() {
        return false;
    }

    /**
     * Signs the account out: there is none.
     */
    public void removeAccount(boolean removeCookie) {
    }

    /**
     * Whether to skip the platform's app (SSO) and sign in in a web page; neither exists here.
     */
    public void SSOSetting(boolean disabled) {
    }

    /**
     * Signs in if needed and fetches the account's profile: reports onError, nothing to sign in with.
     */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR, "sign-in");
    }

    /**
     * Shares the content: reports onError, nothing to share through.
     */
    public void share(ShareParams params) {
        HashMap<String, Object> asked = new HashMap<>(params.params);
        asked.put("platform", getName());
        synchronized (Platform.class) {
            lastShare = asked;
        }
        fail(ACTION_SHARE, "share");
    }

    /**
     * @return the parameters of the last share asked of any platform, with "platform" its name; null before any
     */
    public static synchronized HashMap<String, Object> getLastShare() {
        return lastShare;
    }

    private void fail(final int action, String what) {
        final PlatformActionListener l = listener;
        final Throwable error = new IllegalStateException(getName() + " " + what
                + " is not available: no " + getName() + " app and no ShareSDK service here");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onError(Platform.this, action, error);
            }
        });
    }
}
