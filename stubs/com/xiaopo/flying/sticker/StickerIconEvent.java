/*
 * Replaces part of the StickerView sticker library, which no registry here serves: what
 * a sticker icon does when its touch moves or ends.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {

    default void onActionMove(StickerView view, MotionEvent event) {
    }

    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
