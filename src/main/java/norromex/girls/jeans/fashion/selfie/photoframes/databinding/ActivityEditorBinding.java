/*
 * Gives typed access to the 34 ID'd views of the editor layout, so callers skip their own lookups.
 * Both inflate methods build the view tree from the layout resource and pass its root to bind.
 * bind searches below that root for each ID in a fixed order and hands the results to the private
 * constructor. The first ID with no matching view stops bind with a NullPointerException naming
 * it, so an instance exists only when every field is non-null. The root itself needs no ID, but
 * bind casts it to RelativeLayout.
 */
package norromex.girls.jeans.fashion.selfie.photoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.xiaopo.flying.sticker.StickerView;

import norromex.girls.jeans.fashion.selfie.photoframes.R;

/**
 * The private constructor means instances come only from bind, and all fields are final, so a
 * binding never points at a different view later.
 */
public final class ActivityEditorBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the very view passed to bind, not a lookup result.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An AdView from Google Mobile Ads; bind only finds it, and nothing here loads an ad into it.
   */
  @NonNull
  public final AdView adView;

  /**
   * bbBorder through bbTextSticker are fourteen ImageViews. Fields and lookups follow the
   * alphabetical order of their IDs, which decides the ID reported when several are missing.
   */
  @NonNull
  public final ImageView bbBorder;

  @NonNull
  public final ImageView bbFrame;

  @NonNull
  public final ImageView bbGallery;

  @NonNull
  public final ImageView bbImageAdjustment;

  @NonNull
  public final ImageView bbImageFlip;

  @NonNull
  public final ImageView bbMoreApps;

  @NonNull
  public final ImageView bbOpenMore;

  @NonNull
  public final ImageView bbRate;

  @NonNull
  public final ImageView bbSave;

  @NonNull
  public final ImageView bbSaveOpt;

  @NonNull
  public final ImageView bbShare;

  @NonNull
  public final ImageView bbSticker;

  @NonNull
  public final ImageView bbText;

  @NonNull
  public final ImageView bbTextSticker;

  @NonNull
  public final ImageView borderImg;

  /**
   * One of five RecyclerView fields; nothing in this class sets an adapter or layout manager on
   * any of them.
   */
  @NonNull
  public final RecyclerView borderRv;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Each of the three AppCompatSeekBar fields has a TextView field with a matching prefix; no
   * listener, range or progress is set here.
   */
  @NonNull
  public final AppCompatSeekBar brightnessBar;

  @NonNull
  public final TextView brightnessTxt;

  @NonNull
  public final AppCompatSeekBar contrastBar;

  @NonNull
  public final TextView contrastTxt;

  @NonNull
  public final ImageView frame;

  /**
   * Typed RelativeLayout despite its name, as is imageAdjustment, so code using it must treat it
   * as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final RecyclerView frameRv;

  @NonNull
  public final RelativeLayout imageAdjustment;

  @NonNull
  public final ImageView imgFromGallery;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final AppCompatSeekBar saturationBar;

  @NonNull
  public final TextView saturationTxt;

  @NonNull
  public final RecyclerView startRecyclerView;

  @NonNull
  public final RecyclerView stickerRv;

  /**
   * The StickerView type from the com.xiaopo.flying.sticker library, held like every other field.
   */
  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final RecyclerView textStickerRv;

  /**
   * Parameters follow field order, and bind passes its locals in that order. Many of them share a
   * type, so swapping two ImageViews or RecyclerViews here would still type-check but bind the
   * wrong views.
   */
  private ActivityEditorBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView bbBorder, @NonNull ImageView bbFrame, @NonNull ImageView bbGallery,
      @NonNull ImageView bbImageAdjustment, @NonNull ImageView bbImageFlip,
      @NonNull ImageView bbMoreApps, @NonNull ImageView bbOpenMore, @NonNull ImageView bbRate,
      @NonNull ImageView bbSave, @NonNull ImageView bbSaveOpt, @NonNull ImageView bbShare,
      @NonNull ImageView bbSticker, @NonNull ImageView bbText, @NonNull ImageView bbTextSticker,
      @NonNull ImageView borderImg, @NonNull RecyclerView borderRv,
      @NonNull LinearLayout bottomBar, @NonNull AppCompatSeekBar brightnessBar,
      @NonNull TextView brightnessTxt, @NonNull AppCompatSeekBar contrastBar,
      @NonNull TextView contrastTxt, @NonNull ImageView frame,
      @NonNull RelativeLayout frameLayout, @NonNull RecyclerView frameRv,
      @NonNull RelativeLayout imageAdjustment, @NonNull ImageView imgFromGallery,
      @NonNull TextView resetBtn, @NonNull AppCompatSeekBar saturationBar,
      @NonNull TextView saturationTxt, @NonNull RecyclerView startRecyclerView,
      @NonNull RecyclerView stickerRv, @NonNull StickerView stickerView,
      @NonNull RecyclerView textStickerRv) {
    this.rootView = rootView;
    this.adView = adView;
    this.bbBorder = bbBorder;
    this.bbFrame = bbFrame;
    this.bbGallery = bbGallery;
    this.bbImageAdjustment = bbImageAdjustment;
    this.bbImageFlip = bbImageFlip;
    this.bbMoreApps = bbMoreApps;
    this.bbOpenMore = bbOpenMore;
    this.bbRate = bbRate;
    this.bbSave = bbSave;
    this.bbSaveOpt = bbSaveOpt;
    this.bbShare = bbShare;
    this.bbSticker = bbSticker;
    this.bbText = bbText;
    this.bbTextSticker = bbTextSticker;
    this.borderImg = borderImg;
    this.borderRv = borderRv;
    this.bottomBar = bottomBar;
    this.brightnessBar = brightnessBar;
    this.brightnessTxt = brightnessTxt;
    this.contrastBar = contrastBar;
    this.contrastTxt = contrastTxt;
    this.frame = frame;
    this.frameLayout = frameLayout;
    this.frameRv = frameRv;
    this.imageAdjustment = imageAdjustment;
    this.imgFromGallery = imgFromGallery;
    this.resetBtn = resetBtn;
    this.saturationBar = saturationBar;
    this.saturationTxt = saturationTxt;
    this.startRecyclerView = startRecyclerView;
    this.stickerRv = stickerRv;
    this.stickerView = stickerView;
    this.textStickerRv = textStickerRv;
  }

  /**
   * Returns the view bind received, typed as RelativeLayout, so callers can place the whole layout
   * with one reference.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach. With no parent, the root
   * element's layout_ attributes have no LayoutParams to go into and are ignored.
   */
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type from
    // the root's attributes. Attach is always false so the call returns the root itself, which
    // bind needs, and attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Fails with NullPointerException if any of the 34 IDs is missing below rootView. It fails with
   * ClassCastException at the end if rootView is not a RelativeLayout.
   */
  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, so the code after it
    // runs only on failure, with id holding the missing ID.
    missingId: {
      id = R.id.adView;
      // findChildViewById searches below rootView and returns null when no view has the ID. Its
      // result is cast to the local's type, so a view of another class under this ID throws
      // ClassCastException instead of the missing-view error.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Example: if adView is found but nothing has bb_border, the break runs with id set to
      // bb_border's ID. The last 32 lookups are skipped, and the message names bb_border.
      id = R.id.bb_border;
      ImageView bbBorder = ViewBindings.findChildViewById(rootView, id);
      if (bbBorder == null) {
        break missingId;
      }

      id = R.id.bb_frame;
      ImageView bbFrame = ViewBindings.findChildViewById(rootView, id);
      if (bbFrame == null) {
        break missingId;
      }

      id = R.id.bb_gallery;
      ImageView bbGallery = ViewBindings.findChildViewById(rootView, id);
      if (bbGallery == null) {
        break missingId;
      }

      id = R.id.bb_image_adjustment;
      ImageView bbImageAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (bbImageAdjustment == null) {
        break missingId;
      }

      id = R.id.bb_image_flip;
      ImageView bbImageFlip = ViewBindings.findChildViewById(rootView, id);
      if (bbImageFlip == null) {
        break missingId;
      }

      id = R.id.bb_more_apps;
      ImageView bbMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (bbMoreApps == null) {
        break missingId;
      }

      id = R.id.bb_open_more;
      ImageView bbOpenMore = ViewBindings.findChildViewById(rootView, id);
      if (bbOpenMore == null) {
        break missingId;
      }

      id = R.id.bb_rate;
      ImageView bbRate = ViewBindings.findChildViewById(rootView, id);
      if (bbRate == null) {
        break missingId;
      }

      id = R.id.bb_save;
      ImageView bbSave = ViewBindings.findChildViewById(rootView, id);
      if (bbSave == null) {
        break missingId;
      }

      id = R.id.bb_save_opt;
      ImageView bbSaveOpt = ViewBindings.findChildViewById(rootView, id);
      if (bbSaveOpt == null) {
        break missingId;
      }

      id = R.id.bb_share;
      ImageView bbShare = ViewBindings.findChildViewById(rootView, id);
      if (bbShare == null) {
        break missingId;
      }

      id = R.id.bb_sticker;
      ImageView bbSticker = ViewBindings.findChildViewById(rootView, id);
      if (bbSticker == null) {
        break missingId;
      }

      id = R.id.bb_text;
      ImageView bbText = ViewBindings.findChildViewById(rootView, id);
      if (bbText == null) {
        break missingId;
      }

      id = R.id.bb_text_sticker;
      ImageView bbTextSticker = ViewBindings.findChildViewById(rootView, id);
      if (bbTextSticker == null) {
        break missingId;
      }

      id = R.id.border_img;
      ImageView borderImg = ViewBindings.findChildViewById(rootView, id);
      if (borderImg == null) {
        break missingId;
      }

      id = R.id.border_rv;
      RecyclerView borderRv = ViewBindings.findChildViewById(rootView, id);
      if (borderRv == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.brightness_bar;
      AppCompatSeekBar brightnessBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBar == null) {
        break missingId;
      }

      id = R.id.brightness_txt;
      TextView brightnessTxt = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTxt == null) {
        break missingId;
      }

      id = R.id.contrast_bar;
      AppCompatSeekBar contrastBar = ViewBindings.findChildViewById(rootView, id);
      if (contrastBar == null) {
        break missingId;
      }

      id = R.id.contrast_txt;
      TextView contrastTxt = ViewBindings.findChildViewById(rootView, id);
      if (contrastTxt == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_rv;
      RecyclerView frameRv = ViewBindings.findChildViewById(rootView, id);
      if (frameRv == null) {
        break missingId;
      }

      id = R.id.image_adjustment;
      RelativeLayout imageAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (imageAdjustment == null) {
        break missingId;
      }

      id = R.id.img_from_gallery;
      ImageView imgFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgFromGallery == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.saturation_bar;
      AppCompatSeekBar saturationBar = ViewBindings.findChildViewById(rootView, id);
      if (saturationBar == null) {
        break missingId;
      }

      id = R.id.saturation_txt;
      TextView saturationTxt = ViewBindings.findChildViewById(rootView, id);
      if (saturationTxt == null) {
        break missingId;
      }

      id = R.id.start_recyclerView;
      RecyclerView startRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (startRecyclerView == null) {
        break missingId;
      }

      id = R.id.sticker_rv;
      RecyclerView stickerRv = ViewBindings.findChildViewById(rootView, id);
      if (stickerRv == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.text_sticker_rv;
      RecyclerView textStickerRv = ViewBindings.findChildViewById(rootView, id);
      if (textStickerRv == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded. The cast to RelativeLayout is the last check,
      // so a root of another type fails only here.
      return new ActivityEditorBinding((RelativeLayout) rootView, adView, bbBorder, bbFrame,
          bbGallery, bbImageAdjustment, bbImageFlip, bbMoreApps, bbOpenMore, bbRate, bbSave,
          bbSaveOpt, bbShare, bbSticker, bbText, bbTextSticker, borderImg, borderRv, bottomBar,
          brightnessBar, brightnessTxt, contrastBar, contrastTxt, frame, frameLayout, frameRv,
          imageAdjustment, imgFromGallery, resetBtn, saturationBar, saturationTxt, startRecyclerView,
          stickerRv, stickerView, textStickerRv);
    }
    // getResourceName gives the full resource name, in the form package:id/entry, for the ID that
    // stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so the stack trace names the view the layout lacked, for
    // example one ending in id/bb_border.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
