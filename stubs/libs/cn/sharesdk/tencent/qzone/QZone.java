// Stand-in for ShareSDK's QQ Zone platform (cn.sharesdk.tencent.qzone, not served here): see
// cn.sharesdk.framework.Platform for what it does.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
