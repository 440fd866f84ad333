/*
 * Holds typed references to the three children of an inflated status_element layout, whose root is
 * a LinearLayout. The inflate overloads create the view and pass it to bind. bind resolves each
 * child by id and either returns the holder or throws, naming the first child it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class StatusElementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView expirationDateTextView;

  @NonNull
  public final AppCompatImageView leftImageView;

  @NonNull
  public final MTextView statusLabelTextView;

  /**
   * Parameter order differs from field order: leftImageView comes before expirationDateTextView,
   * and bind passes them in that order.
   */
  public StatusElementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView leftImageView, @NonNull MTextView expirationDateTextView,
      @NonNull MTextView statusLabelTextView) {
    this.rootView = rootView;
    this.expirationDateTextView = expirationDateTextView;
    this.leftImageView = leftImageView;
    this.statusLabelTextView = statusLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root even when a parent supplies
    // layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.status_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusElementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order expirationDateTextView, leftImageView, statusLabelTextView. The
    // first null breaks out with id still set to that view's id, and the exception below reports
    // it.
    missingId: {
      id = R.id.expirationDateTextView;
      MTextView expirationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTextView == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      AppCompatImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.statusLabelTextView;
      MTextView statusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelTextView == null) {
        break missingId;
      }

      return new StatusElementBinding((LinearLayout) rootView, leftImageView, expirationDateTextView,
          statusLabelTextView);
    }
    // Turns the failing id into its full resource name for the message, for example one ending in
    // id/statusLabelTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
