/*
 * Binds the add_direct_debit_fragment layout: a RelativeLayout root with a retrieve-info button,
 * two checkboxes, a help image, a bank card text input, and two included layouts, a header and a
 * toolbar. inflate creates the tree and passes its root to bind. bind looks up each child in a
 * fixed order and wraps the two included roots in HeaderBinding and DefaultToolbarBinding. The
 * container field is the root itself, so rootView and container point to the same RelativeLayout.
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
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class AddDirectDebitFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MButton btnRetrieveInfo;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MCheckBox grantPaymentCheckbox;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final MCheckBox savePaymentCheckbox;

  @NonNull
  public final MTextInputLayout selectBankCardTextInput;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * All nine references are stored as given. When built through bind, container is the same object
   * as rootView.
   */
  public AddDirectDebitFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton btnRetrieveInfo, @NonNull RelativeLayout container,
      @NonNull MCheckBox grantPaymentCheckbox, @NonNull HeaderBinding headerTextView,
      @NonNull AppCompatImageView helpButton, @NonNull MCheckBox savePaymentCheckbox,
      @NonNull MTextInputLayout selectBankCardTextInput, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnRetrieveInfo = btnRetrieveInfo;
    this.container = container;
    this.grantPaymentCheckbox = grantPaymentCheckbox;
    this.headerTextView = headerTextView;
    this.helpButton = helpButton;
    this.savePaymentCheckbox = savePaymentCheckbox;
    this.selectBankCardTextInput = selectBankCardTextInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDirectDebitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDirectDebitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then optionally added, so the binding's root is the layout
    // root whatever attachToParent says. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.add_direct_debit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDirectDebitFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_retrieve_info;
      MButton btnRetrieveInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrieveInfo == null) {
        break missingId;
      }

      // container is not searched for; it is the root cast to RelativeLayout. The layout root must
      // therefore be a RelativeLayout, or this cast throws ClassCastException before any later
      // lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.grantPaymentCheckbox;
      MCheckBox grantPaymentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (grantPaymentCheckbox == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header is kept as a nested binding built from the found view, and its own children are
      // reached through headerTextView.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.helpButton;
      AppCompatImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // Lookup order decides which id gets reported. For example, with both savePaymentCheckbox
      // and selectBankCardTextInput absent, the exception names savePaymentCheckbox.
      id = R.id.savePaymentCheckbox;
      MCheckBox savePaymentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentCheckbox == null) {
        break missingId;
      }

      id = R.id.selectBankCardTextInput;
      MTextInputLayout selectBankCardTextInput = ViewBindings.findChildViewById(rootView, id);
      if (selectBankCardTextInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is nested like the header: the found view becomes the root of a
      // DefaultToolbarBinding.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // container and the cast rootView are the same instance passed twice.
      return new AddDirectDebitFragmentBinding((RelativeLayout) rootView, btnRetrieveInfo, container,
          grantPaymentCheckbox, binding_headerTextView, helpButton, savePaymentCheckbox,
          selectBankCardTextInput, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
