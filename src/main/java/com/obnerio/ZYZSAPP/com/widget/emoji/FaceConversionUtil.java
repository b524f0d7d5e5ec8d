package com.obnerio.ZYZSAPP.com.widget.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns emoji codes such as "[微笑]" in comment text into inline images. The codes and their
 * drawables come from the asset file "emoji", one "drawable_name,[code]" a line, which
 * getFileText reads once at application start.
 */
public class FaceConversionUtil {
    private static final String EMOJI_FILE = "emoji";
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static FaceConversionUtil mFaceConversionUtil;

    /**
     * Code, e.g. "[微笑]", to the name of its drawable.
     */
    private Map<String, String> emojiMap = new ConcurrentHashMap<>();

    private FaceConversionUtil() {
    }

    public static synchronized FaceConversionUtil getInstace() {
        if (mFaceConversionUtil == null) {
            mFaceConversionUtil = new FaceConversionUtil();
        }
        return mFaceConversionUtil;
    }

    /**
     * Reads the emoji table from the assets.
     */
    public void getFileText(Context context) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(EMOJI_FILE), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",");
                if (parts.length == 2) {
                    emojiMap.put(parts[1], parts[0]);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The text with each known emoji code shown as its image, sized to about one line.
     */
    public SpannableString getExpressionString(Context context, String str) {
        SpannableString spannableString = new SpannableString(str == null ? "" : str);
        Matcher matcher = EMOJI_CODE.matcher(spannableString);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        while (matcher.find()) {
            String name = emojiMap.get(matcher.group());
            if (name == null) {
                continue;
            }
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            spannableString.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
