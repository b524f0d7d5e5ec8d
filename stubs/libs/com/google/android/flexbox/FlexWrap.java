// Stand-in for Flexbox's FlexWrap constants (com.google.android.flexbox; only an AndroidX build is
// served, the app needs the support RecyclerView): whether items wrap onto new rows.
package com.google.android.flexbox;

public final class FlexWrap {
    public static final int NOWRAP = 0;
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
