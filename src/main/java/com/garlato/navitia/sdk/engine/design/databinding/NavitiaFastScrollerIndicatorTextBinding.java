/*
 * Wraps the fast scroller indicator text layout, whose root is a single TextView; inflate creates
 * it, and bind null-checks and casts it with no child lookups.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlato.navitia.sdk.engine.design.R;

public final class NavitiaFastScrollerIndicatorTextBinding implements ViewBinding {

  public final TextView rootView;

  public NavitiaFastScrollerIndicatorTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaFastScrollerIndicatorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaFastScrollerIndicatorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent provide layout params only; the addView below attaches on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.navitia_fast_scroller_indicator_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaFastScrollerIndicatorTextBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is not a TextView.
    return new NavitiaFastScrollerIndicatorTextBinding((TextView) rootView);
  }
}
