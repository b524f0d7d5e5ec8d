// Stand-in for Tencent X5's sdk.WebChromeClient (com.tencent.smtt, browser engine, not served
// here): the callbacks the app overrides, called by sdk.WebView with itself as the view.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
