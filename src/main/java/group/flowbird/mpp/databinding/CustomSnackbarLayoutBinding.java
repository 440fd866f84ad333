/*
 * Wraps the custom_snackbar_layout layout, a LinearLayout root with two MTextView children, in a
 * holder with typed fields. The inflate overloads pass the new view to bind. bind resolves the
 * message text and then the second text by id, and builds the holder.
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

public final class CustomSnackbarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView messageTextView;

  @NonNull
  public final MTextView secondTextView;

  public CustomSnackbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView messageTextView, @NonNull MTextView secondTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.custom_snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The layout id is message_text_view while the field is messageTextView, so a failure here
      // reports the resource name ending in message_text_view.
      id = R.id.message_text_view;
      MTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // This lookup runs only if the message text was found. A missing second text alone reports
      // secondTextView.
      id = R.id.secondTextView;
      MTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new CustomSnackbarLayoutBinding((LinearLayout) rootView, messageTextView,
          secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
