/*
 * Binds the transit_parking_active_details_ticket layout into one holder with typed references to
 * 33 children of its ConstraintLayout root. Three of those children are wrapped in their own
 * nested bindings: the ticket header, the main ticket information block and the toolbar. Both
 * inflate overloads hand the new tree to bind. bind looks up every child by id in alphabetical
 * order of the id names, wraps the three nested ones as it goes, and passes everything to the
 * constructor positionally. The first id not found stops the scan and is reported by resource name
 * in a NullPointerException, so a returned holder never has an unset field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

public final class TransitParkingActiveDetailsTicketBinding implements ViewBinding {
  /**
   * The inflated root. It is a different object from ticketRootDetails, which is found by id among
   * the root's descendants.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  /**
   * The divider fields are typed as plain View, so a view of any class carrying these ids
   * satisfies the lookup.
   */
  @NonNull
  public final View dividerBeforeInformation;

  @NonNull
  public final View dividerDescription;

  @NonNull
  public final View dividerPurchaseInfo;

  @NonNull
  public final View dividerStopTicket;

  @NonNull
  public final MTextView endDate;

  @NonNull
  public final MTextView endTitle;

  @NonNull
  public final LinearLayout extensionContainer;

  /**
   * A Guideline is a view like the others here, so it must be present or bind fails.
   */
  @NonNull
  public final Guideline guidelineCommon;

  /**
   * Holds a nested binding, not a view. bind wraps the view found under layout_ticket_header with
   * TransitTicketDetailBinding.bind, and that view's children are reached through this object.
   */
  @NonNull
  public final TransitTicketDetailBinding layoutTicketHeader;

  /**
   * Another nested binding, made from the view with id main_ticket_information. The same binding
   * type also wraps extension_information in TransitParkingExtensionInfoBinding.
   */
  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding mainTicketInformation;

  @NonNull
  public final LinearLayout parkingButtons;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final ProgressBarWithText progressTime;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final MTextView startDate;

  @NonNull
  public final MTextView startTitle;

  @NonNull
  public final MTextView stoppedTicketTitle;

  @NonNull
  public final MTextView stoppedTicketValue;

  /**
   * A ConstraintLayout located by id below the root. It is not the root itself, which is held
   * separately in rootView.
   */
  @NonNull
  public final ConstraintLayout ticketRootDetails;

  /**
   * A nested DefaultToolbarBinding built from the view with id toolbar, not the raw view.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MButton transitParkingTicketExtendBtn;

  @NonNull
  public final MTextView transitParkingTicketLocation;

  @NonNull
  public final MTextView transitParkingTicketLocationTitle;

  @NonNull
  public final MTextView transitParkingTicketNumber;

  @NonNull
  public final MTextView transitParkingTicketNumberTitle;

  @NonNull
  public final MTextView transitParkingTicketPlate;

  @NonNull
  public final MTextView transitParkingTicketPlateTitle;

  @NonNull
  public final MButton transitParkingTicketStopBtn;

  /**
   * Takes every reference positionally, in the same order as the fields. Most parameters are
   * MTextView, so a misplaced argument would still compile and bind a field to the wrong view. The
   * call in bind passes them in exactly this order.
   */
  public TransitParkingActiveDetailsTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull View dividerBeforeInformation, @NonNull View dividerDescription,
      @NonNull View dividerPurchaseInfo, @NonNull View dividerStopTicket,
      @NonNull MTextView endDate, @NonNull MTextView endTitle,
      @NonNull LinearLayout extensionContainer, @NonNull Guideline guidelineCommon,
      @NonNull TransitTicketDetailBinding layoutTicketHeader,
      @NonNull AdditionalInfoDetailsTicketTransitBinding mainTicketInformation,
      @NonNull LinearLayout parkingButtons, @NonNull MTextView priceTitle,
      @NonNull ProgressBarWithText progressTime, @NonNull MTextView purchaseDateTxt,
      @NonNull MTextView purchaseTitle, @NonNull ScrollView scrollView2,
      @NonNull MTextView startDate, @NonNull MTextView startTitle,
      @NonNull MTextView stoppedTicketTitle, @NonNull MTextView stoppedTicketValue,
      @NonNull ConstraintLayout ticketRootDetails, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView totalPrice, @NonNull MButton transitParkingTicketExtendBtn,
      @NonNull MTextView transitParkingTicketLocation,
      @NonNull MTextView transitParkingTicketLocationTitle,
      @NonNull MTextView transitParkingTicketNumber,
      @NonNull MTextView transitParkingTicketNumberTitle,
      @NonNull MTextView transitParkingTicketPlate,
      @NonNull MTextView transitParkingTicketPlateTitle,
      @NonNull MButton transitParkingTicketStopBtn) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerBeforeInformation = dividerBeforeInformation;
    this.dividerDescription = dividerDescription;
    this.dividerPurchaseInfo = dividerPurchaseInfo;
    this.dividerStopTicket = dividerStopTicket;
    this.endDate = endDate;
    this.endTitle = endTitle;
    this.extensionContainer = extensionContainer;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketHeader = layoutTicketHeader;
    this.mainTicketInformation = mainTicketInformation;
    this.parkingButtons = parkingButtons;
    this.priceTitle = priceTitle;
    this.progressTime = progressTime;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.scrollView2 = scrollView2;
    this.startDate = startDate;
    this.startTitle = startTitle;
    this.stoppedTicketTitle = stoppedTicketTitle;
    this.stoppedTicketValue = stoppedTicketValue;
    this.ticketRootDetails = ticketRootDetails;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.transitParkingTicketExtendBtn = transitParkingTicketExtendBtn;
    this.transitParkingTicketLocation = transitParkingTicketLocation;
    this.transitParkingTicketLocationTitle = transitParkingTicketLocationTitle;
    this.transitParkingTicketNumber = transitParkingTicketNumber;
    this.transitParkingTicketNumberTitle = transitParkingTicketNumberTitle;
    this.transitParkingTicketPlate = transitParkingTicketPlate;
    this.transitParkingTicketPlateTitle = transitParkingTicketPlateTitle;
    this.transitParkingTicketStopBtn = transitParkingTicketStopBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer root, not ticketRootDetails. Callers that show or attach this screen use
    // this view.
    return rootView;
  }

  @NonNull
  public static TransitParkingActiveDetailsTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element has no parent to build layout params from, and
    // the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParkingActiveDetailsTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root even when a parent is given.
    // The manual addView below then attaches it, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transit_parking_active_details_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitParkingActiveDetailsTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it holding the id that failed.
      // Because the order is alphabetical, if both end_date and toolbar are missing, the message
      // names end_date.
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

      id = R.id.divider_before_information;
      View dividerBeforeInformation = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeInformation == null) {
        break missingId;
      }

      id = R.id.divider_description;
      View dividerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescription == null) {
        break missingId;
      }

      id = R.id.divider_purchase_info;
      View dividerPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.divider_stop_ticket;
      View dividerStopTicket = ViewBindings.findChildViewById(rootView, id);
      if (dividerStopTicket == null) {
        break missingId;
      }

      id = R.id.end_date;
      MTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_title;
      MTextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.extension_container;
      LinearLayout extensionContainer = ViewBindings.findChildViewById(rootView, id);
      if (extensionContainer == null) {
        break missingId;
      }

      id = R.id.guideline_common;
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.layout_ticket_header;
      // Found as a plain View first. The nested binding is created only after this null check, so
      // an absent header is reported under layout_ticket_header by this method.
      View layoutTicketHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Its result, not the raw view, is what goes to the
      // constructor.
      TransitTicketDetailBinding binding_layoutTicketHeader = TransitTicketDetailBinding.bind(layoutTicketHeader);

      id = R.id.main_ticket_information;
      View mainTicketInformation = ViewBindings.findChildViewById(rootView, id);
      if (mainTicketInformation == null) {
        break missingId;
      }
      // The same wrapping step as the header, using AdditionalInfoDetailsTicketTransitBinding on
      // the main_ticket_information view.
      AdditionalInfoDetailsTicketTransitBinding binding_mainTicketInformation = AdditionalInfoDetailsTicketTransitBinding.bind(mainTicketInformation);

      id = R.id.parking_buttons;
      LinearLayout parkingButtons = ViewBindings.findChildViewById(rootView, id);
      if (parkingButtons == null) {
        break missingId;
      }

      id = R.id.price_title;
      MTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBarWithText progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.purchase_date_txt;
      MTextView purchaseDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateTxt == null) {
        break missingId;
      }

      id = R.id.purchase_title;
      MTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      // The id name scrollView2 is used as it stands. Its place in the alphabetical order still
      // follows the id names.
      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.start_date;
      MTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_title;
      MTextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.stopped_ticket_title;
      MTextView stoppedTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (stoppedTicketTitle == null) {
        break missingId;
      }

      id = R.id.stopped_ticket_value;
      MTextView stoppedTicketValue = ViewBindings.findChildViewById(rootView, id);
      if (stoppedTicketValue == null) {
        break missingId;
      }

      id = R.id.ticket_root_details;
      // Looked up like any other child. A nested ConstraintLayout with this id is required even
      // though the root is also a ConstraintLayout.
      ConstraintLayout ticketRootDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketRootDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is the third nested binding. It is checked as a plain View and then wrapped.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.total_price;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_extend_btn;
      MButton transitParkingTicketExtendBtn = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketExtendBtn == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_location;
      MTextView transitParkingTicketLocation = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketLocation == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_location_title;
      MTextView transitParkingTicketLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketLocationTitle == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_number;
      MTextView transitParkingTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketNumber == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_number_title;
      MTextView transitParkingTicketNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketNumberTitle == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_plate;
      MTextView transitParkingTicketPlate = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketPlate == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_plate_title;
      MTextView transitParkingTicketPlateTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketPlateTitle == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_stop_btn;
      MButton transitParkingTicketStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketStopBtn == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeed. The three nested bindings are passed in place of
      // their raw views. The root is cast unchecked, so a root that is not a ConstraintLayout
      // throws a ClassCastException here.
      return new TransitParkingActiveDetailsTicketBinding((ConstraintLayout) rootView, description,
          descriptionTitle, dividerBeforeInformation, dividerDescription, dividerPurchaseInfo,
          dividerStopTicket, endDate, endTitle, extensionContainer, guidelineCommon,
          binding_layoutTicketHeader, binding_mainTicketInformation, parkingButtons, priceTitle,
          progressTime, purchaseDateTxt, purchaseTitle, scrollView2, startDate, startTitle,
          stoppedTicketTitle, stoppedTicketValue, ticketRootDetails, binding_toolbar, totalPrice,
          transitParkingTicketExtendBtn, transitParkingTicketLocation,
          transitParkingTicketLocationTitle, transitParkingTicketNumber,
          transitParkingTicketNumberTitle, transitParkingTicketPlate,
          transitParkingTicketPlateTitle, transitParkingTicketStopBtn);
    }
    // Turns the failed int id into its resource name, made of the package, type and entry, such as
    // id/end_date with a package prefix. The message then names the missing view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
