/*
 * Holds references to the progress bar and two text views of the transit_text_inside_progress
 * layout, rooted at a FrameLayout. The inflate overloads create the view tree and pass it to bind.
 * bind can also be called directly on an existing root. bind resolves every child by id before
 * constructing the object, so an instance never holds a partial set of views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTextInsideProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MTextView progressText;

  @NonNull
  public final MTextView progressViewInfo;

  public TransitTextInsideProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull MTextView progressText,
      @NonNull MTextView progressViewInfo) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressText = progressText;
    this.progressViewInfo = progressViewInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTextInsideProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is a shortcut for inflating without a parent and without attaching, leaving
    // placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTextInsideProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the layout root, not the parent, is the view that
    // gets bound. If attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.transit_text_inside_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTextInsideProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.progress;
      // Lookups run in the order progress, progressText, progressViewInfo. Whichever is absent
      // first decides the id reported below, even if later ones are also missing.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressText;
      MTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressViewInfo;
      MTextView progressViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressViewInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Passing any other root view to bind
      // throws ClassCastException.
      return new TransitTextInsideProgressBinding((FrameLayout) rootView, progress, progressText,
          progressViewInfo);
    }
    // The numeric id is turned back into its resource name for the message. For example, a layout
    // lacking progressText but having progress reports progressText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
