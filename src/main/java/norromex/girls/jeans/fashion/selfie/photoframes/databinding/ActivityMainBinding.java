/*
 * Binds the main layout's four ID'd views (an AdView, two TextViews and an ImageView) to final
 * fields under a ConstraintLayout root. inflate builds the view tree and passes its root to bind.
 * bind looks up each ID in order and throws a NullPointerException naming the first one missing,
 * so every field of an instance is non-null.
 */
package norromex.girls.jeans.fashion.selfie.photoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import norromex.girls.jeans.fashion.selfie.photoframes.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView getImageButton;

  @NonNull
  public final TextView instructionText;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull TextView appName, @NonNull ImageView getImageButton,
      @NonNull TextView instructionText) {
    this.rootView = rootView;
    this.adView = adView;
    this.appName = appName;
    this.getImageButton = getImageButton;
    this.instructionText = instructionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored; use the three-argument form to
    // keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's LayoutParams. Attach stays false so the root is
    // returned, and when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Order decides the reported ID: if both app_name and instruction_text are missing, the block
    // breaks at app_name, so the message names it.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.get_image_button;
      ImageView getImageButton = ViewBindings.findChildViewById(rootView, id);
      if (getImageButton == null) {
        break missingId;
      }

      id = R.id.instruction_text;
      TextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityMainBinding((ConstraintLayout) rootView, adView, appName, getImageButton,
          instructionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
