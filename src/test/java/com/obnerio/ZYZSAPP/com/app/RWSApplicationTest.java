package com.obnerio.ZYZSAPP.com.app;

import android.app.Application;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.fenvoza.sso.SSOManager;
import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.widget.emoji.FaceConversionUtil;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts as a phone starts it: the manifest's RWSApplication runs its onCreate.
 */
public class RWSApplicationTest extends BackendTestBase {

    @Test
    public void onCreateSavesSsoInfoReadsEmojiAndStartsX5() {
        final Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof RWSApplication);
        assertEquals("one", RWSApplication.getApplication().getType());
        assertEquals(SSOManager.getAppInfo(), SharedPreferenceUtil.getInstance(app).getValidate());
        assertTrue(QbSdk.isTbsCoreInited());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RWSApplication.AdvanceLoadX5Service.class.getName(), service.getComponent().getClassName());
        waitFor("the emoji table", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SpannableString text = FaceConversionUtil.getInstace().getExpressionString(app, "好[微笑]");
                return text.getSpans(0, text.length(), ImageSpan.class).length == 1;
            }
        });
    }
}
