/*
 * Holds typed references to the views of the common_active_details_ticket_transit layout, so
 * callers can reach them without repeated lookups. Callers get an instance from inflate, which
 * inflates the layout resource and hands the root to bind, or by calling bind on a view tree that
 * is already inflated. bind finds each required child by its id and wraps included sub-layouts in
 * their own binding objects. It then either returns a fully populated instance or throws as soon
 * as a required view is absent. Every field is final and set once in the constructor, so an
 * instance never changes after bind returns.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot without knowing
 * this layout's concrete views.
 */
public final class CommonActiveDetailsTicketTransitBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the layout; bind casts the view it receives to this type, and
   * ticketRootDetails refers to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding of an included sub-layout rather than a single view; bind finds the included root as a
   * plain View and passes it to AdditionalInfoDetailsTicketTransitBinding.bind to build this
   * object.
   */
  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding additionalParams;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  @NonNull
  public final View dividerAfterList;

  @NonNull
  public final View dividerBeforeInformation;

  @NonNull
  public final View dividerBeforeList;

  @NonNull
  public final MTextView endDate;

  @NonNull
  public final MTextView endTitle;

  /**
   * Another included sub-layout binding, built the same way from the view found under
   * R.id.enlargeQr.
   */
  @NonNull
  public final TransitDetailsShowHideQrCodeImageBinding enlargeQr;

  /**
   * A Guideline only positions other views inside the ConstraintLayout, yet bind still treats it
   * as required and fails if it is absent.
   */
  @NonNull
  public final Guideline guidelineCommon;

  @NonNull
  public final TransitTicketDetailBinding layoutTicketToBuy;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final ProgressBarWithText progressTime;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  @NonNull
  public final TransitShowPersonalInfoDetailsBinding showPersonalInfoLayout;

  @NonNull
  public final MTextView startDate;

  @NonNull
  public final MTextView startTitle;

  /**
   * Same object as rootView, because bind assigns it from the root itself instead of searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout ticketRootDetails;

  @NonNull
  public final MTextView totalPrice;

  public CommonActiveDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdditionalInfoDetailsTicketTransitBinding additionalParams,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull View dividerAfterList, @NonNull View dividerBeforeInformation,
      @NonNull View dividerBeforeList, @NonNull MTextView endDate, @NonNull MTextView endTitle,
      @NonNull TransitDetailsShowHideQrCodeImageBinding enlargeQr,
      @NonNull Guideline guidelineCommon, @NonNull TransitTicketDetailBinding layoutTicketToBuy,
      @NonNull MTextView priceTitle, @NonNull ProgressBarWithText progressTime,
      @NonNull MTextView purchaseDateTxt, @NonNull MTextView purchaseTitle,
      @NonNull TransitShowPersonalInfoDetailsBinding showPersonalInfoLayout,
      @NonNull MTextView startDate, @NonNull MTextView startTitle,
      @NonNull ConstraintLayout ticketRootDetails, @NonNull MTextView totalPrice) {
    this.rootView = rootView;
    this.additionalParams = additionalParams;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerAfterList = dividerAfterList;
    this.dividerBeforeInformation = dividerBeforeInformation;
    this.dividerBeforeList = dividerBeforeList;
    this.endDate = endDate;
    this.endTitle = endTitle;
    this.enlargeQr = enlargeQr;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.priceTitle = priceTitle;
    this.progressTime = progressTime;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.showPersonalInfoLayout = showPersonalInfoLayout;
    this.startDate = startDate;
    this.startTitle = startTitle;
    this.ticketRootDetails = ticketRootDetails;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it; attaching
    // is always deferred (false) and done below only when asked, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.common_active_details_ticket_transit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup returns null, id still holds that view's id
    // for the error message after the block.
    int id;
    // Any break jumps past the return to the throw below, and only a full run reaches the return.
    // Lookups run in field order, so if several views are missing the first in this order is
    // reported. For example, if both description and totalPrice are absent, the message names
    // description.
    missingId: {
      id = R.id.additional_params;
      // findChildViewById searches below rootView and returns null when no view has the id; its
      // result is cast to the declared type, so a view of another type under the id throws
      // ClassCastException.
      View additionalParams = ViewBindings.findChildViewById(rootView, id);
      if (additionalParams == null) {
        break missingId;
      }
      // The included root is wrapped by its own binding's bind, which resolves that sub-layout's
      // children.
      AdditionalInfoDetailsTicketTransitBinding binding_additionalParams = AdditionalInfoDetailsTicketTransitBinding.bind(additionalParams);

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.dividerAfterList;
      View dividerAfterList = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterList == null) {
        break missingId;
      }

      id = R.id.dividerBeforeInformation;
      View dividerBeforeInformation = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeInformation == null) {
        break missingId;
      }

      id = R.id.dividerBeforeList;
      View dividerBeforeList = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeList == null) {
        break missingId;
      }

      id = R.id.endDate;
      MTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endTitle;
      MTextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.enlargeQr;
      View enlargeQr = ViewBindings.findChildViewById(rootView, id);
      if (enlargeQr == null) {
        break missingId;
      }
      TransitDetailsShowHideQrCodeImageBinding binding_enlargeQr = TransitDetailsShowHideQrCodeImageBinding.bind(enlargeQr);

      id = R.id.guidelineCommon;
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.layoutTicketToBuy;
      View layoutTicketToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      TransitTicketDetailBinding binding_layoutTicketToBuy = TransitTicketDetailBinding.bind(layoutTicketToBuy);

      id = R.id.priceTitle;
      MTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.progressTime;
      ProgressBarWithText progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.purchaseDateTxt;
      MTextView purchaseDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateTxt == null) {
        break missingId;
      }

      id = R.id.purchaseTitle;
      MTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.showPersonalInfoLayout;
      View showPersonalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPersonalInfoLayout == null) {
        break missingId;
      }
      TransitShowPersonalInfoDetailsBinding binding_showPersonalInfoLayout = TransitShowPersonalInfoDetailsBinding.bind(showPersonalInfoLayout);

      id = R.id.startDate;
      MTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startTitle;
      MTextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      // Taken from rootView directly, not looked up, so it needs no null check; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout ticketRootDetails = (ConstraintLayout) rootView;

      id = R.id.totalPrice;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // rootView is cast again and passed next to ticketRootDetails, so both fields point to the
      // same ConstraintLayout.
      return new CommonActiveDetailsTicketTransitBinding((ConstraintLayout) rootView,
          binding_additionalParams, description, descriptionTitle, dividerAfterList,
          dividerBeforeInformation, dividerBeforeList, endDate, endTitle, binding_enlargeQr,
          guidelineCommon, binding_layoutTicketToBuy, priceTitle, progressTime, purchaseDateTxt,
          purchaseTitle, binding_showPersonalInfoLayout, startDate, startTitle, ticketRootDetails,
          totalPrice);
    }
    // getResourceName turns the numeric id into its resource name, of the form package:type/entry,
    // so the message names the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
