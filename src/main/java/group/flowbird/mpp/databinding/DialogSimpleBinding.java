/*
 * Wraps the R.layout.dialog_simple view tree: a CardView root with an AppCompatImageView, two
 * MTextView children and one MButton. Both inflate overloads end in bind. bind looks up the four
 * children in order and throws a NullPointerException naming the first missing one, so a built
 * instance holds them all.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class DialogSimpleBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatImageView imageDialog;

  @NonNull
  public final MTextView messageDialog;

  @NonNull
  public final MButton okButton;

  @NonNull
  public final MTextView titleDialog;

  /**
   * messageDialog and titleDialog share the type MTextView and sit apart in the parameter list, so
   * keep this order when calling directly, as bind does.
   */
  public DialogSimpleBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageDialog, @NonNull MTextView messageDialog,
      @NonNull MButton okButton, @NonNull MTextView titleDialog) {
    this.root = rootView;
    this.imageDialog = imageDialog;
    this.messageDialog = messageDialog;
    this.okButton = okButton;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Typed as CardView, so card properties can be set on the result without a cast.
    return root;
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The root is added to parent only by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.image_dialog;
      AppCompatImageView imageDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageDialog == null) {
        break missingId;
      }

      id = R.id.message_dialog;
      MTextView messageDialog = ViewBindings.findChildViewById(rootView, id);
      if (messageDialog == null) {
        break missingId;
      }

      id = R.id.okButton;
      MButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      MTextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a CardView.
      return new DialogSimpleBinding((CardView) rootView, imageDialog, messageDialog, okButton,
          titleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with title_dialog absent, the message ends with the resource name for
    // R.id.title_dialog as returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
