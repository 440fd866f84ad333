package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * A view that displays information related to a transit ticket that is inactive.
 */
public final class InactiveDetailsTicketTransitFragmentBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The title for the activation date.
   */
  @NonNull
  public final MTextView activationDateTitle;

  /**
   * Displays the activation date.
   */
  @NonNull
  public final MTextView activationDateTxt;

  /**
   * A binding for additional information details transit tickets.
   */
  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding additionalParams;

  /**
   * A button used to activate the transit ticket.
   */
  @NonNull
  public final MButton btnActivate;

  /**
   * A TextView displaying the description of the transit ticket.
   */
  @NonNull
  public final MTextView description;

  /**
   * A TextView displaying the title of the description.
   */
  @NonNull
  public final MTextView descriptionTitle;

  /**
   * A view to divide the content before a list.
   */
  @NonNull
  public final View dividerBeforeList;

  /**
   * A guideline for common layout of transit ticket information.
   */
  @NonNull
  public final Guideline guidelineCommon;

  /**
   * A view for displaying transit ticket details.
   */
  @NonNull
  public final TransitTicketDetailBinding layoutTicketToBuy;

  /**
   * The title for the price.
   */
  @NonNull
  public final MTextView priceTitle;

  /**
   * The date the ticket was purchased.
   */
  @NonNull
  public final MTextView purchaseDateTxt;

  /**
   * A title for the purchase information in detail view.
   */
  @NonNull
  public final MTextView purchaseTitle;

  /**
   * A constraint layout container for the inactive transit ticket details.
   */
  @NonNull
  public final ConstraintLayout ticketRootDetails;

  /**
   * A default toolbar binding for the inactive details transit ticket fragment.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * A MTextView that displays the total price of a transit ticket.
   */
  @NonNull
  public final MTextView totalPrice;

  /**
   * Fields are stored as given; only bind verifies that each one exists. The three included
   * layouts arrive as their own bindings.
   */
  public InactiveDetailsTicketTransitFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView activationDateTitle, @NonNull MTextView activationDateTxt,
      @NonNull AdditionalInfoDetailsTicketTransitBinding additionalParams,
      @NonNull MButton btnActivate, @NonNull MTextView description,
      @NonNull MTextView descriptionTitle, @NonNull View dividerBeforeList,
      @NonNull Guideline guidelineCommon, @NonNull TransitTicketDetailBinding layoutTicketToBuy,
      @NonNull MTextView priceTitle, @NonNull MTextView purchaseDateTxt,
      @NonNull MTextView purchaseTitle, @NonNull ConstraintLayout ticketRootDetails,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPrice) {
    this.rootView = rootView;
    this.activationDateTitle = activationDateTitle;
    this.activationDateTxt = activationDateTxt;
    this.additionalParams = additionalParams;
    this.btnActivate = btnActivate;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerBeforeList = dividerBeforeList;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.priceTitle = priceTitle;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.ticketRootDetails = ticketRootDetails;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. The root is added to {@code parent} when
   * {@code attachToParent} is set, which then requires a non-null {@code parent}.
   */
  @NonNull
  public static InactiveDetailsTicketTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done below, before bind, so if bind throws,
    // the root stays in parent.
    View root = inflater.inflate(R.layout.inactive_details_ticket_transit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the layout without a parent and binds it.
   */
  @NonNull
  public static InactiveDetailsTicketTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an inflated {@link View} to a new {@link InactiveDetailsTicketTransitFragmentBinding}.
   * Throws {@link NullPointerException} if a required child view is missing.
   */
  @NonNull
  public static InactiveDetailsTicketTransitFragmentBinding bind(@NonNull View view) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups follow alphabetical field order, and the first missing one is named. For example, if
    // description and total_price are both missing, only description appears in the message.
    missingId: {
      id = R.id.activation_date_title;
      MTextView activationDateTitle = ViewBindings.findChildViewById(view, id);
      if (activationDateTitle == null) {
        break missingId;
      }

      id = R.id.activation_date_txt;
      MTextView activationDateTxt = ViewBindings.findChildViewById(view, id);
      if (activationDateTxt == null) {
        break missingId;
      }

      id = R.id.additional_params;
      View additionalParams = ViewBindings.findChildViewById(view, id);
      if (additionalParams == null) {
        break missingId;
      }
      // The include is bound immediately, so a missing child of the additional-info layout throws
      // from that binding before btn_activate and the rest are checked.
      AdditionalInfoDetailsTicketTransitBinding binding_additionalParams = AdditionalInfoDetailsTicketTransitBinding.bind(additionalParams);

      id = R.id.btn_activate;
      MButton btnActivate = ViewBindings.findChildViewById(view, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(view, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      MTextView descriptionTitle = ViewBindings.findChildViewById(view, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.divider_before_list;
      // Looked up as a plain View, so any view type with this id satisfies it.
      View dividerBeforeList = ViewBindings.findChildViewById(view, id);
      if (dividerBeforeList == null) {
        break missingId;
      }

      id = R.id.guideline_common;
      // A view with this id but of another type throws ClassCastException on this assignment, not
      // the NullPointerException below.
      Guideline guidelineCommon = ViewBindings.findChildViewById(view, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.layout_ticket_to_buy;
      View layoutTicketToBuy = ViewBindings.findChildViewById(view, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      // The transit ticket detail include is bound at once, and its own missing children are
      // reported by TransitTicketDetailBinding.
      TransitTicketDetailBinding binding_layoutTicketToBuy = TransitTicketDetailBinding.bind(layoutTicketToBuy);

      id = R.id.price_title;
      MTextView priceTitle = ViewBindings.findChildViewById(view, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.purchase_date_txt;
      MTextView purchaseDateTxt = ViewBindings.findChildViewById(view, id);
      if (purchaseDateTxt == null) {
        break missingId;
      }

      id = R.id.purchase_title;
      MTextView purchaseTitle = ViewBindings.findChildViewById(view, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.ticket_root_details;
      // ticket_root_details is a descendant found by id, not the root. The root is cast to
      // LinearLayout separately below.
      ConstraintLayout ticketRootDetails = ViewBindings.findChildViewById(view, id);
      if (ticketRootDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is bound before total_price is checked, so a missing toolbar child is
      // reported ahead of a missing total_price.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.total_price;
      MTextView totalPrice = ViewBindings.findChildViewById(view, id);
      if (totalPrice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout. This happens
      // only after every lookup has succeeded.
      return new InactiveDetailsTicketTransitFragmentBinding((LinearLayout) view,
          activationDateTitle, activationDateTxt, binding_additionalParams, btnActivate, description,
          descriptionTitle, dividerBeforeList, guidelineCommon, binding_layoutTicketToBuy,
          priceTitle, purchaseDateTxt, purchaseTitle, ticketRootDetails, binding_toolbar, totalPrice);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
