/*
 * Wraps one address-row layout and holds typed references to its LinearLayout root, two image
 * views and two text views. Callers either use inflate, which builds the view tree from
 * account_address_layout and passes its root to bind, or call bind on a tree that already exists.
 * bind looks up each child by id and returns a complete binding, or throws with the name of the
 * first id it could not find.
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

public final class AccountAddressLayoutBinding implements ViewBinding {
  /**
   * This is the same view object that was passed to bind, cast to LinearLayout, and getRoot
   * returns it unchanged.
   */
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addressItemChevron;

  @NonNull
  public final AppCompatImageView addressItemIcon;

  @NonNull
  public final MTextView addressItemSubTextView;

  @NonNull
  public final MTextView addressItemTextView;

  public AccountAddressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addressItemChevron, @NonNull AppCompatImageView addressItemIcon,
      @NonNull MTextView addressItemSubTextView, @NonNull MTextView addressItemTextView) {
    this.rootView = rootView;
    this.addressItemChevron = addressItemChevron;
    this.addressItemIcon = addressItemIcon;
    this.addressItemSubTextView = addressItemSubTextView;
    this.addressItemTextView = addressItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params for the root, while false keeps inflate
    // returning the layout's own root rather than the parent, which bind needs; attaching is then
    // done explicitly below.
    View root = inflater.inflate(R.layout.account_address_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAddressLayoutBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.address_item_chevron;
      // Lookups run in field order and search only the root's descendants, so the first absent id
      // is the one reported and later ids are never checked.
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

      return new AccountAddressLayoutBinding((LinearLayout) rootView, addressItemChevron,
          addressItemIcon, addressItemSubTextView, addressItemTextView);
    }
    // id still holds the id whose lookup failed; for example, if address_item_icon is absent, the
    // message ends with its full resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
