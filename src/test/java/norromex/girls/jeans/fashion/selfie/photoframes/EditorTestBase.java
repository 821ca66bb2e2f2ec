/*
 * Base for the editor's Robolectric tests, run with native graphics so that pixels read back are
 * really drawn. Before each test it opens EditorActivity through the start screen and keeps it in
 * editor, and the view, tap, tapItem, openFromMoreMenu and pickPhoto helpers all act on it. The
 * other helpers either build inputs, such as quadrant photos and touch events, or read outputs,
 * such as pixels and views drawn to bitmaps. Since the main looper's clock only moves when a test
 * idles it, steps that post work or animate are followed by idle or nextFrame.
 */
package norromex.girls.jeans.fashion.selfie.photoframes;

import static norromex.girls.jeans.fashion.selfie.photoframes.MainActivityTest.idle;
import static norromex.girls.jeans.fashion.selfie.photoframes.MainActivityTest.nextFrame;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Opens the editor as a user does, and holds what its tests share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorTestBase {

    static final int FRAME_0 = 0xFFE53935;
    static final int FRAME_2 = 0xFF1E88E5;
    static final int BORDER_1 = 0xFF155FA0;

    /**
     * Replaced before every test, so helpers that read it work only after
     * openEditorFromStartScreen has run.
     */
    EditorActivity editor;

    @Before
    public void openEditorFromStartScreen() {
        editor = MainActivityTest.openEditor();
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        // T is inferred from the caller's assignment, so a wrong type fails there with
        // ClassCastException. An id missing from the layout gives null.
        return (T) editor.findViewById(id);
    }

    void tap(int id) {
        view(id).performClick();
    }

    void tapItem(int recyclerId, int position) {
        RecyclerView list = view(recyclerId);
        // Gives null, and so a NullPointerException, for a position the list has not laid out,
        // such as one scrolled off screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static int pixel(ImageView image, int x, int y) {
        // Throws ClassCastException unless the drawable is a BitmapDrawable. x and y are bitmap
        // pixels, not view pixels.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(x, y);
    }

    /** A photo whose four quadrants have the given colours: top left, top right, bottom left, bottom right. */
    static Bitmap photo(int size, int... quadrants) {
        Bitmap photo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Needs four colours. For size 4, the pixel at (3, 1) has y < 2 and x >= 2, so it
                // takes index 0 + 1, the top right colour. For an odd size such as 5, the middle
                // row and column fall in the bottom and right halves.
                photo.setPixel(x, y, quadrants[(y < size / 2 ? 0 : 2) + (x < size / 2 ? 0 : 1)]);
            }
        }
        return photo;
    }

    /** Opens the first pop-up menu, then the panel of one of its buttons. */
    void openFromMoreMenu(int button) {
        tap(R.id.bb_open_more);
        // Moves the paused clock so that what the tap posted runs before a button inside the menu
        // is tapped.
        idle(400);
        tap(button);
        idle(250);
        nextFrame();
    }

    /** The view as drawn by itself. */
    static Bitmap drawn(View view) {
        // The view must be laid out: a width or height of 0 makes createBitmap throw. Anything
        // behind the view is not included.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Picks the photo in the gallery that bb_gallery opens. */
    void pickPhoto(Bitmap photo) throws IOException {
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality argument and is lossless, so the picked pixels match the
            // given bitmap.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(R.id.bb_gallery);
        // Takes the pending entry off the list; it is null, and this line throws, if the tap
        // started nothing for a result.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Answers with the same intent, by which Robolectric finds the request code, and delivers
        // the file's URI to the editor's result handler.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static MotionEvent touch(int action, float... xy) {
        // xy holds x, y pairs, so (10, 20, 30, 40) gives two pointers, with ids 0 and 1. An odd
        // last value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, and the action is passed unchanged, so a pointer-down for a
        // second finger must carry its index in the action.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Draws the window as the screen would at this time, which runs its animations: Robolectric
     * draws no frames, and a view animation that is never drawn never ends.
     */
    static void drawScreen(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // Reads and sets Android's internal fields by name, so animations measured against drawing
        // time see the current clock.
        ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        nextFrame();
    }
}
