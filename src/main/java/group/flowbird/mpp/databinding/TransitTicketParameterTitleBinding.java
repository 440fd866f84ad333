/*
 * Wraps the transit_ticket_parameter_title layout, holding its root as a FrameLayout along with
 * its label text view. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds label and throws a NullPointerException naming it when it is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MTextView label;

  public TransitTicketParameterTitleBinding(@NonNull FrameLayout rootView,
      @NonNull MTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, unlike the ConstraintLayout roots of
   * the other parameter bindings.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the view is added to the parent at most once.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterTitleBinding bind(@NonNull View rootView) {
    int id = R.id.label;
    MTextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast expects a FrameLayout root; any other root type throws a ClassCastException.
    return new TransitTicketParameterTitleBinding((FrameLayout) rootView, label);
  }
}
