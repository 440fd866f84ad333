/*
 * Binds the promotion bottom sheet, giving typed access to its button image, its description text
 * and a nested header binding. bind checks each child in turn and throws on the first one missing.
 * The header child is not kept as a view but handed to OnstreetBottomSheetHeaderBinding.bind, so
 * callers reach the header's own children through titleHeader.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PromotionBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView getItButton;

  @NonNull
  public final MTextView titleDescription;

  @NonNull
  public final OnstreetBottomSheetHeaderBinding titleHeader;

  public PromotionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView getItButton, @NonNull MTextView titleDescription,
      @NonNull OnstreetBottomSheetHeaderBinding titleHeader) {
    this.rootView = rootView;
    this.getItButton = getItButton;
    this.titleDescription = titleDescription;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the sheet's own root; the parent only contributes layout
    // parameters.
    View root = inflater.inflate(R.layout.promotion_bottom_sheet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The order of lookups decides which id a failure names: button first, then description, then
    // header.
    missingId: {
      id = R.id.get_it_button;
      AppCompatImageView getItButton = ViewBindings.findChildViewById(rootView, id);
      if (getItButton == null) {
        break missingId;
      }

      id = R.id.title_description;
      MTextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.title_header;
      // Found as a plain View because only its nested binding is kept. A null here is reported
      // under R.id.title_header before the nested bind runs.
      View titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }
      OnstreetBottomSheetHeaderBinding binding_titleHeader = OnstreetBottomSheetHeaderBinding.bind(titleHeader);

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new PromotionBottomSheetBinding((LinearLayout) rootView, getItButton, titleDescription,
          binding_titleHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
