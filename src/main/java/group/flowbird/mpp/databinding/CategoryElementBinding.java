/*
 * Binds the category_element layout, a LinearLayout row with an image view on one side and an
 * MTextView caption. The inflate methods and bind all return a binding with both children
 * resolved. A missing child raises an exception that names it.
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

public final class CategoryElementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView categoryHolderTextview;

  @NonNull
  public final AppCompatImageView leftImageView;

  public CategoryElementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView leftImageView, @NonNull MTextView categoryHolderTextview) {
    this.rootView = rootView;
    this.categoryHolderTextview = categoryHolderTextview;
    this.leftImageView = leftImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryElementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned row has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching follows separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.category_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryElementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The text view is looked up before the image, so when both are missing the message names
      // category_holder_textview.
      id = R.id.category_holder_textview;
      MTextView categoryHolderTextview = ViewBindings.findChildViewById(rootView, id);
      if (categoryHolderTextview == null) {
        break missingId;
      }

      id = R.id.left_image_view;
      AppCompatImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      // The arguments follow the constructor's image-then-text order, not the order of the lookups
      // above. The root must be a LinearLayout, or this cast throws.
      return new CategoryElementBinding((LinearLayout) rootView, leftImageView,
          categoryHolderTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
