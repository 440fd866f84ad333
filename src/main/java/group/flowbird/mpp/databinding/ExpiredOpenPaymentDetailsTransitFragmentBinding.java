/*
 * Wraps the expired_open_payment_details_transit_fragment layout. Its ConstraintLayout root holds
 * a ScrollView, an inner ConstraintLayout, description and total-price text views, two dividers, a
 * LinearLayout for the taps, and two included layouts, a transit ticket detail block and the
 * toolbar. The inflate overloads build the tree and pass the root to bind. bind finds the eleven
 * children in a fixed order, binds the two included layouts, and builds the holder only when
 * nothing is missing; otherwise it throws naming the first id not found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ExpiredOpenPaymentDetailsTransitFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  @NonNull
  public final View dividerAfterList;

  @NonNull
  public final View dividerAfterPrice;

  /**
   * The binding of an included layout; its views are reached through this object rather than
   * directly.
   */
  @NonNull
  public final TransitTicketDetailBinding layoutTicketToBuy;

  /**
   * The field is llTaps but the resource id is ll_taps, which is the name to look for in the
   * layout and in a missing-view message.
   */
  @NonNull
  public final LinearLayout llTaps;

  /**
   * Here the ScrollView is a child of the ConstraintLayout root, so getRoot returns the
   * ConstraintLayout and scrolling content lives under this field.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout ticketRootDetails;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPriceData;

  @NonNull
  public final MTextView totalPriceTitle;

  /**
   * Twelve positional parameters, several of the same type; bind must pass them in this exact
   * order, since swapping totalPriceData and totalPriceTitle, for example, still compiles but
   * crosses the two fields.
   */
  public ExpiredOpenPaymentDetailsTransitFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull View dividerAfterList, @NonNull View dividerAfterPrice,
      @NonNull TransitTicketDetailBinding layoutTicketToBuy, @NonNull LinearLayout llTaps,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout ticketRootDetails,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPriceData,
      @NonNull MTextView totalPriceTitle) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerAfterList = dividerAfterList;
    this.dividerAfterPrice = dividerAfterPrice;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.llTaps = llTaps;
    this.scrollView = scrollView;
    this.ticketRootDetails = ticketRootDetails;
    this.toolbar = toolbar;
    this.totalPriceData = totalPriceData;
    this.totalPriceTitle = totalPriceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiredOpenPaymentDetailsTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root receives no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiredOpenPaymentDetailsTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; only the addView below does, and with attachToParent
    // true a null parent throws there.
    View root = inflater.inflate(R.layout.expired_open_payment_details_transit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiredOpenPaymentDetailsTransitFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the first child not found. If
    // description through layoutTicketToBuy are found but ll_taps is absent, the message names
    // ll_taps and the later ids are never searched.
    missingId: {
      id = R.id.description;
      // The generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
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

      id = R.id.dividerAfterPrice;
      View dividerAfterPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterPrice == null) {
        break missingId;
      }

      id = R.id.layoutTicketToBuy;
      View layoutTicketToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      // Binding the included layout can itself throw if one of its own required children is
      // missing, before the remaining ids here are checked.
      TransitTicketDetailBinding binding_layoutTicketToBuy = TransitTicketDetailBinding.bind(layoutTicketToBuy);

      id = R.id.ll_taps;
      LinearLayout llTaps = ViewBindings.findChildViewById(rootView, id);
      if (llTaps == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.totalPriceData;
      MTextView totalPriceData = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceData == null) {
        break missingId;
      }

      id = R.id.totalPriceTitle;
      MTextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with a different root type throws
      // ClassCastException here.
      return new ExpiredOpenPaymentDetailsTransitFragmentBinding((ConstraintLayout) rootView, description,
          descriptionTitle, dividerAfterList, dividerAfterPrice, binding_layoutTicketToBuy, llTaps,
          scrollView, ticketRootDetails, binding_toolbar, totalPriceData, totalPriceTitle);
    }
    // Runs only after a break. The id still set from the failed lookup is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
