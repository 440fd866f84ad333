/*
 * Holds the views of the parking_space_selection layout. A LinearLayout root carries three
 * included parts (bottom button, header and toolbar), kept as their own bindings, plus an
 * MTextInputLayout for the space number. bind resolves them in a fixed order and builds the
 * binding only when all four are found. inflate creates the tree and delegates to bind. The
 * references are final, so each view tree needs its own instance.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class ParkingSpaceSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * Kept as the input layout itself; this class does not look up the text field inside it.
   */
  @NonNull
  public final MTextInputLayout spaceNumberTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Parameter order matches field order, with the included parts passed as bindings.
   */
  public ParkingSpaceSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView,
      @NonNull MTextInputLayout spaceNumberTextInputField, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.spaceNumberTextInputField = spaceNumberTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingSpaceSelectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.floating_bottom_button;
      // The bottom button is resolved first, so its absence is reported even if later views are
      // missing too.
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // Any exception from HeaderBinding.bind propagates before the input field is searched.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.spaceNumberTextInputField;
      // This is a typed lookup: a view with this id that is not an MTextInputLayout throws
      // ClassCastException rather than the missing-view error.
      MTextInputLayout spaceNumberTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (spaceNumberTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ParkingSpaceSelectionBinding((LinearLayout) rootView, binding_floatingBottomButton,
          binding_headerTextView, spaceNumberTextInputField, binding_toolbar);
    }
    // Example: with only the toolbar missing, id holds R.id.toolbar and the message ends in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ParkingSpaceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingSpaceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching; addView then runs only
    // when attachToParent is true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.parking_space_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
