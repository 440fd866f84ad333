/*
 * Binds the views of the clearable edit text layout. inflate creates the layout and passes it to
 * bind, which looks up the input field and the clear icon by id. It stores them with the root in
 * public fields that are set once in the constructor. bind fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.engine.design.R;

public final class NavitiaClearableEditTextBinding implements ViewBinding {

  /**
   * The layout's top view; bind casts the given root to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  public final LinearLayout rootView;

  @NonNull
  public final EditText editTextClearableEditTextInput;

  @NonNull
  public final ImageView imageViewClearableEditTextClear;

  public NavitiaClearableEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextClearableEditTextInput,
      @NonNull ImageView imageViewClearableEditTextClear) {
    this.rootView = rootView;
    this.editTextClearableEditTextInput = editTextClearableEditTextInput;
    this.imageViewClearableEditTextClear = imageViewClearableEditTextClear;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaClearableEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaClearableEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params; attaching
    // happens separately below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.navitia_clearable_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaClearableEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text_clearable_edit_text_input;
      EditText editTextClearableEditTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextClearableEditTextInput == null) {
        break missingId;
      }

      id = R.id.image_view_clearable_edit_text_clear;
      ImageView imageViewClearableEditTextClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearableEditTextClear == null) {
        break missingId;
      }

      return new NavitiaClearableEditTextBinding((LinearLayout) rootView,
          editTextClearableEditTextInput, imageViewClearableEditTextClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
