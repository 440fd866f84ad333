/*
 * Binds dot_loading_view. bind looks up a guideline, a RecyclerView and a title text view under
 * the FrameLayout root by id, and keeps them in final fields together with the root. The lookup
 * stops at the first view not found and throws a NullPointerException naming its resource id, so a
 * returned binding always holds all three views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class DotLoadingViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Guideline centerHorizontal;

  @NonNull
  public final RecyclerView dotsView;

  @NonNull
  public final MTextView tvTitle;

  public DotLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline centerHorizontal, @NonNull RecyclerView dotsView,
      @NonNull MTextView tvTitle) {
    this.rootView = rootView;
    this.centerHorizontal = centerHorizontal;
    this.dotsView = dotsView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means bind receives the FrameLayout root rather than parent. Attaching
    // afterwards then needs a non-null parent.
    View root = inflater.inflate(R.layout.dot_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotLoadingViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // The lookup order is center_horizontal, dotsView, tvTitle. If both dotsView and tvTitle are
    // absent, id holds R.id.dotsView when the break exits, so only that id appears in the message.
    missingId: {
      id = R.id.center_horizontal;
      Guideline centerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontal == null) {
        break missingId;
      }

      id = R.id.dotsView;
      RecyclerView dotsView = ViewBindings.findChildViewById(rootView, id);
      if (dotsView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a FrameLayout.
      return new DotLoadingViewBinding((FrameLayout) rootView, centerHorizontal, dotsView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
