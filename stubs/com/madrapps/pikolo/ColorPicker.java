/*
 * Replaces the view type of the Pikolo colour-picker library, which no registry here serves: a
 * touch or drag picks the colour under the finger, marks it and reports it to the listener.
 */
package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

public abstract class ColorPicker extends View {

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SimpleColorSelectionListener listener;
    private float markerX = -1;
    private float markerY = -1;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setColorSelectionListener(SimpleColorSelectionListener listener) {
        this.listener = listener;
    }

    /** The colour this picker draws at (x, y) of the view. */
    protected abstract int colorAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(getWidth() - 1, event.getX()));
        float y = Math.max(0, Math.min(getHeight() - 1, event.getY()));
        markerX = x;
        markerY = y;
        invalidate();
        if (listener != null) {
            listener.onColorSelected(colorAt(x, y));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (markerX >= 0) {
            canvas.drawCircle(markerX, markerY, 8 * getResources().getDisplayMetrics().density, markerPaint);
        }
    }
}
