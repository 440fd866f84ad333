/*
 * Binds the account product order cart screen, rooted in a RelativeLayout. It gives typed access
 * to the header text, remove text, recycler view and shipping address block, plus the nested
 * address, floating button and toolbar bindings. inflate creates the tree from
 * account_product_order_cart_fragment and hands it to bind. bind walks seven required children in
 * a fixed order, wraps the three included layouts as soon as each is found, and throws on the
 * first one missing. The container field and rootView always end up pointing at the same
 * RelativeLayout.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AccountProductOrderCartFragmentBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final AccountAddressLayoutBinding addressLayout;

  /**
   * Not a child: bind stores the root here, so container and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MTextView removeTextView;

  @NonNull
  public final LinearLayout shippingAddressLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public AccountProductOrderCartFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountAddressLayoutBinding addressLayout, @NonNull RelativeLayout container,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull LinearLayout headerLayout, @NonNull MTextView headerTextView,
      @NonNull RecyclerView recyclerView, @NonNull MTextView removeTextView,
      @NonNull LinearLayout shippingAddressLayout, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.container = container;
    this.floatingBottomButton = floatingBottomButton;
    this.headerLayout = headerLayout;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.removeTextView = removeTextView;
    this.shippingAddressLayout = shippingAddressLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProductOrderCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProductOrderCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_product_order_cart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProductOrderCartFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id a failure reports: address_layout,
    // floatingBottomButton, headerLayout, headerTextView, recyclerView, removeTextView,
    // shippingAddressLayout, toolbar.
    missingId: {
      id = R.id.address_layout;
      View addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }
      AccountAddressLayoutBinding binding_addressLayout = AccountAddressLayoutBinding.bind(addressLayout);

      // The cast sits after the address_layout check. A root without that child therefore reports
      // the missing id before a root that is not a RelativeLayout would raise ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Wrapped immediately, so this nested bind runs before headerLayout is searched, and any
      // exception from it propagates from here.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.removeTextView;
      MTextView removeTextView = ViewBindings.findChildViewById(rootView, id);
      if (removeTextView == null) {
        break missingId;
      }

      id = R.id.shippingAddressLayout;
      LinearLayout shippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLayout == null) {
        break missingId;
      }

      // Last check. On success every local is non-null, matching the @NonNull fields.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new AccountProductOrderCartFragmentBinding((RelativeLayout) rootView,
          binding_addressLayout, container, binding_floatingBottomButton, headerLayout,
          headerTextView, recyclerView, removeTextView, shippingAddressLayout, binding_toolbar);
    }
    // Reached only through a break. id holds the value set just before the failed lookup: for
    // example removeTextView when that view is absent, even if later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
