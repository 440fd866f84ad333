/*
 * Binds the views of the registration_type_dialog layout, rooted in a RelativeLayout. The views
 * are a logo, a message text, and two LinearLayout choices for business and private accounts, each
 * with a title and description, plus an MButton for a travel card account. inflate produces the
 * tree, and bind resolves all nine children by id in a fixed order before constructing the
 * binding. Callers therefore get either every reference or an exception naming the first missing
 * id. The binding keeps no state beyond these final view fields.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class RegistrationTypeDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, as is privateAccountButton, while travelCardAccountButton is an
   * MButton.
   */
  @NonNull
  public final LinearLayout businessAccountButton;

  @NonNull
  public final MTextView businessAccountDesc;

  @NonNull
  public final MTextView businessAccountTitle;

  @NonNull
  public final AppCompatImageView ivLogoDialog;

  @NonNull
  public final LinearLayout privateAccountButton;

  @NonNull
  public final MTextView privateAccountDesc;

  @NonNull
  public final MTextView privateAccountTitle;

  @NonNull
  public final MButton travelCardAccountButton;

  @NonNull
  public final MTextView tvDialogMessage;

  /**
   * Assigns the references unchanged; callers other than bind must themselves ensure each view is
   * non-null and belongs to this dialog's tree.
   */
  public RegistrationTypeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout businessAccountButton, @NonNull MTextView businessAccountDesc,
      @NonNull MTextView businessAccountTitle, @NonNull AppCompatImageView ivLogoDialog,
      @NonNull LinearLayout privateAccountButton, @NonNull MTextView privateAccountDesc,
      @NonNull MTextView privateAccountTitle, @NonNull MButton travelCardAccountButton,
      @NonNull MTextView tvDialogMessage) {
    this.rootView = rootView;
    this.businessAccountButton = businessAccountButton;
    this.businessAccountDesc = businessAccountDesc;
    this.businessAccountTitle = businessAccountTitle;
    this.ivLogoDialog = ivLogoDialog;
    this.privateAccountButton = privateAccountButton;
    this.privateAccountDesc = privateAccountDesc;
    this.privateAccountTitle = privateAccountTitle;
    this.travelCardAccountButton = travelCardAccountButton;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used during inflation even when not attaching. If attachToParent is true, parent
    // must be non-null because addView is called on it, and the root is then appended after
    // parent's existing children.
    View root = inflater.inflate(R.layout.registration_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, business views first, and stop at the first null. For example,
   * if ivLogoDialog is absent, the three business views are found, id is left as
   * R.id.ivLogoDialog, and the private, travel card and message lookups never run.
   */
  @NonNull
  public static RegistrationTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.businessAccountButton;
      LinearLayout businessAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountButton == null) {
        break missingId;
      }

      id = R.id.businessAccountDesc;
      MTextView businessAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountDesc == null) {
        break missingId;
      }

      id = R.id.businessAccountTitle;
      MTextView businessAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountTitle == null) {
        break missingId;
      }

      id = R.id.ivLogoDialog;
      AppCompatImageView ivLogoDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoDialog == null) {
        break missingId;
      }

      id = R.id.privateAccountButton;
      LinearLayout privateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (privateAccountButton == null) {
        break missingId;
      }

      id = R.id.privateAccountDesc;
      MTextView privateAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (privateAccountDesc == null) {
        break missingId;
      }

      id = R.id.privateAccountTitle;
      MTextView privateAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (privateAccountTitle == null) {
        break missingId;
      }

      id = R.id.travelCardAccountButton;
      MButton travelCardAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (travelCardAccountButton == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      MTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child was found, so a wrong root
      // type surfaces as ClassCastException rather than a missing-id error.
      return new RegistrationTypeDialogBinding((RelativeLayout) rootView, businessAccountButton,
          businessAccountDesc, businessAccountTitle, ivLogoDialog, privateAccountButton,
          privateAccountDesc, privateAccountTitle, travelCardAccountButton, tvDialogMessage);
    }
    // Turns the recorded int id into its resource name for the message; the failure is raised as a
    // NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
