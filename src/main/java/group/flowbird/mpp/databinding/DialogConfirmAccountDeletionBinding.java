/*
 * Wraps the R.layout.dialog_confirm_account_deletion view tree: a LinearLayout root and four
 * MTextView children, two of which are exposed as applyButton and cancelButton. Both inflate
 * overloads end in bind. bind builds the object only once all four children are found.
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

public final class DialogConfirmAccountDeletionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed MTextView rather than a button class, so any click handling is whatever is set on this
   * text view.
   */
  @NonNull
  public final MTextView applyButton;

  @NonNull
  public final MTextView cancelButton;

  @NonNull
  public final MTextView dialogText;

  @NonNull
  public final MTextView dialogTitle;

  /**
   * All four children share the type MTextView, so swapped arguments still compile. bind passes
   * them in apply, cancel, text, title order.
   */
  public DialogConfirmAccountDeletionBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView applyButton, @NonNull MTextView cancelButton,
      @NonNull MTextView dialogText, @NonNull MTextView dialogTitle) {
    this.root = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmAccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the root joins parent only through the addView below.
    View root = inflater.inflate(R.layout.dialog_confirm_account_deletion, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmAccountDeletionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.apply_button;
      MTextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      MTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      MTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // If dialog_text is missing, the break happens with id equal to R.id.dialog_text, and
      // dialog_title is never looked up.
      return new DialogConfirmAccountDeletionBinding((LinearLayout) rootView, applyButton,
          cancelButton, dialogText, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
