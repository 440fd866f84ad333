/*
 * Wraps the notification setup screen layout so callers get typed final fields for its check
 * boxes, text views, switch, containers and arrow icons without doing their own id lookups. Three
 * of the fields are not views but bindings over included subtrees: the floating bottom button, the
 * header and the toolbar. Either inflate overload builds the layout and passes its root to bind,
 * which searches for every required id in a fixed order. While searching, bind wraps each included
 * subtree in its own binding. It then constructs the instance, or throws naming the first id that
 * was absent. An instance only holds these references and does not change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;

public final class NotificationsSetupBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MCheckBox ackAfterPaymentsSMSCheckBox;

  @NonNull
  public final MCheckBox confirmationEmailCheckBox;

  @NonNull
  public final MTextView delayHeaderText;

  @NonNull
  public final MTextView emailNotificationsTextView;

  @NonNull
  public final MCheckBox emailReminderCheckBox;

  /**
   * Holds a binding over the included subtree rather than the view, so its inner views are reached
   * through this object's own fields.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final LinearLayout flowbirdSettingsContainer;

  @NonNull
  public final MTextView footerTextView;

  /**
   * Like floatingBottomButton, a nested binding built from the view found under header_text_view,
   * not the view itself.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final LinearLayout hkSettingsContainer;

  @NonNull
  public final LinearLayout hourlyDelayReminderLinearLayout;

  @NonNull
  public final MTextView hourlyDelayReminderTextView;

  @NonNull
  public final AppCompatImageView iconRightArrowHourly;

  @NonNull
  public final AppCompatImageView iconRightArrowLongTerm;

  @NonNull
  public final MTextView itemHourlyText;

  @NonNull
  public final LinearLayout longTermDelayReminderLinearLayout;

  @NonNull
  public final MTextView longTermDelayReminderTextView;

  @NonNull
  public final MTextView pushNotificationsTextView;

  @NonNull
  public final MCheckBox pushReminderCheckBox;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View reminderDivider;

  @NonNull
  public final LinearLayout reminderRoot;

  @NonNull
  public final LinearLayout smsNotificationLayout;

  @NonNull
  public final MCheckBox smsReminderCheckBox;

  @NonNull
  public final MTextView timeFromLabel;

  /**
   * A nested binding over the included toolbar subtree, built in bind from the view found under
   * the toolbar id.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MSwitch turnOnNotificationSwitch;

  /**
   * Arguments arrive in the same order as the fields and are stored as given; nothing here checks
   * for null, so callers other than bind must supply all twenty-seven references themselves.
   */
  public NotificationsSetupBinding(@NonNull RelativeLayout rootLayout,
      @NonNull MCheckBox ackAfterPaymentsSMSCheckBox, @NonNull MCheckBox confirmationEmailCheckBox,
      @NonNull MTextView delayHeaderText, @NonNull MTextView emailNotificationsTextView,
      @NonNull MCheckBox emailReminderCheckBox,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull LinearLayout flowbirdSettingsContainer, @NonNull MTextView footerTextView,
      @NonNull HeaderBinding headerTextView, @NonNull LinearLayout hkSettingsContainer,
      @NonNull LinearLayout hourlyDelayReminderLinearLayout,
      @NonNull MTextView hourlyDelayReminderTextView,
      @NonNull AppCompatImageView iconRightArrowHourly,
      @NonNull AppCompatImageView iconRightArrowLongTerm, @NonNull MTextView itemHourlyText,
      @NonNull LinearLayout longTermDelayReminderLinearLayout,
      @NonNull MTextView longTermDelayReminderTextView,
      @NonNull MTextView pushNotificationsTextView, @NonNull MCheckBox pushReminderCheckBox,
      @NonNull View reminderDivider, @NonNull LinearLayout reminderRoot,
      @NonNull LinearLayout smsNotificationLayout, @NonNull MCheckBox smsReminderCheckBox,
      @NonNull MTextView timeFromLabel, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MSwitch turnOnNotificationSwitch) {
    this.rootLayout = rootLayout;
    this.ackAfterPaymentsSMSCheckBox = ackAfterPaymentsSMSCheckBox;
    this.confirmationEmailCheckBox = confirmationEmailCheckBox;
    this.delayHeaderText = delayHeaderText;
    this.emailNotificationsTextView = emailNotificationsTextView;
    this.emailReminderCheckBox = emailReminderCheckBox;
    this.floatingBottomButton = floatingBottomButton;
    this.flowbirdSettingsContainer = flowbirdSettingsContainer;
    this.footerTextView = footerTextView;
    this.headerTextView = headerTextView;
    this.hkSettingsContainer = hkSettingsContainer;
    this.hourlyDelayReminderLinearLayout = hourlyDelayReminderLinearLayout;
    this.hourlyDelayReminderTextView = hourlyDelayReminderTextView;
    this.iconRightArrowHourly = iconRightArrowHourly;
    this.iconRightArrowLongTerm = iconRightArrowLongTerm;
    this.itemHourlyText = itemHourlyText;
    this.longTermDelayReminderLinearLayout = longTermDelayReminderLinearLayout;
    this.longTermDelayReminderTextView = longTermDelayReminderTextView;
    this.pushNotificationsTextView = pushNotificationsTextView;
    this.pushReminderCheckBox = pushReminderCheckBox;
    this.reminderDivider = reminderDivider;
    this.reminderRoot = reminderRoot;
    this.smsNotificationLayout = smsNotificationLayout;
    this.smsReminderCheckBox = smsReminderCheckBox;
    this.timeFromLabel = timeFromLabel;
    this.toolbar = toolbar;
    this.turnOnNotificationSwitch = turnOnNotificationSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates detached and without a parent, so the root has no layout params from a container
   * until the caller adds it.
   */
  @NonNull
  public static NotificationsSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive the root's layout params from
    // it while still returning the layout root; bind needs that root, not the parent.
    View root = inflater.inflate(R.layout.notifications_setup, parent, false);
    // attachToParent true needs a non-null parent; the root is added before binding, so it stays
    // in the parent even if bind throws afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Each step records its id before searching, so a break leaves id at the first absent view;
      // with the first two check boxes found and delayHeaderText absent, the message names
      // delayHeaderText and none of the later ids are searched.
      id = R.id.ackAfterPaymentsSMSCheckBox;
      MCheckBox ackAfterPaymentsSMSCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ackAfterPaymentsSMSCheckBox == null) {
        break missingId;
      }

      id = R.id.confirmation_email_check_box;
      MCheckBox confirmationEmailCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmationEmailCheckBox == null) {
        break missingId;
      }

      id = R.id.delayHeaderText;
      MTextView delayHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (delayHeaderText == null) {
        break missingId;
      }

      id = R.id.email_notifications_text_view;
      MTextView emailNotificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.email_reminder_check_box;
      MCheckBox emailReminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (emailReminderCheckBox == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      // Looked up as a plain View, because only the nested binding below needs its concrete type.
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence; if it throws, its exception propagates
      // out of this method unchanged, and every id after floating_bottom_button is left
      // unsearched.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.flowbirdSettingsContainer;
      LinearLayout flowbirdSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowbirdSettingsContainer == null) {
        break missingId;
      }

      id = R.id.footerTextView;
      MTextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      // As with the floating button, only presence is checked here before handing the subtree to
      // the header binding.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // Built before hkSettingsContainer is searched, so a failure inside this nested bind
      // surfaces ahead of any missing id later in the list.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.hkSettingsContainer;
      LinearLayout hkSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hkSettingsContainer == null) {
        break missingId;
      }

      id = R.id.hourlyDelayReminderLinearLayout;
      LinearLayout hourlyDelayReminderLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDelayReminderLinearLayout == null) {
        break missingId;
      }

      id = R.id.hourlyDelayReminderTextView;
      MTextView hourlyDelayReminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDelayReminderTextView == null) {
        break missingId;
      }

      id = R.id.iconRightArrowHourly;
      AppCompatImageView iconRightArrowHourly = ViewBindings.findChildViewById(rootView, id);
      if (iconRightArrowHourly == null) {
        break missingId;
      }

      id = R.id.iconRightArrowLongTerm;
      AppCompatImageView iconRightArrowLongTerm = ViewBindings.findChildViewById(rootView, id);
      if (iconRightArrowLongTerm == null) {
        break missingId;
      }

      id = R.id.itemHourlyText;
      MTextView itemHourlyText = ViewBindings.findChildViewById(rootView, id);
      if (itemHourlyText == null) {
        break missingId;
      }

      id = R.id.longTermDelayReminderLinearLayout;
      LinearLayout longTermDelayReminderLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (longTermDelayReminderLinearLayout == null) {
        break missingId;
      }

      id = R.id.longTermDelayReminderTextView;
      MTextView longTermDelayReminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (longTermDelayReminderTextView == null) {
        break missingId;
      }

      id = R.id.pushNotificationsTextView;
      MTextView pushNotificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.pushReminderCheckBox;
      MCheckBox pushReminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pushReminderCheckBox == null) {
        break missingId;
      }

      id = R.id.reminderDivider;
      // Any view class matches here, since the lookup result is kept as View.
      View reminderDivider = ViewBindings.findChildViewById(rootView, id);
      if (reminderDivider == null) {
        break missingId;
      }

      id = R.id.reminderRoot;
      LinearLayout reminderRoot = ViewBindings.findChildViewById(rootView, id);
      if (reminderRoot == null) {
        break missingId;
      }

      id = R.id.smsNotificationLayout;
      LinearLayout smsNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsNotificationLayout == null) {
        break missingId;
      }

      id = R.id.smsReminderCheckBox;
      MCheckBox smsReminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (smsReminderCheckBox == null) {
        break missingId;
      }

      id = R.id.timeFromLabel;
      MTextView timeFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeFromLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar subtree is found as a plain View and then wrapped, so the field exposes the
      // nested binding rather than this view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The last lookup: reaching past it means all twenty-six required views and the three nested
      // bindings are in hand.
      id = R.id.turnOnNotificationSwitch;
      MSwitch turnOnNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationSwitch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException even though every
      // child was found; the three nested bindings are passed in place of their raw views.
      return new NotificationsSetupBinding((RelativeLayout) rootView, ackAfterPaymentsSMSCheckBox,
          confirmationEmailCheckBox, delayHeaderText, emailNotificationsTextView,
          emailReminderCheckBox, binding_floatingBottomButton, flowbirdSettingsContainer,
          footerTextView, binding_headerTextView, hkSettingsContainer,
          hourlyDelayReminderLinearLayout, hourlyDelayReminderTextView, iconRightArrowHourly,
          iconRightArrowLongTerm, itemHourlyText, longTermDelayReminderLinearLayout,
          longTermDelayReminderTextView, pushNotificationsTextView, pushReminderCheckBox,
          reminderDivider, reminderRoot, smsNotificationLayout, smsReminderCheckBox, timeFromLabel,
          binding_toolbar, turnOnNotificationSwitch);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the absent view
    // readably instead of by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
