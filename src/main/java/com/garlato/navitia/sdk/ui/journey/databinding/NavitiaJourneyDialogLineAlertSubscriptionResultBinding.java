/*
 * Binds the navitia_journey_dialog_line_alert_subscription_result layout. inflate builds the tree
 * and passes its root to bind, which finds the icon, the button and the description by ID and
 * hands them, with the root cast to ConstraintLayout, to the constructor. If any of the three is
 * missing, binding stops with a NullPointerException that names the first ID not found.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyDialogLineAlertSubscriptionResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewDialogLineAlertSubscriptionIcon;

  @NonNull
  public final MaterialButton materialButtonDialogLineAlertSubscriptionOk;

  /**
   * The line alert subscription binding uses the same ID name for its description, but here it is
   * looked up under this layout's root, so each binding finds its own view.
   */
  @NonNull
  public final TextView textViewDialogLineAlertSubscriptionDescription;

  public NavitiaJourneyDialogLineAlertSubscriptionResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewDialogLineAlertSubscriptionIcon,
      @NonNull MaterialButton materialButtonDialogLineAlertSubscriptionOk,
      @NonNull TextView textViewDialogLineAlertSubscriptionDescription) {
    this.rootView = rootView;
    this.imageViewDialogLineAlertSubscriptionIcon = imageViewDialogLineAlertSubscriptionIcon;
    this.materialButtonDialogLineAlertSubscriptionOk = materialButtonDialogLineAlertSubscriptionOk;
    this.textViewDialogLineAlertSubscriptionDescription = textViewDialogLineAlertSubscriptionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to get layout parameters; attaching happens below, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.navitia_journey_dialog_line_alert_subscription_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyDialogLineAlertSubscriptionResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failed lookup. For example, with the icon present but the OK button
    // missing, id is R.id.material_button_dialog_line_alert_subscription_ok and the description is
    // never searched for.
    missingId: {
      id = R.id.image_view_dialog_line_alert_subscription_icon;
      AppCompatImageView imageViewDialogLineAlertSubscriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDialogLineAlertSubscriptionIcon == null) {
        break missingId;
      }

      id = R.id.material_button_dialog_line_alert_subscription_ok;
      MaterialButton materialButtonDialogLineAlertSubscriptionOk = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDialogLineAlertSubscriptionOk == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_line_alert_subscription_description;
      TextView textViewDialogLineAlertSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogLineAlertSubscriptionDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all three children were found.
      return new NavitiaJourneyDialogLineAlertSubscriptionResultBinding((ConstraintLayout) rootView,
          imageViewDialogLineAlertSubscriptionIcon, materialButtonDialogLineAlertSubscriptionOk,
          textViewDialogLineAlertSubscriptionDescription);
    }
    // getResourceName gives the package:type/entry name used in the message, and throws
    // Resources.NotFoundException for an ID unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
