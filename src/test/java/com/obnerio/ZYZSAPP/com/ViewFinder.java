package com.obnerio.ZYZSAPP.com;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: lays the window out like a phone screen and finds the shown texts in it.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View root(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Taps closer than 500 ms apart count as one (NoDoubleClickUtils, wall clock). */
    public static void pauseBetweenTaps() throws InterruptedException {
        Thread.sleep(550);
    }

    /** After a layout pass, the shown TextView under the view with that id whose text is text, or null. */
    public static TextView text(Activity activity, int id, String text) {
        return text(root(activity).findViewById(id), text);
    }

    /** The shown TextView whose text equals the given one, or null. */
    public static TextView text(View root, String text) {
        if (root == null) {
            return null;
        }
        for (TextView t : texts(root)) {
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    /** What Glide was last asked to load into the image view (its request's model), or null. */
    public static Object picture(ImageView v) throws ReflectiveOperationException {
        Object request = v.getTag();
        if (request == null) {
            return null;
        }
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    public static List<TextView> texts(View root) {
        List<TextView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
