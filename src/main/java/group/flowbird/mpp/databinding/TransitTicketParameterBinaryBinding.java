/*
 * Binds the transit_ticket_parameter_binary layout, which nests a TransitAddIdCardBinding beside
 * an info text view. The inflate overloads inflate the layout and pass its root to bind, which can
 * also be used on an existing root. bind finds the card view first and turns it into its nested
 * binding at once, then finds the text view. A missing view ends in a NullPointerException naming
 * it.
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

public final class TransitTicketParameterBinaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stores the nested card binding, so the card's own views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final TransitAddIdCardBinding addCardView;

  @NonNull
  public final MTextView textInfo;

  public TransitTicketParameterBinaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransitAddIdCardBinding addCardView, @NonNull MTextView textInfo) {
    this.rootView = rootView;
    this.addCardView = addCardView;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterBinaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterBinaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_ticket_parameter_binary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterBinaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addCardView;
      View addCardView = ViewBindings.findChildViewById(rootView, id);
      if (addCardView == null) {
        break missingId;
      }
      // This runs before text_info is looked up, so the nested bind call is made even when the
      // later lookup fails and this method throws.
      TransitAddIdCardBinding binding_addCardView = TransitAddIdCardBinding.bind(addCardView);

      id = R.id.text_info;
      MTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      return new TransitTicketParameterBinaryBinding((ConstraintLayout) rootView,
          binding_addCardView, textInfo);
    }
    // id here is R.id.addCardView or R.id.text_info, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
