/*
 * Binds the views of the navitia_journey_dialog_line_alert_subscription layout. inflate builds the
 * tree from that layout and passes the root to bind, which finds six child views by ID and hands
 * them, with the root cast to LinearLayout, to the constructor. A missing child stops binding with
 * a NullPointerException that names the first ID not found, so the layout and this class must list
 * the same IDs.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Fields are final and set once, so one binding belongs to one inflated tree for its whole life.
 */
public final class NavitiaJourneyDialogLineAlertSubscriptionBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only after all six children are found, so a root of
   * another type shows up as ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayoutDialogLineAlertSubscriptionSections;

  @NonNull
  public final MaterialButton materialButtonDialogLineAlertSubscriptionCancel;

  @NonNull
  public final MaterialButton materialButtonDialogLineAlertSubscriptionValidate;

  @NonNull
  public final TextView textViewDialogLineAlertSubscriptionDescription;

  @NonNull
  public final TextView textViewDialogLineAlertSubscriptionSubtext;

  @NonNull
  public final TextView textViewDialogLineAlertSubscriptionTitle;

  /**
   * Stores the views that bind found without checking them, so direct callers must pass matching,
   * non-null views.
   */
  public NavitiaJourneyDialogLineAlertSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexboxLayoutDialogLineAlertSubscriptionSections,
      @NonNull MaterialButton materialButtonDialogLineAlertSubscriptionCancel,
      @NonNull MaterialButton materialButtonDialogLineAlertSubscriptionValidate,
      @NonNull TextView textViewDialogLineAlertSubscriptionDescription,
      @NonNull TextView textViewDialogLineAlertSubscriptionSubtext,
      @NonNull TextView textViewDialogLineAlertSubscriptionTitle) {
    this.rootView = rootView;
    this.flexboxLayoutDialogLineAlertSubscriptionSections = flexboxLayoutDialogLineAlertSubscriptionSections;
    this.materialButtonDialogLineAlertSubscriptionCancel = materialButtonDialogLineAlertSubscriptionCancel;
    this.materialButtonDialogLineAlertSubscriptionValidate = materialButtonDialogLineAlertSubscriptionValidate;
    this.textViewDialogLineAlertSubscriptionDescription = textViewDialogLineAlertSubscriptionDescription;
    this.textViewDialogLineAlertSubscriptionSubtext = textViewDialogLineAlertSubscriptionSubtext;
    this.textViewDialogLineAlertSubscriptionTitle = textViewDialogLineAlertSubscriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the layout parameters taken from the parent but leaves
    // adding the view to the check below.
    View root = inflater.inflate(R.layout.navitia_journey_dialog_line_alert_subscription, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // On a break, control skips the return and reaches the throw with id left at the failed
    // lookup. For example, if the cancel button is missing, id is
    // R.id.material_button_dialog_line_alert_subscription_cancel and the validate button and text
    // views are never looked up.
    missingId: {
      id = R.id.flexbox_layout_dialog_line_alert_subscription_sections;
      // If a view is found under the ID but is of another class, this line fails with
      // ClassCastException, because the generic result is cast to the declared type.
      FlexboxLayout flexboxLayoutDialogLineAlertSubscriptionSections = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutDialogLineAlertSubscriptionSections == null) {
        break missingId;
      }

      id = R.id.material_button_dialog_line_alert_subscription_cancel;
      MaterialButton materialButtonDialogLineAlertSubscriptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDialogLineAlertSubscriptionCancel == null) {
        break missingId;
      }

      id = R.id.material_button_dialog_line_alert_subscription_validate;
      MaterialButton materialButtonDialogLineAlertSubscriptionValidate = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDialogLineAlertSubscriptionValidate == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_line_alert_subscription_description;
      TextView textViewDialogLineAlertSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogLineAlertSubscriptionDescription == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_line_alert_subscription_subtext;
      TextView textViewDialogLineAlertSubscriptionSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogLineAlertSubscriptionSubtext == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_line_alert_subscription_title;
      TextView textViewDialogLineAlertSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogLineAlertSubscriptionTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. The two buttons share a type, as do the
      // three text views, so a swap would compile and bind the wrong views.
      return new NavitiaJourneyDialogLineAlertSubscriptionBinding((LinearLayout) rootView,
          flexboxLayoutDialogLineAlertSubscriptionSections,
          materialButtonDialogLineAlertSubscriptionCancel,
          materialButtonDialogLineAlertSubscriptionValidate,
          textViewDialogLineAlertSubscriptionDescription, textViewDialogLineAlertSubscriptionSubtext,
          textViewDialogLineAlertSubscriptionTitle);
    }
    // getResourceName gives the full package:type/entry name for the message, such as one ending
    // in id/flexbox_layout_dialog_line_alert_subscription_sections.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
