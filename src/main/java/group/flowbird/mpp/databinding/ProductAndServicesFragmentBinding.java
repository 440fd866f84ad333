/*
 * Binds the products and services screen: a LinearLayout root, a header text view, three
 * InformationItemView rows, two included dividers and an included toolbar. bind resolves each
 * child by id and wraps included layouts in their own bindings. It throws a NullPointerException
 * naming the first missing id. The container field is never looked up; it is the root itself.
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
import group.flowbird.mpp.views.InformationItemView;

public final class ProductAndServicesFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, taken from the cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * divider1 and divider2 are separate bindings of DividerBinding, each built from a different id.
   */
  @NonNull
  public final DividerBinding divider1;

  @NonNull
  public final DividerBinding divider2;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final InformationItemView itemInfoParkingEligibility;

  @NonNull
  public final InformationItemView itemInfoProductOrder;

  @NonNull
  public final InformationItemView itemInfoRatePlan;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public ProductAndServicesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull DividerBinding divider1,
      @NonNull DividerBinding divider2, @NonNull MTextView headerTextView,
      @NonNull InformationItemView itemInfoParkingEligibility,
      @NonNull InformationItemView itemInfoProductOrder,
      @NonNull InformationItemView itemInfoRatePlan, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.headerTextView = headerTextView;
    this.itemInfoParkingEligibility = itemInfoParkingEligibility;
    this.itemInfoProductOrder = itemInfoProductOrder;
    this.itemInfoRatePlan = itemInfoRatePlan;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAndServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAndServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_and_services_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAndServicesFragmentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup. If the root is not a LinearLayout, the
      // ClassCastException comes ahead of any missing-id error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.divider1;
      // The view is found as a plain View because it is an included layout root, and
      // DividerBinding.bind then binds it.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      DividerBinding binding_divider1 = DividerBinding.bind(divider1);

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      DividerBinding binding_divider2 = DividerBinding.bind(divider2);

      id = R.id.headerTextView;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The ids here are snake_case while the Java fields are camelCase; the mapping is
      // item_info_parking_eligibility to itemInfoParkingEligibility.
      id = R.id.item_info_parking_eligibility;
      InformationItemView itemInfoParkingEligibility = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoParkingEligibility == null) {
        break missingId;
      }

      id = R.id.item_info_product_order;
      InformationItemView itemInfoProductOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoProductOrder == null) {
        break missingId;
      }

      id = R.id.item_info_rate_plan;
      InformationItemView itemInfoRatePlan = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoRatePlan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last child checked, so it is reported only if every earlier id was
      // found.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // rootView is cast again here and passed as both the root and the container, so the two
      // fields always refer to one view.
      return new ProductAndServicesFragmentBinding((LinearLayout) rootView, container,
          binding_divider1, binding_divider2, headerTextView, itemInfoParkingEligibility,
          itemInfoProductOrder, itemInfoRatePlan, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
