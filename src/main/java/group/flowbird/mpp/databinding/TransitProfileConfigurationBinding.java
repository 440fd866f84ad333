/*
 * Holds typed references to the profile configuration layout: a LinearLayout root with MTextViews,
 * a ContainerTitleParameterView, a ConstraintLayout and two included layouts, each wrapped as a
 * nested binding. inflate creates the tree and delegates to bind. bind checks eight children in
 * order, turns the two include roots into their own bindings, and either returns the filled holder
 * or throws a NullPointerException naming the first id it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.ContainerTitleParameterView;

public final class TransitProfileConfigurationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView btnValidate;

  @NonNull
  public final ContainerTitleParameterView containerParameters;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  /**
   * The field name is the camel-case form of the layout_ticket_to_buy id used in bind.
   */
  @NonNull
  public final TransitTicketCardBinding layoutTicketToBuy;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final MTextView titleStep;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Stores the references without checking them; bind is the path that finds them all under one
   * root before calling this.
   */
  public TransitProfileConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView btnValidate, @NonNull ContainerTitleParameterView containerParameters,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull TransitTicketCardBinding layoutTicketToBuy, @NonNull ConstraintLayout linearLayout,
      @NonNull MTextView titleStep, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.containerParameters = containerParameters;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.linearLayout = linearLayout;
    this.titleStep = titleStep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitProfileConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitProfileConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens below through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_profile_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitProfileConfigurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before it searches, so a break at any point leaves id naming the view that
    // failed, in the order btnValidate through toolbar.
    missingId: {
      id = R.id.btnValidate;
      MTextView btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.containerParameters;
      // A view found under this id but of another class fails with ClassCastException on
      // assignment, not with the missing-view exception.
      ContainerTitleParameterView containerParameters = ViewBindings.findChildViewById(rootView, id);
      if (containerParameters == null) {
        break missingId;
      }

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionTitle;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      // The id uses the snake-case resource name while the field uses camel case; renaming the id
      // in the layout changes this R.id constant, and this reference has to change with it.
      id = R.id.layout_ticket_to_buy;
      View layoutTicketToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      // The include root is handed to TransitTicketCardBinding.bind and only the resulting binding
      // is kept; the raw View is not stored.
      TransitTicketCardBinding binding_layoutTicketToBuy = TransitTicketCardBinding.bind(layoutTicketToBuy);

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.titleStep;
      MTextView titleStep = ViewBindings.findChildViewById(rootView, id);
      if (titleStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built last, so a failure in any earlier lookup means no toolbar binding is created.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The argument order follows the constructor, with the two nested bindings in place of the
      // raw views found above.
      return new TransitProfileConfigurationBinding((LinearLayout) rootView, btnValidate,
          containerParameters, description, descriptionTitle, binding_layoutTicketToBuy, linearLayout,
          titleStep, binding_toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing description reads as
    // "Missing required view with ID: <package>:id/description".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
