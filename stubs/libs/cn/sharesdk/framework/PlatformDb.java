// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework, not served here): what a platform
// keeps of its signed-in account (user id, name, icon, token and extras such as "unionid").
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String USER_ICON = "userIcon";
    public static final String TOKEN = "token";

    private final HashMap<String, String> data = new HashMap<>();

    void fill(Map<String, String> account) {
        data.clear();
        if (account != null) {
            data.putAll(account);
        }
    }

    public String get(String key) {
        return data.get(key);
    }

    public String getUserId() {
        return data.get(USER_ID);
    }

    public String getUserName() {
        return data.get(USER_NAME);
    }

    public String getUserIcon() {
        return data.get(USER_ICON);
    }

    public String getToken() {
        return data.get(TOKEN);
    }

    /** The stored values as a JSON object. */
    public String exportData() {
        return new JSONObject(data).toString();
    }
}
