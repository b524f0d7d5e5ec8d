// Stand-in for Flexbox's AlignItems constants (com.google.android.flexbox; only an AndroidX build is
// served, the app needs the support RecyclerView): how items sit in their row's height.
package com.google.android.flexbox;

public final class AlignItems {
    public static final int FLEX_START = 0;
    public static final int STRETCH = 4;

    private AlignItems() {
    }
}
