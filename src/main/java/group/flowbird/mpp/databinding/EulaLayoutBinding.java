/*
 * Wraps one inflated eula_layout view tree and exposes its twenty named child views as final
 * fields, so callers use typed references instead of repeated lookups. Either inflate overload
 * creates the tree from R.layout.eula_layout and hands it to bind. bind finds every required child
 * by id in a fixed order and only then builds the instance through the constructor. The first id
 * that cannot be found aborts binding with a NullPointerException naming that resource, so an
 * instance made by bind has every field set. The root must be a ConstraintLayout, since bind casts
 * it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class EulaLayoutBinding implements ViewBinding {
  /**
   * The same object the caller passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MCheckBox dppCheckbox;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so a
   * set of views can be toggled through this one field.
   */
  @NonNull
  public final Group dppCheckboxLayout;

  @NonNull
  public final MTextView dppTextView;

  @NonNull
  public final MCheckBox emailSubscriptionCheckbox;

  /**
   * Barriers position themselves from the views they reference; they are held here like the other
   * children but carry no content of their own.
   */
  @NonNull
  public final Barrier eulaBarrier;

  @NonNull
  public final MCheckBox eulaCheckbox;

  @NonNull
  public final Group eulaCheckboxLayout;

  @NonNull
  public final MTextView eulaTextView;

  @NonNull
  public final Barrier notificationBarrier;

  /**
   * Declared as plain View, so only View methods such as click listeners are available on it
   * without a cast.
   */
  @NonNull
  public final View notificationClick;

  @NonNull
  public final MCheckBox residentPreferencesCheckbox;

  @NonNull
  public final MTextView residentPreferencesDescription;

  @NonNull
  public final MTextView residentPreferencesTitle;

  @NonNull
  public final MCheckBox turnOnNotificationCheckbox;

  @NonNull
  public final Group turnOnNotificationLayout;

  @NonNull
  public final MTextView turnOnNotificationTitle;

  @NonNull
  public final MTextView turnOnNotificationTitle2;

  @NonNull
  public final MTextView tvUseOfData;

  @NonNull
  public final View userPreferencesClick;

  @NonNull
  public final Group userTypePreferencesContainer;

  /**
   * Stores each reference as given and checks nothing; bind calls it only after every lookup has
   * returned non-null.
   */
  public EulaLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MCheckBox dppCheckbox,
      @NonNull Group dppCheckboxLayout, @NonNull MTextView dppTextView,
      @NonNull MCheckBox emailSubscriptionCheckbox, @NonNull Barrier eulaBarrier,
      @NonNull MCheckBox eulaCheckbox, @NonNull Group eulaCheckboxLayout,
      @NonNull MTextView eulaTextView, @NonNull Barrier notificationBarrier,
      @NonNull View notificationClick, @NonNull MCheckBox residentPreferencesCheckbox,
      @NonNull MTextView residentPreferencesDescription,
      @NonNull MTextView residentPreferencesTitle, @NonNull MCheckBox turnOnNotificationCheckbox,
      @NonNull Group turnOnNotificationLayout, @NonNull MTextView turnOnNotificationTitle,
      @NonNull MTextView turnOnNotificationTitle2, @NonNull MTextView tvUseOfData,
      @NonNull View userPreferencesClick, @NonNull Group userTypePreferencesContainer) {
    this.rootView = rootView;
    this.dppCheckbox = dppCheckbox;
    this.dppCheckboxLayout = dppCheckboxLayout;
    this.dppTextView = dppTextView;
    this.emailSubscriptionCheckbox = emailSubscriptionCheckbox;
    this.eulaBarrier = eulaBarrier;
    this.eulaCheckbox = eulaCheckbox;
    this.eulaCheckboxLayout = eulaCheckboxLayout;
    this.eulaTextView = eulaTextView;
    this.notificationBarrier = notificationBarrier;
    this.notificationClick = notificationClick;
    this.residentPreferencesCheckbox = residentPreferencesCheckbox;
    this.residentPreferencesDescription = residentPreferencesDescription;
    this.residentPreferencesTitle = residentPreferencesTitle;
    this.turnOnNotificationCheckbox = turnOnNotificationCheckbox;
    this.turnOnNotificationLayout = turnOnNotificationLayout;
    this.turnOnNotificationTitle = turnOnNotificationTitle;
    this.turnOnNotificationTitle2 = turnOnNotificationTitle2;
    this.tvUseOfData = tvUseOfData;
    this.userPreferencesClick = userPreferencesClick;
    this.userTypePreferencesContainer = userTypePreferencesContainer;
  }

  /**
   * Satisfies ViewBinding with the ConstraintLayout root, the view to pass to setContentView or
   * return from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * until a caller attaches it.
   */
  @NonNull
  public static EulaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EulaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent while leaving attachment to the explicit addView below; if the inflater attached the
    // view itself it would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.eula_layout, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView with ViewBindings.findChildViewById and constructs
   * the binding only when all twenty are found. Works on a root from either inflate overload or on
   * a view already in a hierarchy.
   */
  @NonNull
  public static EulaLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the lookup that
    // failed, which the error path turns into a name.
    int id;
    // Labeled block: any break jumps past the return to the error path below, giving one failure
    // exit instead of twenty separate throws.
    missingId: {
      id = R.id.dpp_checkbox;
      // The result is assigned to the declared type; a view with this id but of another class
      // would fail here with ClassCastException rather than take the missing-id path.
      MCheckBox dppCheckbox = ViewBindings.findChildViewById(rootView, id);
      // Checks run in this fixed order, so when several ids are absent only the first one is
      // reported, for example dpp_checkbox before dpp_checkbox_layout.
      if (dppCheckbox == null) {
        break missingId;
      }

      id = R.id.dpp_checkbox_layout;
      Group dppCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (dppCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.dpp_text_view;
      MTextView dppTextView = ViewBindings.findChildViewById(rootView, id);
      if (dppTextView == null) {
        break missingId;
      }

      id = R.id.email_subscription_checkbox;
      MCheckBox emailSubscriptionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (emailSubscriptionCheckbox == null) {
        break missingId;
      }

      id = R.id.eula_barrier;
      Barrier eulaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (eulaBarrier == null) {
        break missingId;
      }

      id = R.id.eula_checkbox;
      MCheckBox eulaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (eulaCheckbox == null) {
        break missingId;
      }

      id = R.id.eula_checkbox_layout;
      Group eulaCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (eulaCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.eula_text_view;
      MTextView eulaTextView = ViewBindings.findChildViewById(rootView, id);
      if (eulaTextView == null) {
        break missingId;
      }

      id = R.id.notification_barrier;
      Barrier notificationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarrier == null) {
        break missingId;
      }

      id = R.id.notification_click;
      View notificationClick = ViewBindings.findChildViewById(rootView, id);
      if (notificationClick == null) {
        break missingId;
      }

      id = R.id.resident_preferences_checkbox;
      MCheckBox residentPreferencesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (residentPreferencesCheckbox == null) {
        break missingId;
      }

      id = R.id.resident_preferences_description;
      MTextView residentPreferencesDescription = ViewBindings.findChildViewById(rootView, id);
      if (residentPreferencesDescription == null) {
        break missingId;
      }

      id = R.id.resident_preferences_title;
      MTextView residentPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (residentPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.turn_on_notification_checkbox;
      MCheckBox turnOnNotificationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationCheckbox == null) {
        break missingId;
      }

      id = R.id.turn_on_notification_layout;
      Group turnOnNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationLayout == null) {
        break missingId;
      }

      id = R.id.turn_on_notification_title;
      MTextView turnOnNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationTitle == null) {
        break missingId;
      }

      id = R.id.turn_on_notification_title_2;
      MTextView turnOnNotificationTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_use_of_data;
      MTextView tvUseOfData = ViewBindings.findChildViewById(rootView, id);
      if (tvUseOfData == null) {
        break missingId;
      }

      id = R.id.user_preferences_click;
      View userPreferencesClick = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesClick == null) {
        break missingId;
      }

      id = R.id.user_type_preferences_container;
      Group userTypePreferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (userTypePreferencesContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout, for example when bind is handed a child instead of the layout
      // root.
      return new EulaLayoutBinding((ConstraintLayout) rootView, dppCheckbox, dppCheckboxLayout,
          dppTextView, emailSubscriptionCheckbox, eulaBarrier, eulaCheckbox, eulaCheckboxLayout,
          eulaTextView, notificationBarrier, notificationClick, residentPreferencesCheckbox,
          residentPreferencesDescription, residentPreferencesTitle, turnOnNotificationCheckbox,
          turnOnNotificationLayout, turnOnNotificationTitle, turnOnNotificationTitle2, tvUseOfData,
          userPreferencesClick, userTypePreferencesContainer);
    }
    // Converts the failing id to its full resource name in package:type/entry form, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
