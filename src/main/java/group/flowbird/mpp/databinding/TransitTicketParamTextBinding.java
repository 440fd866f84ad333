/*
 * Gives typed, non-null access to the confirm button, the text input and its card container in the
 * transit_ticket_param_text layout. Either inflate overload hands the inflated root to bind, and a
 * caller can also call bind on a root it already has. bind checks the three views in a fixed order
 * and builds the instance only if all of them exist. Otherwise it throws a NullPointerException
 * with the first missing view's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitTicketParamTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText inputTextParam;

  @NonNull
  public final CardView rootInputText;

  public TransitTicketParamTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText inputTextParam,
      @NonNull CardView rootInputText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.inputTextParam = inputTextParam;
    this.rootInputText = rootInputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParamTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParamTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but never lets the inflater attach, so
    // attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.transit_ticket_param_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParamTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Each id is stored before its lookup, so a break leaves the right id for the error message.
      id = R.id.input_text_param;
      AppCompatEditText inputTextParam = ViewBindings.findChildViewById(rootView, id);
      if (inputTextParam == null) {
        break missingId;
      }

      id = R.id.root_input_text;
      CardView rootInputText = ViewBindings.findChildViewById(rootView, id);
      if (rootInputText == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root that is not a ConstraintLayout fails with a
      // ClassCastException only when every child was found.
      return new TransitTicketParamTextBinding((ConstraintLayout) rootView, btnConfirm,
          inputTextParam, rootInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
