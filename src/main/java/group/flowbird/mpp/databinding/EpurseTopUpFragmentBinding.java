/*
 * Binds epurse_top_up_fragment, a RelativeLayout screen with a content container, amount and label
 * texts, a RecyclerView of steps, a custom amount input, a fee text and a payment method
 * container. Three children, header, toolbar and transferButton, are bound by their own binding
 * classes, so this binding exposes nested bindings for them rather than raw views. inflate builds
 * the layout and calls bind. bind finds each child by id, delegates the three included parts to
 * their bind methods, and builds the holder once every lookup succeeds.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class EpurseTopUpFragmentBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final MTextView epurseTopUpAmountTextView;

  @NonNull
  public final MTextView epurseTopUpLabelTextView;

  /**
   * Nested binding for the included header view; reach its children through this object.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final FrameLayout paymentMethodContainer;

  @NonNull
  public final RecyclerView stepsGridView;

  @NonNull
  public final MTextInputLayout tilCustomAmount;

  /**
   * Nested binding for the included toolbar view.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Nested binding for the included transfer button view, not the view itself.
   */
  @NonNull
  public final FloatingBottomButtonBinding transferButton;

  @NonNull
  public final MTextView tvFee;

  public EpurseTopUpFragmentBinding(RelativeLayout rootView,
      LinearLayout contentView, MTextView epurseTopUpAmountTextView,
      MTextView epurseTopUpLabelTextView, HeaderBinding header,
      FrameLayout paymentMethodContainer, RecyclerView stepsGridView,
      MTextInputLayout tilCustomAmount, DefaultToolbarBinding toolbar,
      FloatingBottomButtonBinding transferButton, MTextView tvFee) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.epurseTopUpAmountTextView = epurseTopUpAmountTextView;
    this.epurseTopUpLabelTextView = epurseTopUpLabelTextView;
    this.header = header;
    this.paymentMethodContainer = paymentMethodContainer;
    this.stepsGridView = stepsGridView;
    this.tilCustomAmount = tilCustomAmount;
    this.toolbar = toolbar;
    this.transferButton = transferButton;
    this.tvFee = tvFee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseTopUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseTopUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.epurse_top_up_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseTopUpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break out of this block leaves id on the view that was not
    // found.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.epurse_top_up_amount_text_view;
      MTextView epurseTopUpAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (epurseTopUpAmountTextView == null) {
        break missingId;
      }

      id = R.id.epurse_top_up_label_text_view;
      MTextView epurseTopUpLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (epurseTopUpLabelTextView == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because its own binding class, not this one, knows its inner
      // views.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Called only after the null check; HeaderBinding.bind does its own lookups inside the
      // header view and may throw from there with its own missing id.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = R.id.payment_method_container;
      FrameLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.steps_grid_view;
      RecyclerView stepsGridView = ViewBindings.findChildViewById(rootView, id);
      if (stepsGridView == null) {
        break missingId;
      }

      id = R.id.tilCustomAmount;
      MTextInputLayout tilCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomAmount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as the header: find the included root, then bind its contents with
      // DefaultToolbarBinding.
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transferButton;
      View transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }
      // The raw transferButton view is not kept; only the binding built from it is stored.
      FloatingBottomButtonBinding transferButtonBinding = FloatingBottomButtonBinding.bind(transferButton);

      id = R.id.tv_fee;
      MTextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      return new EpurseTopUpFragmentBinding((RelativeLayout) rootView, contentView,
          epurseTopUpAmountTextView, epurseTopUpLabelTextView, headerBinding,
          paymentMethodContainer, stepsGridView, tilCustomAmount, toolbarBinding,
          transferButtonBinding, tvFee);
    }
    // Covers only the ids checked in this method; errors inside nested bind calls surface from
    // those calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
