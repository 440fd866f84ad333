/*
 * Wraps the parking_eligibility_fragment layout. Its ConstraintLayout root holds an account
 * banner, an edit text, minus and plus floating buttons, a bottom button, a Group, a header text,
 * a toolbar and two product texts. Three of these children become their own bindings during bind:
 * AccountInvoiceSettingsBannerViewBinding, FloatingBottomButtonBinding and DefaultToolbarBinding.
 * bind is the single place where views are resolved: inflate only produces the tree and passes it
 * on, and the constructor stores whatever it is given. The fields never change after construction,
 * so each new view tree needs its own binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingEligibilityFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This holds the included banner's binding, not the banner view; its fields give access to the
   * views inside the banner.
   */
  @NonNull
  public final AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView;

  @NonNull
  public final MTextView btnEdit;

  @NonNull
  public final FloatingActionButton btnMinus;

  @NonNull
  public final FloatingActionButton btnPlus;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  /**
   * A ConstraintLayout Group toggles the visibility of the views it references together. It is a
   * helper, not a container, so those views are not its children.
   */
  @NonNull
  public final Group grpEligibilityEdit;

  /**
   * Unlike the header in the credit, space and status screens, this header is a single MTextView
   * rather than a HeaderBinding. R.id.headerTextView must therefore resolve to a text view in this
   * layout.
   */
  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvNumberOfProduct;

  @NonNull
  public final MTextView tvProductTitle;

  /**
   * Parameters follow field order with the root first, and the three included layouts arrive as
   * bindings rather than views.
   */
  public ParkingEligibilityFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView,
      @NonNull MTextView btnEdit, @NonNull FloatingActionButton btnMinus,
      @NonNull FloatingActionButton btnPlus,
      @NonNull FloatingBottomButtonBinding floatingBottomButton, @NonNull Group grpEligibilityEdit,
      @NonNull MTextView headerTextView, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView tvNumberOfProduct, @NonNull MTextView tvProductTitle) {
    this.rootView = rootView;
    this.accountNotCompletedBannerView = accountNotCompletedBannerView;
    this.btnEdit = btnEdit;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.floatingBottomButton = floatingBottomButton;
    this.grpEligibilityEdit = grpEligibilityEdit;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
    this.tvNumberOfProduct = tvNumberOfProduct;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingEligibilityFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.account_not_completed_banner_view;
      View accountNotCompletedBannerView = ViewBindings.findChildViewById(rootView, id);
      if (accountNotCompletedBannerView == null) {
        break missingId;
      }
      // Any exception from AccountInvoiceSettingsBannerViewBinding.bind propagates before btnEdit
      // is even searched.
      AccountInvoiceSettingsBannerViewBinding binding_accountNotCompletedBannerView = AccountInvoiceSettingsBannerViewBinding.bind(accountNotCompletedBannerView);

      id = R.id.btnEdit;
      MTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      // findChildViewById is generic, so the assignment casts the found view. A view with this id
      // but of another type throws ClassCastException instead of taking the missing-view path.
      FloatingActionButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      FloatingActionButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The bottom button is bound before the Group, header and toolbar, so failures inside it are
      // raised first.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.grpEligibilityEdit;
      Group grpEligibilityEdit = ViewBindings.findChildViewById(rootView, id);
      if (grpEligibilityEdit == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvNumberOfProduct;
      MTextView tvNumberOfProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfProduct == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      MTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ParkingEligibilityFragmentBinding((ConstraintLayout) rootView,
          binding_accountNotCompletedBannerView, btnEdit, btnMinus, btnPlus,
          binding_floatingBottomButton, grpEligibilityEdit, headerTextView, binding_toolbar,
          tvNumberOfProduct, tvProductTitle);
    }
    // Example: if only the toolbar is missing, id holds R.id.toolbar, the two product texts are
    // never looked up, and the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ParkingEligibilityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingEligibilityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the parent's layout params while making
    // sure bind gets this layout's root.
    View root = inflater.inflate(R.layout.parking_eligibility_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
