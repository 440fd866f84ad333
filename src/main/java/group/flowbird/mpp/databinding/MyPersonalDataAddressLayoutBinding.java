/*
 * Builds a typed holder for the address-editing screen. inflate creates the view tree from its
 * layout and hands the root to bind. bind looks up each required child by id, wraps each included
 * sub-layout in that sub-layout's own binding, and passes the results to the constructor. Callers
 * then read the public final fields instead of searching the tree again. bind never returns a
 * partly filled object, because the first absent child ends it with a NullPointerException naming
 * that id. The root must be a RelativeLayout, since bind casts it to one for both container and
 * rootView.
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
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;

public final class MyPersonalDataAddressLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; when the object is built through bind,
   * container holds this same object.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressItemsLayout;

  @NonNull
  public final AccountInvoiceSettingsBannerViewBinding addressSubTitleBannerView;

  @NonNull
  public final MTextView addressTitle;

  /**
   * Holds the binding of the included button layout rather than a view, so the button's own view
   * is reached through that binding's getRoot.
   */
  @NonNull
  public final FloatingBottomButtonBinding button;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final StatePickInputEditText pickStateInput;

  @NonNull
  public final MCheckBox saveAddressCheckBox;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final MTextInputLayout tiAddress;

  @NonNull
  public final MTextInputLayout tiCity;

  @NonNull
  public final MTextInputLayout tiCountry;

  @NonNull
  public final MTextInputLayout tiHouse;

  @NonNull
  public final MTextInputLayout tiState;

  @NonNull
  public final MTextInputLayout tiZipCode;

  @NonNull
  public final MTextInputLayout tiZipCodeNL;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Only stores references and checks nothing; bind is what guarantees every argument was found
   * under one root, so a direct caller takes on that job.
   */
  public MyPersonalDataAddressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressItemsLayout,
      @NonNull AccountInvoiceSettingsBannerViewBinding addressSubTitleBannerView,
      @NonNull MTextView addressTitle, @NonNull FloatingBottomButtonBinding button,
      @NonNull RelativeLayout container, @NonNull StatePickInputEditText pickStateInput,
      @NonNull MCheckBox saveAddressCheckBox, @NonNull ScrollView scrollView,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull MTextInputLayout tiAddress, @NonNull MTextInputLayout tiCity,
      @NonNull MTextInputLayout tiCountry, @NonNull MTextInputLayout tiHouse,
      @NonNull MTextInputLayout tiState, @NonNull MTextInputLayout tiZipCode,
      @NonNull MTextInputLayout tiZipCodeNL, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addressItemsLayout = addressItemsLayout;
    this.addressSubTitleBannerView = addressSubTitleBannerView;
    this.addressTitle = addressTitle;
    this.button = button;
    this.container = container;
    this.pickStateInput = pickStateInput;
    this.saveAddressCheckBox = saveAddressCheckBox;
    this.scrollView = scrollView;
    this.snackbarContainer = snackbarContainer;
    this.tiAddress = tiAddress;
    this.tiCity = tiCity;
    this.tiCountry = tiCountry;
    this.tiHouse = tiHouse;
    this.tiState = tiState;
    this.tiZipCode = tiZipCode;
    this.tiZipCodeNL = tiZipCodeNL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPersonalDataAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and the tree stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root instead of parent, while a non-null parent still supplies the root's layout parameters;
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.my_personal_data_address_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataAddressLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in the fixed order below and each writes id first, so the id left on a break is
    // the first one missing: with both address_title and ti_city absent, address_title is reported
    // and ti_city is never searched.
    missingId: {
      id = R.id.address_items_layout;
      LinearLayout addressItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressItemsLayout == null) {
        break missingId;
      }

      id = R.id.address_subTitleBannerView;
      View addressSubTitleBannerView = ViewBindings.findChildViewById(rootView, id);
      if (addressSubTitleBannerView == null) {
        break missingId;
      }
      // The banner is wrapped at once, before any later lookup, so anything its bind throws
      // surfaces ahead of views checked further down.
      AccountInvoiceSettingsBannerViewBinding binding_addressSubTitleBannerView = AccountInvoiceSettingsBannerViewBinding.bind(addressSubTitleBannerView);

      id = R.id.address_title;
      MTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_button = FloatingBottomButtonBinding.bind(button);

      // No lookup here, because findChildViewById searches only below rootView. The root's own
      // role is taken by casting it, which throws ClassCastException for a non-RelativeLayout root
      // before the remaining children are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.pickStateInput;
      StatePickInputEditText pickStateInput = ViewBindings.findChildViewById(rootView, id);
      if (pickStateInput == null) {
        break missingId;
      }

      id = R.id.save_address_check_box;
      MCheckBox saveAddressCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressCheckBox == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.ti_address;
      MTextInputLayout tiAddress = ViewBindings.findChildViewById(rootView, id);
      if (tiAddress == null) {
        break missingId;
      }

      id = R.id.ti_city;
      MTextInputLayout tiCity = ViewBindings.findChildViewById(rootView, id);
      if (tiCity == null) {
        break missingId;
      }

      id = R.id.ti_country;
      MTextInputLayout tiCountry = ViewBindings.findChildViewById(rootView, id);
      if (tiCountry == null) {
        break missingId;
      }

      id = R.id.ti_house;
      MTextInputLayout tiHouse = ViewBindings.findChildViewById(rootView, id);
      if (tiHouse == null) {
        break missingId;
      }

      id = R.id.ti_state;
      MTextInputLayout tiState = ViewBindings.findChildViewById(rootView, id);
      if (tiState == null) {
        break missingId;
      }

      id = R.id.ti_zip_code;
      MTextInputLayout tiZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tiZipCode == null) {
        break missingId;
      }

      id = R.id.ti_zip_code_nl;
      MTextInputLayout tiZipCodeNL = ViewBindings.findChildViewById(rootView, id);
      if (tiZipCodeNL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reached only when every lookup above succeeded; rootView is cast again for the typed root
      // field.
      return new MyPersonalDataAddressLayoutBinding((RelativeLayout) rootView, addressItemsLayout,
          binding_addressSubTitleBannerView, addressTitle, binding_button, container,
          pickStateInput, saveAddressCheckBox, scrollView, binding_snackbarContainer, tiAddress,
          tiCity, tiCountry, tiHouse, tiState, tiZipCode, tiZipCodeNL, binding_toolbar);
    }
    // getResourceName returns the full package:type/entry name, so a missing ti_city yields a
    // message ending in id/ti_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
