/*
 * Robolectric tests of the add-text dialog. Its colour picker must give the text the exact colour
 * drawn under the touch. Empty text must add nothing, and real text must add a sticker in that
 * colour that its delete icon removes. Colours are checked as exact pixel values in views drawn to
 * bitmaps.
 */
package norromex.girls.jeans.fashion.selfie.photoframes;

import static norromex.girls.jeans.fashion.selfie.photoframes.MainActivityTest.nextFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AddTextDialogTest extends EditorTestBase {

    Dialog dialog;

    void openDialog() {
        openFromMoreMenu(R.id.bb_text);
        // The dialog is taken as the latest one shown, so the dialog opened by openFromMoreMenu
        // must be the last to appear.
        dialog = ShadowDialog.getLatestDialog();
        nextFrame();
    }

    /** Touches the dialog's colour picker at (x, y) and returns the colour it showed there. */
    int pickColour(float x, float y) {
        View picker = dialog.findViewById(R.id.text_colorPicker);
        // The colour is read from a drawing made before the touch, at the touch point truncated to
        // whole pixels.
        int shown = drawn(picker).getPixel((int) x, (int) y);
        picker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        picker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        return shown;
    }

    static int count(Bitmap bitmap, int colour) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                count += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void pickerGivesTheTextTheColourUnderTheFinger() {
        openDialog();
        View picker = dialog.findViewById(R.id.text_colorPicker);
        EditText text = dialog.findViewById(R.id.etText);
        // The two points differ in both x and y, and assertNotEquals checks that the second pick
        // really changed the colour.
        int first = pickColour(picker.getWidth() / 3f, picker.getHeight() / 2f);
        assertEquals(first, text.getCurrentTextColor());
        int second = pickColour(picker.getWidth() * 2 / 3f, picker.getHeight() / 4f);
        assertEquals(second, text.getCurrentTextColor());
        assertNotEquals(first, second);
    }

    @Test
    public void emptyTextAddsNothingAndHelloAddsAStickerThatItsDeleteIconRemoves() {
        openDialog();
        View stickers = view(R.id.sticker_view);
        Bitmap before = drawn(stickers);
        dialog.findViewById(R.id.tvAddText).performClick();
        assertTrue(dialog.isShowing());
        // With no text, add keeps the dialog open and leaves the sticker view's drawing the same
        // pixel for pixel.
        assertTrue(before.sameAs(drawn(stickers)));

        View picker = dialog.findViewById(R.id.text_colorPicker);
        int colour = pickColour(picker.getWidth() / 3f, picker.getHeight() / 2f);
        ((EditText) dialog.findViewById(R.id.etText)).setText("Hello");
        dialog.findViewById(R.id.tvAddText).performClick();
        nextFrame();
        assertFalse(dialog.isShowing());
        // More than 100 pixels in the picked colour show that the text was drawn in it.
        assertTrue(count(drawn(stickers), colour) > 100);

        // The sticker's box, 200 by 80 dp, stands at the centre; its delete icon at the top right.
        float right = (stickers.getWidth() + 200) / 2f;
        float top = (stickers.getHeight() - 80) / 2f;
        // A down and up at the box's top-right corner hit the delete icon; afterwards not one
        // pixel of the colour is left.
        stickers.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, right, top));
        stickers.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, right, top));
        assertEquals(0, count(drawn(stickers), colour));
    }
}
