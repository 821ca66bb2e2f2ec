package norromex.girls.jeans.fashion.selfie.photoframes;

import static norromex.girls.jeans.fashion.selfie.photoframes.MainActivityTest.nextFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import norromex.girls.jeans.fashion.selfie.photoframes.sticker.StickerView;

public class ImageStickerTest extends EditorTestBase {

    static final int DELETE_ICON = 0xFFD32F2F;
    static final int STICKER_0 = 0xFFFDD835;
    static final int TEXT_STICKER_1 = 0xFF3949AB;

    /** Picks a picture in the panel that the button of the first pop-up menu opens, and returns its sticker view. */
    StickerView addSticker(int button, int panel, int position) {
        openFromMoreMenu(button);
        ViewGroup frameLayout = view(R.id.frame_layout);
        int before = frameLayout.getChildCount();
        tapItem(panel, position);
        nextFrame();
        assertEquals(before + 1, frameLayout.getChildCount());
        return (StickerView) frameLayout.getChildAt(before);
    }

    /** Whether the sticker, whose picture is 120 px square and moved by dy from the centre, shows its icons. */
    static boolean inEdit(StickerView sticker, float dy) {
        int x = (sticker.getWidth() + 120) / 2;
        int y = (int) ((sticker.getHeight() - 120) / 2 + dy);
        // Below the word on the delete icon, which is centred on the picture's top right corner.
        return drawn(sticker).getPixel(x, y + 19) == DELETE_ICON;
    }

    void drag(View target, float x, float y, float toX, float toY) {
        target.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        target.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX, toY));
        target.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, toY));
        nextFrame();
    }

    @Test
    public void pickedStickerIsAddedInEditModeAndItsDeleteIconRemovesIt() {
        StickerView sticker = addSticker(R.id.bb_sticker, R.id.sticker_rv, 1);
        assertTrue(inEdit(sticker, 0));
        float right = (sticker.getWidth() + 120) / 2f;
        float top = (sticker.getHeight() - 120) / 2f;
        drag(view(R.id.sticker_view), right, top, right, top);
        assertNull(sticker.getParent());
    }

    @Test
    public void textStickerTakesEditModeADragGivesItBackAndATouchBesideReachesThePhoto() {
        StickerView first = addSticker(R.id.bb_sticker, R.id.sticker_rv, 0);
        StickerView second = addSticker(R.id.bb_text_sticker, R.id.text_sticker_rv, 0);
        assertFalse(inEdit(first, 0));
        assertTrue(inEdit(second, 0));

        // The text sticker, 160 by 80 px, leaves the top of the first one uncovered.
        View stickers = view(R.id.sticker_view);
        float x = stickers.getWidth() / 2f;
        float y = stickers.getHeight() / 2f;
        drag(stickers, x, y - 50, x, y - 110);
        assertTrue(inEdit(first, -60));
        assertFalse(inEdit(second, 0));
        assertEquals(STICKER_0, drawn(first).getPixel((int) x, (int) y - 60));
        assertEquals(0, drawn(first).getPixel((int) x, (int) y + 50));

        drag(stickers, 5, 5, 5, 5);
        assertFalse(inEdit(first, -60));
    }

    @Test
    public void flipIconMirrorsThePictureAndResizeIconScalesItAboutItsCentre() {
        // Text sticker 1, 160 by 80 px, is a word that reads differently mirrored.
        StickerView sticker = addSticker(R.id.bb_text_sticker, R.id.text_sticker_rv, 1);
        View stickers = view(R.id.sticker_view);
        int x = stickers.getWidth() / 2;
        int y = stickers.getHeight() / 2;
        Bitmap before = drawn(sticker);
        drag(stickers, x - 80, y - 40, x - 80, y - 40);
        Bitmap flipped = drawn(sticker);
        for (int column = x - 78; column < x + 78; column++) {
            assertEquals(before.getPixel(2 * x - 1 - column, y), flipped.getPixel(column, y));
        }
        assertFalse(before.sameAs(flipped));

        // Mirrored, the picture's bottom right corner, with the resize icon, stands at the bottom left.
        assertEquals(0, flipped.getPixel(x + 150, y));
        drag(stickers, x - 80, y + 40, x - 160, y + 80);
        assertEquals(TEXT_STICKER_1, drawn(sticker).getPixel(x + 150, y));
    }
}
