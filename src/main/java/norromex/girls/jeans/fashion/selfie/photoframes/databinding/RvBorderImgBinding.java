/*
 * Binds a LinearLayout root and its one ImageView, found by the id_rv_img ID, for the
 * rv_border_img layout. RvImgBinding looks up the same ID, so the two classes differ only in the
 * layout they inflate. bind throws a NullPointerException naming id_rv_img when it is missing, and
 * casts the root to LinearLayout.
 */
package norromex.girls.jeans.fashion.selfie.photoframes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import norromex.girls.jeans.fashion.selfie.photoframes.R;

public final class RvBorderImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idRvImg;

  private RvBorderImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView idRvImg) {
    this.rootView = rootView;
    this.idRvImg = idRvImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvBorderImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvBorderImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attach stays false so the root reaches bind, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_border_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvBorderImgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_rv_img;
      ImageView idRvImg = ViewBindings.findChildViewById(rootView, id);
      if (idRvImg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new RvBorderImgBinding((LinearLayout) rootView, idRvImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
