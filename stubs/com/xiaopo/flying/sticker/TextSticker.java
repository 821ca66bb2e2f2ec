/*
 * Replaces part of the StickerView sticker library, which no registry here serves: a text
 * drawn in its colour and alignment inside a fixed box, placed on the view by its matrix.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker {

    final Matrix matrix = new Matrix();
    final int width;
    final int height;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        width = (int) (200 * density);
        height = (int) (80 * density);
        paint.setTextSize(24 * density);
        makeLayout();
    }

    public TextSticker setText(String text) {
        this.text = text;
        makeLayout();
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        makeLayout();
        return this;
    }

    /** Takes the largest text size, from the box's height down, whose lines fit the box. */
    public TextSticker resizeText() {
        for (float size = height; size > 1; size--) {
            paint.setTextSize(size);
            makeLayout();
            if (layout.getHeight() <= height) {
                break;
            }
        }
        return this;
    }

    private void makeLayout() {
        layout = new StaticLayout(text, paint, width, alignment, 1f, 0f, false);
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.translate(0, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
