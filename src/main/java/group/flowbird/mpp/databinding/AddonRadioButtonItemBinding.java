/*
 * Binds the addon_radio_button_item layout, a LinearLayout with a radio button plus title,
 * description and price text, to typed fields. inflate produces the tree and hands the root to
 * bind. bind checks four child ids in turn and builds the binding only when every one is found;
 * otherwise it throws a NullPointerException with the resource name of the first missing child.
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
import group.flowbird.mpp.translation.model.MRadioButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class AddonRadioButtonItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView addOnsDescription;

  @NonNull
  public final MTextView addOnsTitle;

  @NonNull
  public final MTextView price;

  @NonNull
  public final MRadioButton radioButton;

  /**
   * Stores the root and the four child views without checks; bind is the path that makes sure none
   * is null.
   */
  public AddonRadioButtonItemBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView addOnsDescription, @NonNull MTextView addOnsTitle,
      @NonNull MTextView price, @NonNull MRadioButton radioButton) {
    this.rootView = rootView;
    this.addOnsDescription = addOnsDescription;
    this.addOnsTitle = addOnsTitle;
    this.price = price;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root rather than the parent; with attachToParent true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.addon_radio_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonRadioButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves the failing id for the message below;
    // the order is description, title, price, radio button.
    missingId: {
      id = R.id.add_ons_description;
      MTextView addOnsDescription = ViewBindings.findChildViewById(rootView, id);
      if (addOnsDescription == null) {
        break missingId;
      }

      id = R.id.add_ons_title;
      MTextView addOnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (addOnsTitle == null) {
        break missingId;
      }

      id = R.id.price;
      MTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.radio_button;
      MRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown.
      return new AddonRadioButtonItemBinding((LinearLayout) rootView, addOnsDescription,
          addOnsTitle, price, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
