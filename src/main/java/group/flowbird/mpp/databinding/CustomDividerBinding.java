/*
 * Wraps the custom_divider layout in a holder with typed fields. The root LinearLayout is exposed
 * twice, as rootView and as dividerLl, and a plain View, dividerView, is found by id. inflate
 * builds the view and passes it to bind, which does the one lookup and builds the holder.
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

public final class CustomDividerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dividerLl;

  @NonNull
  public final View dividerView;

  public CustomDividerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dividerLl,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.dividerLl = dividerLl;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDividerBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // dividerLl is the root itself cast to LinearLayout, not a child lookup, so it needs no id
      // check and is the same object as rootView.
      LinearLayout dividerLl = (LinearLayout) rootView;

      // dividerView is looked up as a plain View, so any view type with this id is accepted. It is
      // the only lookup, so a failed bind always names dividerView.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new CustomDividerBinding((LinearLayout) rootView, dividerLl, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
