/*
 * Binds the addon_checkmark_item layout, a LinearLayout holding an MCheckBox and an MTextView for
 * the price, to typed fields. inflate builds the tree and passes its root to bind, which looks up
 * both children by id and fails with a NullPointerException naming the first one absent.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class AddonCheckmarkItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MCheckBox checkMark;

  @NonNull
  public final MTextView price;

  public AddonCheckmarkItemBinding(@NonNull LinearLayout rootView, @NonNull MCheckBox checkMark,
      @NonNull MTextView price) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root rather than the parent; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.addon_checkmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonCheckmarkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // checkMark is searched first, so if both children are missing the error names checkMark.
      id = R.id.checkMark;
      MCheckBox checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.price;
      MTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new AddonCheckmarkItemBinding((LinearLayout) rootView, checkMark, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
