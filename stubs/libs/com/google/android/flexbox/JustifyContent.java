// Stand-in for Flexbox's JustifyContent constants (com.google.android.flexbox; only an AndroidX build is
// served, the app needs the support RecyclerView): where a row's items start (left only here).
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
