/*
 * Holds typed references to the views of the billing_summary layout, whose root is a CardView. A
 * caller gets an instance in one of two ways: inflate creates the layout and hands its new root to
 * bind, or bind is called directly on a view that is already inflated. bind looks up each child by
 * ID in a fixed order and stops at the first one that is absent. An instance therefore exists only
 * when every listed view was found, and its final fields keep those references for its whole life.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BillingSummaryBinding implements ViewBinding {
  /**
   * The layout's root. bind fills it with the same object as cardContainer, because both come from
   * casting the view passed to bind.
   */
  public final CardView rootView;

  /**
   * A ConstraintLayout Barrier, which places itself from the views it references rather than
   * drawing anything.
   */
  @NonNull
  public final Barrier barrierHorizontal;

  @NonNull
  public final MTextView billingDurationTextView;

  @NonNull
  public final MTextView billingFaresTextView;

  @NonNull
  public final MTextView billingFaresTitleTextView;

  @NonNull
  public final MTextView billingFromDateTextView;

  @NonNull
  public final MTextView billingFromTimeTextView;

  @NonNull
  public final MTextView billingFromTitleTextView;

  /**
   * A nested binding for an included layout, not a plain view, so its children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final DividerBinding billingSummaryDivider;

  @NonNull
  public final MTextView billingToDateTextView;

  @NonNull
  public final MTextView billingToTimeTextView;

  @NonNull
  public final MTextView billingToTitleTextView;

  /**
   * Same CardView as rootView; it is taken from the root rather than looked up among the children.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final AppCompatImageView durationIcon;

  @NonNull
  public final AppCompatImageView fromIcon;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call can show or hide several views together.
   */
  @NonNull
  public final Group groupFromToTimeSection;

  /**
   * An invisible line that other views are constrained to; it is never drawn.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final MTextView includingParkingPriceMessageTextView;

  @NonNull
  public final MTextView paidDurationTitleTextView;

  @NonNull
  public final AppCompatImageView priceIcon;

  @NonNull
  public final AppCompatImageView toIcon;

  /**
   * Stores the given views as they are, with no lookup or check, so code that builds one directly
   * must itself pass views from a billing_summary layout.
   */
  public BillingSummaryBinding(@NonNull CardView rootView, @NonNull Barrier barrierHorizontal,
      @NonNull MTextView billingDurationTextView, @NonNull MTextView billingFaresTextView,
      @NonNull MTextView billingFaresTitleTextView, @NonNull MTextView billingFromDateTextView,
      @NonNull MTextView billingFromTimeTextView, @NonNull MTextView billingFromTitleTextView,
      @NonNull DividerBinding billingSummaryDivider, @NonNull MTextView billingToDateTextView,
      @NonNull MTextView billingToTimeTextView, @NonNull MTextView billingToTitleTextView,
      @NonNull CardView cardContainer, @NonNull ConstraintLayout constraintContainer,
      @NonNull AppCompatImageView durationIcon, @NonNull AppCompatImageView fromIcon,
      @NonNull Group groupFromToTimeSection, @NonNull Guideline guidelineVertical,
      @NonNull MTextView includingParkingPriceMessageTextView,
      @NonNull MTextView paidDurationTitleTextView, @NonNull AppCompatImageView priceIcon,
      @NonNull AppCompatImageView toIcon) {
    this.rootView = rootView;
    this.barrierHorizontal = barrierHorizontal;
    this.billingDurationTextView = billingDurationTextView;
    this.billingFaresTextView = billingFaresTextView;
    this.billingFaresTitleTextView = billingFaresTitleTextView;
    this.billingFromDateTextView = billingFromDateTextView;
    this.billingFromTimeTextView = billingFromTimeTextView;
    this.billingFromTitleTextView = billingFromTitleTextView;
    this.billingSummaryDivider = billingSummaryDivider;
    this.billingToDateTextView = billingToDateTextView;
    this.billingToTimeTextView = billingToTimeTextView;
    this.billingToTitleTextView = billingToTitleTextView;
    this.cardContainer = cardContainer;
    this.constraintContainer = constraintContainer;
    this.durationIcon = durationIcon;
    this.fromIcon = fromIcon;
    this.groupFromToTimeSection = groupFromToTimeSection;
    this.guidelineVertical = guidelineVertical;
    this.includingParkingPriceMessageTextView = includingParkingPriceMessageTextView;
    this.paidDurationTitleTextView = paidDurationTitleTextView;
    this.priceIcon = priceIcon;
    this.toIcon = toIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true LayoutInflater would return the parent instead of
    // the inflated root, and bind needs the root. The parent is still passed so the root's layout
    // params are built for that container, and attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.billing_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static BillingSummaryBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and reassigned before each lookup, so when a
    // lookup fails and breaks out, id still holds the ID that was missing.
    int id;
    // Each break leaves this block and skips the constructor call, so only falling through every
    // check reaches the return.
    missingId: {
      id = R.id.barrier_horizontal;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // that ID. The result is cast to the declared type, so a view of another class with the same
      // ID throws ClassCastException.
      Barrier barrierHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (barrierHorizontal == null) {
        break missingId;
      }

      id = R.id.billing_duration_text_view;
      MTextView billingDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingDurationTextView == null) {
        break missingId;
      }

      id = R.id.billing_fares_text_view;
      MTextView billingFaresTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingFaresTextView == null) {
        break missingId;
      }

      id = R.id.billing_fares_title_text_view;
      MTextView billingFaresTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingFaresTitleTextView == null) {
        break missingId;
      }

      id = R.id.billing_from_date_text_view;
      MTextView billingFromDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingFromDateTextView == null) {
        break missingId;
      }

      id = R.id.billing_from_time_text_view;
      MTextView billingFromTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingFromTimeTextView == null) {
        break missingId;
      }

      id = R.id.billing_from_title_text_view;
      MTextView billingFromTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingFromTitleTextView == null) {
        break missingId;
      }

      id = R.id.billing_summary_divider;
      View billingSummaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (billingSummaryDivider == null) {
        break missingId;
      }
      // The included divider is found as a plain View and handed to DividerBinding.bind, which
      // builds its binding from that view.
      DividerBinding billingSummaryDivider_ = DividerBinding.bind(billingSummaryDivider);

      id = R.id.billing_to_date_text_view;
      MTextView billingToDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingToDateTextView == null) {
        break missingId;
      }

      id = R.id.billing_to_time_text_view;
      MTextView billingToTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingToTimeTextView == null) {
        break missingId;
      }

      id = R.id.billing_to_title_text_view;
      MTextView billingToTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingToTitleTextView == null) {
        break missingId;
      }

      // The card is the root itself, not a child, and findChildViewById does not return the root,
      // so it is cast here; a root that is not a CardView throws ClassCastException.
      CardView cardContainer = (CardView) rootView;

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      AppCompatImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.from_icon;
      AppCompatImageView fromIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.group_from_to_time_section;
      Group groupFromToTimeSection = ViewBindings.findChildViewById(rootView, id);
      if (groupFromToTimeSection == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.including_parking_price_message_text_view;
      MTextView includingParkingPriceMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (includingParkingPriceMessageTextView == null) {
        break missingId;
      }

      id = R.id.paid_duration_title_text_view;
      MTextView paidDurationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paidDurationTitleTextView == null) {
        break missingId;
      }

      id = R.id.price_icon;
      AppCompatImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported when several are absent. For example, if both
      // constraint_container and to_icon are missing, constraint_container is named because it is
      // checked first.
      id = R.id.to_icon;
      AppCompatImageView toIcon = ViewBindings.findChildViewById(rootView, id);
      if (toIcon == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView is cast again to fill the root field.
      return new BillingSummaryBinding((CardView) rootView, barrierHorizontal,
          billingDurationTextView, billingFaresTextView, billingFaresTitleTextView,
          billingFromDateTextView, billingFromTimeTextView, billingFromTitleTextView,
          billingSummaryDivider_, billingToDateTextView, billingToTimeTextView,
          billingToTitleTextView, cardContainer, constraintContainer, durationIcon, fromIcon,
          groupFromToTimeSection, guidelineVertical, includingParkingPriceMessageTextView,
          paidDurationTitleTextView, priceIcon, toIcon);
    }
    // getResourceName turns the numeric ID into its full resource name (package, type and entry),
    // so the message names the absent view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException rather than left as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
