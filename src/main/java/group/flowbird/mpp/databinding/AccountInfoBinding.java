/*
 * Binds the account info screen: a RelativeLayout root holding a delete button, a login row (an
 * image, a text and their LinearLayout), mail and phone input fields, a recycler view, and
 * included header, toolbar and floating bottom button sub-layouts wrapped in nested bindings.
 * inflate creates the account_info tree and passes its root to bind. bind resolves each id in
 * field order and returns a full binding, or throws naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class AccountInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MButton deleteButton;

  /**
   * This is a nested binding over the included floating bottom button's root; the included
   * children are reached through it, not as fields of this class.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final AppCompatImageView loginImageView;

  @NonNull
  public final LinearLayout loginLinearLayout;

  @NonNull
  public final MTextView loginTextView;

  @NonNull
  public final MTextInputLayout mailInputField;

  @NonNull
  public final PhoneTextInputLayout phoneNumberInputField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Stores references without checks; only bind verifies that each one was found in the tree.
   */
  public AccountInfoBinding(@NonNull RelativeLayout rootView, @NonNull MButton deleteButton,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull AppCompatImageView loginImageView,
      @NonNull LinearLayout loginLinearLayout, @NonNull MTextView loginTextView,
      @NonNull MTextInputLayout mailInputField, @NonNull PhoneTextInputLayout phoneNumberInputField,
      @NonNull RecyclerView recyclerView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.loginImageView = loginImageView;
    this.loginLinearLayout = loginLinearLayout;
    this.loginTextView = loginTextView;
    this.mailInputField = mailInputField;
    this.phoneNumberInputField = phoneNumberInputField;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, so inflate returns the account_info root
    // itself, which bind requires.
    View root = inflater.inflate(R.layout.account_info, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // This is the first lookup; because ids are resolved in field order, that order decides
      // which id is reported when several are absent.
      id = R.id.deleteButton;
      MButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      // The included layout's root is found as a plain View and then handed to the nested
      // binding's bind.
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Any failure inside the nested bind surfaces here, before header_text_view and later ids
      // are checked.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.login_image_view;
      AppCompatImageView loginImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginImageView == null) {
        break missingId;
      }

      id = R.id.login_linear_layout;
      LinearLayout loginLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLinearLayout == null) {
        break missingId;
      }

      id = R.id.login_text_view;
      MTextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.mail_input_field;
      MTextInputLayout mailInputField = ViewBindings.findChildViewById(rootView, id);
      if (mailInputField == null) {
        break missingId;
      }

      id = R.id.phone_number_input_field;
      PhoneTextInputLayout phoneNumberInputField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputField == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast to RelativeLayout only after all lookups succeed.
      return new AccountInfoBinding((RelativeLayout) rootView, deleteButton,
          binding_floatingBottomButton, binding_headerTextView, loginImageView, loginLinearLayout,
          loginTextView, mailInputField, phoneNumberInputField, recyclerView, binding_toolbar);
    }
    // For example, if login_text_view is missing but everything before it is present, id holds
    // login_text_view and the message ends with its package:id/login_text_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
