/*
 * Wraps the transit_ticket_parameter_buttons_picker layout and exposes its root and the
 * buttonsContainer LinearLayout. Both inflate overloads inflate the layout and pass its root to
 * bind. With only one required view, bind needs no labeled block: it looks up the container and
 * throws at once if it is absent.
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

public final class TransitTicketParameterButtonsPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  public TransitTicketParameterButtonsPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterButtonsPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterButtonsPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is left to the branch below, so it happens at most
    // once.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_buttons_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterButtonsPickerBinding bind(@NonNull View rootView) {
    int id = R.id.buttonsContainer;
    // The search covers rootView's children and their descendants, so the root itself cannot match
    // this id.
    LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
    if (buttonsContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
    return new TransitTicketParameterButtonsPickerBinding((ConstraintLayout) rootView, buttonsContainer);
  }
}
