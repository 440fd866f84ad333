/*
 * Binds a bottom button layout: a FrameLayout root holding one button, with the root itself also
 * exposed as the button's background. Only the button is looked up by id, so it is the only view
 * whose absence makes bind throw.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class BottomButtonBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull
  public final MButton button;

  /**
   * Same object as rootView, so changing its background or visibility changes the whole layout
   * root.
   */
  @NonNull
  public final FrameLayout buttonBackground;

  public BottomButtonBinding(@NonNull FrameLayout rootView, @NonNull MButton button,
      @NonNull FrameLayout buttonBackground) {
    this.rootView = rootView;
    this.button = button;
    this.buttonBackground = buttonBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the optional addView below does that, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomButtonBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so the error can name the missing one
    int id;
    // The break path can only report R.id.button, because buttonBackground is taken from the root
    // without a lookup.
    missingId: {
      id = R.id.button;
      MButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // the root view itself serves as the button background
      FrameLayout buttonBackground = (FrameLayout) rootView;

      // The same FrameLayout is passed twice, as root and as background. A root of any other type
      // has already thrown at the cast above.
      return new BottomButtonBinding((FrameLayout) rootView, button, buttonBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
