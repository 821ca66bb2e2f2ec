/*
 * Runs a photo-framing editor screen: the user picks a gallery photo, then moves, scales and
 * rotates it with touch gestures under a frame overlay. The user can also adjust brightness,
 * saturation and contrast, flip the photo, add bitmap and text stickers and a border, and save a
 * snapshot of the sticker view to shared storage. Frame, sticker, text-sticker and border bitmaps
 * are decoded from numbered asset files at creation and handed to adapters, whose taps come back
 * by position into the onClick callbacks here. ImageFromUser holds the unedited photo, and every
 * adjustment or flip redraws the view from it using the shared brightness, contrast, saturation
 * and flip fields. Two pop-out button groups and five bottom panels are shown and hidden through
 * delayed Handler posts, with MoreButtonOpened and MoreButtonSaveOpened tracking the groups.
 */
package norromex.girls.jeans.fashion.selfie.photoframes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.madrapps.pikolo.ColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import norromex.girls.jeans.fashion.selfie.photoframes.adapter.BorderAdapter;
import norromex.girls.jeans.fashion.selfie.photoframes.adapter.FrameAdapter;
import norromex.girls.jeans.fashion.selfie.photoframes.adapter.StickerAdapter;
import norromex.girls.jeans.fashion.selfie.photoframes.adapter.TextStickerAdapter;
import norromex.girls.jeans.fashion.selfie.photoframes.databinding.ActivityEditorBinding;
import norromex.girls.jeans.fashion.selfie.photoframes.sticker.StickerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as the touch listener for the photo and as the click target of all four adapters, so each
 * adapter reports a tapped position back into the matching array held here.
 */
public class EditorActivity extends AppCompatActivity implements View.OnTouchListener, FrameAdapter.OnClickListener, StickerAdapter.OnClickListener, TextStickerAdapter.OnClickListener, BorderAdapter.OnClickListener {
    ActivityEditorBinding binding;

    /**
     * Decoded asset bitmaps indexed by file number, so position i in an adapter maps to asset
     * i.png; an asset that fails to open is only logged and leaves a null entry.
     */
    Bitmap[] frames;
    Bitmap[] textStickers;
    Bitmap[] stickers;
    Bitmap[] borders;

    /**
     * Mutable copy of the picked photo, null until one is chosen; the slider and flip handlers
     * check it before redrawing, and every redraw starts from it.
     */
    Bitmap ImageFromUser;
    /**
     * Set by saveImage once a media entry is created and read by sharePalette, which refuses to
     * share while it is still null.
     */
    private Uri SavedImgUri;

    /**
     * True once the delayed reveal posts have shown the first pop-out group; HideAllMoreButton
     * clears it.
     */
    boolean MoreButtonOpened;
    /**
     * Same role for the save-options group (share, rate, more apps).
     */
    boolean MoreButtonSaveOpened;
    /**
     * True during the 250 ms frame fade, so onClickFrame skips another frame change until the swap
     * lands.
     */
    boolean ChangingFrame;
    /**
     * True while the start grid fades out; onClickFrame ignores every tap during that time.
     */
    boolean frameTouchedStart;

    /**
     * Loaded interstitial, or null when none is ready or it has just been shown; the save button
     * falls back to saving directly when it is null.
     */
    private InterstitialAd mSaveInterstitialAd;


    // Touch Events Variable
    private Matrix matrix = new Matrix();
    /**
     * matrix is the photo's live transform, and savedMatrix snapshots it when a gesture starts, so
     * each move recomputes from the snapshot instead of adding per-event deltas.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * Finger-down position; a drag offset is the current position minus this point.
     */
    private PointF start = new PointF();
    /**
     * Midpoint of the two fingers at the start of a pinch, used as the scale pivot.
     */
    private PointF mid = new PointF();
    /**
     * Finger distance when the second finger went down; the scale is newDist / oldDist.
     */
    private float oldDist = 1f;
    /**
     * Finger-line angle in degrees when the second finger went down; the rotation applied is the
     * current angle minus this.
     */
    private float startRotation = 0f;
    private float newRot = 0f;
    /**
     * Non-null only during a two-finger gesture; rotation is applied only while it is set.
     */
    private float[] lastEvent = null;
    /**
     * NONE, DRAG and ZOOM are the gesture states kept in mode between touch events.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Current gesture state, set on finger down and cleared on any lift.
     */
    private int mode = NONE;

    // Sticker Things
    private StickerView mCurrentView;
    /**
     * StickerView overlays in the order they were added; onTop moves one to the end and delete
     * removes it.
     */
    private ArrayList<View> mViews;

    /**
     * Corner controls installed on binding.stickerView by setIconTextSticker.
     */
    private BitmapStickerIcon deleteIcon;
    private BitmapStickerIcon zoomIcon;
    private BitmapStickerIcon flipIcon;

    private int borderProgress;
    private int borderColor = Color.BLACK;

    // Color adjustment
    float brightness = 0;
    /**
     * Current adjustment values: brightness is an offset added to each RGB channel, with 0 meaning
     * none, while contrast and saturation are multipliers, with 1 meaning unchanged; they are kept
     * across flips so each redraw reproduces the same look.
     */
    float contrast = 1;
    float saturation = 1;


    // Permission Request Code
    int PermissionRequestCode = 1002;

