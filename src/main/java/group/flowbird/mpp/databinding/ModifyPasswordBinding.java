/*
 * Gathers the views of the modify_password layout into one object under a LinearLayout root: two
 * PasswordTextInputLayout fields for the current and new password, an MSwitch, and three included
 * layouts (floating bottom button, header and toolbar) held as their own bindings. inflate creates
 * the tree and passes it to bind. bind resolves the children in a fixed order and builds a
 * sub-binding for each included view as soon as it is found. It throws a NullPointerException
 * naming the first id it cannot locate.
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
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;

public final class ModifyPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PasswordTextInputLayout currentPasswordTextInputField;

  @NonNull
  public final MSwitch fingerprintSwitch;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  /**
   * Holds the HeaderBinding built from the included view with id headerTextView rather than that
   * view itself.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final PasswordTextInputLayout newPasswordTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public ModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordTextInputLayout currentPasswordTextInputField,
      @NonNull MSwitch fingerprintSwitch,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView,
      @NonNull PasswordTextInputLayout newPasswordTextInputField,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.currentPasswordTextInputField = currentPasswordTextInputField;
    this.fingerprintSwitch = fingerprintSwitch;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.newPasswordTextInputField = newPasswordTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that the add happens once, in the branch below; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in field order. For example, if fingerprintSwitch and toolbar are both missing,
    // the break after the fingerprintSwitch lookup leaves id at R.id.fingerprintSwitch, and that
    // is the id reported.
    missingId: {
      id = R.id.currentPasswordTextInputField;
      PasswordTextInputLayout currentPasswordTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordTextInputField == null) {
        break missingId;
      }

      id = R.id.fingerprintSwitch;
      MSwitch fingerprintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Sub-bindings are built as soon as their root is found, so anything
      // FloatingBottomButtonBinding.bind throws escapes before the header, new-password and
      // toolbar checks run.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.newPasswordTextInputField;
      PasswordTextInputLayout newPasswordTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when every lookup succeeded; the cast assumes a LinearLayout root.
      return new ModifyPasswordBinding((LinearLayout) rootView, currentPasswordTextInputField,
          fingerprintSwitch, binding_floatingBottomButton, binding_headerTextView,
          newPasswordTextInputField, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
