/*
 * Holds one matrix from bitmap to view coordinates and derives the drawing, the frame, the icon
 * spots and each hit test from it. On ACTION_DOWN it tests delete, flip, resize and then the
 * bitmap, in that order, picks a mode, and saves the touch point and the matrix. Each ACTION_MOVE
 * then rebuilds the matrix from that saved copy. A bitmap must be set before the view is drawn or
 * touched, and a listener before a touch lands on the bitmap or the delete icon.
 */
package norromex.girls.jeans.fashion.selfie.photoframes.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import norromex.girls.jeans.fashion.selfie.photoframes.R;

/**
 * One image sticker: a full-size view over the photo that draws its bitmap through a matrix,
 * centred at first. In edit mode it draws a frame round the bitmap and three corner icons: delete
 * at the top right, flip at the top left and resize at the bottom right. A touch outside the
 * bitmap and its icons is not taken, so it reaches the view beneath.
 */
public class StickerView extends View {

    /**
     * The mode is set on ACTION_DOWN and reset by any action other than a move, so moves after a
     * tap on delete or flip change nothing.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int RESIZE = 2;

    private final Matrix matrix = new Matrix();
    /**
     * Holds the matrix as it was at ACTION_DOWN. Each move applies the whole change since the down
     * to this copy, instead of adding to the last move.
     */
    private final Matrix downMatrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable deleteIcon;
    private final Drawable flipIcon;
    private final Drawable resizeIcon;
    private Bitmap bitmap;
    private boolean inEdit;
    private int mode = NONE;
    private float downX;
    private float downY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.delete);
        flipIcon = ContextCompat.getDrawable(context, R.drawable.icon_flip);
        resizeIcon = ContextCompat.getDrawable(context, R.drawable.icon_resize);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        centre();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    private void centre() {
        // Before layout, getWidth and getHeight are 0, so a 200 by 80 bitmap first lands at (-100,
        // -40). onSizeChanged centres it again once the view has a size.
        matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The view is sized only when it is laid out, after setBitmap.
        if (oldw == 0 && oldh == 0 && bitmap != null) {
            // Only the first sizing, from 0 by 0, re-centres the bitmap; later size changes leave
            // a moved sticker where it is.
            centre();
        }
    }

    /** A corner of the bitmap, in view coordinates: 0 or 1 for left or right, top or bottom. */
    private float[] corner(Matrix matrix, float right, float bottom) {
        float[] point = {right * bitmap.getWidth(), bottom * bitmap.getHeight()};
        matrix.mapPoints(point);
        return point;
    }

    private boolean onIcon(Drawable icon, float[] at, float x, float y) {
        // The hit area is a circle round the mapped corner with a radius of half the icon's larger
        // side, 24 px for a 48 by 48 icon, whatever the sticker's rotation.
        return Math.hypot(x - at[0], y - at[1]) <= Math.max(icon.getIntrinsicWidth(), icon.getIntrinsicHeight()) / 2f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                // Icons are tested before the bitmap because they overlap its corners, and only in
                // edit mode, when they are drawn.
                if (inEdit && onIcon(deleteIcon, corner(matrix, 1, 0), x, y)) {
                    operationListener.onDeleteClick();
                } else if (inEdit && onIcon(flipIcon, corner(matrix, 0, 0), x, y)) {
                    // preScale works in bitmap space, so the mirror is about the sticker's own
                    // vertical centre line even when the sticker is rotated.
                    matrix.preScale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                    invalidate();
                } else if (inEdit && onIcon(resizeIcon, corner(matrix, 1, 1), x, y)) {
                    mode = RESIZE;
                } else if (onBitmap(x, y)) {
                    operationListener.onTop(this);
                    if (!inEdit) {
                        operationListener.onEdit(this);
                    }
                    mode = DRAG;
                } else {
                    // Refusing the down means the rest of the gesture is not delivered here, so it
                    // can reach the view beneath.
                    return false;
                }
                downX = x;
                downY = y;
                downMatrix.set(matrix);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(downMatrix);
                    // A down at (100, 100) followed by a move to (130, 90) shifts the saved matrix
                    // by (30, -10).
                    matrix.postTranslate(x - downX, y - downY);
                } else if (mode == RESIZE) {
                    // Scales by the change in distance from the centre and rotates by the change
                    // in angle round it.
                    float[] centre = corner(downMatrix, 0.5f, 0.5f);
                    // The centre is taken from downMatrix, so it stays put during the gesture. If
                    // the down is 50 px right of the centre and the finger is now 100 px below it,
                    // scale is 2 and angle is 90: a clockwise turn on screen, since y grows
                    // downwards.
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1]) / Math.hypot(downX - centre[0], downY - centre[1]));
                    float angle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(downY - centre[1], downX - centre[0]));
                    matrix.set(downMatrix);
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate(angle, centre[0], centre[1]);
                }
                invalidate();
                return true;
            default:
                mode = NONE;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (!inEdit) {
            return;
        }
        // The corners go top left, top right, bottom right, bottom left. Joining each to the next,
        // with index 3 wrapping to 0, closes the frame, and the frame turns with the sticker.
        float[][] corners = {corner(matrix, 0, 0), corner(matrix, 1, 0), corner(matrix, 1, 1), corner(matrix, 0, 1)};
        for (int i = 0; i < corners.length; i++) {
            float[] next = corners[(i + 1) % corners.length];
            canvas.drawLine(corners[i][0], corners[i][1], next[0], next[1], framePaint);
        }
        drawIcon(canvas, flipIcon, corners[0]);
        drawIcon(canvas, deleteIcon, corners[1]);
        drawIcon(canvas, resizeIcon, corners[2]);
    }

    private void drawIcon(Canvas canvas, Drawable icon, float[] at) {
        int halfWidth = icon.getIntrinsicWidth() / 2;
        int halfHeight = icon.getIntrinsicHeight() / 2;
        icon.setBounds((int) at[0] - halfWidth, (int) at[1] - halfHeight, (int) at[0] + halfWidth, (int) at[1] + halfHeight);
        icon.draw(canvas);
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
