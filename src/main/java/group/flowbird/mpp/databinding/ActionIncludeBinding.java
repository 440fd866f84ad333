/*
 * Binds the action_include layout, which is a single MTextView and nothing else. The inflate
 * overloads build the view and hand it to bind, which also accepts an existing view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ActionIncludeBinding implements ViewBinding {
  public final MTextView rootView;

  @NonNull
  public final MTextView tvAction;

  public ActionIncludeBinding(@NonNull MTextView rootView, @NonNull MTextView tvAction) {
    this.rootView = rootView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the view is added by hand below. A null parent with
    // attachToParent set to true would fail at addView.
    View root = inflater.inflate(R.layout.action_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionIncludeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root is cast to MTextView and serves as both rootView and
    // tvAction.
    MTextView tvAction = (MTextView) rootView;

    return new ActionIncludeBinding((MTextView) rootView, tvAction);
  }
}
