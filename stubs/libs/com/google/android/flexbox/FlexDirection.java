// Stand-in for Flexbox's FlexDirection constants (com.google.android.flexbox; only an AndroidX build is
// served, the app needs the support RecyclerView): the main axis (rows only here).
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
