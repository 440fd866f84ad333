/*
 * Binds pay_by_advance_layout, whose root LinearLayout is itself one of the exposed views. bind
 * finds the chosen-time text, the item icon and the time-from label by ID. It then passes the root
 * twice to the constructor, once as rootView and once as paybyadvanceLl. A missing child stops
 * binding with an exception that names its resource.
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

public final class PayByAdvanceLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView chosenTime;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final LinearLayout paybyadvanceLl;

  @NonNull
  public final MTextView timeFromLabel;

  /**
   * The parameter order differs from the field order, with paybyadvanceLl second and chosenTime
   * fourth, so positional callers must follow this signature.
   */
  public PayByAdvanceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paybyadvanceLl, @NonNull AppCompatImageView itemIcon,
      @NonNull MTextView chosenTime, @NonNull MTextView timeFromLabel) {
    this.rootView = rootView;
    this.chosenTime = chosenTime;
    this.itemIcon = itemIcon;
    this.paybyadvanceLl = paybyadvanceLl;
    this.timeFromLabel = timeFromLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayByAdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayByAdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_by_advance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayByAdvanceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chosenTime;
      MTextView chosenTime = ViewBindings.findChildViewById(rootView, id);
      if (chosenTime == null) {
        break missingId;
      }

      id = R.id.item_icon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // No lookup happens here, because this field is the layout root itself; it is taken by
      // casting the root. id still holds item_icon's ID at this point, but no break can occur at
      // this step.
      LinearLayout paybyadvanceLl = (LinearLayout) rootView;

      id = R.id.timeFromLabel;
      MTextView timeFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeFromLabel == null) {
        break missingId;
      }

      // The same LinearLayout fills both rootView and paybyadvanceLl, so getRoot() and
      // paybyadvanceLl refer to one object.
      return new PayByAdvanceLayoutBinding(paybyadvanceLl, paybyadvanceLl, itemIcon,
          chosenTime, timeFromLabel);
    }
    // Reached only through a break, when id holds chosenTime, item_icon or timeFromLabel,
    // whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
