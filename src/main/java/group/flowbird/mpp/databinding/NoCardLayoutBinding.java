/*
 * Inflates the no_card_layout layout and holds its LinearLayout root plus one text view.
 * emptyPaymentLinearLayout is not looked up: bind casts the root itself, so rootView and
 * emptyPaymentLinearLayout refer to the same object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class NoCardLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same view instance as rootView; changes made through either field affect both.
   */
  @NonNull
  public final LinearLayout emptyPaymentLinearLayout;

  @NonNull
  public final MTextView tvNoPaymentMethod;

  public NoCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyPaymentLinearLayout, @NonNull MTextView tvNoPaymentMethod) {
    this.rootView = rootView;
    this.emptyPaymentLinearLayout = emptyPaymentLinearLayout;
    this.tvNoPaymentMethod = tvNoPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly because ViewBindings.findChildViewById searches the root's
      // children, not the root itself. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout emptyPaymentLinearLayout = (LinearLayout) rootView;

      id = R.id.tvNoPaymentMethod;
      MTextView tvNoPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPaymentMethod == null) {
        break missingId;
      }

      return new NoCardLayoutBinding((LinearLayout) rootView, emptyPaymentLinearLayout,
          tvNoPaymentMethod);
    }
    // Only tvNoPaymentMethod can reach here, since it is the single lookup that breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
