/*
 * Wraps the R.layout.dialog_payment_guilde view tree: a RelativeLayout root with an MButton, an
 * AppCompatImageView and two MTextView children. Both inflate overloads end in bind. bind resolves
 * the four children by id and throws a NullPointerException naming the first missing one. The
 * fields are final, so an instance stays tied to the single tree it was built from.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class DialogPaymentGuildeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MButton dialogButton;

  @NonNull
  public final AppCompatImageView ivLogoDialog;

  @NonNull
  public final MTextView linkTextView;

  @NonNull
  public final MTextView tvDialogMessage;

  /**
   * linkTextView and tvDialogMessage share the type MTextView, so swapping them still compiles.
   * bind passes them in that order, after the button and the image.
   */
  public DialogPaymentGuildeBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton dialogButton, @NonNull AppCompatImageView ivLogoDialog,
      @NonNull MTextView linkTextView, @NonNull MTextView tvDialogMessage) {
    this.root = rootView;
    this.dialogButton = dialogButton;
    this.ivLogoDialog = ivLogoDialog;
    this.linkTextView = linkTextView;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPaymentGuildeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentGuildeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params; attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.dialog_payment_guilde, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentGuildeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dialogButton;
      MButton dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.ivLogoDialog;
      AppCompatImageView ivLogoDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoDialog == null) {
        break missingId;
      }

      // If this lookup fails, id holds R.id.link_text_view and the exception names it;
      // tvDialogMessage is then never searched.
      id = R.id.link_text_view;
      MTextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      MTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // Requires a RelativeLayout at the top of the layout.
      return new DialogPaymentGuildeBinding((RelativeLayout) rootView, dialogButton, ivLogoDialog,
          linkTextView, tvDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
