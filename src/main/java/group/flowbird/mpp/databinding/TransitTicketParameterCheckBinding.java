/*
 * Binds the transit_ticket_parameter_check layout: a checkbox, a conditions text and the layout
 * that contains them. The inflate overloads pass the inflated root to bind. bind looks up the
 * checkbox and then the text. termsConditionsCheckboxLayout is not looked up but taken from the
 * root, so it and rootView are the same object. A missing checkbox or text ends in a
 * NullPointerException naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MCheckBox checkbox;

  @NonNull
  public final MTextView conditionsText;

  /**
   * Aliases rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout termsConditionsCheckboxLayout;

  public TransitTicketParameterCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull MCheckBox checkbox, @NonNull MTextView conditionsText,
      @NonNull ConstraintLayout termsConditionsCheckboxLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.conditionsText = conditionsText;
    this.termsConditionsCheckboxLayout = termsConditionsCheckboxLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The branch below does any attaching, and it
    // throws a NullPointerException if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkbox;
      MCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.conditions_text;
      MTextView conditionsText = ViewBindings.findChildViewById(rootView, id);
      if (conditionsText == null) {
        break missingId;
      }

      // Taken from the root, so it can never be the missing view and needs no id check.
      ConstraintLayout termsConditionsCheckboxLayout = (ConstraintLayout) rootView;

      return new TransitTicketParameterCheckBinding((ConstraintLayout) rootView, checkbox,
          conditionsText, termsConditionsCheckboxLayout);
    }
    // id is R.id.checkbox or R.id.conditions_text, whichever was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
