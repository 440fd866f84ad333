/*
 * Wraps a LinearLayout holding a title, an items container, six text-input fields and a state
 * picker input, with no included sub-layouts to bind. inflate creates the tree and passes its root
 * to bind, which finds each child by id and stops with a NullPointerException on the first absent
 * one. Otherwise the constructor stores the found views in final fields.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;

public final class MyPersonalDataBillingAddressLayoutBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot; unlike the other layouts here, no separate field
   * refers to it.
   */
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressItemsLayout;

  @NonNull
  public final MTextView addressTitle;

  @NonNull
  public final StatePickInputEditText pickStateInput;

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

  /**
   * Only stores the references; bind supplies views found under one root, which direct callers
   * must ensure themselves.
   */
  public MyPersonalDataBillingAddressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressItemsLayout, @NonNull MTextView addressTitle,
      @NonNull StatePickInputEditText pickStateInput, @NonNull MTextInputLayout tiAddress,
      @NonNull MTextInputLayout tiCity, @NonNull MTextInputLayout tiCountry,
      @NonNull MTextInputLayout tiHouse, @NonNull MTextInputLayout tiState,
      @NonNull MTextInputLayout tiZipCode) {
    this.rootView = rootView;
    this.addressItemsLayout = addressItemsLayout;
    this.addressTitle = addressTitle;
    this.pickStateInput = pickStateInput;
    this.tiAddress = tiAddress;
    this.tiCity = tiCity;
    this.tiCountry = tiCountry;
    this.tiHouse = tiHouse;
    this.tiState = tiState;
    this.tiZipCode = tiZipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPersonalDataBillingAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataBillingAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root rather than parent; parent,
    // when given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.my_personal_data_billing_address_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataBillingAddressLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is written before each search, so on a break it names the first absent view in this
    // order: if pickStateInput and ti_address are both missing, only pickStateInput is reported.
    missingId: {
      id = R.id.address_items_layout;
      LinearLayout addressItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressItemsLayout == null) {
        break missingId;
      }

      id = R.id.address_title;
      MTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.pickStateInput;
      StatePickInputEditText pickStateInput = ViewBindings.findChildViewById(rootView, id);
      if (pickStateInput == null) {
        break missingId;
      }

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

      // The root is cast only at this point, so a root that is not a LinearLayout throws
      // ClassCastException after all nine children were found.
      return new MyPersonalDataBillingAddressLayoutBinding((LinearLayout) rootView,
          addressItemsLayout, addressTitle, pickStateInput, tiAddress, tiCity, tiCountry, tiHouse,
          tiState, tiZipCode);
    }
    // Resolves the failing id to its full resource name, e.g. one ending in id/ti_zip_code when
    // that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
