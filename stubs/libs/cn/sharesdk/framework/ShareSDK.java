// Stand-in for ShareSDK (cn.sharesdk.framework, social sign-in and share, not served here): hands
// out one Platform per name. No social account is signed in on this machine: a platform's sign-in
// fails and its client counts as not installed, unless a test sets an account with setTestAccount.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    static final Map<String, Map<String, String>> testAccounts = new HashMap<>();

    /** The platform of that name (Wechat.NAME, QQ.NAME ...), or null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }

    /**
     * For tests only: the account a platform signs in with (keys PlatformDb.USER_ID, USER_NAME,
     * USER_ICON, TOKEN and extras such as "unionid"); null signs it out. Also resets the platforms.
     */
    public static synchronized void setTestAccount(String platformName, Map<String, String> account) {
        if (account == null) {
            testAccounts.remove(platformName);
        } else {
            testAccounts.put(platformName, new HashMap<>(account));
        }
        platforms.clear();
    }
}
