/*
 * Gives typed access to one row of the transit_ticket_parameter layout: a chevron, an image, a
 * title and a value text. Both inflate overloads pass the inflated root to bind. bind looks up
 * four child views in order. It does not look up rootContainerParameter but takes it from the root
 * itself, so that field and rootView are the same object. If any child is absent, bind throws a
 * NullPointerException naming the first one.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout rootContainerParameter;

  @NonNull
  public final AppCompatImageView ticketParamImage;

  @NonNull
  public final MTextView ticketParamTitle;

  @NonNull
  public final MTextView tvValue;

  public TransitTicketParameterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull ConstraintLayout rootContainerParameter,
      @NonNull AppCompatImageView ticketParamImage, @NonNull MTextView ticketParamTitle,
      @NonNull MTextView tvValue) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.rootContainerParameter = rootContainerParameter;
    this.ticketParamImage = ticketParamImage;
    this.ticketParamTitle = ticketParamTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_ticket_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // No lookup is made, because the root is this container. The cast happens before the image,
      // title and value are checked, so a root of another type fails with a ClassCastException
      // even when later children are missing.
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      id = R.id.ticket_param_image;
      AppCompatImageView ticketParamImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamImage == null) {
        break missingId;
      }

      id = R.id.ticket_param_title;
      MTextView ticketParamTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketParamTitle == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, every field has a non-null value and the
      // instance can be built.
      id = R.id.tvValue;
      MTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new TransitTicketParameterBinding((ConstraintLayout) rootView, chevron,
          rootContainerParameter, ticketParamImage, ticketParamTitle, tvValue);
    }
    // If the chevron is present but ticket_param_image is absent, id is R.id.ticket_param_image
    // and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
