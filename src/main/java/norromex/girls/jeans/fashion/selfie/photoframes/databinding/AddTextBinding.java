/*
 * Binds the add-text layout's EditText, ImageView, HSLColorPicker and Button to final fields under
 * a LinearLayout root. inflate builds the view tree and passes its root to bind, which resolves
 * the four IDs in order. bind throws a NullPointerException naming the first one missing.
 * Instances come only from bind, so each field is non-null.
 */
package norromex.girls.jeans.fashion.selfie.photoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.madrapps.pikolo.HSLColorPicker;

import norromex.girls.jeans.fashion.selfie.photoframes.R;

public final class AddTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView textColorCircle;

  /**
   * The HSLColorPicker type from the pikolo library; nothing here sets its color or attaches a
   * listener.
   */
  @NonNull
  public final HSLColorPicker textColorPicker;

  @NonNull
  public final Button tvAddText;

  private AddTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull ImageView textColorCircle, @NonNull HSLColorPicker textColorPicker,
      @NonNull Button tvAddText) {
    this.rootView = rootView;
    this.etText = etText;
    this.textColorCircle = textColorCircle;
    this.textColorPicker = textColorPicker;
    this.tvAddText = tvAddText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams for the root. Attach stays false so the root is
    // returned for bind, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.add_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // IDs are looked up as etText, text_color_circle, text_colorPicker, then tvAddText. If this
    // layout lacks several of them, only the first absent one in that order is reported.
    missingId: {
      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.text_color_circle;
      ImageView textColorCircle = ViewBindings.findChildViewById(rootView, id);
      if (textColorCircle == null) {
        break missingId;
      }

      id = R.id.text_colorPicker;
      HSLColorPicker textColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (textColorPicker == null) {
        break missingId;
      }

      id = R.id.tvAddText;
      Button tvAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddText == null) {
        break missingId;
      }

      // Runs only after all four views are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AddTextBinding((LinearLayout) rootView, etText, textColorCircle, textColorPicker,
          tvAddText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
