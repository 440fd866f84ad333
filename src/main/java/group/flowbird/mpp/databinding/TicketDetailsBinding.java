/*
 * Wraps the inflated ticket details screen, a ScrollView whose tree holds a toolbar, a header,
 * warning banners, the from, to, duration and fare rows, a charging block with fees and totals, a
 * session table, a run of DetailField entries, document, go-to-car and support sections, and the
 * extension, stop and cancel buttons. inflate builds the tree from R.layout.ticket_details and
 * passes it to bind. bind finds every view by ID in one fixed pass, and for each included
 * sub-layout it finds the include's root and hands it to that sub-layout's own binding class. The
 * private constructor is reached only from bind, after all lookups have succeeded. The first ID
 * not found ends the pass with a NullPointerException that names it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import group.flowbird.mpp.views.MMaterialButton;
import group.flowbird.mpp.views.viewFields.DetailField;

/**
 * Binds ticket_details: the details of one parking ticket: its table, extensions, fields and actions.
 */
public final class TicketDetailsBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the root it is given to ScrollView, so any other view class fails
   * with ClassCastException once all lookups have passed.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Nested binding for the toolbar include. The toolbar's inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final LinearLayout ticketDetailsRootLinearLayout;

  /**
   * Nested binding for the header include, built from the view found under R.id.header.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final MTextView vehicleUpdateHeader;

  @NonNull
  public final AppCompatImageView ticketTypeIcon;

  /**
   * specificPeriodMessage and ticketFreeTimeTextView share the WarningMessageBinding type because
   * the same sub-layout appears twice under two IDs. Each binding is built from its own include
   * root, so their inner views are separate instances even if the inner IDs repeat.
   */
  @NonNull
  public final WarningMessageBinding specificPeriodMessage;

  /**
   * Bound as a WarningMessageBinding despite the TextView in its name, so its text is reached
   * through that binding's own fields.
   */
  @NonNull
  public final WarningMessageBinding ticketFreeTimeTextView;

  /**
   * Holds a nested binding rather than a text view, and the text lives inside it.
   */
  @NonNull
  public final FpsWarningTextViewBinding fpsWarningTextView;

  @NonNull
  public final PrdbWarningLayoutBinding prdbWarningLayout;

  @NonNull
  public final MTextView stopTimeLabel;

  @NonNull
  public final MTextView cancelationLabel;

  @NonNull
  public final LinearLayout ticketMainDetailsTableLayout;

  @NonNull
  public final MTextView validOnlyLabel;

  @NonNull
  public final AppCompatImageView fromIcon;

  @NonNull
  public final MTextView ticketDetailsFromLabel;

  @NonNull
  public final MTextView fromDate;

  @NonNull
  public final MTextView fromTime;

  @NonNull
  public final AppCompatImageView toIcon;

  @NonNull
  public final MTextView ticketDetailsToLabel;

  @NonNull
  public final MTextView toDate;

  @NonNull
  public final MTextView toTime;

  @NonNull
  public final AppCompatImageView durationIcon;

  @NonNull
  public final MTextView ticketDetailsDurationLabel;

  @NonNull
  public final MTextView ticketDurationTextView;

  @NonNull
  public final AppCompatImageView faresIcon;

  @NonNull
  public final MTextView ticketDetailsFaresLabel;

  @NonNull
  public final MTextView priceTextView;

  /**
   * bind requires this group and the consumption, charge and fee views after it to exist in the
   * layout. Visibility plays no part in the lookup.
   */
  @NonNull
  public final LinearLayout evViewGroup;

  @NonNull
  public final AppCompatImageView consumptionIcon;

  @NonNull
  public final MTextView chargeTitle;

  @NonNull
  public final MTextView consumptionTextView;

  @NonNull
  public final MTextView evAmountTextView;

  @NonNull
  public final MTextView evFeeTextView;

  @NonNull
  public final AppCompatImageView totalFeeIcon;

  @NonNull
  public final MTextView serviceFeeTitle;

  @NonNull
  public final MTextView feeTextView;

  @NonNull
  public final MTextView totalAmountTitle;

  @NonNull
  public final MTextView totalAmountValue;

  @NonNull
  public final MTextView totalFeeValue;

  @NonNull
  public final MTextView parkLabel;

  /**
   * Nested binding for the session table include.
   */
  @NonNull
  public final StartSessionTableBinding startSessionTable;

  /**
   * Matches the layout ID ll_extenstions letter for letter. Renaming this field alone leaves the
   * lookup unchanged, but renaming the ID requires updating this class as well.
   */
  @NonNull
  public final LinearLayout llExtenstions;

  /**
   * The fields from here through ticketNoteField are DetailField views. Each is looked up directly
   * by its own ID rather than through a nested binding.
   */
  @NonNull
  public final DetailField ticketIdDetailsField;

  @NonNull
  public final DetailField varioflexDetailsField;

  @NonNull
  public final DetailField varioflexDetailsValidationCodeField;

  @NonNull
  public final DetailField ticketStatusDetailField;

  @NonNull
  public final DetailField ticketProductDetailField;

  @NonNull
  public final DetailField ticketAutorenewDetailsField;

  @NonNull
  public final DetailField ticketLocationDetailsField;

  @NonNull
  public final DetailField ticketCarNameDetailsField;

  @NonNull
  public final DetailField ticketBankingCardField;

  @NonNull
  public final DetailField redeemCodeDetailsField;

  @NonNull
  public final DetailField noteCategoryField;

  @NonNull
  public final DetailField ticketNoteField;

  /**
   * The fields from here through supportRoot are nested bindings built from include roots, in the
   * same way as toolbar and header.
   */
  @NonNull
  public final ViewDocumentLinkLayoutBinding documentLinkLayout;

  @NonNull
  public final GoToCarViewBinding goToCarView;

  @NonNull
  public final SupportLayoutBinding supportRoot;

  /**
   * Container for the action buttons below. The buttons are looked up by their own IDs, not
   * through this layout.
   */
  @NonNull
  public final LinearLayout hourlyActionButtonLinearLayout;

  @NonNull
  public final MButton extensionButton;

  @NonNull
  public final MButton stopButton;

  /**
   * Unlike the other two buttons, this one is an MMaterialButton, so the element behind
   * cancel_session_button must be that class or a subclass.
   */
  @NonNull
  public final MMaterialButton cancelSessionButton;

  /**
   * Private, so instances come only from bind and, through it, inflate. It stores each argument in
   * the field of the same name without any checks.
   */
  private TicketDetailsBinding(@NonNull ScrollView rootView,
      @NonNull DefaultToolbarBinding toolbar,
      @NonNull LinearLayout ticketDetailsRootLinearLayout,
      @NonNull HeaderBinding header,
      @NonNull MTextView vehicleUpdateHeader,
      @NonNull AppCompatImageView ticketTypeIcon,
      @NonNull WarningMessageBinding specificPeriodMessage,
      @NonNull WarningMessageBinding ticketFreeTimeTextView,
      @NonNull FpsWarningTextViewBinding fpsWarningTextView,
      @NonNull PrdbWarningLayoutBinding prdbWarningLayout,
      @NonNull MTextView stopTimeLabel,
      @NonNull MTextView cancelationLabel,
      @NonNull LinearLayout ticketMainDetailsTableLayout,
      @NonNull MTextView validOnlyLabel,
      @NonNull AppCompatImageView fromIcon,
      @NonNull MTextView ticketDetailsFromLabel,
      @NonNull MTextView fromDate,
      @NonNull MTextView fromTime,
      @NonNull AppCompatImageView toIcon,
      @NonNull MTextView ticketDetailsToLabel,
      @NonNull MTextView toDate,
      @NonNull MTextView toTime,
      @NonNull AppCompatImageView durationIcon,
      @NonNull MTextView ticketDetailsDurationLabel,
      @NonNull MTextView ticketDurationTextView,
      @NonNull AppCompatImageView faresIcon,
      @NonNull MTextView ticketDetailsFaresLabel,
      @NonNull MTextView priceTextView,
      @NonNull LinearLayout evViewGroup,
      @NonNull AppCompatImageView consumptionIcon,
      @NonNull MTextView chargeTitle,
      @NonNull MTextView consumptionTextView,
      @NonNull MTextView evAmountTextView,
      @NonNull MTextView evFeeTextView,
      @NonNull AppCompatImageView totalFeeIcon,
      @NonNull MTextView serviceFeeTitle,
      @NonNull MTextView feeTextView,
      @NonNull MTextView totalAmountTitle,
      @NonNull MTextView totalAmountValue,
      @NonNull MTextView totalFeeValue,
      @NonNull MTextView parkLabel,
      @NonNull StartSessionTableBinding startSessionTable,
      @NonNull LinearLayout llExtenstions,
      @NonNull DetailField ticketIdDetailsField,
      @NonNull DetailField varioflexDetailsField,
      @NonNull DetailField varioflexDetailsValidationCodeField,
      @NonNull DetailField ticketStatusDetailField,
      @NonNull DetailField ticketProductDetailField,
      @NonNull DetailField ticketAutorenewDetailsField,
      @NonNull DetailField ticketLocationDetailsField,
      @NonNull DetailField ticketCarNameDetailsField,
      @NonNull DetailField ticketBankingCardField,
      @NonNull DetailField redeemCodeDetailsField,
      @NonNull DetailField noteCategoryField,
      @NonNull DetailField ticketNoteField,
      @NonNull ViewDocumentLinkLayoutBinding documentLinkLayout,
      @NonNull GoToCarViewBinding goToCarView,
      @NonNull SupportLayoutBinding supportRoot,
      @NonNull LinearLayout hourlyActionButtonLinearLayout,
      @NonNull MButton extensionButton,
      @NonNull MButton stopButton,
      @NonNull MMaterialButton cancelSessionButton) {
    // Plain assignments in parameter order. The binding does no further setup, so listeners and
    // text are left to its users.
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ticketDetailsRootLinearLayout = ticketDetailsRootLinearLayout;
    this.header = header;
    this.vehicleUpdateHeader = vehicleUpdateHeader;
    this.ticketTypeIcon = ticketTypeIcon;
    this.specificPeriodMessage = specificPeriodMessage;
    this.ticketFreeTimeTextView = ticketFreeTimeTextView;
    this.fpsWarningTextView = fpsWarningTextView;
    this.prdbWarningLayout = prdbWarningLayout;
    this.stopTimeLabel = stopTimeLabel;
    this.cancelationLabel = cancelationLabel;
    this.ticketMainDetailsTableLayout = ticketMainDetailsTableLayout;
    this.validOnlyLabel = validOnlyLabel;
    this.fromIcon = fromIcon;
    this.ticketDetailsFromLabel = ticketDetailsFromLabel;
    this.fromDate = fromDate;
    this.fromTime = fromTime;
    this.toIcon = toIcon;
    this.ticketDetailsToLabel = ticketDetailsToLabel;
    this.toDate = toDate;
    this.toTime = toTime;
    this.durationIcon = durationIcon;
    this.ticketDetailsDurationLabel = ticketDetailsDurationLabel;
    this.ticketDurationTextView = ticketDurationTextView;
    this.faresIcon = faresIcon;
    this.ticketDetailsFaresLabel = ticketDetailsFaresLabel;
    this.priceTextView = priceTextView;
    this.evViewGroup = evViewGroup;
    this.consumptionIcon = consumptionIcon;
    this.chargeTitle = chargeTitle;
    this.consumptionTextView = consumptionTextView;
    this.evAmountTextView = evAmountTextView;
    this.evFeeTextView = evFeeTextView;
    this.totalFeeIcon = totalFeeIcon;
    this.serviceFeeTitle = serviceFeeTitle;
    this.feeTextView = feeTextView;
    this.totalAmountTitle = totalAmountTitle;
    this.totalAmountValue = totalAmountValue;
    this.totalFeeValue = totalFeeValue;
    this.parkLabel = parkLabel;
    this.startSessionTable = startSessionTable;
    this.llExtenstions = llExtenstions;
    this.ticketIdDetailsField = ticketIdDetailsField;
    this.varioflexDetailsField = varioflexDetailsField;
    this.varioflexDetailsValidationCodeField = varioflexDetailsValidationCodeField;
    this.ticketStatusDetailField = ticketStatusDetailField;
    this.ticketProductDetailField = ticketProductDetailField;
    this.ticketAutorenewDetailsField = ticketAutorenewDetailsField;
    this.ticketLocationDetailsField = ticketLocationDetailsField;
    this.ticketCarNameDetailsField = ticketCarNameDetailsField;
    this.ticketBankingCardField = ticketBankingCardField;
    this.redeemCodeDetailsField = redeemCodeDetailsField;
    this.noteCategoryField = noteCategoryField;
    this.ticketNoteField = ticketNoteField;
    this.documentLinkLayout = documentLinkLayout;
    this.goToCarView = goToCarView;
    this.supportRoot = supportRoot;
    this.hourlyActionButtonLinearLayout = hourlyActionButtonLinearLayout;
    this.extensionButton = extensionButton;
    this.stopButton = stopButton;
    this.cancelSessionButton = cancelSessionButton;
  }

  /**
   * Returns the scroll view given to bind, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The scroll view's own layout_* attributes get no
   * parent LayoutParams, and the caller must add the root itself.
   */
  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root, which bind needs. A
    // non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.ticket_details, parent, false);
    // Attaching happens here instead. attachToParent true requires a non-null parent, because
    // addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run only after any attachment, so if an ID is missing, the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Finds each required view by ID in declaration order and returns a complete binding, or throws
   * if any view is absent. Calling it again on the same root yields a new object pointing at the
   * same views.
   */
  @NonNull
  public static TicketDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it identifies the view that was
    // missing.
    int id;
    // Every failed check breaks out of this block to the throw that follows it. The only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.toolbar;
      // For includes, the found view is kept as a plain View, because only its nested binding
      // class knows what it contains. The search covers any depth below rootView but never matches
      // rootView itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the remaining lookups, so whatever it checks
      // inside the toolbar happens ahead of the IDs that follow.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Layout IDs here use underscores while fields use camel case, so the pairing exists only in
      // these lines. Renaming an ID in the layout means updating the matching R.id reference here.
      id = R.id.ticket_details_root_linear_layout;
      LinearLayout ticketDetailsRootLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsRootLinearLayout == null) {
        break missingId;
      }

      // Header include, found and wrapped the same way as the toolbar above.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // From here on, the located view goes straight into the constructor without any wrapping.
      id = R.id.vehicle_update_header;
      MTextView vehicleUpdateHeader = ViewBindings.findChildViewById(rootView, id);
      if (vehicleUpdateHeader == null) {
        break missingId;
      }

      id = R.id.ticket_type_icon;
      AppCompatImageView ticketTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeIcon == null) {
        break missingId;
      }

      // Uses the same binding class as ticket_free_time_text_view below. The two are kept apart by
      // their outer IDs.
      id = R.id.specific_period_message;
      View specificPeriodMessage = ViewBindings.findChildViewById(rootView, id);
      if (specificPeriodMessage == null) {
        break missingId;
      }
      WarningMessageBinding binding_specificPeriodMessage = WarningMessageBinding.bind(specificPeriodMessage);

      id = R.id.ticket_free_time_text_view;
      View ticketFreeTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketFreeTimeTextView == null) {
        break missingId;
      }
      WarningMessageBinding binding_ticketFreeTimeTextView = WarningMessageBinding.bind(ticketFreeTimeTextView);

      // fps_warning_text_view and prdb_warning_layout each wrap their own sub-layout binding. A
      // missing include root breaks out before its nested bind is tried.
      id = R.id.fps_warning_text_view;
      View fpsWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (fpsWarningTextView == null) {
        break missingId;
      }
      FpsWarningTextViewBinding binding_fpsWarningTextView = FpsWarningTextViewBinding.bind(fpsWarningTextView);

      id = R.id.prdb_warning_layout;
      View prdbWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (prdbWarningLayout == null) {
        break missingId;
      }
      PrdbWarningLayoutBinding binding_prdbWarningLayout = PrdbWarningLayoutBinding.bind(prdbWarningLayout);

      id = R.id.stop_time_label;
      MTextView stopTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopTimeLabel == null) {
        break missingId;
      }

      id = R.id.cancelation_label;
      MTextView cancelationLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelationLabel == null) {
        break missingId;
      }

      // The table container is only checked for presence. Its rows are found separately, starting
      // from the root.
      id = R.id.ticket_main_details_table_layout;
      LinearLayout ticketMainDetailsTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketMainDetailsTableLayout == null) {
        break missingId;
      }

      id = R.id.valid_only_label;
      MTextView validOnlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (validOnlyLabel == null) {
        break missingId;
      }

      // The from, to, duration and fare rows follow the same icon, label and value pattern.
      // Because of this order, a missing icon is reported before its label.
      id = R.id.from_icon;
      AppCompatImageView fromIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.ticket_details_from_label;
      MTextView ticketDetailsFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsFromLabel == null) {
        break missingId;
      }

      id = R.id.from_date;
      MTextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.from_time;
      MTextView fromTime = ViewBindings.findChildViewById(rootView, id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.to_icon;
      AppCompatImageView toIcon = ViewBindings.findChildViewById(rootView, id);
      if (toIcon == null) {
        break missingId;
      }

      id = R.id.ticket_details_to_label;
      MTextView ticketDetailsToLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsToLabel == null) {
        break missingId;
      }

      id = R.id.to_date;
      MTextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.to_time;
      MTextView toTime = ViewBindings.findChildViewById(rootView, id);
      if (toTime == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      AppCompatImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.ticket_details_duration_label;
      MTextView ticketDetailsDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsDurationLabel == null) {
        break missingId;
      }

      id = R.id.ticket_duration_text_view;
      MTextView ticketDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketDurationTextView == null) {
        break missingId;
      }

      id = R.id.fares_icon;
      AppCompatImageView faresIcon = ViewBindings.findChildViewById(rootView, id);
      if (faresIcon == null) {
        break missingId;
      }

      id = R.id.ticket_details_fares_label;
      MTextView ticketDetailsFaresLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsFaresLabel == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      MTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The charging group and its views are looked up regardless of visibility, so they must
      // exist in the layout even when the group is hidden.
      id = R.id.ev_view_group;
      LinearLayout evViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (evViewGroup == null) {
        break missingId;
      }

      id = R.id.consumption_icon;
      AppCompatImageView consumptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (consumptionIcon == null) {
        break missingId;
      }

      id = R.id.charge_title;
      MTextView chargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (chargeTitle == null) {
        break missingId;
      }

      id = R.id.consumption_text_view;
      MTextView consumptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (consumptionTextView == null) {
        break missingId;
      }

      id = R.id.ev_amount_text_view;
      MTextView evAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (evAmountTextView == null) {
        break missingId;
      }

      id = R.id.ev_fee_text_view;
      MTextView evFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (evFeeTextView == null) {
        break missingId;
      }

      id = R.id.total_fee_icon;
      AppCompatImageView totalFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeIcon == null) {
        break missingId;
      }

      id = R.id.service_fee_title;
      MTextView serviceFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTitle == null) {
        break missingId;
      }

      id = R.id.fee_text_view;
      MTextView feeTextView = ViewBindings.findChildViewById(rootView, id);
      if (feeTextView == null) {
        break missingId;
      }

      id = R.id.total_amount_title;
      MTextView totalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTitle == null) {
        break missingId;
      }

      id = R.id.total_amount_value;
      MTextView totalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountValue == null) {
        break missingId;
      }

      id = R.id.total_fee_value;
      MTextView totalFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeValue == null) {
        break missingId;
      }

      // park_label and the session table after it are required like every other view. Each lookup
      // in this pass breaks on null, so none is optional.
      id = R.id.park_label;
      MTextView parkLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkLabel == null) {
        break missingId;
      }

      // Session table include, bound through its own binding class before the extension container
      // is checked.
      id = R.id.start_session_table;
      View startSessionTable = ViewBindings.findChildViewById(rootView, id);
      if (startSessionTable == null) {
        break missingId;
      }
      StartSessionTableBinding binding_startSessionTable = StartSessionTableBinding.bind(startSessionTable);

      id = R.id.ll_extenstions;
      LinearLayout llExtenstions = ViewBindings.findChildViewById(rootView, id);
      if (llExtenstions == null) {
        break missingId;
      }

      // Each DetailField is found by ID and typed through the assignment. If the element under
      // that ID is another class, the implicit cast throws ClassCastException instead of breaking
      // on null.
      id = R.id.ticket_id_details_field;
      DetailField ticketIdDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (ticketIdDetailsField == null) {
        break missingId;
      }

      id = R.id.varioflex_details_field;
      DetailField varioflexDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (varioflexDetailsField == null) {
        break missingId;
      }

      id = R.id.varioflex_details_validation_code_field;
      DetailField varioflexDetailsValidationCodeField = ViewBindings.findChildViewById(rootView, id);
      if (varioflexDetailsValidationCodeField == null) {
        break missingId;
      }

      id = R.id.ticket_status_detail_field;
      DetailField ticketStatusDetailField = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusDetailField == null) {
        break missingId;
      }

      id = R.id.ticket_product_detail_field;
      DetailField ticketProductDetailField = ViewBindings.findChildViewById(rootView, id);
      if (ticketProductDetailField == null) {
        break missingId;
      }

      id = R.id.ticket_autorenew_details_field;
      DetailField ticketAutorenewDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (ticketAutorenewDetailsField == null) {
        break missingId;
      }

      id = R.id.ticket_location_details_field;
      DetailField ticketLocationDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (ticketLocationDetailsField == null) {
        break missingId;
      }

      id = R.id.ticket_car_name_details_field;
      DetailField ticketCarNameDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (ticketCarNameDetailsField == null) {
        break missingId;
      }

      id = R.id.ticket_banking_card_field;
      DetailField ticketBankingCardField = ViewBindings.findChildViewById(rootView, id);
      if (ticketBankingCardField == null) {
        break missingId;
      }

      id = R.id.redeem_code_details_field;
      DetailField redeemCodeDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeDetailsField == null) {
        break missingId;
      }

      id = R.id.note_category_field;
      DetailField noteCategoryField = ViewBindings.findChildViewById(rootView, id);
      if (noteCategoryField == null) {
        break missingId;
      }

      // Last of the DetailField lookups. The note category field is checked before the note field.
      id = R.id.ticket_note_field;
      DetailField ticketNoteField = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoteField == null) {
        break missingId;
      }

      // The document link, go-to-car and support includes are each bound through their nested
      // class right after their root is found.
      id = R.id.document_link_layout;
      View documentLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentLinkLayout == null) {
        break missingId;
      }
      ViewDocumentLinkLayoutBinding binding_documentLinkLayout = ViewDocumentLinkLayoutBinding.bind(documentLinkLayout);

      id = R.id.go_to_car_view;
      View goToCarView = ViewBindings.findChildViewById(rootView, id);
      if (goToCarView == null) {
        break missingId;
      }
      GoToCarViewBinding binding_goToCarView = GoToCarViewBinding.bind(goToCarView);

      id = R.id.support_root;
      View supportRoot = ViewBindings.findChildViewById(rootView, id);
      if (supportRoot == null) {
        break missingId;
      }
      SupportLayoutBinding binding_supportRoot = SupportLayoutBinding.bind(supportRoot);

      // Action row container, followed by its three buttons, all of which are required.
      id = R.id.hourly_action_button_linear_layout;
      LinearLayout hourlyActionButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyActionButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.extension_button;
      MButton extensionButton = ViewBindings.findChildViewById(rootView, id);
      if (extensionButton == null) {
        break missingId;
      }

      // stop_button is checked before cancel_session_button, so if both are absent the message
      // names stop_button.
      id = R.id.stop_button;
      MButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      // Typed as MMaterialButton. The generic lookup casts on assignment, so a plain button under
      // this ID would throw ClassCastException rather than report a missing ID.
      id = R.id.cancel_session_button;
      MMaterialButton cancelSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSessionButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbouring parameters
      // share a type such as MTextView, so a swapped pair would still compile and leave two fields
      // pointing at each other's views.
      return new TicketDetailsBinding((ScrollView) rootView, binding_toolbar, ticketDetailsRootLinearLayout, binding_header, vehicleUpdateHeader, ticketTypeIcon, binding_specificPeriodMessage, binding_ticketFreeTimeTextView, binding_fpsWarningTextView, binding_prdbWarningLayout, stopTimeLabel, cancelationLabel, ticketMainDetailsTableLayout, validOnlyLabel, fromIcon, ticketDetailsFromLabel, fromDate, fromTime, toIcon, ticketDetailsToLabel, toDate, toTime, durationIcon, ticketDetailsDurationLabel, ticketDurationTextView, faresIcon, ticketDetailsFaresLabel, priceTextView, evViewGroup, consumptionIcon, chargeTitle, consumptionTextView, evAmountTextView, evFeeTextView, totalFeeIcon, serviceFeeTitle, feeTextView, totalAmountTitle, totalAmountValue, totalFeeValue, parkLabel, binding_startSessionTable, llExtenstions, ticketIdDetailsField, varioflexDetailsField, varioflexDetailsValidationCodeField, ticketStatusDetailField, ticketProductDetailField, ticketAutorenewDetailsField, ticketLocationDetailsField, ticketCarNameDetailsField, ticketBankingCardField, redeemCodeDetailsField, noteCategoryField, ticketNoteField, binding_documentLinkLayout, binding_goToCarView, binding_supportRoot, hourlyActionButtonLinearLayout, extensionButton, stopButton, cancelSessionButton);
    }
    // getResourceName turns the ID that stopped the pass into a full name such as
    // package:id/stop_button, which the message appends. Only the first missing ID in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a required view. Nothing catches it
    // here, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
