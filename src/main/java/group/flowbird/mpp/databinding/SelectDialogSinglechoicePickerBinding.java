/*
 * Wraps the single-choice picker row, whose root is itself a CheckedTextView, so callers can
 * inflate a new row or bind an existing one and reach it as text1. inflate always ends in bind,
 * which casts the root and searches for no children.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class SelectDialogSinglechoicePickerBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView rootView;

  /**
   * text1 holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final CheckedTextView text1;

  public SelectDialogSinglechoicePickerBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogSinglechoicePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogSinglechoicePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent while
    // still returning the row itself, not the parent.
    View root = inflater.inflate(R.layout.select_dialog_singlechoice_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogSinglechoicePickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckedTextView throws ClassCastException here.
    CheckedTextView _text1 = (CheckedTextView) rootView;
    return new SelectDialogSinglechoicePickerBinding((CheckedTextView) rootView, _text1);
  }
}
