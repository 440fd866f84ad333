/*
 * Binds the tutorial_shaded_details_layout, whose root is a RelativeLayout, to one text view and
 * two nested bindings for included layouts. bind finds each included root by ID and passes it to
 * that layout's own bind, so the inner views are reached through includeHeader and
 * onstreetBottomSheetButtons. A missing child stops bind with a NullPointerException that names
 * its ID.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialShadedDetailsLayoutBinding implements ViewBinding {
  /**
   * Outermost view and the value of getRoot; bind casts the given view to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MTextView details;

  /**
   * Binding for the header include, built in bind from the view carrying R.id.include_header.
   */
  @NonNull
  public final OnstreetBottomSheetHeaderBinding includeHeader;

  @NonNull
  public final OnstreetBottomSheetButtonsBinding onstreetBottomSheetButtons;

  public TutorialShadedDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView details, @NonNull OnstreetBottomSheetHeaderBinding includeHeader,
      @NonNull OnstreetBottomSheetButtonsBinding onstreetBottomSheetButtons) {
    this.rootView = rootView;
    this.details = details;
    this.includeHeader = includeHeader;
    this.onstreetBottomSheetButtons = onstreetBottomSheetButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialShadedDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialShadedDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_shaded_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialShadedDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.details;
      MTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.include_header;
      // Looked up as a plain View because only its presence is checked here; the nested bind on
      // the next line builds the header binding from it.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates at once, before the buttons lookup runs,
      // and bypasses this method's missing-view message.
      OnstreetBottomSheetHeaderBinding binding_includeHeader = OnstreetBottomSheetHeaderBinding.bind(includeHeader);

      id = R.id.onstreet_bottom_sheet_buttons;
      View onstreetBottomSheetButtons = ViewBindings.findChildViewById(rootView, id);
      if (onstreetBottomSheetButtons == null) {
        break missingId;
      }
      // Built the same way as the header binding, from the view found under
      // R.id.onstreet_bottom_sheet_buttons.
      OnstreetBottomSheetButtonsBinding binding_onstreetBottomSheetButtons = OnstreetBottomSheetButtonsBinding.bind(onstreetBottomSheetButtons);

      // Reached only when both includes and details were found; the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new TutorialShadedDetailsLayoutBinding((RelativeLayout) rootView, details,
          binding_includeHeader, binding_onstreetBottomSheetButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
