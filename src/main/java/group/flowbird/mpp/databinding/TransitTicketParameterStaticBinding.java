/*
 * Wraps the transit_ticket_parameter_static layout, whose only required child is the label text
 * view. The inflate overloads pass the inflated root to bind. bind finds label and throws a
 * NullPointerException naming it if it is absent; otherwise it returns a binding that holds the
 * root as a ConstraintLayout.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketParameterStaticBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView label;

  public TransitTicketParameterStaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and the branch below attaches instead, so a null parent
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterStaticBinding bind(@NonNull View rootView) {
    int id = R.id.label;
    MTextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast throws a ClassCastException if the root is not a ConstraintLayout.
    return new TransitTicketParameterStaticBinding((ConstraintLayout) rootView, label);
  }
}
