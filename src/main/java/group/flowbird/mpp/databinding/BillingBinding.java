/*
 * Binds the billing layout, rooted in a RelativeLayout, to one final field per required child so
 * callers need no id lookups. Either inflate overload builds the tree and passes its root to bind.
 * bind checks twenty-seven ids in a fixed order. Plain views are stored as found. Views standing
 * for included layouts are wrapped at once in their own binding classes: summary, customer
 * service, dividers, discount message, header, warnings, purchase button and toolbar. A binding is
 * returned only when all lookups and nested binds succeed; otherwise bind throws, naming the first
 * missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * All twenty-eight fields are final and assigned once in the constructor. The object holds only
 * these references and no other state.
 */
public final class BillingBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind; bind fails with ClassCastException if
   * that root is not a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MCheckBox autoRenewalCheckbox;

  @NonNull
  public final BillingSummaryBinding billingSummary;

  @NonNull
  public final CustomerServiceLayoutBinding customerServiceLayout;

  /**
   * Three fields share DividerBinding: this one, remindersTopDivider and remindersBottomDivider.
   * Each is bound over a different id: details_bottom_divider, reminders_top_divider and
   * reminders_bottom_divider.
   */
  @NonNull
  public final DividerBinding detailsBottomDivider;

  @NonNull
  public final DiscountMessageLayoutBinding discountMessageLayout;

  @NonNull
  public final MTextView freeTimeTextView;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final SummaryWarningLayoutBinding incEndTimeChanged;

  /**
   * Bound from id info_image, and itemHourlyText from item_hourly_text; several fields here rename
   * snake_case ids to camelCase, so search layouts by the id used in bind.
   */
  @NonNull
  public final AppCompatImageView infoImage;

  @NonNull
  public final MTextView itemHourlyText;

  @NonNull
  public final MTextView legalInformationTextView;

  @NonNull
  public final MTextView mtvIsFitPreAuthWarning;

  /**
   * Both this field and swishStopWarningLayout are PrdbWarningLayoutBinding instances over
   * different views, so any view that PrdbWarningLayoutBinding.bind requires must exist under
   * both.
   */
  @NonNull
  public final PrdbWarningLayoutBinding prdbWarningLayout;

  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  @NonNull
  public final MTextView reminderDelayValueTextView;

  @NonNull
  public final LinearLayout reminderPeriodLinearLayout;

  @NonNull
  public final LinearLayout reminderPeriodRoot;

  @NonNull
  public final DividerBinding remindersBottomDivider;

  @NonNull
  public final DividerBinding remindersTopDivider;

  @NonNull
  public final RecyclerView rvDetails;

  /**
   * Bound from id shpv_warning_layout through ShpvSummaryWarningLayoutBinding.
   */
  @NonNull
  public final ShpvSummaryWarningLayoutBinding shpvWarningLayout;

  @NonNull
  public final MCheckBox smsConfirmationCheckBox;

  @NonNull
  public final MCheckBox smsReminderCheckBox;

  @NonNull
  public final MTextView startStopInfoMessage;

  @NonNull
  public final PrdbWarningLayoutBinding swishStopWarningLayout;

  /**
   * Bound from id tool_bar; the field name differs from that id.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView varioflexTicketIdWarningMessage;

  /**
   * Stores the references without checks. Several parameters share a type, such as the MTextView
   * and DividerBinding ones, so a call with two of them swapped still compiles but wires the wrong
   * views.
   */
  public BillingBinding(@NonNull RelativeLayout rootView, @NonNull MCheckBox autoRenewalCheckbox,
      @NonNull BillingSummaryBinding billingSummary,
      @NonNull CustomerServiceLayoutBinding customerServiceLayout,
      @NonNull DividerBinding detailsBottomDivider,
      @NonNull DiscountMessageLayoutBinding discountMessageLayout,
      @NonNull MTextView freeTimeTextView, @NonNull HeaderBinding headerTextView,
      @NonNull SummaryWarningLayoutBinding incEndTimeChanged,
      @NonNull AppCompatImageView infoImage, @NonNull MTextView itemHourlyText,
      @NonNull MTextView legalInformationTextView, @NonNull MTextView mtvIsFitPreAuthWarning,
      @NonNull PrdbWarningLayoutBinding prdbWarningLayout,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout,
      @NonNull MTextView reminderDelayValueTextView,
      @NonNull LinearLayout reminderPeriodLinearLayout, @NonNull LinearLayout reminderPeriodRoot,
      @NonNull DividerBinding remindersBottomDivider, @NonNull DividerBinding remindersTopDivider,
      @NonNull RecyclerView rvDetails, @NonNull ShpvSummaryWarningLayoutBinding shpvWarningLayout,
      @NonNull MCheckBox smsConfirmationCheckBox, @NonNull MCheckBox smsReminderCheckBox,
      @NonNull MTextView startStopInfoMessage,
      @NonNull PrdbWarningLayoutBinding swishStopWarningLayout,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView varioflexTicketIdWarningMessage) {
    this.rootView = rootView;
    this.autoRenewalCheckbox = autoRenewalCheckbox;
    this.billingSummary = billingSummary;
    this.customerServiceLayout = customerServiceLayout;
    this.detailsBottomDivider = detailsBottomDivider;
    this.discountMessageLayout = discountMessageLayout;
    this.freeTimeTextView = freeTimeTextView;
    this.headerTextView = headerTextView;
    this.incEndTimeChanged = incEndTimeChanged;
    this.infoImage = infoImage;
    this.itemHourlyText = itemHourlyText;
    this.legalInformationTextView = legalInformationTextView;
    this.mtvIsFitPreAuthWarning = mtvIsFitPreAuthWarning;
    this.prdbWarningLayout = prdbWarningLayout;
    this.purchaseLayout = purchaseLayout;
    this.reminderDelayValueTextView = reminderDelayValueTextView;
    this.reminderPeriodLinearLayout = reminderPeriodLinearLayout;
    this.reminderPeriodRoot = reminderPeriodRoot;
    this.remindersBottomDivider = remindersBottomDivider;
    this.remindersTopDivider = remindersTopDivider;
    this.rvDetails = rvDetails;
    this.shpvWarningLayout = shpvWarningLayout;
    this.smsConfirmationCheckBox = smsConfirmationCheckBox;
    this.smsReminderCheckBox = smsReminderCheckBox;
    this.startStopInfoMessage = startStopInfoMessage;
    this.swishStopWarningLayout = swishStopWarningLayout;
    this.toolbar = toolbar;
    this.varioflexTicketIdWarningMessage = varioflexTicketIdWarningMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. Keeping attachToRoot false makes the returned
    // view the layout root, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.billing, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks to the throw after this block, leaving id at the failing view.
    // Only when all twenty-seven ids are found does control reach the return inside.
    missingId: {
      id = R.id.autoRenewalCheckbox;
      MCheckBox autoRenewalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewalCheckbox == null) {
        break missingId;
      }

      id = R.id.billingSummary;
      View billingSummary = ViewBindings.findChildViewById(rootView, id);
      if (billingSummary == null) {
        break missingId;
      }
      // Nested bind runs right after its lookup, so a view missing inside the billing summary
      // fails here, before customerServiceLayout or any later id is checked.
      BillingSummaryBinding binding_billingSummary = BillingSummaryBinding.bind(billingSummary);

      id = R.id.customerServiceLayout;
      View customerServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLayout == null) {
        break missingId;
      }
      CustomerServiceLayoutBinding binding_customerServiceLayout = CustomerServiceLayoutBinding.bind(customerServiceLayout);

      id = R.id.details_bottom_divider;
      View details_bottom_divider = ViewBindings.findChildViewById(rootView, id);
      if (details_bottom_divider == null) {
        break missingId;
      }
      DividerBinding binding_detailsBottomDivider = DividerBinding.bind(details_bottom_divider);

      id = R.id.discountMessageLayout;
      View discountMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountMessageLayout == null) {
        break missingId;
      }
      DiscountMessageLayoutBinding binding_discountMessageLayout = DiscountMessageLayoutBinding.bind(discountMessageLayout);

      id = R.id.freeTimeTextView;
      MTextView freeTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.incEndTimeChanged;
      View incEndTimeChanged = ViewBindings.findChildViewById(rootView, id);
      if (incEndTimeChanged == null) {
        break missingId;
      }
      SummaryWarningLayoutBinding binding_incEndTimeChanged = SummaryWarningLayoutBinding.bind(incEndTimeChanged);

      id = R.id.info_image;
      // findChildViewById is generic, so the cast to AppCompatImageView happens at this
      // assignment; a view of another class with id info_image fails here with ClassCastException.
      AppCompatImageView info_image = ViewBindings.findChildViewById(rootView, id);
      if (info_image == null) {
        break missingId;
      }

      id = R.id.item_hourly_text;
      MTextView item_hourly_text = ViewBindings.findChildViewById(rootView, id);
      if (item_hourly_text == null) {
        break missingId;
      }

      id = R.id.legalInformationTextView;
      MTextView legalInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (legalInformationTextView == null) {
        break missingId;
      }

      id = R.id.mtvIsFitPreAuthWarning;
      MTextView mtvIsFitPreAuthWarning = ViewBindings.findChildViewById(rootView, id);
      if (mtvIsFitPreAuthWarning == null) {
        break missingId;
      }

      id = R.id.prdbWarningLayout;
      View prdbWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (prdbWarningLayout == null) {
        break missingId;
      }
      PrdbWarningLayoutBinding binding_prdbWarningLayout = PrdbWarningLayoutBinding.bind(prdbWarningLayout);

      id = R.id.purchaseLayout;
      View purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }
      PurchaseButtonWithCardBinding binding_purchaseLayout = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.reminderDelayValueTextView;
      MTextView reminderDelayValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (reminderDelayValueTextView == null) {
        break missingId;
      }

      id = R.id.reminderPeriodLinearLayout;
      LinearLayout reminderPeriodLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderPeriodLinearLayout == null) {
        break missingId;
      }

      id = R.id.reminderPeriodRoot;
      LinearLayout reminderPeriodRoot = ViewBindings.findChildViewById(rootView, id);
      if (reminderPeriodRoot == null) {
        break missingId;
      }

      id = R.id.reminders_bottom_divider;
      View reminders_bottom_divider = ViewBindings.findChildViewById(rootView, id);
      if (reminders_bottom_divider == null) {
        break missingId;
      }
      DividerBinding binding_remindersBottomDivider = DividerBinding.bind(reminders_bottom_divider);

      id = R.id.reminders_top_divider;
      View reminders_top_divider = ViewBindings.findChildViewById(rootView, id);
      if (reminders_top_divider == null) {
        break missingId;
      }
      DividerBinding binding_remindersTopDivider = DividerBinding.bind(reminders_top_divider);

      id = R.id.rvDetails;
      // bind only looks the RecyclerView up and sets nothing on it.
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.shpv_warning_layout;
      View shpv_warning_layout = ViewBindings.findChildViewById(rootView, id);
      if (shpv_warning_layout == null) {
        break missingId;
      }
      ShpvSummaryWarningLayoutBinding binding_shpvWarningLayout = ShpvSummaryWarningLayoutBinding.bind(shpv_warning_layout);

      id = R.id.smsConfirmationCheckBox;
      MCheckBox smsConfirmationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (smsConfirmationCheckBox == null) {
        break missingId;
      }

      id = R.id.smsReminderCheckBox;
      MCheckBox smsReminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (smsReminderCheckBox == null) {
        break missingId;
      }

      id = R.id.startStopInfoMessage;
      MTextView startStopInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (startStopInfoMessage == null) {
        break missingId;
      }

      id = R.id.swishStopWarningLayout;
      View swishStopWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (swishStopWarningLayout == null) {
        break missingId;
      }
      // The same binding class as prdbWarningLayout, applied to the view with id
      // swishStopWarningLayout.
      PrdbWarningLayoutBinding binding_swishStopWarningLayout = PrdbWarningLayoutBinding.bind(swishStopWarningLayout);

      id = R.id.tool_bar;
      View tool_bar = ViewBindings.findChildViewById(rootView, id);
      if (tool_bar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(tool_bar);

      id = R.id.varioflexTicketIdWarningMessage;
      MTextView varioflexTicketIdWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (varioflexTicketIdWarningMessage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since same-typed
      // neighbours would not be caught by the compiler if misplaced.
      return new BillingBinding((RelativeLayout) rootView, autoRenewalCheckbox,
          binding_billingSummary, binding_customerServiceLayout, binding_detailsBottomDivider,
          binding_discountMessageLayout, freeTimeTextView, binding_headerTextView,
          binding_incEndTimeChanged, info_image, item_hourly_text, legalInformationTextView,
          mtvIsFitPreAuthWarning, binding_prdbWarningLayout, binding_purchaseLayout,
          reminderDelayValueTextView, reminderPeriodLinearLayout, reminderPeriodRoot,
          binding_remindersBottomDivider, binding_remindersTopDivider, rvDetails,
          binding_shpvWarningLayout, smsConfirmationCheckBox, smsReminderCheckBox,
          startStopInfoMessage, binding_swishStopWarningLayout, binding_toolbar,
          varioflexTicketIdWarningMessage);
    }
    // Example: if the first twenty-six lookups succeed but varioflexTicketIdWarningMessage is
    // absent, id still holds R.id.varioflexTicketIdWarningMessage. Its full resource name then
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
