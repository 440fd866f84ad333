/*
 * Collects typed references to the on_street_fine_summary_fragment layout: its LinearLayout root,
 * nine plain child views, and four nested bindings for the included fps_amount_layout,
 * minorization_for_quick_payment_layout, purchase_layout and toolbar. inflate builds the tree and
 * passes the root to bind. bind walks the ids in a fixed order. For each included layout, it first
 * finds the included view as a plain View and then hands it to that layout's own bind, so the
 * nested binding works on the same tree. A missing id ends the walk with a NullPointerException
 * that names it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnStreetFineSummaryFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView acceptTextView;

  /**
   * Holds the result of FpsAmountLayoutBinding.bind on the view with id fps_amount_layout, not
   * that view itself; the other three nested-binding fields follow the same pattern.
   */
  @NonNull
  public final FpsAmountLayoutBinding fpsAmountLayout;

  @NonNull
  public final LinearLayout fpsWarningLayout;

  @NonNull
  public final AppCompatImageView imgExplanation;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final MinorizationForQuickPaymentLayoutBinding minorizationForQuickPaymentLayout;

  @NonNull
  public final MTextView newFineDateTextView;

  @NonNull
  public final MTextView paidAmountTextView;

  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MCheckBox rulesAgreeCheckBox;

  @NonNull
  public final LinearLayout rulesAgreeLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Stores the arguments unchanged; bind is the caller that ensures each view, and each nested
   * binding, came from one tree.
   */
  public OnStreetFineSummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView acceptTextView, @NonNull FpsAmountLayoutBinding fpsAmountLayout,
      @NonNull LinearLayout fpsWarningLayout, @NonNull AppCompatImageView imgExplanation,
      @NonNull LinearLayout llAmount,
      @NonNull MinorizationForQuickPaymentLayoutBinding minorizationForQuickPaymentLayout,
      @NonNull MTextView newFineDateTextView, @NonNull MTextView paidAmountTextView,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout, @NonNull RecyclerView recyclerView,
      @NonNull MCheckBox rulesAgreeCheckBox, @NonNull LinearLayout rulesAgreeLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.acceptTextView = acceptTextView;
    this.fpsAmountLayout = fpsAmountLayout;
    this.fpsWarningLayout = fpsWarningLayout;
    this.imgExplanation = imgExplanation;
    this.llAmount = llAmount;
    this.minorizationForQuickPaymentLayout = minorizationForQuickPaymentLayout;
    this.newFineDateTextView = newFineDateTextView;
    this.paidAmountTextView = paidAmountTextView;
    this.purchaseLayout = purchaseLayout;
    this.recyclerView = recyclerView;
    this.rulesAgreeCheckBox = rulesAgreeCheckBox;
    this.rulesAgreeLayout = rulesAgreeLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller must add the returned root.
   */
  @NonNull
  public static OnStreetFineSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for the root's layout parameters unless attachToParent is true; then
   * addView is called on it, so it must be non-null.
   */
  @NonNull
  public static OnStreetFineSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_street_fine_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fourteen ids in a fixed order. For example, if everything through llAmount exists but
   * minorization_for_quick_payment_layout does not, id holds
   * R.id.minorization_for_quick_payment_layout when control breaks out, and the message names that
   * id; later views such as recyclerView are never searched.
   */
  @NonNull
  public static OnStreetFineSummaryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acceptTextView;
      MTextView acceptTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptTextView == null) {
        break missingId;
      }

      id = R.id.fps_amount_layout;
      // The included layout's root is fetched as a plain View; the next line's nested bind gives
      // it its typed form.
      View fpsAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (fpsAmountLayout == null) {
        break missingId;
      }
      // A failure inside this nested bind is not caught here, so it propagates out of this method
      // before any later id is checked.
      FpsAmountLayoutBinding binding_fpsAmountLayout = FpsAmountLayoutBinding.bind(fpsAmountLayout);

      id = R.id.fpsWarningLayout;
      LinearLayout fpsWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (fpsWarningLayout == null) {
        break missingId;
      }

      id = R.id.imgExplanation;
      AppCompatImageView imgExplanation = ViewBindings.findChildViewById(rootView, id);
      if (imgExplanation == null) {
        break missingId;
      }

      id = R.id.llAmount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.minorization_for_quick_payment_layout;
      View minorizationForQuickPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (minorizationForQuickPaymentLayout == null) {
        break missingId;
      }
      // Runs before the newFineDateTextView lookup, so an exception from this nested bind leaves
      // the remaining ids unchecked.
      MinorizationForQuickPaymentLayoutBinding binding_minorizationForQuickPaymentLayout = MinorizationForQuickPaymentLayoutBinding.bind(minorizationForQuickPaymentLayout);

      id = R.id.newFineDateTextView;
      MTextView newFineDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (newFineDateTextView == null) {
        break missingId;
      }

      id = R.id.paidAmountTextView;
      MTextView paidAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (paidAmountTextView == null) {
        break missingId;
      }

      id = R.id.purchase_layout;
      View purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }
      // Same ordering rule: an exception from this nested bind stops the walk before recyclerView
      // and the later views are searched.
      PurchaseButtonWithCardBinding binding_purchaseLayout = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rulesAgreeCheckBox;
      MCheckBox rulesAgreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rulesAgreeCheckBox == null) {
        break missingId;
      }

      id = R.id.rulesAgreeLayout;
      LinearLayout rulesAgreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesAgreeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound last, so it runs only after every plain view has been found.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout; a tree with another root type throws ClassCastException
      // here, after every lookup has passed.
      return new OnStreetFineSummaryFragmentBinding((LinearLayout) rootView, acceptTextView,
          binding_fpsAmountLayout, fpsWarningLayout, imgExplanation, llAmount,
          binding_minorizationForQuickPaymentLayout, newFineDateTextView, paidAmountTextView,
          binding_purchaseLayout, recyclerView, rulesAgreeCheckBox, rulesAgreeLayout,
          binding_toolbar);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
