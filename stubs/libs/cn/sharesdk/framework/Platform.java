// Stand-in for ShareSDK's Platform (cn.sharesdk.framework, social sign-in and share, not served
// here). showUser signs in with the account a test set through ShareSDK.setTestAccount and reports
// it to onComplete; with none it reports onError. share() reports onCancel: nothing is sent.
// Listeners are called on the main thread, after the call returns.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean authorized;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true: sign in through the web page instead of the platform's app. */
    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    /** Whether the platform's app is on this device: only when a test set an account. */
    public boolean isClientValid() {
        return ShareSDK.testAccounts.containsKey(name);
    }

    public boolean isAuthValid() {
        return authorized;
    }

    public void removeAccount(boolean removeCookie) {
        authorized = false;
        db.fill(null);
    }

    /** Signs in and fetches the user's profile (account null: the current one). */
    public void showUser(String account) {
        final Map<String, String> signedIn = ShareSDK.testAccounts.get(name);
        final PlatformActionListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (signedIn == null) {
                    authorized = false;
                    if (l != null) {
                        l.onError(Platform.this, ACTION_USER_INFOR, new Throwable("no " + name + " account signed in"));
                    }
                    return;
                }
                db.fill(signedIn);
                authorized = true;
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>(signedIn));
                }
            }
        });
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onCancel(Platform.this, ACTION_SHARE);
                }
            }
        });
    }

    /** What a share carries. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private Bitmap imageData;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
