/*
 * Holds typed references to the expired_details_ticket_transit_fragment layout. Its ScrollView
 * root contains text views for the ticket's dates, price, purchase and description, plus two
 * divider views, a Guideline, a ProgressBarWithText, a ConstraintLayout container and two included
 * layouts, a transit ticket detail block and the toolbar. The inflate overloads create the tree
 * and pass its root to bind. bind looks up the seventeen children one by one, binds the two
 * included layouts, and passes everything to the constructor. The first missing id makes it throw
 * instead of returning a partly filled object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

public final class ExpiredDetailsTicketTransitFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  /**
   * Held as plain View because only its presence and layout matter here; no subclass API is
   * exposed.
   */
  @NonNull
  public final View dividerAfterList;

  @NonNull
  public final View dividerBeforeList;

  @NonNull
  public final MTextView endDateTv;

  @NonNull
  public final MTextView endTitle;

  /**
   * A Guideline child is kept so callers can adjust the shared constraint position at runtime.
   */
  @NonNull
  public final Guideline guidelineCommon;

  /**
   * The binding of an included layout rather than a View; its root and children are reached
   * through this object.
   */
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
  public final MTextView startDateTv;

  @NonNull
  public final MTextView startTitle;

  /**
   * A ConstraintLayout nested inside the ScrollView root; it is a separate object from rootView,
   * and getRoot returns the ScrollView.
   */
  @NonNull
  public final ConstraintLayout ticketRootDetails;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPriceTv;

  /**
   * Parameters are positional and many share the MTextView type, so swapping two of them, say
   * startDateTv and endDateTv, still compiles but leaves each field pointing at the other's view.
   * The argument order in bind must follow this signature exactly.
   */
  public ExpiredDetailsTicketTransitFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull View dividerAfterList, @NonNull View dividerBeforeList, @NonNull MTextView endDateTv,
      @NonNull MTextView endTitle, @NonNull Guideline guidelineCommon,
      @NonNull TransitTicketDetailBinding layoutTicketToBuy, @NonNull MTextView priceTitle,
      @NonNull ProgressBarWithText progressTime, @NonNull MTextView purchaseDateTxt,
      @NonNull MTextView purchaseTitle, @NonNull MTextView startDateTv,
      @NonNull MTextView startTitle, @NonNull ConstraintLayout ticketRootDetails,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPriceTv) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerAfterList = dividerAfterList;
    this.dividerBeforeList = dividerBeforeList;
    this.endDateTv = endDateTv;
    this.endTitle = endTitle;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.priceTitle = priceTitle;
    this.progressTime = progressTime;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.startDateTv = startDateTv;
    this.startTitle = startTitle;
    this.ticketRootDetails = ticketRootDetails;
    this.toolbar = toolbar;
    this.totalPriceTv = totalPriceTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiredDetailsTicketTransitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiredDetailsTicketTransitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attachment happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.expired_details_ticket_transit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiredDetailsTicketTransitFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the first child not found.
    // If the first six children are found but guidelineCommon is absent, the message names
    // guidelineCommon and no later id is checked.
    missingId: {
      id = R.id.description;
      // The generic lookup result is cast to the declared type, so a view of another class under
      // this id throws ClassCastException instead of being reported as missing.
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionTitle;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.dividerAfterList;
      View dividerAfterList = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterList == null) {
        break missingId;
      }

      id = R.id.dividerBeforeList;
      View dividerBeforeList = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeList == null) {
        break missingId;
      }

      id = R.id.endDateTv;
      MTextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.endTitle;
      MTextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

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
      // The nested bind may throw for a required child missing inside the included layout, before
      // the remaining ids here are checked.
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

      // The resource id is start_date_tv while the field is startDateTv, so search the layout for
      // the snake_case name; the error message for a missing view would also show start_date_tv.
      id = R.id.start_date_tv;
      MTextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.startTitle;
      MTextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.ticketRootDetails;
      ConstraintLayout ticketRootDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketRootDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with layoutTicketToBuy, the toolbar is stored as its binding, not as the found View.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.totalPriceTv;
      MTextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // Requires the layout's root to be a ScrollView; the cast throws otherwise. Arguments follow
      // the constructor's order, with the two included layouts passed as their bindings.
      return new ExpiredDetailsTicketTransitFragmentBinding((ScrollView) rootView, description,
          descriptionTitle, dividerAfterList, dividerBeforeList, endDateTv, endTitle,
          guidelineCommon, binding_layoutTicketToBuy, priceTitle, progressTime, purchaseDateTxt,
          purchaseTitle, startDateTv, startTitle, ticketRootDetails, binding_toolbar, totalPriceTv);
    }
    // getResourceName gives the readable name of the id that failed, so the exception identifies
    // the child by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
