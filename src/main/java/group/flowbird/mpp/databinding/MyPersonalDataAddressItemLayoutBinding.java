/*
 * Holds the views of the my_personal_data_address_item_layout item under a LinearLayout root: two
 * AppCompatImageView images (item icon and chevron) and three MTextView texts for title, main and
 * sub text. inflate creates the item and delegates to bind. bind locates each child by id in a
 * fixed order and returns a complete instance, or throws a NullPointerException naming the first
 * id it could not find. None of the children are included layouts, so no nested bindings are
 * built.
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

public final class MyPersonalDataAddressItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addressItemChevron;

  @NonNull
  public final AppCompatImageView addressItemIcon;

  @NonNull
  public final MTextView addressItemSubTextView;

  @NonNull
  public final MTextView addressItemTextView;

  @NonNull
  public final MTextView addressTitleTextView;

  public MyPersonalDataAddressItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addressItemChevron,
      @NonNull AppCompatImageView addressItemIcon, @NonNull MTextView addressItemSubTextView,
      @NonNull MTextView addressItemTextView, @NonNull MTextView addressTitleTextView) {
    this.rootView = rootView;
    this.addressItemChevron = addressItemChevron;
    this.addressItemIcon = addressItemIcon;
    this.addressItemSubTextView = addressItemSubTextView;
    this.addressItemTextView = addressItemTextView;
    this.addressTitleTextView = addressTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the item gets no container layout params and is not
   * attached.
   */
  @NonNull
  public static MyPersonalDataAddressItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataAddressItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may read parent for layout params but does not attach; attaching happens once
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_personal_data_address_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataAddressItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The chevron is checked before the icon, so with both image views absent the message names
    // address_item_chevron.
    missingId: {
      id = R.id.address_item_chevron;
      AppCompatImageView addressItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (addressItemChevron == null) {
        break missingId;
      }

      id = R.id.address_item_icon;
      AppCompatImageView addressItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressItemIcon == null) {
        break missingId;
      }

      id = R.id.address_item_sub_text_view;
      MTextView addressItemSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressItemSubTextView == null) {
        break missingId;
      }

      id = R.id.address_item_text_view;
      MTextView addressItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTextView == null) {
        break missingId;
      }

      id = R.id.address_title_text_view;
      MTextView addressTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTextView == null) {
        break missingId;
      }

      // Every child was found by now; only the cast of the root to LinearLayout can still fail,
      // with a ClassCastException.
      return new MyPersonalDataAddressItemLayoutBinding((LinearLayout) rootView,
          addressItemChevron, addressItemIcon, addressItemSubTextView, addressItemTextView,
          addressTitleTextView);
    }
    // getResourceName resolves the id captured at the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
