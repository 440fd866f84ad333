/*
 * Binds the transit_ticket_password_with_icon layout to typed fields: a constraint layout root, an
 * image view and a text input layout. rootContainerParameter is not looked up but is the root
 * itself, so a binding made by bind holds the same object in it and in rootView. inflate funnels
 * into bind, which checks the image first and the input second and throws on the first one absent.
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

public final class TransitTicketPasswordWithIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView when the binding comes from bind, taken from the cast root.
   */
  @NonNull
  public final ConstraintLayout rootContainerParameter;

  @NonNull
  public final AppCompatImageView ticketParamImage;

  @NonNull
  public final MTextInputLayout titleDescription;

  public TransitTicketPasswordWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainerParameter,
      @NonNull AppCompatImageView ticketParamImage,
      @NonNull MTextInputLayout titleDescription) {
    this.rootView = rootView;
    this.rootContainerParameter = rootContainerParameter;
    this.ticketParamImage = ticketParamImage;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketPasswordWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketPasswordWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; it is attached afterwards so the
    // returned view stays the inflated root.
    View root = inflater.inflate(R.layout.transit_ticket_password_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketPasswordWithIconBinding bind(@NonNull View rootView) {
    // On the first missing child view, report its resource ID.
    int id;
    missingId: {
      // Taken from the root directly because findChildViewById searches only the root's
      // descendants and would never return the root itself; the cast throws if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      // The image is checked before the input, so when both are absent the error names
      // ticket_param_image.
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

      return new TransitTicketPasswordWithIconBinding((ConstraintLayout) rootView,
          rootContainerParameter, ticketParamImage, titleDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
