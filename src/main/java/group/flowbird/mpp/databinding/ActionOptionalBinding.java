/*
 * Binds the action_optional layout, which is one MTextView that is also its root. Inflation and
 * binding are split so that bind can wrap a view created by other code.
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

public final class ActionOptionalBinding implements ViewBinding {
  public final MTextView rootView;

  @NonNull
  public final MTextView tvAction;

  public ActionOptionalBinding(@NonNull MTextView rootView, @NonNull MTextView tvAction) {
    this.rootView = rootView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent still sets the layout parameters,
    // and addView attaches the view only when asked.
    View root = inflater.inflate(R.layout.action_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionOptionalBinding bind(@NonNull View rootView) {
    // The check is written out because the @NonNull annotation alone does not stop a null argument
    // at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvAction is the root itself, cast to MTextView.
    MTextView tvAction = (MTextView) rootView;

    return new ActionOptionalBinding((MTextView) rootView, tvAction);
  }
}
