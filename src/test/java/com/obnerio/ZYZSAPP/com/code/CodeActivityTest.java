/*
 * Feeds CodeActivity three scanned strings and checks where each one lands. An ordinary web link
 * goes to WebDataActivity with type 1. Plain text goes to WebDataActivity with type 2, which shows
 * it as text and hides the web view. A member activation link goes to MemberCodeActivity, which
 * loads the bundled page's activate route with the code carried over.
 */
package com.obnerio.ZYZSAPP.com.code;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.vip.activity.MemberCodeActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.WebDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeActivityTest {

    @Test
    public void scannedLinkOpensInWebViewAndTextIsShown() {
        CodeActivity activity = Robolectric.buildActivity(CodeActivity.class, new Intent().putExtra("type", "code")).setup().get();
        activity.onScanQRCodeSuccess("https://www.example.com/page");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDataActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("1", web.getStringExtra("type"));

        // a code that is not a member activation link is only shown as text
        activity.onScanQRCodeSuccess("VIP-123456");
        // getNextStartedActivity removes the intent it returns, so each scan's result is read on
        // its own and is not confused with the one before.
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals("2", text.getStringExtra("type"));
        WebDataActivity result = Robolectric.buildActivity(WebDataActivity.class, text).setup().get();
        assertEquals("VIP-123456", ((TextView) result.findViewById(R.id.web_view_text)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.web_data_view).getVisibility());

        activity.onScanQRCodeSuccess("https://kw.publisher.example/activate?code=ABC123");
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberCodeActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("2", member.getStringExtra("type"));
        MemberCodeActivity page = Robolectric.buildActivity(MemberCodeActivity.class, member).setup().get();
        // The code value from the scanned link's query, ABC123, reappears unchanged in the query
        // of the asset route.
        assertEquals("file:///android_asset/index.html#/activate?code=ABC123",
                shadowOf((WebView) page.findViewById(R.id.base_web_view)).getLastLoadedUrl());
    }
}
