/*
 * Binds the fast scroller thumb layout by inflating it straight into a caller's container. The
 * container becomes the binding's root, and bind finds the thumb frame, icon and text beneath it.
 * inflate has no detached form, so a parent is always required.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.engine.design.R;

public final class NavitiaFastScrollerThumbViewBinding implements ViewBinding {

  /**
   * Typed as View because the root is whatever container the caller passed in, not a view created
   * from this layout.
   */
  public final View rootView;

  @NonNull
  public final FrameLayout fastScrollerThumb;

  @NonNull
  public final ImageView fastScrollerThumbIcon;

  @NonNull
  public final TextView fastScrollerThumbText;

  public NavitiaFastScrollerThumbViewBinding(@NonNull View rootView,
      @NonNull FrameLayout fastScrollerThumb, @NonNull ImageView fastScrollerThumbIcon,
      @NonNull TextView fastScrollerThumbText) {
    this.rootView = rootView;
    this.fastScrollerThumb = fastScrollerThumb;
    this.fastScrollerThumbIcon = fastScrollerThumbIcon;
    this.fastScrollerThumbText = fastScrollerThumbText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaFastScrollerThumbViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly, since the parent is both the inflation target and the view handed to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, so bind can find them by
    // searching from parent.
    inflater.inflate(R.layout.navitia_fast_scroller_thumb_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NavitiaFastScrollerThumbViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block with id holding the missing view's id, which skips
    // construction.
    missingId: {
      id = R.id.fast_scroller_thumb;
      FrameLayout fastScrollerThumb = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerThumb == null) {
        break missingId;
      }

      id = R.id.fast_scroller_thumb_icon;
      ImageView fastScrollerThumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerThumbIcon == null) {
        break missingId;
      }

      id = R.id.fast_scroller_thumb_text;
      TextView fastScrollerThumbText = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerThumbText == null) {
        break missingId;
      }

      return new NavitiaFastScrollerThumbViewBinding(rootView, fastScrollerThumb, fastScrollerThumbIcon,
          fastScrollerThumbText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