    // Flip
    boolean imageFlipHorizontal = false;
    /**
     * Flip state relative to ImageFromUser; slider redraws reapply it and the flip dialog toggles
     * it.
     */
    boolean imageFlipVertical = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        //============================================================================================
        //==========================================================Initializing Buttons
        //============================================================================================
        MoreButtonOpened = false;
        // setFrameRV and setStartRecyclerView both fill frames from the same asset folder, so
        // whichever adapter reports a position, frames[position] holds the same picture; the
        // interstitial load starts here so an ad may be ready at the first save.
        MoreButtonSaveOpened = false;
        RequestTopBanner();
        setFrameRV();
        setBottomBarButtons();
        setImageEditor();
        setSticker();
        setTextSticker();
        setBorderRV();
        setIconTextSticker();
        setStartRecyclerView();
        setShowMoreButton();
        ClearStickerControls();
        RequestIntSaveAD();
        setShowSaveOptButton();
    }

    /**
     * Tapping the photo runs clearEdit, so no sticker stays selected while the photo is handled.
     */
    private void ClearStickerControls() {
        binding.imgFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearEdit();
            }
        });
    }

    /**
     * Loads an interstitial asynchronously; no load-failure callback is overridden, so after a
     * failed load mSaveInterstitialAd stays null and saves go straight through.
     */
    private void RequestIntSaveAD() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mSaveInterstitialAd = interstitialAd;
                mSaveInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Saving is deferred until the ad closes, and then a new ad is requested
                        // for the next save.
                        SaveFrame();
                        RequestIntSaveAD();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad shows, so a save tap while it is shown or
                        // afterwards saves directly instead of showing this ad again.
                        mSaveInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mSaveInterstitialAd = null;
                        // Still saves when the ad cannot show, so an ad error does not block the
                        // save; no new ad is requested on this path.
                        SaveFrame();
                    }
                });
            }
        });
    }

    /**
     * Toggles the first pop-out group, revealing the text, sticker, text-sticker and border
     * buttons one after another at 100 ms steps, each with a bounce.
     */
    private void setShowMoreButton() {
        binding.bbOpenMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide Other Things
                HideAllExtras();
                if (MoreButtonSaveOpened || MoreButtonSaveOpened) {
                    // Passing More=false and MoreS=true closes only the save-options group, so
                    // both groups are not open at once.
                    HideAllMoreButton(false, true);
                }
                binding.bbOpenMore.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                // The flag becomes true only in the 200 ms and later posts, so a second tap within
                // 200 ms still takes this branch and queues the reveal again.
                if (!MoreButtonOpened) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.bbText.setVisibility(View.VISIBLE);
                            binding.bbText.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));

                        }
                    }, 100);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.bbSticker.setVisibility(View.VISIBLE);
                            binding.bbSticker.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                            MoreButtonOpened = true;

                        }
                    }, 200);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.bbTextSticker.setVisibility(View.VISIBLE);
                            binding.bbTextSticker.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                            MoreButtonOpened = true;

                        }
                    }, 300);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.bbBorder.setVisibility(View.VISIBLE);
                            binding.bbBorder.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                            MoreButtonOpened = true;

                        }
                    }, 400);

                } else {
                    // Already open: a tap collapses both groups at once.
                    if (MoreButtonOpened || MoreButtonSaveOpened) {
                        HideAllMoreButton(true, true);
                    }
                }
            }
        });

    }

    /**
     * Toggles the save-options group, revealing share, rate and more-apps at 100 ms steps.
     */
    private void setShowSaveOptButton() {
        binding.bbSaveOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide Other Things
                HideAllExtras();
                if (MoreButtonOpened || MoreButtonSaveOpened) {
                    // More=true and MoreS=false closes only the first group before this one opens.
                    HideAllMoreButton(true, false);
                }
                binding.bbSaveOpt.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                if (!MoreButtonSaveOpened) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.bbShare.setVisibility(View.VISIBLE);
                            binding.bbShare.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                            // Unlike the first group, the flag is set from the first 100 ms post
                            // onward.
                            MoreButtonSaveOpened = true;

                        }
                    }, 100);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.bbRate.setVisibility(View.VISIBLE);
                            binding.bbRate.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                            MoreButtonSaveOpened = true;

                        }
                    }, 200);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.bbMoreApps.setVisibility(View.VISIBLE);
                            binding.bbMoreApps.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                            MoreButtonSaveOpened = true;

                        }
                    }, 300);

                } else {
                    if (MoreButtonOpened || MoreButtonSaveOpened) {
                        HideAllMoreButton(true, true);
                    }
                }
            }
        });

    }


    /**
     * Decodes the sticker assets and binds them to a horizontal list; the count and folder come
     * from string resources, and Integer.parseInt throws NumberFormatException, failing onCreate,
     * if the count resource is not an integer.
     */
    private void setSticker() {
        mViews = new ArrayList<View>();
        binding.stickerRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        int stickerCount = Integer.parseInt(getString(R.string.sticker_count));

        stickers = new Bitmap[stickerCount];

        String stickerFolder = getString(R.string.sticker_folder);

        for (int i = 0; i < stickerCount; i++) {
            try {
                // Files are expected as 0.png up to count-1.png; a missing one is only logged and
                // leaves a null slot that the adapter still receives.
                stickers[i] = getBitmapFromAsset(stickerFolder + "/" + i + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        StickerAdapter adapter = new StickerAdapter(EditorActivity.this, stickers, R.layout.rv_sticker_img, R.anim.slide_in_right);
        binding.stickerRv.setAdapter(adapter);

        // Taps come back through onClickSticker with the adapter position.
        adapter.setClick(this);
    }

    /**
     * Same loading scheme as setSticker, using the text-sticker count and folder resources; taps
     * arrive in onClickTextSticker.
     */
    private void setTextSticker() {
        mViews = new ArrayList<View>();
        binding.textStickerRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        int stickerCount = Integer.parseInt(getString(R.string.text_sticker_count));

        textStickers = new Bitmap[stickerCount];

        String stickerFolder = getString(R.string.text_sticker_folder);

        for (int i = 0; i < stickerCount; i++) {
            try {
                textStickers[i] = getBitmapFromAsset(stickerFolder + "/" + i + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        TextStickerAdapter adapter = new TextStickerAdapter(EditorActivity.this, textStickers, R.layout.rv_sticker_img, R.anim.slide_in_right);
        binding.textStickerRv.setAdapter(adapter);

        adapter.setClick(this);
    }

    /**
     * Same loading scheme for borders; taps arrive in onClickBorder, which swaps the border image.
     */
    private void setBorderRV() {
        mViews = new ArrayList<View>();
        binding.borderRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        int borderCount = Integer.parseInt(getString(R.string.border_count));

        borders = new Bitmap[borderCount];

        String borderFolder = getString(R.string.border_folder);

        for (int i = 0; i < borderCount; i++) {
            try {
                borders[i] = getBitmapFromAsset(borderFolder + "/" + i + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BorderAdapter adapter = new BorderAdapter(EditorActivity.this, borders, R.layout.rv_border_img, R.anim.slide_in_right);
        binding.borderRv.setAdapter(adapter);

        adapter.setClick(this);
    }


    /**
     * Creates a full-size StickerView overlay on frameLayout for the bitmap, records it in mViews
     * and gives it edit focus with a bounce.
     */
    private void addStickerView(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(EditorActivity.this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removing it from both the list and the layout keeps mViews in step with the
                // overlays added here.
                mViews.remove(stickerView);
                binding.frameLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Relies on mCurrentView being set already; setCurrentEdit sets it for every
                // sticker added through this method before any edit callback can fire.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews unless it is already last, so [a, b, c]
                // with onTop(a) becomes [b, c, a]; only the list order changes here, not the
                // layout's child order.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.frameLayout.addView(stickerView, params);
        mViews.add(stickerView);
        stickerView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));

        // Gives the new sticker focus and takes it from the previous one.
        setCurrentEdit(stickerView);
    }

    /**
     * Turns off the previous sticker's edit state before taking over, so among stickers handled
     * here only one is in edit mode at a time.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Removes edit focus in both sticker systems: the StickerView overlay through
     * setInEdit(false), and binding.stickerView by adding a blank TextSticker and then removing
     * the current sticker.
     */
    private void clearEdit() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

        final TextSticker sticker = new TextSticker(this);
        sticker.setText("");
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        // Relies on addSticker making the blank sticker current, so removeCurrentSticker removes
        // it and not a sticker the user placed.
        binding.stickerView.addSticker(sticker);
        binding.stickerView.removeCurrentSticker();
    }

    /**
     * Fills the two-column grid shown on launch; the first frame tap applies that frame and fades
     * the grid out through onClickFrame.
     */
    private void setStartRecyclerView() {
        binding.startRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.startRecyclerView.setVisibility(View.VISIBLE);

        int frameCount = Integer.parseInt(getString(R.string.frames_count));

        frames = new Bitmap[frameCount];

        String frameFolder = getString(R.string.frames_folder);

        for (int i = 0; i < frameCount; i++) {
            try {
                frames[i] = getBitmapFromAsset(frameFolder + "/" + i + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Uses its own item layout and a left slide-in, but the same frames array and click target
        // as the bottom frame list.
        FrameAdapter adapter = new FrameAdapter(EditorActivity.this, frames, R.layout.start_rv_img, android.R.anim.slide_in_left);
        binding.startRecyclerView.setAdapter(adapter);

        adapter.setClick(this);
    }

    /**
     * 100 is the neutral position for all three sliders: brightness (100 - 100) * 255 / 100 = 0,
     * and saturation and contrast 100 / 100 = 1.
     */
    private void ResetImageEditorSlider() {
        binding.brightnessBar.setProgress(100);
        binding.saturationBar.setProgress(100);
        binding.contrastBar.setProgress(100);
    }
    /**
     * Wires the reset button and three sliders; progress is recorded on every change, but the
     * image is redrawn only when the finger lifts, so a full bitmap copy, flip and filter happens
     * once per drag and not once per step.
     */
    private void setImageEditor() {

        // One-element arrays let the anonymous listeners write these values, because captured
        // locals must be effectively final.
        int[] brightnessInt = new int[]{100};
        int[] saturationInt = new int[]{100};
        int[] contrastInt = new int[]{100};

        binding.resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Neutral values, the same ones ResetImageEditorSlider sets on the bars below.
                brightness = 0;
                saturation = 1;
                contrast = 1;

                // Reset redraws from ImageFromUser with the current flip flags, so it clears the
                // color changes but keeps the flip.
                if (ImageFromUser != null) {
                    Bitmap enhancedImage = enhanceImage(createFlippedBitmap(ImageFromUser, imageFlipHorizontal, imageFlipVertical), contrast, brightness, saturation);
                    binding.imgFromGallery.setImageBitmap(enhancedImage);
                }

                ResetImageEditorSlider();
            }
        });

        binding.brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                brightnessInt[0] = i;
                // Logs every progress step of the brightness bar.
                Log.d("TAG", "onProgressChanged: " + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ImageFromUser != null) {
                    // Maps progress to a channel offset: 100 gives 0, 150 gives 127.5 and 50 gives
                    // -127.5; the reachable range depends on the bar's max in the layout.
                    brightness = ((float) brightnessInt[0] - 100.0f) * 255 / 100;
                    // Flips first, then filters with all three current values, so the other
                    // sliders' settings are kept.
                    Bitmap enhancedImage = enhanceImage(createFlippedBitmap(ImageFromUser, imageFlipHorizontal, imageFlipVertical), contrast, brightness, saturation);
                    binding.imgFromGallery.setImageBitmap(enhancedImage);
                }

            }
        });


        binding.saturationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                saturationInt[0] = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ImageFromUser != null) {
                    // Progress 100 gives 1 (unchanged), 0 gives 0 (grayscale) and 150 gives 1.5
                    // (stronger color).
                    saturation = ((float) saturationInt[0] / 100.0f);
                    Bitmap enhancedImage = enhanceImage(createFlippedBitmap(ImageFromUser, imageFlipHorizontal, imageFlipVertical), contrast, brightness, saturation);
                    binding.imgFromGallery.setImageBitmap(enhancedImage);
                }

            }
        });


        binding.contrastBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                contrastInt[0] = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ImageFromUser != null) {
                    // Progress 50 gives 0.5, which halves each channel before the brightness
                    // offset; contrast here is a plain scale with no shift around a midpoint.
                    contrast = ((float) contrastInt[0] / 100.0f);
                    Bitmap enhancedImage = enhanceImage(createFlippedBitmap(ImageFromUser, imageFlipHorizontal, imageFlipVertical), contrast, brightness, saturation);
                    binding.imgFromGallery.setImageBitmap(enhancedImage);
                }

            }
        });

    }


    /**
     * Draws source through a single color filter into a new bitmap of the same size and config,
     * leaving source unchanged. Callers always pass ImageFromUser, flipped as shown, so each slider
     * change replaces the last one instead of stacking on it.
     */
    public static Bitmap enhanceImage(Bitmap source, float contrast, float brightness, float saturation) {
        // The result has the same width, height and config as the source, so it lines up with the
        // view's current gesture matrix.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        ColorMatrix colorMatrix = new ColorMatrix();

        // Adjust contrast and brightness
        float[] contrastArray = {
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        };

        // Each of the first three rows gives one output channel as contrast * channel +
        // brightness, and alpha is copied; for example R = 100 with contrast 1.2 and brightness 20
        // gives 140, and results are clamped to 0..255.
        colorMatrix.set(contrastArray);

        // Adjust saturation
        ColorMatrix saturationMatrix = new ColorMatrix();
        // postConcat applies the saturation matrix after contrast and brightness, so the
        // brightness offset is desaturated along with the colors.
        saturationMatrix.setSaturation(saturation);

        // Apply both contrast and saturation
        colorMatrix.postConcat(saturationMatrix);

        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // An identity matrix draws the source at the origin without scaling, filling the result
        // exactly.
        canvas.drawBitmap(source, new Matrix(), paint);

        return result;
    }


    /**
     * Builds the add-text dialog; the chosen color is kept in a one-element array shared by the
     * picker listener and the apply button, starting at gray.
     */
    public void ShowAddTextDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PauseDialog);
        View dialogView = getLayoutInflater().inflate(R.layout.add_text, null);


        Button tvApplyText = dialogView.findViewById(R.id.tvAddText);
        EditText etText = dialogView.findViewById(R.id.etText);
        ColorPicker colorPicker = dialogView.findViewById(R.id.text_colorPicker);
        ImageView colorToShow = dialogView.findViewById(R.id.text_color_circle);


        final int[] colorselected = {Color.GRAY};

        // The hint and the typed text preview the chosen color before any sticker is made.
        etText.setHintTextColor(colorselected[0]);
        etText.setTextColor(colorselected[0]);

        colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
            @Override
            public void onColorSelected(int color) {
                colorselected[0] = color;

                etText.setHintTextColor(colorselected[0]);
                etText.setTextColor(colorselected[0]);

                // Multiplies a tint onto the preview circle's background drawable on each pick.
                colorToShow.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        });

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();


        tvApplyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text leaves the dialog open and adds nothing; loadStickerText dismisses it
                // after adding the sticker.
                if (!etText.getText().toString().isEmpty()) {
                    loadStickerText(etText.getText().toString(), dialog, colorselected[0]);
                }
            }
        });

        dialog.show();
    }

    /**
     * Installs three corner controls on binding.stickerView: delete at top right, resize at bottom
     * right and horizontal flip at top left.
     */
    private void setIconTextSticker() {
        deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.delete),
                BitmapStickerIcon.RIGHT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_resize),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_flip),
                BitmapStickerIcon.LEFT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        binding.stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
    }

    /**
     * Adds a centered TextSticker in the chosen color to binding.stickerView, sized by resizeText,
     * then closes the dialog.
     */
    private void loadStickerText(String text, Dialog dialog, int color) {
        final TextSticker sticker = new TextSticker(this);
        sticker.setText(text);
        sticker.setTextColor(color);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();
        binding.stickerView.addSticker(sticker);

        dialog.dismiss();
    }


    /**
     * Requests a banner ad for the adView in the layout.
     */
    private void RequestTopBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    /**
     * Closes panels and pop-out groups before launching the picker; the chosen photo arrives
     * through galleryLauncher.
     */
    private void OpenGallery() {
        HideAllExtras();
        if (MoreButtonOpened || MoreButtonSaveOpened) {
            HideAllMoreButton(true, true);
        }
        binding.bbGallery.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
        openGallery();
    }
    /**
     * Each panel button toggles its panel. When the panel is hidden, the handler closes the others
     * and reveals it after 250 ms, the same delay HideAllExtras waits before hiding, so the new
     * panel is not hidden by that pass.
     */
    private void setBottomBarButtons() {
        binding.bbGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenGallery();
            }
        });

        binding.bbFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.bbFrame.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                // GONE means the panel is closed, so this tap opens it; otherwise the tap only
                // closes panels.
                if (binding.frameRv.getVisibility() == View.GONE) {
                    HideAllExtras();
                    if (MoreButtonOpened || MoreButtonSaveOpened) {
                        HideAllMoreButton(true, true);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.frameRv.setVisibility(View.VISIBLE);
                            binding.frameRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_in));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Drops the fade-in 250 ms after it starts, so the panel is
                                    // left without a running animation.
                                    binding.frameRv.clearAnimation();
                                }
                            }, 250);
                        }
                    }, 250);
                } else {
                    HideAllExtras();
                }
            }
        });
        binding.bbBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.bbBorder.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                if (binding.borderRv.getVisibility() == View.GONE) {
                    HideAllExtras();
                    if (MoreButtonOpened || MoreButtonSaveOpened) {
                        HideAllMoreButton(true, true);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.borderRv.setVisibility(View.VISIBLE);
                            binding.borderRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_in));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.borderRv.clearAnimation();
                                }
                            }, 250);
                        }
                    }, 250);
                } else {
                    HideAllExtras();
                }
            }
        });

        // Shows the interstitial when one is loaded; its dismiss or show-failure callback then
        // runs SaveFrame, so the save still happens on either path.
        binding.bbSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mSaveInterstitialAd != null) {
                    mSaveInterstitialAd.show(EditorActivity.this);
                } else {
                    SaveFrame();
                }
            }
        });
        binding.bbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.bbShare.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                if (MoreButtonOpened || MoreButtonSaveOpened) {
                    HideAllMoreButton(true, true);
                }
                // Shares the image from the last save; this does not save first.
                sharePalette();
            }
        });
        binding.bbRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.bbRate.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                if (MoreButtonOpened || MoreButtonSaveOpened) {
                    HideAllMoreButton(true, true);
                }
                // Asks for confirmation before opening the store page.
                DialogueRate();
            }
        });
        binding.bbMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.bbMoreApps.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                if (MoreButtonOpened || MoreButtonSaveOpened) {
                    HideAllMoreButton(true, true);
                }
                DialogueMoreApps();
            }
        });

        binding.bbImageAdjustment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.bbImageAdjustment.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                if (binding.imageAdjustment.getVisibility() == View.GONE) {
                    HideAllExtras();
                    if (MoreButtonOpened || MoreButtonSaveOpened) {
                        HideAllMoreButton(true, true);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.imageAdjustment.setVisibility(View.VISIBLE);
                            binding.imageAdjustment.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_in));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.imageAdjustment.clearAnimation();
                                }
                            }, 250);
                        }
                    }, 250);
                } else {
                    HideAllExtras();
                }
            }
        });

        binding.bbImageFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.bbImageFlip.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                if (MoreButtonOpened || MoreButtonSaveOpened) {
                    HideAllMoreButton(true, true);
                }

                // Flipping is offered only once a photo is loaded, since the dialog redraws from
                // ImageFromUser.
                if (ImageFromUser != null) {
                    DialogAndFlip();
                } else {
                    Toast.makeText(EditorActivity.this, "Take Image First To Flip", Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.bbSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sticker button acts only while a group flag is set, and it collapses both
                // groups before its panel is shown.
                if (MoreButtonOpened || MoreButtonSaveOpened) {
                    HideAllMoreButton(true, true);
                    if (binding.stickerRv.getVisibility() == View.GONE) {
                        HideAllExtras();
                        if (MoreButtonOpened || MoreButtonSaveOpened) {
                            HideAllMoreButton(true, true);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.stickerRv.setVisibility(View.VISIBLE);
                                binding.stickerRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_in));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.stickerRv.clearAnimation();
                                    }
                                }, 250);
                            }
                        }, 250);
                    } else {
                        HideAllExtras();
                    }
                }
            }
        });

        binding.bbTextSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gating and panel toggle as the sticker button, for the text-sticker list.
                if (MoreButtonOpened || MoreButtonSaveOpened) {
                    HideAllMoreButton(true, true);
                    if (binding.textStickerRv.getVisibility() == View.GONE) {
                        HideAllExtras();
                        if (MoreButtonOpened || MoreButtonSaveOpened) {
                            HideAllMoreButton(true, true);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.textStickerRv.setVisibility(View.VISIBLE);
                                binding.textStickerRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_in));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.textStickerRv.clearAnimation();
                                    }
                                }, 250);
                            }
                        }, 250);
                    } else {
                        HideAllExtras();
                    }
                }
            }
        });
        binding.bbText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the text dialog only while a group flag is set, after collapsing the
                // groups.
                if (MoreButtonOpened || MoreButtonSaveOpened) {
                    HideAllMoreButton(true, true);
                    ShowAddTextDialog();
                }
            }
        });
    }


    /**
     * Opens this package's store listing through a market URI; when no app can handle it, the
     * error toast from resources is shown instead.
     */
    private void rateThisApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(rateApp);
        } catch (ActivityNotFoundException e) {
            String errorRateAppMessage = getString(R.string.errorRateApp);
            Toast.makeText(getApplicationContext(),
                    errorRateAppMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a web store page for the account name in resources, with the same toast fallback.
     */
    private void moreApps() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.acc_name));
        Intent moreApps = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(moreApps);
        } catch (ActivityNotFoundException e) {
            String errorMoreAppsMessage = getString(R.string.errorMoreApps);
            Toast.makeText(getApplicationContext(),
                    errorMoreAppsMessage, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The displayed image is always rebuilt from ImageFromUser, the slider values and the two flip
     * flags. Each button toggles one axis and keeps the other, and exactly one branch matches per
     * tap.
     */
    private void DialogAndFlip() {
        // Offers horizontal, vertical or cancel; each flip tap applies its change at once and
        // dismisses the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Flip Image")
                .setMessage("Flip the image you took.")

                .setPositiveButton(getString(R.string.flip_dialogue_horizontal), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Recomputes the color-adjusted image from the unflipped original, then
                        // applies the flip that matches the state after this tap.
                        Bitmap adjusted = enhanceImage(ImageFromUser, contrast, brightness, saturation);

                        // Image Horizontal
                        if (imageFlipHorizontal && !imageFlipVertical) {
                            // Horizontal only: toggling horizontal leaves no flip, so the adjusted
                            // image is shown unflipped.
                            binding.imgFromGallery.setImageBitmap(adjusted);
                        }
                        // Image Horizontal and Vertical
                        if (imageFlipHorizontal && imageFlipVertical) {
                            // Both flipped: toggling horizontal leaves only the vertical flip.
                            binding.imgFromGallery.setImageBitmap(createFlippedBitmap(adjusted, false, true));
                        }
                        // Image Original
                        if (!imageFlipHorizontal && !imageFlipVertical) {
                            // No flip yet: the result is flipped horizontally only.
                            binding.imgFromGallery.setImageBitmap(createFlippedBitmap(adjusted, true, false));
                        }
                        // Image Vertical
                        if (!imageFlipHorizontal && imageFlipVertical) {
                            // Vertical only: toggling horizontal gives both flips.
                            binding.imgFromGallery.setImageBitmap(createFlippedBitmap(adjusted, true, true));
                        }
                        // Updated after the branches so that each of them tests the state before
                        // the tap.
                        imageFlipHorizontal = !imageFlipHorizontal;
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.flip_dialogue_vertical), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Bitmap adjusted = enhanceImage(ImageFromUser, contrast, brightness, saturation);

                        // Image Vertical
                        if (imageFlipVertical && !imageFlipHorizontal) {
                            // Vertical only: toggling vertical leaves no flip.
                            binding.imgFromGallery.setImageBitmap(adjusted);
                        }
                        // Image Horizontal and Vertical
                        if (imageFlipVertical && imageFlipHorizontal) {
                            // Both flipped: toggling vertical leaves only the horizontal flip.
                            binding.imgFromGallery.setImageBitmap(createFlippedBitmap(adjusted, true, false));

                        }
                        // Image Original
                        if (!imageFlipVertical && !imageFlipHorizontal) {
                            // No flip yet: the result is flipped vertically only.
                            binding.imgFromGallery.setImageBitmap(createFlippedBitmap(adjusted, false, true));
                        }
                        // Image Horizontal
                        if (!imageFlipVertical && imageFlipHorizontal) {
                            // Horizontal only: toggling vertical gives both flips.
                            binding.imgFromGallery.setImageBitmap(createFlippedBitmap(adjusted, true, true));
                        }
                        // Toggled last, for the same reason as the horizontal flag.
                        imageFlipVertical = !imageFlipVertical;
                        dialog.dismiss();
                    }
                }).setNeutralButton(getString(R.string.flip_dialogue_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })


                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Confirms before rateThisApp opens the store; either answer closes the dialog.
     */
    private void DialogueRate() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialogue_rate_title))
                .setMessage(getString(R.string.dialogue_rate_message))

                .setPositiveButton(getString(R.string.dialogue_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rateThisApp();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.dialogue_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })


                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Confirms before moreApps opens the developer page.
     */
    private void DialogueMoreApps() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialogue_more_apps_title))
                .setMessage(getString(R.string.dialogue_more_apps_message))

                .setPositiveButton(getString(R.string.dialogue_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        moreApps();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.dialogue_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })


                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Mirrors around the centre using a -1 scale, so the result keeps the same size; for a width
     * of 400 a horizontal flip maps x = 0 to 400 and x = 100 to 300, and with both flags false the
     * matrix is identity.
     */
    public static Bitmap createFlippedBitmap(Bitmap source, boolean flipHorizontal, boolean flipVertical) {
        Matrix matrix = new Matrix();
        matrix.postScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1, (float) source.getWidth() / 2, (float) source.getHeight() / 2);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    /**
     * Runs directly from the save button, or after the save interstitial is dismissed or fails to
     * show.
     */
    private void SaveFrame() {
        // Closes both pop-out groups so the save runs with the menus folded.
        binding.bbSave.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
        if (MoreButtonOpened || MoreButtonSaveOpened) {
            HideAllMoreButton(true, true);
        }
        try {
            // Restores full frame opacity in case a touch left it dimmed to 0.8.
            binding.frame.setAlpha(1f);
            // Clears sticker selection so that no sticker is in edit mode when the view is
            // captured.
            clearEdit();
            // Locked for the capture and unlocked right after; an IOException skips the unlock,
            // leaving the view locked until a touch lift on the photo unlocks it.
            binding.stickerView.setLocked(true);
            saveImage(getBitmapFromLayout(binding.stickerView), getString(R.string.app_name));
            binding.stickerView.setLocked(false);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image Not Saved!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * More hides the first group and MoreS the save-options group; each hides its buttons, clears
     * their animations and resets its flag. Reveal posts already queued still run and can show
     * buttons again.
     */
    private void HideAllMoreButton(boolean More, boolean MoreS) {
        if (More) {
            binding.bbText.setVisibility(View.GONE);
            binding.bbSticker.setVisibility(View.GONE);
            binding.bbTextSticker.setVisibility(View.GONE);
            binding.bbBorder.setVisibility(View.GONE);

            binding.bbText.clearAnimation();
            binding.bbSticker.clearAnimation();
            binding.bbTextSticker.clearAnimation();
            binding.bbBorder.clearAnimation();
            MoreButtonOpened = false;
        }

        if (MoreS) {
            binding.bbShare.setVisibility(View.GONE);
            binding.bbMoreApps.setVisibility(View.GONE);
            binding.bbRate.setVisibility(View.GONE);

            binding.bbShare.clearAnimation();
            binding.bbRate.clearAnimation();
            binding.bbMoreApps.clearAnimation();
            MoreButtonSaveOpened = false;
        }
    }

    /**
     * Copies the drawing cache into a new bitmap before the cache is turned off, because turning
     * it off releases the cached bitmap.
     */
    private Bitmap getBitmapFromLayout(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * On Android 10 and later this inserts a MediaStore row under DCIM in a folder named after the
     * app and writes PNG bytes to its stream. Older versions need storage permission and use
     * insertImage, which writes the bitmap itself and leaves outputStream null.
     */
    private void saveImage(Bitmap finalBitmap, String image_name) throws IOException {
        // To Save File in MediaStore Images
        OutputStream outputStream = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver contentResolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, image_name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // RELATIVE_PATH is honoured from Android 10, which is why it is set only in this
            // branch.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + getString(R.string.app_name));
            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // The inserted row's URI is what sharePalette later sends.
            SavedImgUri = imageUri;// To Share on Social Media
            outputStream = contentResolver.openOutputStream(imageUri);
        } else {
            // When a permission is missing, askPerms starts a request and this call saves nothing;
            // onRequestPermissionsResult retries the save after a grant.
            if (askPerms()) {
                String fullPath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                File file = new File(fullPath);
                // Add File To Gallery
                try {
                    if (!file.exists()) {
                        // Creates the Pictures directory if absent; insertImage stores the image
                        // through the content resolver, not at this path.
                        file.mkdirs();
                    }
                    String savedImagePath = MediaStore.Images.Media.insertImage(getContentResolver(), finalBitmap, getString(R.string.app_name), "Test");
                    SavedImgUri = Uri.parse(savedImagePath);// To Share on Social Media
                } catch (Exception e) {
                    // Wraps any failure as IOException so the caller's catch shows the not-saved
                    // toast.
                    throw new IOException(e);
                }
                // Scan the Saved File
                MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
                // Confirms the save on the pre-Android-10 path, where outputStream stays null and
                // the block below is skipped.
                Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show();
            }
        }

        // Save Image to Storage
        if (outputStream != null) {
            // Quality 100 is ignored for PNG, which is lossless.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show();
        }
    }


    // Permission Things
    private boolean askPerms() {
        // Set Permissions
        boolean val = false;
        // Returns true only when both permissions are granted, and the loop stops at the first
        // denial; otherwise it requests both and returns false, so the caller must wait for the
        // permission callback.
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        for (int i = 0; i < permissions.length; i++) {
            int result = ContextCompat.checkSelfPermission(this, permissions[i]);

            // Permission is granted
            if (result == PackageManager.PERMISSION_GRANTED) {
                val = true;

                // Permission is denied
            } else {
                val = false;
                break;
            }
        }

        // Request Permissions
        if (!val) {
            // Before Android 6 permissions are granted at install, so no runtime request is made
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, PermissionRequestCode);
            }
        }
        return val;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to this activity's storage request are handled.
        if (requestCode == PermissionRequestCode) {


            // Handle Permission Status
            boolean granted = true;
            // A single denial makes granted false.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }

            // An empty result array, as returned when the request is cancelled, matches neither
            // branch, so nothing happens.
            if (!granted) {
                // Permission Denied
                Toast.makeText(this, "Please Grant Permissions", Toast.LENGTH_SHORT).show();
            } else if (grantResults.length > 0) {
                // Permission Granted
                try {
                    // Retries the save with a capture of binding.frameLayout now that access is
                    // granted.
                    saveImage(getBitmapFromLayout(binding.frameLayout), getString(R.string.app_name));
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Image Not Saved!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shares the URI stored by the most recent save with a store-link message; the chooser lets
     * the user pick the target app.
     */
    private void sharePalette() {
        if (SavedImgUri != null) {
            // Share the Palette to new App
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, SavedImgUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Use this app called " + getString(R.string.app_name) +
                            " to Frame your photo" +
                            " \nDownload Link:\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } else {
            Toast.makeText(this, "Save Image Before Sharing!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fades out whichever of the five panels are visible, then after 250 ms clears their
     * animations and sets all five to GONE. A panel button calls this before posting its own 250
     * ms reveal, so the hide runs first and the new panel stays visible.
     */
    private void HideAllExtras() {

        if (binding.frameRv.getVisibility() == View.VISIBLE) {
            binding.frameRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_out));
        }
        if (binding.imageAdjustment.getVisibility() == View.VISIBLE) {
            binding.imageAdjustment.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_out));
        }
        if (binding.stickerRv.getVisibility() == View.VISIBLE) {
            binding.stickerRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_out));
        }
        if (binding.textStickerRv.getVisibility() == View.VISIBLE) {
            binding.textStickerRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_out));
        }
        if (binding.borderRv.getVisibility() == View.VISIBLE) {
            binding.borderRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_out));
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.frameRv.clearAnimation();
                binding.imageAdjustment.clearAnimation();
                binding.stickerRv.clearAnimation();
                binding.textStickerRv.clearAnimation();
                binding.borderRv.clearAnimation();

                binding.frameRv.setVisibility(View.GONE);
                binding.imageAdjustment.setVisibility(View.GONE);
                binding.stickerRv.setVisibility(View.GONE);
                binding.textStickerRv.setVisibility(View.GONE);
                binding.borderRv.setVisibility(View.GONE);
            }
        }, 250);
    }

    // Open Gallery
    ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // The launcher is registered as a field initializer, which happens before the
                // activity starts, as the result API requires.
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // On RESULT_OK the result Intent is read without a null check.
                        Uri select = data.getData();
                        SetUserImageToIV(select);
                    }
                }
            });

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Uses ACTION_PICK on external images; the answer arrives in the callback above.
        galleryLauncher.launch(intent);
    }

    /**
     * Shows the picked photo and keeps a mutable copy in ImageFromUser as the base for every
     * adjustment and flip; a new photo starts unadjusted and unflipped. The cast assumes
     * setImageURI produced a BitmapDrawable.
     */
    private void SetUserImageToIV(Uri uri) {
        // Settings are reset before the new image is set, so nothing from the previous photo is
        // applied to it.
        ResetImageEditorSlider();
        brightness = 0;
        saturation = 1;
        contrast = 1;
        imageFlipHorizontal = false;
        imageFlipVertical = false;
        binding.imgFromGallery.setImageURI(uri);
        Bitmap temp = ((BitmapDrawable) binding.imgFromGallery.getDrawable()).getBitmap();
        // The copy is independent of the view's drawable, so later filters and flips are always
        // computed from the picked pixels.
        ImageFromUser = temp.copy(temp.getConfig(), true);
        // Gestures are enabled only once a photo exists; the gesture matrices keep their previous
        // values, so the new photo takes on the last position, scale and rotation.
        binding.imgFromGallery.setOnTouchListener(this);
    }

    /**
     * Fills the horizontal frame list in the bottom panel from the same assets as the start grid.
     */
    private void setFrameRV() {
        binding.frameRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        int frameCount = Integer.parseInt(getString(R.string.frames_count));

        frames = new Bitmap[frameCount];

        String frameFolder = getString(R.string.frames_folder);

        for (int i = 0; i < frameCount; i++) {
            try {
                frames[i] = getBitmapFromAsset(frameFolder + "/" + i + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FrameAdapter adapter = new FrameAdapter(EditorActivity.this, frames, R.layout.rv_img, R.anim.slide_in_right);
        binding.frameRv.setAdapter(adapter);

        adapter.setClick(this);
    }

    /**
     * open throws IOException for a missing path, while decodeStream returns null for data it
     * cannot decode instead of throwing.
     */
    private Bitmap getBitmapFromAsset(String strName) throws IOException {
        AssetManager assetManager = getAssets();

        InputStream istr = assetManager.open(strName);
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();

        return bitmap;
    }

    @Override
    public void onClickFrame(int position) {
        // Both flags drop fast repeated taps instead of queueing them: one during the start grid's
        // fade-out, the other while a frame swap is in flight.
        if (!frameTouchedStart) {
            if (!ChangingFrame) {
                changeFrame(frames[position]);
            }
            // The first tap from the start grid also hides that grid after its 250 ms fade; later
            // taps from the bottom list skip this.
            if (binding.startRecyclerView.getVisibility() == View.VISIBLE) {
                frameTouchedStart = true;
                binding.startRecyclerView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.startRecyclerView.clearAnimation();
                        binding.startRecyclerView.setVisibility(View.GONE);
                        frameTouchedStart = false;
                    }
                }, 250);
            }
        }
    }

    /**
     * Fades the overlay out, swaps the bitmap after 250 ms, then fades it in, with ChangingFrame
     * true across the gap.
     */
    private void changeFrame(Bitmap img) {
        ChangingFrame = true;
        binding.frame.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.frame.clearAnimation();
                binding.frame.setImageBitmap(img);
                binding.frame.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_in));
                ChangingFrame = false;
            }
        }, 250);
    }


    /**
     * One finger drags the photo, and two fingers pinch-zoom and rotate it; each move rebuilds
     * matrix from savedMatrix. Returning true keeps this view receiving the rest of the gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_MASK removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Snapshot taken at finger down; the drag offsets below are applied to it.
                savedMatrix.set(matrix);

                // Hide More Button
                HideAllMoreButton(true, true);

                start.set(motionEvent.getX(), motionEvent.getY());
                mode = DRAG;
                lastEvent = null;
                // The frame is dimmed to 0.8 during a gesture, and any lift restores it to 1.
                binding.frame.setAlpha(0.8f);

                // Clears sticker selection when the photo is touched.
                clearEdit();
                break;
            }


            // For Rotate
            case MotionEvent.ACTION_POINTER_DOWN: {
                oldDist = spacing(motionEvent);

                // Fingers closer than 10 px do not enter ZOOM, which avoids a tiny oldDist that
                // would make the scale jump; for example 5 px to 50 px would give a scale of 10.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, motionEvent);
                    mode = ZOOM;
                }

                // Set even when ZOOM is not entered; later code only checks that it is non-null.
                lastEvent = new float[4];
                lastEvent[0] = motionEvent.getX(0);
                lastEvent[1] = motionEvent.getX(1);
                lastEvent[2] = motionEvent.getY(0);
                lastEvent[3] = motionEvent.getY(1);
                startRotation = rotation(motionEvent);

                // Hide More Button
                binding.frame.setAlpha(0.8f);
                clearEdit();
                HideAllMoreButton(true, true);
                break;
            }
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; when one of two lifts, the other does not fall
            // back to dragging until it is lifted and pressed again.
            case MotionEvent.ACTION_POINTER_UP: {
                mode = NONE;
                lastEvent = null;
                binding.frame.setAlpha(1f);
                binding.stickerView.setLocked(false);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mode == DRAG) {
                    // Rebuilding from the snapshot keeps a long drag exact: at finger down (100,
                    // 100) and now (160, 130) the photo is moved by (60, 30) from where it began.
                    matrix.set(savedMatrix);
                    float dx = motionEvent.getX() - start.x;
                    float dy = motionEvent.getY() - start.y;
                    matrix.postTranslate(dx, dy);

                    binding.imgFromGallery.setImageMatrix(matrix);
                    return true;

                } else if (mode == ZOOM) {

                    float newDist = spacing(motionEvent);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // For example, fingers 200 px apart at the start and 300 px now give 1.5,
                        // scaled around the starting midpoint.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    if (lastEvent != null && motionEvent.getPointerCount() == 2) {
                        newRot = rotation(motionEvent);
                        // Angle change since the second finger went down; from 30° to 75° the
                        // image is rotated by 45°.
                        float r = newRot - startRotation;


                        float[] values = new float[9];
                        matrix.getValues(values);
                        // The pivot is the matrix translation plus the view's half size times
                        // values[0], the MSCALE_X entry; a translation of (50, 20), a value of 2
                        // and a 400×600 view give a pivot of (450, 620).
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        float xc = (binding.imgFromGallery.getWidth() / 2) * sx;
                        float yc = (binding.imgFromGallery.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);

                    }
                }
                break;
            }
        }
        // Applied after every action, so actions that change nothing reapply the current matrix
        // unchanged.
        binding.imgFromGallery.setImageMatrix(matrix);
        return true;
    }

    /**
     * Returns the angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Writes the midpoint into the given point instead of allocating one.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Euclidean distance between the first two pointers; (0, 0) and (30, 40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void onClickSticker(int position) {
        // Adds the tapped sticker as a new overlay; repeated taps add more copies.
        addStickerView(stickers[position]);
    }

    @Override
    public void onClickTextSticker(int position) {
        // Text stickers from the list are bitmaps too and go through the same overlay path as
        // ordinary stickers.
        addStickerView(textStickers[position]);
    }

    @Override
    public void onClickBorder(int position) {
        // Replaces the single border image with the tapped one, so borders do not stack.
        binding.borderImg.setImageBitmap(borders[position]);
    }
}
