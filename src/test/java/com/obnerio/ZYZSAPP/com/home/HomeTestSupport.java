package com.obnerio.ZYZSAPP.com.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the home-area tests share: start a screen as its caller does, tap like a user, drive a
 * WebView the way its page would (load to 100%, call the bridge), see the next screen started.
 */
public abstract class HomeTestSupport extends BackendTestBase {

    protected SharedPreferenceUtil prefs() {
        return SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next screen the activity started, checked to be of that class. */
    protected Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page finishes loading: the WebView reports 100%. */
    protected void loaded(WebView webView) {
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        idle();
    }

    /** The object the page reaches as window.Android. */
    protected Object bridge(WebView webView) {
        Object o = shadowOf(webView).getJavascriptInterface("Android");
        assertNotNull("no Android bridge", o);
        return o;
    }

    /** The page calls a bridge method with a string argument (or none). */
    protected void callBridge(WebView webView, String method, String... arg) {
        Object o = bridge(webView);
        try {
            java.lang.reflect.Method m = arg.length == 0 ? o.getClass().getMethod(method)
                    : o.getClass().getMethod(method, String.class);
            m.setAccessible(true);
            m.invoke(o, (Object[]) arg);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new AssertionError(e.getCause());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The row view at a position of a list, laid out. */
    protected View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
