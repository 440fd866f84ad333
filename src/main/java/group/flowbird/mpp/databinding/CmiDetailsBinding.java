/*
 * Holds the views of the cmi_details layout: two text input layouts plus included button, header
 * and toolbar layouts under a RelativeLayout root. The inflate overloads inflate the layout and
 * delegate to bind. bind finds each view in a fixed order and wraps the three includes in their
 * own binding types. It builds the instance only if all five are found, and otherwise throws with
 * the name of the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class CmiDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout cmiNumberInput;

  @NonNull
  public final MTextInputLayout dateTextInput;

  /**
   * Wraps the floating bottom button include; its views are reached through this binding rather
   * than directly.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  /**
   * A HeaderBinding stored under the name headerTextView, because the include's id in the layout
   * is headerTextView.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public CmiDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout cmiNumberInput, @NonNull MTextInputLayout dateTextInput,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cmiNumberInput = cmiNumberInput;
    this.dateTextInput = dateTextInput;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets neither parent-derived layout params nor an
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies parent's layout params while leaving the
    // optional addView below in control of attachment.
    View root = inflater.inflate(R.layout.cmi_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmiDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every required view sets id before its lookup; the first null exits the block with that id
    // still in place.
    missingId: {
      id = R.id.cmiNumberInput;
      MTextInputLayout cmiNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cmiNumberInput == null) {
        break missingId;
      }

      id = R.id.dateTextInput;
      MTextInputLayout dateTextInput = ViewBindings.findChildViewById(rootView, id);
      if (dateTextInput == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The include is bound only after its root is known to be non-null.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Arguments follow the constructor's order; the cast requires a RelativeLayout root.
      return new CmiDetailsBinding((RelativeLayout) rootView, cmiNumberInput, dateTextInput,
          binding_floatingBottomButton, binding_headerTextView, binding_toolbar);
    }
    // For example, if dateTextInput is absent, the block exits with id equal to
    // R.id.dateTextInput, and the message names it; the floating button, header and toolbar are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
