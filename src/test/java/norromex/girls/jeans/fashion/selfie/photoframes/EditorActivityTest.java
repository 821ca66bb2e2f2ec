/*
 * Robolectric tests of the editor activity held in editor, driven through helpers inherited from
 * EditorTestBase and through idle and nextFrame from MainActivityTest. Each test taps the real
 * buttons or sends built touch events, and idles where a change comes after a delay. It then
 * checks exact pixels of views or of the saved image, visibility, toasts, and the intents and
 * MediaStore inserts recorded by Robolectric's shadows. Photo tests build their image with photo
 * from a size and four colours, so a flip or filter shows up as a known colour at a fixed point.
 */
package norromex.girls.jeans.fashion.selfie.photoframes;

import static norromex.girls.jeans.fashion.selfie.photoframes.MainActivityTest.idle;
import static norromex.girls.jeans.fashion.selfie.photoframes.MainActivityTest.nextFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EditorActivityTest extends EditorTestBase {

    @Test
    public void startGridShowsEveryFrameInTwoColumnsAndAPickedFrameHidesIt() {
        RecyclerView grid = view(R.id.start_recyclerView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The start grid lists 3 frames, two to a row. Tapping the first one shows FRAME_0 in the
        // frame view at (5, 150) and hides the grid.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        tapItem(R.id.start_recyclerView, 0);
        idle(250);
        assertEquals(FRAME_0, pixel(view(R.id.frame), 5, 150));
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void frameStripTogglesAndChangesTheFrame() {
        // The first tap on the frame button shows the strip and the second hides it; picking item
        // 2 in between sets FRAME_2.
        tap(R.id.bb_frame);
        idle(250);
        assertEquals(View.VISIBLE, view(R.id.frame_rv).getVisibility());
        nextFrame();
        tapItem(R.id.frame_rv, 2);
        idle(250);
        assertEquals(FRAME_2, pixel(view(R.id.frame), 5, 150));
        tap(R.id.bb_frame);
        idle(250);
        assertEquals(View.GONE, view(R.id.frame_rv).getVisibility());
    }

    @Test
    public void pickedPhotoShowsAndResetsTheBarsWhileACancelledPickKeepsIt() throws IOException {
        SeekBar contrast = view(R.id.contrast_bar);
        // Contrast is moved off 100 first, so its return to 100 shows that a new photo resets the
        // bars.
        contrast.setProgress(40);
        pickPhoto(photo(40, Color.RED, Color.GREEN, Color.BLUE, Color.WHITE));
        // At (30, 5) the test photo shows green, the second colour passed to photo.
        assertEquals(Color.GREEN, pixel(view(R.id.img_from_gallery), 30, 5));
        assertEquals(100, contrast.getProgress());
        tap(R.id.bb_gallery);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A cancelled result with null data must leave the earlier photo in place.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(Color.GREEN, pixel(view(R.id.img_from_gallery), 30, 5));
    }

    @Test
    public void dragPansAndTwoFingersZoomAndRotateThePhotoWhileTheFrameDims() throws IOException {
        pickPhoto(photo(40, Color.RED, Color.GREEN, Color.BLUE, Color.WHITE));
        ImageView photo = view(R.id.img_from_gallery);
        View frame = view(R.id.frame);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // While a finger is down the frame is dimmed to alpha 0.8; ACTION_UP brings it back to 1.
        assertEquals(0.8f, frame.getAlpha(), 0);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        // A drag from (10, 10) to (40, 30) gives a translation of (30, 20), so the photo's matrix
        // starts untranslated.
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(20, values[Matrix.MTRANS_Y], 0.01);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        assertEquals(1f, frame.getAlpha(), 0);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // ACTION_POINTER_DOWN with pointer index 1 in the index bits adds a second finger at (200,
        // 100), 100 px from the first.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        photo.dispatchTouchEvent(touch(secondDown, 100, 100, 200, 100));
        // Moving the second finger to (300, 100) doubles the distance between the fingers, so the
        // scale becomes 2.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
        photo.getImageMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
        // Moving it to (100, 300) keeps the distance at 200 but turns the line between the fingers
        // by 90 degrees. cos 90 leaves MSCALE_X at 0, and sin 90 times scale 2 puts 2 in MSKEW_Y,
        // compared by size since its sign depends on the direction of the turn.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        photo.getImageMatrix().getValues(values);
        assertEquals(0, values[Matrix.MSCALE_X], 0.01);
        assertEquals(2, Math.abs(values[Matrix.MSKEW_Y]), 0.01);
    }

    @Test
    public void barsRecomputeThePhotoOnReleaseAndResetRestoresIt() throws IOException {
        // With one flat colour, a single pixel is enough to check each filter step.
        int colour = Color.rgb(100, 120, 140);
        pickPhoto(photo(40, colour, colour, colour, colour));
        tap(R.id.bb_image_adjustment);
        idle(250);
        assertEquals(View.VISIBLE, view(R.id.image_adjustment).getVisibility());
        ImageView photo = view(R.id.img_from_gallery);
        SeekBar brightness = view(R.id.brightness_bar);
        // Releasing brightness while it is still at 100 leaves the photo as it was.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        assertEquals(colour, pixel(photo, 5, 5));
        SeekBar contrast = view(R.id.contrast_bar);
        contrast.setProgress(150);
        shadowOf(contrast).getOnSeekBarChangeListener().onStopTrackingTouch(contrast);
        // The expected values fit contrast scaling each channel by progress/100: 100 times 1.5 =
        // 150.
        assertEquals(Color.rgb(150, 180, 210), pixel(photo, 5, 5));
        brightness.setProgress(80);
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        // Brightness then adds (progress - 100)% of 255: 150 - 51 = 99, 180 - 51 = 129, 210 - 51 =
        // 159.
        assertEquals(Color.rgb(99, 129, 159), pixel(photo, 5, 5));
        SeekBar saturation = view(R.id.saturation_bar);
        saturation.setProgress(0);
        shadowOf(saturation).getOnSeekBarChangeListener().onStopTrackingTouch(saturation);
        int gray = pixel(photo, 5, 5);
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray));
        tap(R.id.reset_btn);
        assertEquals(colour, pixel(photo, 5, 5));
        for (SeekBar bar : new SeekBar[]{contrast, brightness, saturation}) {
            assertEquals(100, bar.getProgress());
        }
    }

    @Test
    public void flipNeedsAPhotoThenMirrorsItHorizontallyAndVertically() throws IOException {
        tap(R.id.bb_image_flip);
        // Without a photo, the flip button only shows a toast.
        assertEquals("Take Image First To Flip", ShadowToast.getTextOfLatestToast());
        pickPhoto(photo(40, Color.RED, Color.GREEN, Color.BLUE, Color.WHITE));
        tap(R.id.bb_image_flip);
        // The positive answer mirrors the photo left to right, bringing green from (30, 5) to (5,
        // 5). Negative then mirrors it top to bottom, bringing white there, and neutral changes
        // nothing.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.GREEN, pixel(view(R.id.img_from_gallery), 5, 5));
        tap(R.id.bb_image_flip);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.WHITE, pixel(view(R.id.img_from_gallery), 5, 5));
        tap(R.id.bb_image_flip);
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Color.WHITE, pixel(view(R.id.img_from_gallery), 5, 5));
        SeekBar brightness = view(R.id.brightness_bar);
        brightness.setProgress(80);
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        // Brightness 80 takes 51 off each channel, so white becomes 204, 204, 204.
        assertEquals(Color.rgb(204, 204, 204), pixel(view(R.id.img_from_gallery), 5, 5));
        tap(R.id.bb_image_flip);
        answer(DialogInterface.BUTTON_POSITIVE);
        // A horizontal flip afterwards keeps the brightness: the blue now at (5, 5) shows as (0,
        // 0, 204), with its red and green held at 0.
        assertEquals(Color.rgb(0, 0, 204), pixel(view(R.id.img_from_gallery), 5, 5));
        pickPhoto(photo(40, Color.RED, Color.GREEN, Color.BLUE, Color.WHITE));
        SeekBar saturation = view(R.id.saturation_bar);
        // The new photo replaces the flipped one and the bars return to 100, so releasing
        // saturation shows the plain red at (5, 5).
        shadowOf(saturation).getOnSeekBarChangeListener().onStopTrackingTouch(saturation);
        assertEquals(Color.RED, pixel(view(R.id.img_from_gallery), 5, 5));
    }

    @Test
    public void popUpMenusOpenStaggeredAndCloseEachOther() {
        // The first menu opens in steps: 100 ms after the tap only bb_text shows, and 300 ms later
        // the other three do too. Opening the second menu hides the first at once.
        tap(R.id.bb_open_more);
        idle(100);
        assertEquals(View.VISIBLE, view(R.id.bb_text).getVisibility());
        assertEquals(View.GONE, view(R.id.bb_sticker).getVisibility());
        idle(300);
        for (int id : new int[]{R.id.bb_sticker, R.id.bb_text_sticker, R.id.bb_border}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        tap(R.id.bb_save_opt);
        assertEquals(View.GONE, view(R.id.bb_text).getVisibility());
        idle(300);
        for (int id : new int[]{R.id.bb_share, R.id.bb_rate, R.id.bb_more_apps}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        tap(R.id.bb_save_opt);
        assertEquals(View.GONE, view(R.id.bb_share).getVisibility());
    }

    @Test
    public void borderStripShowsThePickedBorder() {
        openFromMoreMenu(R.id.bb_border);
        assertEquals(View.VISIBLE, view(R.id.border_rv).getVisibility());
        tapItem(R.id.border_rv, 1);
        assertEquals(BORDER_1, pixel(view(R.id.border_img), 2, 150));
    }

    /** Saves as the app's save button does, and returns the newest image in MediaStore then. */
    Uri save() {
        tap(R.id.bb_save);
        // The query has no sort order; its last row is taken to be the image the save just
        // inserted.
        try (Cursor images = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            assertTrue(images.moveToLast());
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.getLong(0));
        }
    }

    @Test
    public void saveWritesThePhotoUnderTheFrameAsAPng() throws IOException {
        pickPhoto(photo(200, Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN));
        tapItem(R.id.start_recyclerView, 0);
        idle(250);
        drawScreen(editor);
        idle(250);
        drawScreen(editor);
        Bitmap saved;
        try (InputStream png = editor.getContentResolver().openInputStream(save())) {
            saved = BitmapFactory.decodeStream(png);
        }
        assertEquals("Image Saved!", ShadowToast.getTextOfLatestToast());
        // The middle of the photo is green and the left edge holds the frame, so the file holds
        // the photo under the frame. The first insert files it under DCIM in a folder named after
        // the app.
        assertEquals(Color.GREEN, saved.getPixel(100, 100));
        assertEquals(FRAME_0, saved.getPixel(5, saved.getHeight() / 2));
        assertEquals("DCIM/" + editor.getString(R.string.app_name), shadowOf(editor.getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    @Test
    public void aFailedWriteSaysImageNotSaved() {
        // MediaStore numbers its rows in turn: the app's save takes the one after this.
        Uri before = editor.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // The shadow resolver hands out this stream for the row the app's save inserts. It fails
        // on both write and flush, so the save has to end with the not-saved toast.
        shadowOf(editor.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(before) + 1),
                new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        throw new IOException("disk full");
                    }

                    @Override
                    public void flush() throws IOException {
                        throw new IOException("disk full");
                    }
                });
        tap(R.id.bb_save);
        assertEquals("Image Not Saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareNeedsASaveThenOffersTheSavedImage() {
        tapInSaveMenu(R.id.bb_share);
        // Sharing before any save only shows a toast and starts no activity.
        assertEquals("Save Image Before Sharing!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        Uri saved = save();
        tapInSaveMenu(R.id.bb_share);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // After a save, the chooser wraps an ACTION_SEND whose stream is the saved image's URI and
        // whose text contains the app's name.
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(editor.getString(R.string.app_name)));
    }

    /** Opens the second pop-up menu and taps one of its buttons. */
    void tapInSaveMenu(int button) {
        tap(R.id.bb_save_opt);
        idle(300);
        tap(button);
    }

    /** Answers yes in the dialog that the button of the second menu opens, and returns the address then opened. */
    Uri openStoreFrom(int button) {
        tapInSaveMenu(button);
        // Only the positive answer is given, and the next started activity is taken to be the one
        // that answer opened.
        answer(DialogInterface.BUTTON_POSITIVE);
        return shadowOf(editor).getNextStartedActivity().getData();
    }

    @Test
    public void rateOpensTheStorePageOrSaysWhyNot() {
        assertEquals(Uri.parse("market://details?id=" + editor.getPackageName()), openStoreFrom(R.id.bb_rate));
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that no activity resolves, so the second tap leads to the app's error
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapInSaveMenu(R.id.bb_rate);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(editor.getString(R.string.errorRateApp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOrSaysWhyNot() {
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=" + editor.getString(R.string.acc_name)),
                openStoreFrom(R.id.bb_more_apps));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapInSaveMenu(R.id.bb_more_apps);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(editor.getString(R.string.errorMoreApps), ShadowToast.getTextOfLatestToast());
    }
}
