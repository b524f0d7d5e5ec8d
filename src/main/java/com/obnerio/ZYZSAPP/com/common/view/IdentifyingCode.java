/*
 * Makes a four-character picture captcha. createBitmap picks a new code, stores it, and paints it
 * with random dark colours, a small vertical jitter and four noise lines. One shared instance
 * keeps only the last code, so getCode must be read after the bitmap being checked was made, and
 * the next createBitmap call replaces that code.
 */
package com.obnerio.ZYZSAPP.com.common.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a picture captcha: createBitmap makes a new random code and its image, getCode returns the
 * text of the last one drawn.
 */
public class IdentifyingCode {

    /**
     * The set has no 0, 1, i, I, l, o or O, so these easily confused glyphs never appear in a
     * code.
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 240;
    private static final int HEIGHT = 90;
    private static final int LINES = 4;

    private static IdentifyingCode instance;

    private final Random random = new Random();
    private String code;

    /**
     * Created lazily on first use; the method is synchronized so two threads cannot each make an
     * instance.
     */
    public static synchronized IdentifyingCode getInstance() {
        if (instance == null) {
            instance = new IdentifyingCode();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            // Glyphs are WIDTH/5 = 48 px apart, starting at x = 20, so they land at 20, 68, 116
            // and 164, which leaves room at the right for the last glyph.
            float x = WIDTH / (float) (CODE_LENGTH + 1) * i + 20;
            // The baseline is 63, plus 0 to 17, minus 9, so y runs from 54 to 71 inside the 90 px
            // height.
            float y = HEIGHT * 0.7f + random.nextInt(HEIGHT / 5) - HEIGHT / 10f;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * Null until the first createBitmap call.
     */
    public String getCode() {
        return code;
    }

    /**
     * Each channel stays below 160, which keeps text and lines darker than the light grey
     * background of 238.
     */
    private int randomColor() {
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
