/*
 * Binds the transit_parking_extension_info layout: a divider, a title text view and a nested
 * AdditionalInfoDetailsTicketTransitBinding. That nested type is the same inner binding the
 * active-details ticket holder uses for its main_ticket_information block. bind checks
 * divider_item, extension_information and extension_title in that order, wrapping the middle view
 * before the title is looked up. It throws a NullPointerException naming the first id not found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitParkingExtensionInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerItem;

  /**
   * A binding rather than a view. The inner layout's children are reached through this object.
   */
  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding extensionInformation;

  @NonNull
  public final MTextView extensionTitle;

  public TransitParkingExtensionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerItem,
      @NonNull AdditionalInfoDetailsTicketTransitBinding extensionInformation,
      @NonNull MTextView extensionTitle) {
    this.rootView = rootView;
    this.dividerItem = dividerItem;
    this.extensionInformation = extensionInformation;
    this.extensionTitle = extensionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitParkingExtensionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParkingExtensionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the root is always the returned view. A
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_parking_extension_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitParkingExtensionInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.divider_item;
      View dividerItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerItem == null) {
        break missingId;
      }

      id = R.id.extension_information;
      View extensionInformation = ViewBindings.findChildViewById(rootView, id);
      if (extensionInformation == null) {
        break missingId;
      }
      // Wraps the view just found using the inner binding's bind. Only this wrapped object, not
      // the raw view, is kept.
      AdditionalInfoDetailsTicketTransitBinding binding_extensionInformation = AdditionalInfoDetailsTicketTransitBinding.bind(extensionInformation);

      id = R.id.extension_title;
      MTextView extensionTitle = ViewBindings.findChildViewById(rootView, id);
      if (extensionTitle == null) {
        break missingId;
      }

      // The root is cast unchecked. A root of another type throws a ClassCastException.
      return new TransitParkingExtensionInfoBinding((ConstraintLayout) rootView, dividerItem,
          binding_extensionInformation, extensionTitle);
    }
    // Reports the id from the last assignment before the break. For example, it names
    // extension_title when divider_item and extension_information were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
