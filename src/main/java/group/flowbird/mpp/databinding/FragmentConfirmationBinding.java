/*
 * Gives typed, non-null access to the views of the fragment_confirmation layout: inflate creates
 * the view tree and hands it to bind, which looks up each expected id under the root and passes
 * the results to the private constructor. The lookups run in a fixed order inside a labelled
 * block. Before each lookup id is set to the view about to be found, so the first missing view
 * breaks out with id still naming it, and the method throws with that resource's name. Most
 * summary rows come as an icon, a label and a value view; the warning include is wrapped in its
 * own binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.MMaterialButtonToggle;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * Binds fragment_confirmation: the summary shown once an order, a stop, a fine or a plate change is confirmed.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the passed view to ScrollView, so a root of
   * another type fails with a ClassCastException after all lookups succeed.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Each field holds exactly what bind found; all are final and non-null because bind throws
   * rather than build a binding with a missing view.
   */
  @NonNull
  public final AppCompatImageView checkmark;

  /**
   * The three heading text views, bound from the ids title, secondary_title and third_title.
   */
  @NonNull
  public final MTextView title;

  @NonNull
  public final MTextView secondaryTitle;

  @NonNull
  public final MTextView thirdTitle;

  /**
   * The ltt type row has an icon and a label but, unlike the rows below, no separate value view.
   */
  @NonNull
  public final AppCompatImageView iconLttType;

  @NonNull
  public final MTextView labelLttType;

  /**
   * Renewal row: icon, label and value, the three-view pattern most rows below repeat, named iconX
   * or xIcon, labelX and xVal.
   */
  @NonNull
  public final AppCompatImageView iconRenewal;

  @NonNull
  public final MTextView labelRenewal;

  @NonNull
  public final MTextView valRenewal;

  /**
   * conf row in the same pattern, bound from conf_icon, label_conf and conf_val.
   */
  @NonNull
  public final AppCompatImageView confIcon;

  @NonNull
  public final MTextView labelConf;

  @NonNull
  public final MTextView confVal;

  /**
   * Zone row, followed by the space row; each is an icon, a label and a value view.
   */
  @NonNull
  public final AppCompatImageView zoneIcon;

  @NonNull
  public final MTextView labelZone;

  @NonNull
  public final MTextView zoneVal;

  @NonNull
  public final AppCompatImageView spaceIcon;

  @NonNull
  public final MTextView labelSpace;

  @NonNull
  public final MTextView spaceVal;

  /**
   * Vehicle row: the value is a plain text view, so the binding only exposes it and sets no text.
   */
  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final MTextView labelVehicle;

  @NonNull
  public final MTextView vehicleVal;

  /**
   * Start, end and duration rows, each an icon, a label and a value view.
   */
  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final MTextView labelStart;

  @NonNull
  public final MTextView startVal;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final MTextView labelEnd;

  @NonNull
  public final MTextView endVal;

  @NonNull
  public final AppCompatImageView durationIcon;

  @NonNull
  public final MTextView labelDuration;

  @NonNull
  public final MTextView durationVal;

  /**
   * Rate row, followed by the redeem code row in the same pattern.
   */
  @NonNull
  public final AppCompatImageView rateIcon;

  @NonNull
  public final MTextView labelRate;

  @NonNull
  public final MTextView rateVal;

  @NonNull
  public final AppCompatImageView redeemCodeIcon;

  @NonNull
  public final MTextView labelRedeemCode;

  @NonNull
  public final MTextView redeemCodeVal;

  /**
   * fps number row, then the order id row, both icon, label and value.
   */
  @NonNull
  public final AppCompatImageView fpsNumberIcon;

  @NonNull
  public final MTextView labelFpsNumber;

  @NonNull
  public final MTextView fpsNumberVal;

  @NonNull
  public final AppCompatImageView orderIdIcon;

  @NonNull
  public final MTextView labelOrderId;

  @NonNull
  public final MTextView orderIdVal;

  /**
   * Number-of-products row, same three-view pattern.
   */
  @NonNull
  public final AppCompatImageView numberOfProductsIcon;

  @NonNull
  public final MTextView labelNumberOfProducts;

  @NonNull
  public final MTextView numberOfProductsVal;

  /**
   * ev price row, followed by the consumption row, both icon, label and value.
   */
  @NonNull
  public final AppCompatImageView evPriceIcon;

  @NonNull
  public final MTextView labelEvPrice;

  @NonNull
  public final MTextView evPriceVal;

  @NonNull
  public final AppCompatImageView consumptionIcon;

  @NonNull
  public final MTextView labelConsumption;

  @NonNull
  public final MTextView consumptionVal;

  /**
   * Parking price and service fee rows, each an icon, a label and a value view.
   */
  @NonNull
  public final AppCompatImageView parkingPriceIcon;

  @NonNull
  public final MTextView labelParkingPrice;

  @NonNull
  public final MTextView parkingPriceVal;

  @NonNull
  public final AppCompatImageView serviceFeeIcon;

  @NonNull
  public final MTextView labelServiceFee;

  @NonNull
  public final MTextView serviceFeeVal;

  /**
   * Paid amount row; its fields and ids are named paidAmountLabel and paidAmountValue, unlike the
   * labelX and xVal naming of the rows above.
   */
  @NonNull
  public final AppCompatImageView paidAmountIcon;

  @NonNull
  public final MTextView paidAmountLabel;

  @NonNull
  public final MTextView paidAmountValue;

  /**
   * Card icon placed beside maskedPanNumber, which shows whatever text the caller sets; the
   * binding applies no masking.
   */
  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final MTextView maskedPanNumber;

  /**
   * priceVal has no icon or label of its own in this binding.
   */
  @NonNull
  public final MTextView priceVal;

  /**
   * Binding of the included warning layout, built by PrdbWarningLayoutBinding.bind on the
   * include's root, so the warning's own views are reached through this field.
   */
  @NonNull
  public final PrdbWarningLayoutBinding swishStopWarningLayout;

  @NonNull
  public final MTextView fpsWarningTextView;

  /**
   * Two toggle buttons, private and service, for the note category; their checked state is not
   * managed here.
   */
  @NonNull
  public final MMaterialButtonToggle privateNoteCategoryButton;

  @NonNull
  public final MMaterialButtonToggle serviceNoteCategoryButton;

  /**
   * The note area: a FrameLayout container, the text input layout and the note text view.
   */
  @NonNull
  public final FrameLayout noteLayoutClick;

  @NonNull
  public final MTextInputLayout noteInputLayout;

  @NonNull
  public final MTextView noteButton;

  /**
   * Download link and support text views; any click handling is set by the code using the binding.
   */
  @NonNull
  public final MTextView downloadLink;

  @NonNull
  public final MTextView supportButton;

  /**
   * The add-to-bookmark control is a LinearLayout container rather than a button widget, and its
   * text lives in the separate addToBookmarkLabel.
   */
  @NonNull
  public final LinearLayout addToBookmarkButton;

  @NonNull
  public final MTextView addToBookmarkLabel;

  /**
   * Closing button of the summary.
   */
  @NonNull
  public final MButton okButton;

  /**
   * Private so that only bind creates instances, and every field comes from a successful lookup.
   * The parameter order must match the single call at the end of bind: many neighbours share a
   * type, so a swap would still compile.
   */
  private FragmentConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView checkmark,
      @NonNull MTextView title,
      @NonNull MTextView secondaryTitle,
      @NonNull MTextView thirdTitle,
      @NonNull AppCompatImageView iconLttType,
      @NonNull MTextView labelLttType,
      @NonNull AppCompatImageView iconRenewal,
      @NonNull MTextView labelRenewal,
      @NonNull MTextView valRenewal,
      @NonNull AppCompatImageView confIcon,
      @NonNull MTextView labelConf,
      @NonNull MTextView confVal,
      @NonNull AppCompatImageView zoneIcon,
      @NonNull MTextView labelZone,
      @NonNull MTextView zoneVal,
      @NonNull AppCompatImageView spaceIcon,
      @NonNull MTextView labelSpace,
      @NonNull MTextView spaceVal,
      @NonNull AppCompatImageView vehicleIcon,
      @NonNull MTextView labelVehicle,
      @NonNull MTextView vehicleVal,
      @NonNull AppCompatImageView startIcon,
      @NonNull MTextView labelStart,
      @NonNull MTextView startVal,
      @NonNull AppCompatImageView endIcon,
      @NonNull MTextView labelEnd,
      @NonNull MTextView endVal,
      @NonNull AppCompatImageView durationIcon,
      @NonNull MTextView labelDuration,
      @NonNull MTextView durationVal,
      @NonNull AppCompatImageView rateIcon,
      @NonNull MTextView labelRate,
      @NonNull MTextView rateVal,
      @NonNull AppCompatImageView redeemCodeIcon,
      @NonNull MTextView labelRedeemCode,
      @NonNull MTextView redeemCodeVal,
      @NonNull AppCompatImageView fpsNumberIcon,
      @NonNull MTextView labelFpsNumber,
      @NonNull MTextView fpsNumberVal,
      @NonNull AppCompatImageView orderIdIcon,
      @NonNull MTextView labelOrderId,
      @NonNull MTextView orderIdVal,
      @NonNull AppCompatImageView numberOfProductsIcon,
      @NonNull MTextView labelNumberOfProducts,
      @NonNull MTextView numberOfProductsVal,
      @NonNull AppCompatImageView evPriceIcon,
      @NonNull MTextView labelEvPrice,
      @NonNull MTextView evPriceVal,
      @NonNull AppCompatImageView consumptionIcon,
      @NonNull MTextView labelConsumption,
      @NonNull MTextView consumptionVal,
      @NonNull AppCompatImageView parkingPriceIcon,
      @NonNull MTextView labelParkingPrice,
      @NonNull MTextView parkingPriceVal,
      @NonNull AppCompatImageView serviceFeeIcon,
      @NonNull MTextView labelServiceFee,
      @NonNull MTextView serviceFeeVal,
      @NonNull AppCompatImageView paidAmountIcon,
      @NonNull MTextView paidAmountLabel,
      @NonNull MTextView paidAmountValue,
      @NonNull AppCompatImageView cardIcon,
      @NonNull MTextView maskedPanNumber,
      @NonNull MTextView priceVal,
      @NonNull PrdbWarningLayoutBinding swishStopWarningLayout,
      @NonNull MTextView fpsWarningTextView,
      @NonNull MMaterialButtonToggle privateNoteCategoryButton,
      @NonNull MMaterialButtonToggle serviceNoteCategoryButton,
      @NonNull FrameLayout noteLayoutClick,
      @NonNull MTextInputLayout noteInputLayout,
      @NonNull MTextView noteButton,
      @NonNull MTextView downloadLink,
      @NonNull MTextView supportButton,
      @NonNull LinearLayout addToBookmarkButton,
      @NonNull MTextView addToBookmarkLabel,
      @NonNull MButton okButton) {
    // Plain assignments in declaration order; nothing is checked here because bind already found
    // every view.
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.title = title;
    this.secondaryTitle = secondaryTitle;
    this.thirdTitle = thirdTitle;
    this.iconLttType = iconLttType;
    this.labelLttType = labelLttType;
    this.iconRenewal = iconRenewal;
    this.labelRenewal = labelRenewal;
    this.valRenewal = valRenewal;
    this.confIcon = confIcon;
    this.labelConf = labelConf;
    this.confVal = confVal;
    this.zoneIcon = zoneIcon;
    this.labelZone = labelZone;
    this.zoneVal = zoneVal;
    this.spaceIcon = spaceIcon;
    this.labelSpace = labelSpace;
    this.spaceVal = spaceVal;
    this.vehicleIcon = vehicleIcon;
    this.labelVehicle = labelVehicle;
    this.vehicleVal = vehicleVal;
    this.startIcon = startIcon;
    this.labelStart = labelStart;
    this.startVal = startVal;
    this.endIcon = endIcon;
    this.labelEnd = labelEnd;
    this.endVal = endVal;
    this.durationIcon = durationIcon;
    this.labelDuration = labelDuration;
    this.durationVal = durationVal;
    this.rateIcon = rateIcon;
    this.labelRate = labelRate;
    this.rateVal = rateVal;
    this.redeemCodeIcon = redeemCodeIcon;
    this.labelRedeemCode = labelRedeemCode;
    this.redeemCodeVal = redeemCodeVal;
    this.fpsNumberIcon = fpsNumberIcon;
    this.labelFpsNumber = labelFpsNumber;
    this.fpsNumberVal = fpsNumberVal;
    this.orderIdIcon = orderIdIcon;
    this.labelOrderId = labelOrderId;
    this.orderIdVal = orderIdVal;
    this.numberOfProductsIcon = numberOfProductsIcon;
    this.labelNumberOfProducts = labelNumberOfProducts;
    this.numberOfProductsVal = numberOfProductsVal;
    this.evPriceIcon = evPriceIcon;
    this.labelEvPrice = labelEvPrice;
    this.evPriceVal = evPriceVal;
    this.consumptionIcon = consumptionIcon;
    this.labelConsumption = labelConsumption;
    this.consumptionVal = consumptionVal;
    this.parkingPriceIcon = parkingPriceIcon;
    this.labelParkingPrice = labelParkingPrice;
    this.parkingPriceVal = parkingPriceVal;
    this.serviceFeeIcon = serviceFeeIcon;
    this.labelServiceFee = labelServiceFee;
    this.serviceFeeVal = serviceFeeVal;
    this.paidAmountIcon = paidAmountIcon;
    this.paidAmountLabel = paidAmountLabel;
    this.paidAmountValue = paidAmountValue;
    this.cardIcon = cardIcon;
    this.maskedPanNumber = maskedPanNumber;
    this.priceVal = priceVal;
    // Stores the nested binding, not the raw included view.
    this.swishStopWarningLayout = swishStopWarningLayout;
    this.fpsWarningTextView = fpsWarningTextView;
    this.privateNoteCategoryButton = privateNoteCategoryButton;
    this.serviceNoteCategoryButton = serviceNoteCategoryButton;
    this.noteLayoutClick = noteLayoutClick;
    this.noteInputLayout = noteInputLayout;
    this.noteButton = noteButton;
    this.downloadLink = downloadLink;
    this.supportButton = supportButton;
    this.addToBookmarkButton = addToBookmarkButton;
    this.addToBookmarkLabel = addToBookmarkLabel;
    this.okButton = okButton;
  }

  /**
   * Required by ViewBinding; returns the root typed as ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root layout attributes that need a parent's LayoutParams are not
   * applied, and the view is attached nowhere.
   */
  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; the parent, when given, still supplies LayoutParams for
    // the root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    // Adding the root by hand keeps the inflated root as the value bind receives, since inflating
    // with attach true returns the parent instead; with attachToParent true and a null parent,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so an attached root is still checked view by view.
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is set before each lookup so that, when one fails, the code
    // after the block can name exactly that view.
    int id;
    // Labelled block used as a forward jump: break missingId skips the remaining lookups and the
    // return and lands at the throw below. Reaching the end of the block means every view was
    // found.
    missingId: {
      // checkmark is checked first, so its absence is the one reported even if later views are
      // missing too.
      id = R.id.checkmark;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when the id is absent; a view of another class fails at this typed assignment with a
      // ClassCastException rather than with null.
      AppCompatImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      // If the layout lacks title, id holds R.id.title when the break runs and the exception names
      // that id; the checkmark already found is dropped.
      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.secondary_title;
      MTextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.third_title;
      MTextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      // Lookups follow the field order of the class row by row, so the first missing id in that
      // order is reported, not every missing one.
      id = R.id.icon_ltt_type;
      AppCompatImageView iconLttType = ViewBindings.findChildViewById(rootView, id);
      if (iconLttType == null) {
        break missingId;
      }

      id = R.id.label_ltt_type;
      MTextView labelLttType = ViewBindings.findChildViewById(rootView, id);
      if (labelLttType == null) {
        break missingId;
      }

      id = R.id.icon_renewal;
      AppCompatImageView iconRenewal = ViewBindings.findChildViewById(rootView, id);
      if (iconRenewal == null) {
        break missingId;
      }

      id = R.id.label_renewal;
      MTextView labelRenewal = ViewBindings.findChildViewById(rootView, id);
      if (labelRenewal == null) {
        break missingId;
      }

      // A value view is looked up after its icon and label, so for a row that is missing entirely
      // the icon's id is the one reported.
      id = R.id.val_renewal;
      MTextView valRenewal = ViewBindings.findChildViewById(rootView, id);
      if (valRenewal == null) {
        break missingId;
      }

      id = R.id.conf_icon;
      AppCompatImageView confIcon = ViewBindings.findChildViewById(rootView, id);
      if (confIcon == null) {
        break missingId;
      }

      id = R.id.label_conf;
      MTextView labelConf = ViewBindings.findChildViewById(rootView, id);
      if (labelConf == null) {
        break missingId;
      }

      id = R.id.conf_val;
      MTextView confVal = ViewBindings.findChildViewById(rootView, id);
      if (confVal == null) {
        break missingId;
      }

      id = R.id.zone_icon;
      AppCompatImageView zoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoneIcon == null) {
        break missingId;
      }

      id = R.id.label_zone;
      MTextView labelZone = ViewBindings.findChildViewById(rootView, id);
      if (labelZone == null) {
        break missingId;
      }

      id = R.id.zone_val;
      MTextView zoneVal = ViewBindings.findChildViewById(rootView, id);
      if (zoneVal == null) {
        break missingId;
      }

      id = R.id.space_icon;
      AppCompatImageView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.label_space;
      MTextView labelSpace = ViewBindings.findChildViewById(rootView, id);
      if (labelSpace == null) {
        break missingId;
      }

      id = R.id.space_val;
      MTextView spaceVal = ViewBindings.findChildViewById(rootView, id);
      if (spaceVal == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      AppCompatImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.label_vehicle;
      MTextView labelVehicle = ViewBindings.findChildViewById(rootView, id);
      if (labelVehicle == null) {
        break missingId;
      }

      id = R.id.vehicle_val;
      MTextView vehicleVal = ViewBindings.findChildViewById(rootView, id);
      if (vehicleVal == null) {
        break missingId;
      }

      id = R.id.start_icon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.label_start;
      MTextView labelStart = ViewBindings.findChildViewById(rootView, id);
      if (labelStart == null) {
        break missingId;
      }

      id = R.id.start_val;
      MTextView startVal = ViewBindings.findChildViewById(rootView, id);
      if (startVal == null) {
        break missingId;
      }

      id = R.id.end_icon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.label_end;
      MTextView labelEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelEnd == null) {
        break missingId;
      }

      id = R.id.end_val;
      MTextView endVal = ViewBindings.findChildViewById(rootView, id);
      if (endVal == null) {
        break missingId;
      }

      // From here the duration, rate and later rows follow the same three-step pattern; each
      // lookup adds one more id that the layout must contain.
      id = R.id.duration_icon;
      AppCompatImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.label_duration;
      MTextView labelDuration = ViewBindings.findChildViewById(rootView, id);
      if (labelDuration == null) {
        break missingId;
      }

      id = R.id.duration_val;
      MTextView durationVal = ViewBindings.findChildViewById(rootView, id);
      if (durationVal == null) {
        break missingId;
      }

      id = R.id.rate_icon;
      AppCompatImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.label_rate;
      MTextView labelRate = ViewBindings.findChildViewById(rootView, id);
      if (labelRate == null) {
        break missingId;
      }

      id = R.id.rate_val;
      MTextView rateVal = ViewBindings.findChildViewById(rootView, id);
      if (rateVal == null) {
        break missingId;
      }

      id = R.id.redeem_code_icon;
      AppCompatImageView redeemCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeIcon == null) {
        break missingId;
      }

      id = R.id.label_redeem_code;
      MTextView labelRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (labelRedeemCode == null) {
        break missingId;
      }

      id = R.id.redeem_code_val;
      MTextView redeemCodeVal = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeVal == null) {
        break missingId;
      }

      id = R.id.fps_number_icon;
      AppCompatImageView fpsNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (fpsNumberIcon == null) {
        break missingId;
      }

      id = R.id.label_fps_number;
      MTextView labelFpsNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelFpsNumber == null) {
        break missingId;
      }

      id = R.id.fps_number_val;
      MTextView fpsNumberVal = ViewBindings.findChildViewById(rootView, id);
      if (fpsNumberVal == null) {
        break missingId;
      }

      id = R.id.order_id_icon;
      AppCompatImageView orderIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderIdIcon == null) {
        break missingId;
      }

      id = R.id.label_order_id;
      MTextView labelOrderId = ViewBindings.findChildViewById(rootView, id);
      if (labelOrderId == null) {
        break missingId;
      }

      id = R.id.order_id_val;
      MTextView orderIdVal = ViewBindings.findChildViewById(rootView, id);
      if (orderIdVal == null) {
        break missingId;
      }

      id = R.id.number_of_products_icon;
      AppCompatImageView numberOfProductsIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberOfProductsIcon == null) {
        break missingId;
      }

      id = R.id.label_number_of_products;
      MTextView labelNumberOfProducts = ViewBindings.findChildViewById(rootView, id);
      if (labelNumberOfProducts == null) {
        break missingId;
      }

      id = R.id.number_of_products_val;
      MTextView numberOfProductsVal = ViewBindings.findChildViewById(rootView, id);
      if (numberOfProductsVal == null) {
        break missingId;
      }

      id = R.id.ev_price_icon;
      AppCompatImageView evPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (evPriceIcon == null) {
        break missingId;
      }

      id = R.id.label_ev_price;
      MTextView labelEvPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelEvPrice == null) {
        break missingId;
      }

      id = R.id.ev_price_val;
      MTextView evPriceVal = ViewBindings.findChildViewById(rootView, id);
      if (evPriceVal == null) {
        break missingId;
      }

      id = R.id.consumption_icon;
      AppCompatImageView consumptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (consumptionIcon == null) {
        break missingId;
      }

      id = R.id.label_consumption;
      MTextView labelConsumption = ViewBindings.findChildViewById(rootView, id);
      if (labelConsumption == null) {
        break missingId;
      }

      id = R.id.consumption_val;
      MTextView consumptionVal = ViewBindings.findChildViewById(rootView, id);
      if (consumptionVal == null) {
        break missingId;
      }

      id = R.id.parking_price_icon;
      AppCompatImageView parkingPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingPriceIcon == null) {
        break missingId;
      }

      id = R.id.label_parking_price;
      MTextView labelParkingPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelParkingPrice == null) {
        break missingId;
      }

      id = R.id.parking_price_val;
      MTextView parkingPriceVal = ViewBindings.findChildViewById(rootView, id);
      if (parkingPriceVal == null) {
        break missingId;
      }

      id = R.id.service_fee_icon;
      AppCompatImageView serviceFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeIcon == null) {
        break missingId;
      }

      id = R.id.label_service_fee;
      MTextView labelServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (labelServiceFee == null) {
        break missingId;
      }

      id = R.id.service_fee_val;
      MTextView serviceFeeVal = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeVal == null) {
        break missingId;
      }

      // The ids here break the label_x and x_val naming: paid_amount_label and paid_amount_value.
      id = R.id.paid_amount_icon;
      AppCompatImageView paidAmountIcon = ViewBindings.findChildViewById(rootView, id);
      if (paidAmountIcon == null) {
        break missingId;
      }

      id = R.id.paid_amount_label;
      MTextView paidAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (paidAmountLabel == null) {
        break missingId;
      }

      id = R.id.paid_amount_value;
      MTextView paidAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (paidAmountValue == null) {
        break missingId;
      }

      id = R.id.card_icon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.masked_pan_number;
      MTextView maskedPanNumber = ViewBindings.findChildViewById(rootView, id);
      if (maskedPanNumber == null) {
        break missingId;
      }

      id = R.id.price_val;
      MTextView priceVal = ViewBindings.findChildViewById(rootView, id);
      if (priceVal == null) {
        break missingId;
      }

      // Found as a plain View, since only the nested binding knows the type of the included root.
      id = R.id.swish_stop_warning_layout;
      View swishStopWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (swishStopWarningLayout == null) {
        break missingId;
      }
      // If the nested bind throws, that exception propagates directly and does not pass through
      // the missingId handling here.
      PrdbWarningLayoutBinding binding_swishStopWarningLayout = PrdbWarningLayoutBinding.bind(swishStopWarningLayout);

      // Lookups resume against the outer root after the include.
      id = R.id.fps_warning_text_view;
      MTextView fpsWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (fpsWarningTextView == null) {
        break missingId;
      }

      id = R.id.private_note_category_button;
      MMaterialButtonToggle privateNoteCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (privateNoteCategoryButton == null) {
        break missingId;
      }

      id = R.id.service_note_category_button;
      MMaterialButtonToggle serviceNoteCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoteCategoryButton == null) {
        break missingId;
      }

      id = R.id.note_layout_click;
      FrameLayout noteLayoutClick = ViewBindings.findChildViewById(rootView, id);
      if (noteLayoutClick == null) {
        break missingId;
      }

      id = R.id.note_input_layout;
      MTextInputLayout noteInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteInputLayout == null) {
        break missingId;
      }

      id = R.id.note_button;
      MTextView noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.download_link;
      MTextView downloadLink = ViewBindings.findChildViewById(rootView, id);
      if (downloadLink == null) {
        break missingId;
      }

      id = R.id.support_button;
      MTextView supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.add_to_bookmark_button;
      LinearLayout addToBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (addToBookmarkButton == null) {
        break missingId;
      }

      id = R.id.add_to_bookmark_label;
      MTextView addToBookmarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (addToBookmarkLabel == null) {
        break missingId;
      }

      // Last lookup; once it succeeds the return below is reached and the code after the block
      // never runs.
      id = R.id.ok_button;
      MButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameters; the include is passed as its binding,
      // and the root is cast to ScrollView here.
      return new FragmentConfirmationBinding((ScrollView) rootView, checkmark, title, secondaryTitle, thirdTitle, iconLttType, labelLttType, iconRenewal, labelRenewal, valRenewal, confIcon, labelConf, confVal, zoneIcon, labelZone, zoneVal, spaceIcon, labelSpace, spaceVal, vehicleIcon, labelVehicle, vehicleVal, startIcon, labelStart, startVal, endIcon, labelEnd, endVal, durationIcon, labelDuration, durationVal, rateIcon, labelRate, rateVal, redeemCodeIcon, labelRedeemCode, redeemCodeVal, fpsNumberIcon, labelFpsNumber, fpsNumberVal, orderIdIcon, labelOrderId, orderIdVal, numberOfProductsIcon, labelNumberOfProducts, numberOfProductsVal, evPriceIcon, labelEvPrice, evPriceVal, consumptionIcon, labelConsumption, consumptionVal, parkingPriceIcon, labelParkingPrice, parkingPriceVal, serviceFeeIcon, labelServiceFee, serviceFeeVal, paidAmountIcon, paidAmountLabel, paidAmountValue, cardIcon, maskedPanNumber, priceVal, binding_swishStopWarningLayout, fpsWarningTextView, privateNoteCategoryButton, serviceNoteCategoryButton, noteLayoutClick, noteInputLayout, noteButton, downloadLink, supportButton, addToBookmarkButton, addToBookmarkLabel, okButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name, of
    // the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so callers get an exception and never a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
