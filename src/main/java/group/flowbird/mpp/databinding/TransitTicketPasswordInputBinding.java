/*
 * Binds the transit_ticket_password_input layout, whose constraint layout root holds one text
 * input layout, to typed fields. The one-argument inflate delegates with no parent and no
 * attaching, the three-argument inflate adds the root to the parent itself, and both return
 * through bind, which throws if the input is absent.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TransitTicketPasswordInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextInputLayout titleDescription;

  public TransitTicketPasswordInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextInputLayout titleDescription) {
    this.rootView = rootView;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root so bind can
    // search it; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.transit_ticket_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketPasswordInputBinding bind(@NonNull View rootView) {
    // On the first missing child view, report its resource ID.
    int id;
    missingId: {
      id = R.id.titleDescription;
      MTextInputLayout titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // Reached only when the input was found; a root that is not a ConstraintLayout makes this
      // cast throw.
      return new TransitTicketPasswordInputBinding((ConstraintLayout) rootView, titleDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
