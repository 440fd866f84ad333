/*
 * Wraps the fast scroller indicator icon layout, whose root is a single ImageView; inflate creates
 * it, and bind null-checks and casts it with no child lookups.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlato.navitia.sdk.engine.design.R;

public final class NavitiaFastScrollerIndicatorIconBinding implements ViewBinding {

  public final ImageView rootView;

  public NavitiaFastScrollerIndicatorIconBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaFastScrollerIndicatorIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaFastScrollerIndicatorIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent provide layout params only; the addView below attaches on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.navitia_fast_scroller_indicator_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaFastScrollerIndicatorIconBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is not an ImageView.
    return new NavitiaFastScrollerIndicatorIconBinding((ImageView) rootView);
  }
}
