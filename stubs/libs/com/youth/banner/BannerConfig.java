// Stand-in for Banner 1.4's BannerConfig (com.youth.banner, not served here): the style and
// indicator-gravity values the app passes to Banner (it also passes the plain numbers 1, 6, 7).
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
