/*
 * Binds the transit_parameters_child_fragment layout, whose ConstraintLayout root holds two
 * ContainerTitleParameterView children exposed as containerParametersInfo and
 * containerParametersWithAction. Both inflate overloads end in bind. bind resolves the two
 * children by id in that order and throws a NullPointerException carrying the resource name of the
 * first one missing, so any holder it returns has every field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.transit.customview.ContainerTitleParameterView;

public final class TransitParametersChildFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContainerTitleParameterView containerParametersInfo;

  @NonNull
  public final ContainerTitleParameterView containerParametersWithAction;

  /**
   * Both children share one type, so swapping the last two arguments would compile yet point each
   * field at the other view.
   */
  public TransitParametersChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerTitleParameterView containerParametersInfo,
      @NonNull ContainerTitleParameterView containerParametersWithAction) {
    this.rootView = rootView;
    this.containerParametersInfo = containerParametersInfo;
    this.containerParametersWithAction = containerParametersWithAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitParametersChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParametersChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so the result is always the layout's own
    // root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.transit_parameters_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitParametersChildFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Checked first, so when both children are absent the error names container_parameters_info.
      id = R.id.container_parameters_info;
      ContainerTitleParameterView containerParametersInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerParametersInfo == null) {
        break missingId;
      }

      id = R.id.container_parameters_with_action;
      ContainerTitleParameterView containerParametersWithAction = ViewBindings.findChildViewById(rootView, id);
      if (containerParametersWithAction == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root is cast unchecked and must be a
      // ConstraintLayout.
      return new TransitParametersChildFragmentBinding((ConstraintLayout) rootView,
          containerParametersInfo, containerParametersWithAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
