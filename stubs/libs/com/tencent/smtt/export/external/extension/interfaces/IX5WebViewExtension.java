// Stand-in for Tencent X5's IX5WebViewExtension (com.tencent.smtt, browser engine, not served
// here): the X5-only extras. The stand-in engine is Android's own WebView, which has none, so
// sdk.WebView.getX5WebViewExtension() answers null, as X5 does when its core is not loaded.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}
