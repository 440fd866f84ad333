/*
 * Wraps the offstreet cluster layout, whose root is a lone image view with no children to look up.
 * inflate builds the layout and hands it to bind, which only checks the root and casts it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class OffstreetClusterBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootLayout;

  public OffstreetClusterBinding(@NonNull AppCompatImageView rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OffstreetClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffstreetClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so bind gets the
    // image view itself.
    View root = inflater.inflate(R.layout.offstreet_cluster, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffstreetClusterBinding bind(@NonNull View rootView) {
    // A null cast would succeed silently and leave getRoot returning null, so null is rejected
    // here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatImageView; another view type throws ClassCastException.
    return new OffstreetClusterBinding((AppCompatImageView) rootView);
  }
}
