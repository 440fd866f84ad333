/*
 * Holds the views of the code entry layout: a FrameLayout root, a LinearLayout, a
 * HorizontalScrollView and an EditText. inflate always hands the new view to bind. bind finds the
 * three children in a fixed order (wrapper layout, scroll view, then EditText) and returns a
 * binding only when all three exist. When one is absent, bind throws a NullPointerException naming
 * the first id that failed, and the lookups after it are never run.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class LayoutCodeEditTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout codeWrapperLayout;

  @NonNull
  public final HorizontalScrollView codeWrapperScrollView;

  @NonNull
  public final EditText editCodeReal;

  public LayoutCodeEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout codeWrapperLayout,
      @NonNull HorizontalScrollView codeWrapperScrollView, @NonNull EditText editCodeReal) {
    this.rootView = rootView;
    this.codeWrapperLayout = codeWrapperLayout;
    this.codeWrapperScrollView = codeWrapperScrollView;
    this.editCodeReal = editCodeReal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCodeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCodeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. A true attachToParent
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_code_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCodeEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Order decides the message: if the scroll view and the EditText are both absent, the break
    // happens at code_wrapper_scroll_view, so only that name is reported.
    missingId: {
      id = R.id.code_wrapper_layout;
      LinearLayout codeWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeWrapperLayout == null) {
        break missingId;
      }

      id = R.id.code_wrapper_scroll_view;
      HorizontalScrollView codeWrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (codeWrapperScrollView == null) {
        break missingId;
      }

      id = R.id.edit_code_real;
      EditText editCodeReal = ViewBindings.findChildViewById(rootView, id);
      if (editCodeReal == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type throws ClassCastException
      // before a binding exists.
      return new LayoutCodeEditTextBinding((FrameLayout) rootView, codeWrapperLayout,
          codeWrapperScrollView, editCodeReal);
    }
    // id holds whichever lookup broke out of the block, converted here to its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
