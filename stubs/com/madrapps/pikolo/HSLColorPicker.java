/*
 * Replaces the HSL picker of the Pikolo colour-picker library, which no registry here serves: the
 * hue runs from left to right and the lightness from white at the top to black at the bottom,
 * at full saturation.
 */
package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;

public class HSLColorPicker extends ColorPicker {

    private Bitmap hues;

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int colorAt(float x, float y) {
        float hue = 360f * x / getWidth();
        float lightness = 1f - y / (getHeight() - 1);
        return ColorUtils.HSLToColor(new float[]{hue, 1f, lightness});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w == 0 || h == 0) {
            return;
        }
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = colorAt(x, y);
            }
        }
        hues = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hues != null) {
            canvas.drawBitmap(hues, 0, 0, null);
        }
        super.onDraw(canvas);
    }
}
