/*
 * Binds the transit_ticket_textfiled_with_icon_input layout to typed fields: a constraint layout
 * root, which also serves as rootContainerParameter, two image views and a text input layout.
 * inflate turns into a call to bind, which checks ticket_param_image, titleDescription and tooltip
 * in that order and stops at the first that is absent, throwing with its resource name. A binding
 * returned by bind therefore has all five fields set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TransitTicketTextfiledWithIconInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView when built by bind, since bind takes it from the cast root
   * rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainerParameter;

  @NonNull
  public final AppCompatImageView ticketParamImage;

  @NonNull
  public final MTextInputLayout titleDescription;

  @NonNull
  public final AppCompatImageView tooltip;

  public TransitTicketTextfiledWithIconInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainerParameter,
      @NonNull AppCompatImageView ticketParamImage, @NonNull MTextInputLayout titleDescription,
      @NonNull AppCompatImageView tooltip) {
    this.rootView = rootView;
    this.rootContainerParameter = rootContainerParameter;
    this.ticketParamImage = ticketParamImage;
    this.titleDescription = titleDescription;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketTextfiledWithIconInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketTextfiledWithIconInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching through inflate would make inflate
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.transit_ticket_textfiled_with_icon_input, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketTextfiledWithIconInputBinding bind(@NonNull View rootView) {
    // On the first missing child view, report its resource ID.
    int id;
    missingId: {
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      id = R.id.ticket_param_image;
      AppCompatImageView ticketParamImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamImage == null) {
        break missingId;
      }

      id = R.id.titleDescription;
      MTextInputLayout titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the image and the input were both found.
      id = R.id.tooltip;
      AppCompatImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      return new TransitTicketTextfiledWithIconInputBinding((ConstraintLayout) rootView,
          rootContainerParameter, ticketParamImage, titleDescription, tooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
