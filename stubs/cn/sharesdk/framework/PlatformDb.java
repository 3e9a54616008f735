// Stand-in for ShareSDK (not served here): what a platform knows of the signed-in account. Nobody can sign in here
// (no platform apps, no ShareSDK service), so it holds nothing.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    /**
     * @return the account data as JSON text: an empty object
     */
    public String exportData() {
        return "{}";
    }
}
