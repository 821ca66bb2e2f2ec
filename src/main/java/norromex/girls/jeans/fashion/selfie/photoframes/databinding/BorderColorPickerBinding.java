/*
 * Binds the border color picker layout's two ImageViews, HSLColorPicker and TextView to final
 * fields under a ConstraintLayout root. inflate builds the view tree and passes its root to bind.
 * bind looks up color_circle, colorPicker, color_select_btn and title in that order and throws a
 * NullPointerException naming the first one missing. Instances come only from bind, so every field
 * is non-null.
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

import com.madrapps.pikolo.HSLColorPicker;

import norromex.girls.jeans.fashion.selfie.photoframes.R;

public final class BorderColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorCircle;

  /**
   * The HSLColorPicker type from the pikolo library; the binding sets no color or listener on it.
   */
  @NonNull
  public final HSLColorPicker colorPicker;

  @NonNull
  public final ImageView colorSelectBtn;

  @NonNull
  public final TextView title;

  private BorderColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorCircle, @NonNull HSLColorPicker colorPicker,
      @NonNull ImageView colorSelectBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.colorCircle = colorCircle;
    this.colorPicker = colorPicker;
    this.colorSelectBtn = colorSelectBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorderColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorderColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attach stays false so bind gets the root, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.border_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorderColorPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Example: if colorPicker and title are both missing, the break runs at colorPicker, so only
    // that ID appears in the message.
    missingId: {
      id = R.id.color_circle;
      ImageView colorCircle = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      HSLColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.color_select_btn;
      ImageView colorSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BorderColorPickerBinding((ConstraintLayout) rootView, colorCircle, colorPicker,
          colorSelectBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
