/*
 * Holds typed references to the parking_credit_fragment layout: a LinearLayout root, nested
 * bindings for the header and toolbar, and eight MTextViews for a banner and the granted, spent
 * and balance title/value pairs. bind walks the ids in a fixed order and wraps the header and
 * toolbar in their own binding classes as it goes. It builds the object only once every lookup has
 * succeeded. inflate creates the view tree and passes it to bind, so both entry points end in the
 * same checks.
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

public final class ParkingCreditFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This holds the header's binding, not the header view; the header's inner views are reached
   * through it.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextView parkingCreditBanner;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvAmountGrantedTitle;

  @NonNull
  public final MTextView tvAmountGrantedValue;

  @NonNull
  public final MTextView tvAmountSpentTitle;

  @NonNull
  public final MTextView tvAmountSpentValue;

  @NonNull
  public final MTextView tvBalance;

  @NonNull
  public final MTextView tvBalanceValue;

  /**
   * Stores the references as given without checking them; bind is the path that ensures none of
   * them is null.
   */
  public ParkingCreditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding headerTextView, @NonNull MTextView parkingCreditBanner,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvAmountGrantedTitle,
      @NonNull MTextView tvAmountGrantedValue, @NonNull MTextView tvAmountSpentTitle,
      @NonNull MTextView tvAmountSpentValue, @NonNull MTextView tvBalance,
      @NonNull MTextView tvBalanceValue) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.parkingCreditBanner = parkingCreditBanner;
    this.toolbar = toolbar;
    this.tvAmountGrantedTitle = tvAmountGrantedTitle;
    this.tvAmountGrantedValue = tvAmountGrantedValue;
    this.tvAmountSpentTitle = tvAmountSpentTitle;
    this.tvAmountSpentValue = tvAmountSpentValue;
    this.tvBalance = tvBalance;
    this.tvBalanceValue = tvBalanceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingCreditFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.headerTextView;
      // The header is fetched as a plain View because it is only used to build HeaderBinding.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // Any exception from HeaderBinding.bind propagates out of this method before the remaining
      // ids are looked up.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.parking_credit_banner;
      MTextView parkingCreditBanner = ViewBindings.findChildViewById(rootView, id);
      if (parkingCreditBanner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped the same way, so later ids are checked only if
      // DefaultToolbarBinding.bind returns normally.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvAmountGrantedTitle;
      MTextView tvAmountGrantedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountGrantedTitle == null) {
        break missingId;
      }

      id = R.id.tvAmountGrantedValue;
      MTextView tvAmountGrantedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountGrantedValue == null) {
        break missingId;
      }

      id = R.id.tvAmountSpentTitle;
      MTextView tvAmountSpentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSpentTitle == null) {
        break missingId;
      }

      id = R.id.tvAmountSpentValue;
      MTextView tvAmountSpentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSpentValue == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      MTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceValue;
      MTextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout. The two nested
      // bindings take the place of the raw header and toolbar views in the argument list.
      return new ParkingCreditFragmentBinding((LinearLayout) rootView, binding_headerTextView,
          parkingCreditBanner, binding_toolbar, tvAmountGrantedTitle, tvAmountGrantedValue,
          tvAmountSpentTitle, tvAmountSpentValue, tvBalance, tvBalanceValue);
    }
    // Example: if tvAmountSpentValue is absent while every earlier view exists, id still holds
    // R.id.tvAmountSpentValue here, and tvBalance and tvBalanceValue were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ParkingCreditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingCreditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.parking_credit_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
