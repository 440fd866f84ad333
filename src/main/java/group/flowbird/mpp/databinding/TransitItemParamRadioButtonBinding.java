/*
 * Wraps the transit_item_param_radio_button layout in a typed holder, so callers reach its radio
 * button and title without doing their own id lookups. Both inflate paths build the view tree and
 * pass it to bind. bind resolves each required child in turn and fails fast, naming the resource
 * of the first id it cannot find. The root must be a ConstraintLayout, and it fills two fields at
 * once: rootView and rootContainerParameter.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitItemParamRadioButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton paramRadioButton;

  @NonNull
  public final MTextView paramTitle;

  @NonNull
  public final ConstraintLayout rootContainerParameter;

  public TransitItemParamRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton paramRadioButton, @NonNull MTextView paramTitle,
      @NonNull ConstraintLayout rootContainerParameter) {
    this.rootView = rootView;
    this.paramRadioButton = paramRadioButton;
    this.paramTitle = paramTitle;
    this.rootContainerParameter = rootContainerParameter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitItemParamRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitItemParamRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching is
    // done separately below, which means the value returned here is the inflated view, never the
    // parent.
    View root = inflater.inflate(R.layout.transit_item_param_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitItemParamRadioButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.param_radio_button;
      // findChildViewById searches the root's descendants. A view with this id on the root itself
      // is not matched.
      RadioButton paramRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paramRadioButton == null) {
        break missingId;
      }

      id = R.id.param_title;
      MTextView paramTitle = ViewBindings.findChildViewById(rootView, id);
      if (paramTitle == null) {
        break missingId;
      }

      // No lookup is made here: rootContainerParameter is the root view itself, so both fields
      // refer to the same object. A root that is not a ConstraintLayout fails this cast with a
      // ClassCastException.
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      return new TransitItemParamRadioButtonBinding((ConstraintLayout) rootView, paramRadioButton,
          paramTitle, rootContainerParameter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
