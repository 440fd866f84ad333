/*
 * Binds the company account screen: a RelativeLayout root whose descendants include a checkbox row
 * for adding a shipping address, a phone input, a scroll view, and several included sub-layouts.
 * Those sub-layouts are two address items, business fields, a header, a toolbar and a floating
 * bottom button, each wrapped in its own nested binding. inflate builds the tree from
 * account_company_fragment and passes its root to bind. bind resolves every id in field order,
 * builds the nested bindings from the included roots, and constructs this object only when all ids
 * are present; otherwise it throws with the first missing id's name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class AccountCompanyFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MCheckBox addShippingAddressCheckbox;

  @NonNull
  public final LinearLayout addShippingAddressLayout;

  @NonNull
  public final MTextView addressItemSubTitleCheckbox;

  @NonNull
  public final MTextView addressItemTitleCheckbox;

  /**
   * The billing and shipping fields use the same nested binding type over two separate included
   * roots, so children that share ids inside them stay distinct.
   */
  @NonNull
  public final MyPersonalDataAddressItemLayoutBinding billingAddressLayout;

  /**
   * Nested bindings such as this one expose the children of an included layout; each is created by
   * the nested type's bind on the view found under that include's id.
   */
  @NonNull
  public final BusinessFieldsLayoutBinding businessFieldsLayout;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextInputLayout itemInfoPhone;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyPersonalDataAddressItemLayoutBinding shippingAddressLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Stores the given references as-is, with no checks of its own; bind is the path that guarantees
   * every argument was actually found.
   */
  public AccountCompanyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox addShippingAddressCheckbox,
      @NonNull LinearLayout addShippingAddressLayout, @NonNull MTextView addressItemSubTitleCheckbox,
      @NonNull MTextView addressItemTitleCheckbox,
      @NonNull MyPersonalDataAddressItemLayoutBinding billingAddressLayout,
      @NonNull BusinessFieldsLayoutBinding businessFieldsLayout,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull MTextInputLayout itemInfoPhone,
      @NonNull ScrollView scrollView,
      @NonNull MyPersonalDataAddressItemLayoutBinding shippingAddressLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addShippingAddressCheckbox = addShippingAddressCheckbox;
    this.addShippingAddressLayout = addShippingAddressLayout;
    this.addressItemSubTitleCheckbox = addressItemSubTitleCheckbox;
    this.addressItemTitleCheckbox = addressItemTitleCheckbox;
    this.billingAddressLayout = billingAddressLayout;
    this.businessFieldsLayout = businessFieldsLayout;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.itemInfoPhone = itemInfoPhone;
    this.scrollView = scrollView;
    this.shippingAddressLayout = shippingAddressLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // still returning the layout's root for bind.
    View root = inflater.inflate(R.layout.account_company_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCompanyFragmentBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.add_shipping_address_checkbox;
      MCheckBox addShippingAddressCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addShippingAddressCheckbox == null) {
        break missingId;
      }

      id = R.id.add_shipping_address_layout;
      LinearLayout addShippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addShippingAddressLayout == null) {
        break missingId;
      }

      id = R.id.address_item_sub_title_checkbox;
      MTextView addressItemSubTitleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addressItemSubTitleCheckbox == null) {
        break missingId;
      }

      id = R.id.address_item_title_checkbox;
      MTextView addressItemTitleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTitleCheckbox == null) {
        break missingId;
      }

      id = R.id.billing_address_layout;
      // For an included layout, only the include's root is looked up here, as a plain View; its
      // own children are resolved by the nested bind that follows.
      View billingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressLayout == null) {
        break missingId;
      }
      // Any failure from the nested bind surfaces here, before the remaining ids of this layout
      // are checked.
      MyPersonalDataAddressItemLayoutBinding binding_billingAddressLayout = MyPersonalDataAddressItemLayoutBinding.bind(billingAddressLayout);

      id = R.id.business_fields_layout;
      View businessFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessFieldsLayout == null) {
        break missingId;
      }
      BusinessFieldsLayoutBinding binding_businessFieldsLayout = BusinessFieldsLayoutBinding.bind(businessFieldsLayout);

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.item_info_phone;
      MTextInputLayout itemInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPhone == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This uses the same nested type as billingAddressLayout, bound to a different included
      // root.
      id = R.id.shipping_address_layout;
      View shippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLayout == null) {
        break missingId;
      }
      MyPersonalDataAddressItemLayoutBinding binding_shippingAddressLayout = MyPersonalDataAddressItemLayoutBinding.bind(shippingAddressLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a RelativeLayout, and it is applied only after every
      // lookup has succeeded.
      return new AccountCompanyFragmentBinding((RelativeLayout) rootView, addShippingAddressCheckbox,
          addShippingAddressLayout, addressItemSubTitleCheckbox, addressItemTitleCheckbox,
          binding_billingAddressLayout, binding_businessFieldsLayout, binding_floatingBottomButton,
          binding_headerTextView, itemInfoPhone, scrollView, binding_shippingAddressLayout,
          binding_toolbar);
    }
    // If scroll_view is the first id not found, id still holds it here and the message names it in
    // package:id/scroll_view form; the shipping address and toolbar ids after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
