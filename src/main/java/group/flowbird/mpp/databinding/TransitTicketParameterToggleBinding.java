/*
 * Holds typed references to the views of the transit_ticket_parameter_toggle layout: a frame root
 * with a constraint layout, a material switch and a text view. Both inflate overloads end in bind,
 * which looks up each child by ID and either returns a populated binding or throws naming the
 * first absent ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterToggleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout transitToggleParameterRoot;

  @NonNull
  public final SwitchMaterial transitToggleParameterSwitcher;

  @NonNull
  public final MTextView transitToggleParameterText;

  public TransitTicketParameterToggleBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout transitToggleParameterRoot,
      @NonNull SwitchMaterial transitToggleParameterSwitcher,
      @NonNull MTextView transitToggleParameterText) {
    this.rootView = rootView;
    this.transitToggleParameterRoot = transitToggleParameterRoot;
    this.transitToggleParameterSwitcher = transitToggleParameterSwitcher;
    this.transitToggleParameterText = transitToggleParameterText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate with true returns the parent
    // rather than the new root, and bind needs the root; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_toggle, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterToggleBinding bind(@NonNull View rootView) {
    // On the first missing child view, report its resource ID.
    int id;
    // A failed lookup breaks out of this block with id still holding the searched ID, so the code
    // below knows which view was absent; lookups stop at the first miss.
    missingId: {
      id = R.id.transitToggleParameterRoot;
      ConstraintLayout transitToggleParameterRoot = ViewBindings.findChildViewById(rootView, id);
      if (transitToggleParameterRoot == null) {
        break missingId;
      }

      id = R.id.transitToggleParameterSwitcher;
      SwitchMaterial transitToggleParameterSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (transitToggleParameterSwitcher == null) {
        break missingId;
      }

      id = R.id.transitToggleParameterText;
      MTextView transitToggleParameterText = ViewBindings.findChildViewById(rootView, id);
      if (transitToggleParameterText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new TransitTicketParameterToggleBinding((FrameLayout) rootView,
          transitToggleParameterRoot, transitToggleParameterSwitcher, transitToggleParameterText);
    }
    // getResourceName returns the package:type/name form, so a missing text view is reported with
    // a name ending in id/transitToggleParameterText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
