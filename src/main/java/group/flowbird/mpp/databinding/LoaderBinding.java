/*
 * Binds the loader layout: a FrameLayout root that contains a ProgressBar. inflate inflates
 * without attaching, optionally adds the view to the parent, then calls bind. bind finds the
 * ProgressBar by id and stores the root twice, as rootView and progressRoot.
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

public final class LoaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar loaderProgressBar;

  @NonNull
  public final FrameLayout progressRoot;

  /**
   * The argument order is progressRoot then loaderProgressBar, which differs from the field order,
   * so positional callers must follow the signature.
   */
  public LoaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout progressRoot,
      @NonNull ProgressBar loaderProgressBar) {
    this.rootView = rootView;
    this.loaderProgressBar = loaderProgressBar;
    this.progressRoot = progressRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since attaching is done by addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loaderProgressBar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; otherwise this cast throws ClassCastException.
      FrameLayout progressRoot = (FrameLayout) rootView;

      return new LoaderBinding((FrameLayout) rootView, progressRoot, loaderProgressBar);
    }
    // The only break comes from the ProgressBar lookup, so the message always names
    // loaderProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
