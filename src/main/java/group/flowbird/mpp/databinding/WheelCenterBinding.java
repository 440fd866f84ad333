/*
 * Gives typed access to the views of the wheel_center layout: a LinearLayout root, four MTextView
 * views and a FrameLayout named durationHost. The inflate overloads load the layout and hand its
 * root to bind. bind finds each view by id and either builds the binding or throws, naming the
 * first id it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class WheelCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView currentAmount;

  @NonNull
  public final MTextView currentAmountBookmark;

  @NonNull
  public final MTextView currentEndingDate;

  @NonNull
  public final FrameLayout durationHost;

  @NonNull
  public final MTextView durationValueTextView;

  public WheelCenterBinding(@NonNull LinearLayout rootView, @NonNull MTextView currentAmount,
      @NonNull MTextView currentAmountBookmark, @NonNull MTextView currentEndingDate,
      @NonNull FrameLayout durationHost, @NonNull MTextView durationValueTextView) {
    this.rootView = rootView;
    this.currentAmount = currentAmount;
    this.currentAmountBookmark = currentAmountBookmark;
    this.currentEndingDate = currentEndingDate;
    this.durationHost = durationHost;
    this.durationValueTextView = durationValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root instead of parent, while a
    // non-null parent still supplies its layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.wheel_center, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. For
    // example, if currentAmount and currentAmountBookmark resolve but currentEndingDate does not,
    // the message names currentEndingDate and the last two lookups are skipped.
    missingId: {
      id = R.id.currentAmount;
      // findChildViewById searches only the subtrees below rootView, never rootView itself. The
      // result is cast to MTextView on assignment, so a view of another type with this id throws
      // ClassCastException.
      MTextView currentAmount = ViewBindings.findChildViewById(rootView, id);
      if (currentAmount == null) {
        break missingId;
      }

      id = R.id.currentAmountBookmark;
      MTextView currentAmountBookmark = ViewBindings.findChildViewById(rootView, id);
      if (currentAmountBookmark == null) {
        break missingId;
      }

      id = R.id.currentEndingDate;
      MTextView currentEndingDate = ViewBindings.findChildViewById(rootView, id);
      if (currentEndingDate == null) {
        break missingId;
      }

      id = R.id.durationHost;
      FrameLayout durationHost = ViewBindings.findChildViewById(rootView, id);
      if (durationHost == null) {
        break missingId;
      }

      id = R.id.durationValueTextView;
      MTextView durationValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationValueTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new WheelCenterBinding((LinearLayout) rootView, currentAmount, currentAmountBookmark,
          currentEndingDate, durationHost, durationValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
