/*
 * Assembles the bindings for a RelativeLayout screen with a toolbar, scroll view, header, contact
 * section, two address sections, a shipping checkbox row, a travel card field and a floating
 * button. inflate creates the tree and hands its root to bind. bind finds plain children by id and
 * turns each included section into its own binding by calling that section's bind, so one call
 * yields a small tree of bindings. The contact section goes through
 * MyPersonalDataContactLayoutBinding, and billing and shipping each get a separate
 * MyPersonalDataAddressItemLayoutBinding. Lookups stop at the first absent child with a
 * NullPointerException naming it.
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
import group.flowbird.mpp.views.viewFields.DetailField;

public final class MyPersonalDataFragmentBinding implements ViewBinding {
  /**
   * Root of the tree; bind also stores it as container.
   */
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
   * Bound from its own included view; shippingAddressLayout uses the same binding type on a
   * different view, so the two are independent instances.
   */
  @NonNull
  public final MyPersonalDataAddressItemLayoutBinding billingAddressLayout;

  @NonNull
  public final FloatingBottomButtonBinding button;

  /**
   * Nested binding whose bind checks six children of the included section and casts its root to
   * LinearLayout.
   */
  @NonNull
  public final MyPersonalDataContactLayoutBinding contactInfoLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyPersonalDataAddressItemLayoutBinding shippingAddressLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final DetailField travelCardNumber;

  @NonNull
  public final LinearLayout travelCardNumberLayout;

  @NonNull
  public final MTextView tvContactInfoHeader;

  /**
   * Only stores references; the nested bindings must already be bound, which bind does before
   * calling here.
   */
  public MyPersonalDataFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox addShippingAddressCheckbox,
      @NonNull LinearLayout addShippingAddressLayout,
      @NonNull MTextView addressItemSubTitleCheckbox,
      @NonNull MTextView addressItemTitleCheckbox,
      @NonNull MyPersonalDataAddressItemLayoutBinding billingAddressLayout,
      @NonNull FloatingBottomButtonBinding button,
      @NonNull MyPersonalDataContactLayoutBinding contactInfoLayout,
      @NonNull RelativeLayout container, @NonNull MTextView headerTextView,
      @NonNull ScrollView scrollView,
      @NonNull MyPersonalDataAddressItemLayoutBinding shippingAddressLayout,
      @NonNull DefaultToolbarBinding toolbar, @NonNull DetailField travelCardNumber,
      @NonNull LinearLayout travelCardNumberLayout, @NonNull MTextView tvContactInfoHeader) {
    this.rootView = rootView;
    this.addShippingAddressCheckbox = addShippingAddressCheckbox;
    this.addShippingAddressLayout = addShippingAddressLayout;
    this.addressItemSubTitleCheckbox = addressItemSubTitleCheckbox;
    this.addressItemTitleCheckbox = addressItemTitleCheckbox;
    this.billingAddressLayout = billingAddressLayout;
    this.button = button;
    this.contactInfoLayout = contactInfoLayout;
    this.container = container;
    this.headerTextView = headerTextView;
    this.scrollView = scrollView;
    this.shippingAddressLayout = shippingAddressLayout;
    this.toolbar = toolbar;
    this.travelCardNumber = travelCardNumber;
    this.travelCardNumberLayout = travelCardNumberLayout;
    this.tvContactInfoHeader = tvContactInfoHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPersonalDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back, not parent; attaching,
    // when requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_personal_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break reports the first missing view in this
    // order: with header_text_view and travel_card_number both absent, the message names
    // header_text_view.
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

      id = R.id.billingAddressLayout;
      View billingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressLayout == null) {
        break missingId;
      }
      // Each included section is bound as soon as it is found, so a failure inside its bind
      // surfaces before any later id here is checked.
      MyPersonalDataAddressItemLayoutBinding binding_billingAddressLayout = MyPersonalDataAddressItemLayoutBinding.bind(billingAddressLayout);

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_button = FloatingBottomButtonBinding.bind(button);

      id = R.id.contactInfoLayout;
      View contactInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLayout == null) {
        break missingId;
      }
      // If a child of the contact section is missing, this call throws with that child's id, e.g.
      // birthday_input_field, before header_text_view or anything after it is checked.
      MyPersonalDataContactLayoutBinding binding_contactInfoLayout = MyPersonalDataContactLayoutBinding.bind(contactInfoLayout);

      // The root is taken by cast, because findChildViewById only searches below it; a root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.header_text_view;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shippingAddressLayout;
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

      id = R.id.travel_card_number;
      DetailField travelCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (travelCardNumber == null) {
        break missingId;
      }

      id = R.id.travel_card_number_layout;
      LinearLayout travelCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.tv_contact_info_header;
      MTextView tvContactInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfoHeader == null) {
        break missingId;
      }

      // Reached only when every lookup and nested bind succeeded; rootView is cast again for the
      // typed root field.
      return new MyPersonalDataFragmentBinding((RelativeLayout) rootView,
          addShippingAddressCheckbox, addShippingAddressLayout, addressItemSubTitleCheckbox,
          addressItemTitleCheckbox, binding_billingAddressLayout, binding_button,
          binding_contactInfoLayout, container, headerTextView, scrollView,
          binding_shippingAddressLayout, binding_toolbar, travelCardNumber,
          travelCardNumberLayout, tvContactInfoHeader);
    }
    // getResourceName gives the full package:type/entry name, so a missing toolbar yields a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
