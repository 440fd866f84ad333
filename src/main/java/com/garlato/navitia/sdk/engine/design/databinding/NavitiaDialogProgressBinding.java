/*
 * Binds the progress dialog layout, whose top view is itself a FrameLayout. bind keeps that root
 * both as rootView and as frameLayoutDialogProgress, then looks up only the progress bar by id.
 * inflate creates the layout and delegates to bind.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.engine.design.R;

public final class NavitiaDialogProgressBinding implements ViewBinding {

  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills both fields from the one cast of the root.
   */
  @NonNull
  public final FrameLayout frameLayoutDialogProgress;

  @NonNull
  public final ProgressBar progressBarDialog;

  public NavitiaDialogProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutDialogProgress, @NonNull ProgressBar progressBarDialog) {
    this.rootView = rootView;
    this.frameLayoutDialogProgress = frameLayoutDialogProgress;
    this.progressBarDialog = progressBarDialog;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.navitia_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaDialogProgressBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even when the progress bar exists.
    FrameLayout frameLayoutDialogProgress = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.progress_bar_dialog;
      ProgressBar progressBarDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDialog == null) {
        break missingId;
      }

      return new NavitiaDialogProgressBinding((FrameLayout) rootView, frameLayoutDialogProgress,
          progressBarDialog);
    }
    // Reached only when the progress bar is missing; the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
