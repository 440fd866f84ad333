/*
 * Wraps the snack_bar_layout layout, rooted in a LinearLayout, exposing its title and message text
 * views as fields. Inflating leads to bind, which resolves both children by id or throws naming
 * the missing one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SnackBarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id tv_messageSnackBar, which bind looks up before the title.
   */
  @NonNull
  public final MTextView tvMessageSnackBar;

  @NonNull
  public final MTextView tvTitleSnackBar;

  public SnackBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView tvMessageSnackBar, @NonNull MTextView tvTitleSnackBar) {
    this.rootView = rootView;
    this.tvMessageSnackBar = tvMessageSnackBar;
    this.tvTitleSnackBar = tvTitleSnackBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.snack_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_messageSnackBar is missing, the break happens with that id, so tv_titleSnackBar is not
    // checked and only the first absence is reported.
    missingId: {
      id = R.id.tv_messageSnackBar;
      MTextView tvMessageSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSnackBar == null) {
        break missingId;
      }

      id = R.id.tv_titleSnackBar;
      MTextView tvTitleSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSnackBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type fails with ClassCastException.
      return new SnackBarLayoutBinding((LinearLayout) rootView, tvMessageSnackBar,
          tvTitleSnackBar);
    }
    // Resolves the saved numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
