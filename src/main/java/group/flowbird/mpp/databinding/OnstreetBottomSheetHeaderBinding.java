/*
 * Binds the onstreet_bottom_sheet_header layout: three text views under a RelativeLayout root. It
 * is used standalone through inflate, or nested through bind from OnstreetBottomSheetFillBinding,
 * which passes the included header view.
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

public final class OnstreetBottomSheetHeaderBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, unlike the ConstraintLayout roots of the neighbouring bindings,
   * so getRoot returns that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MTextView posDescription;

  @NonNull
  public final MTextView posNumber;

  @NonNull
  public final MTextView primaryText;

  public OnstreetBottomSheetHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView posDescription, @NonNull MTextView posNumber,
      @NonNull MTextView primaryText) {
    this.rootView = rootView;
    this.posDescription = posDescription;
    this.posNumber = posNumber;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the view is added by hand below so that bind
    // sees the layout root.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups search below rootView. When this binding is nested, that is the included
      // header view, not the whole bottom sheet.
      id = R.id.pos_description;
      MTextView posDescription = ViewBindings.findChildViewById(rootView, id);
      if (posDescription == null) {
        break missingId;
      }

      id = R.id.pos_number;
      MTextView posNumber = ViewBindings.findChildViewById(rootView, id);
      if (posNumber == null) {
        break missingId;
      }

      id = R.id.primary_text;
      MTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the view passed in is not a RelativeLayout,
      // for example when bind is handed the wrong view.
      return new OnstreetBottomSheetHeaderBinding((RelativeLayout) rootView, posDescription,
          posNumber, primaryText);
    }
    // id still holds the failed lookup. If pos_number is missing, for instance, the message names
    // pos_number and primary_text is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
