/*
 * Binds the options_panel_content_layout layout, whose LinearLayout root contains two MCheckBox
 * views, isBusinessCheckBox and isDefaultCheckBox, and an MTextInputLayout called labelInputField.
 * The inflate overloads create the view tree and hand it to bind, which finds those three children
 * by id. A binding is returned only when all three are found, so callers can use the fields
 * without null checks.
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
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class OptionsPanelContentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MCheckBox isBusinessCheckBox;

  @NonNull
  public final MCheckBox isDefaultCheckBox;

  @NonNull
  public final MTextInputLayout labelInputField;

  public OptionsPanelContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MCheckBox isBusinessCheckBox, @NonNull MCheckBox isDefaultCheckBox,
      @NonNull MTextInputLayout labelInputField) {
    this.rootView = rootView;
    this.isBusinessCheckBox = isBusinessCheckBox;
    this.isDefaultCheckBox = isDefaultCheckBox;
    this.labelInputField = labelInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsPanelContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the root keeps no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsPanelContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView that follows does the attaching and throws if attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.options_panel_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsPanelContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early means a lookup failed; success leaves through the return
    // inside it.
    missingId: {
      id = R.id.isBusinessCheckBox;
      MCheckBox isBusinessCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isBusinessCheckBox == null) {
        break missingId;
      }

      id = R.id.isDefaultCheckBox;
      MCheckBox isDefaultCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isDefaultCheckBox == null) {
        break missingId;
      }

      id = R.id.labelInputField;
      MTextInputLayout labelInputField = ViewBindings.findChildViewById(rootView, id);
      if (labelInputField == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root type
      // shows up as ClassCastException, not as a missing id.
      return new OptionsPanelContentLayoutBinding((LinearLayout) rootView, isBusinessCheckBox,
          isDefaultCheckBox, labelInputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
