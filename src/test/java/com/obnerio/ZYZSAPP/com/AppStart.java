/*
 * Runs the app for a person to look at rather than asserting anything. The backend's URL goes into
 * Constants before any screen opens, and the first activity comes from the launcher or a system
 * property. Each screen the app starts by itself is then built in turn, with a settle between
 * hops. The last screen's view tree is printed and drawn to a PNG, and the backend is stopped even
 * when a step throws.
 */
package com.obnerio.ZYZSAPP.com;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Backend;
import com.obnerio.ZYZSAPP.com.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (its name doesn't match surefire's includes): the host's part.
 *   mvn -B test -Dtest=AppStart [-Dactivity=com.obnerio.ZYZSAPP.com.vip.activity.VipActivity] [-Dextras="k=v;k2=v2"]
 * Starts the backend stand-in on a free loopback port, points the app at it, launches the Application and the
 * launcher Activity (or -Dactivity with its string extras) as a phone would, follows the screens the app opens
 * on its own for a few seconds, then prints the view tree of the screen on top and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        Constants.BASE_URL = backend.baseUrl();
        try {
            Application app = RuntimeEnvironment.getApplication();
            String cls = System.getProperty("activity", "");
            // An empty activity property means the manifest's launcher intent is used.
            Intent intent = cls.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, cls);
            // Each ';'-separated pair is split at its first '=', so "a=b=c" gives key "a" and
            // value "b=c". Pairs with no '=' or an empty key (eq <= 0) are skipped, and all values
            // are put as strings.
            for (String pair : System.getProperty("extras", "").split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
            Activity activity = launch(intent);
            // At most five hops, so screens that keep opening one another still end.
            for (int hop = 0; hop < 5; hop++) {
                settle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                // Starts made through the application context are recorded there rather than on
                // the activity, so both places are checked.
                if (next == null) next = shadowOf(app).getNextStartedActivity();
                // An implicit intent with no component cannot be built as an activity here, so
                // following stops at it.
                if (next == null || next.getComponent() == null) break;
                activity = launch(next);
            }
            settle();
            View root = activity.getWindow().getDecorView();
            dump(root, 0);
            // The bitmap takes the decor view's laid-out size, which comes from the configured
            // w360dp-h640dp at xhdpi.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The shot property overrides the output path. By default the file is named after the
            // top activity's simple class name.
            File out = new File(System.getProperty("shot", "target/screenshots/" + activity.getClass().getSimpleName() + ".png"));
            // getAbsoluteFile makes sure a bare relative name still has a parent directory to
            // create.
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("Screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + ": " + out.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Launching " + c.getName());
        // setup runs create, start, resume and makes the window visible, so the screen is laid out
        // like one on a phone.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Lets the app's timers, threads and replies run for two seconds. */
    private static void settle() throws InterruptedException {
        // 100 rounds of 20 ms is about two seconds. Draining the looper each round delivers
        // replies that other threads posted meanwhile.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids made at run time have no resource entry and throw NotFoundException, so
                // those are printed in hex instead.
                sb.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Position is relative to the parent, followed by size in pixels.
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // Prints the raw visibility value for views that are not VISIBLE.
        if (v.getVisibility() != View.VISIBLE) sb.append(" visibility=").append(v.getVisibility());
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first: each child prints indented one level deeper than its parent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
