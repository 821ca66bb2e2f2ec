/*
 * Replaces the view of the StickerView sticker library, which no registry here serves. It draws
 * its children, then its text stickers on top. A touch on a sticker makes it current and drags it,
 * a touch on an icon of the current sticker runs the icon's event, and any other touch goes on to
 * the children as if this view were not there. Locked, it takes no touches and shows no icons.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private final List<TextSticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private TextSticker current;
    private BitmapStickerIcon touchedIcon;
    private boolean locked;
    private boolean touching;
    private float downX;
    private float downY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Adds the sticker at the centre of the view and makes it the current one. */
    public void addSticker(TextSticker sticker) {
        // The sticker keeps its own size here and is placed at once, so before layout it lands at
        // a negative offset. The library instead scales a new sticker to half of what would fit
        // the view and, if the view is not laid out yet, waits for layout before placing it.
        sticker.matrix.setTranslate((getWidth() - sticker.width) / 2f, (getHeight() - sticker.height) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    /** Removes the current sticker, after which none is current. */
    public void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    void flipCurrentSticker() {
        current.matrix.preScale(-1, 1, current.width / 2f, current.height / 2f);
        invalidate();
    }

    /** Scales and rotates the current sticker about its centre, as the touch moved from where it went down. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        float[] centre = map(downMatrix, current.width / 2f, current.height / 2f);
        float scale = (float) (Math.hypot(event.getX() - centre[0], event.getY() - centre[1])
                / Math.hypot(downX - centre[0], downY - centre[1]));
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - centre[1], event.getX() - centre[0])
                - Math.atan2(downY - centre[1], downX - centre[0]));
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, centre[0], centre[1]);
        current.matrix.postRotate(angle, centre[0], centre[1]);
        invalidate();
    }

    private static float[] map(Matrix matrix, float x, float y) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        return point;
    }

    private float[] corner(BitmapStickerIcon icon) {
        return map(current.matrix, (icon.gravity & 1) * current.width, (icon.gravity >> 1) * current.height);
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (current == null) {
            return null;
        }
        for (BitmapStickerIcon icon : icons) {
            float[] at = corner(icon);
            if (Math.hypot(x - at[0], y - at[1]) <= icon.radius()) {
                return icon;
            }
        }
        return null;
    }

    private TextSticker stickerAt(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            TextSticker sticker = stickers.get(i);
            sticker.matrix.invert(inverse);
            float[] point = map(inverse, x, y);
            if (point[0] >= 0 && point[0] <= sticker.width && point[1] >= 0 && point[1] <= sticker.height) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchedIcon = locked ? null : iconAt(event.getX(), event.getY());
            TextSticker touched = locked || touchedIcon != null ? null : stickerAt(event.getX(), event.getY());
            touching = touchedIcon != null || touched != null;
            if (touched != null) {
                current = touched;
            }
            if (touching) {
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(current.matrix);
                invalidate();
            }
        }
        if (!touching) {
            return super.dispatchTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (touchedIcon == null) {
                current.matrix.set(downMatrix);
                current.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                invalidate();
            } else if (touchedIcon.iconEvent != null) {
                touchedIcon.iconEvent.onActionMove(this, event);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && touchedIcon != null
                && touchedIcon.iconEvent != null) {
            touchedIcon.iconEvent.onActionUp(this, event);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (TextSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || current == null) {
            return;
        }
        float[] box = {0, 0, current.width, 0, current.width, current.height, 0, current.height};
        current.matrix.mapPoints(box);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(box[i], box[i + 1], box[(i + 2) % 8], box[(i + 3) % 8], borderPaint);
        }
        for (BitmapStickerIcon icon : icons) {
            float[] at = corner(icon);
            int r = icon.radius();
            icon.drawable.setBounds((int) at[0] - r, (int) at[1] - r, (int) at[0] + r, (int) at[1] + r);
            icon.drawable.draw(canvas);
        }
    }
}
