/*
 * Binds a switch_fisters_parking_type layout rooted in a LinearLayout, exposing an icon, two
 * labels, and the root again as parkingTypeOnstreet. The inflate overloads produce the root and
 * hand it to bind. bind resolves the children by id in a fixed order and throws, naming the first
 * missing id, if any lookup returns null.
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

public final class SwitchFistersParkingTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView onstreetIcon;

  @NonNull
  public final MTextView onstreetLabel;

  @NonNull
  public final LinearLayout parkingTypeOnstreet;

  @NonNull
  public final MTextView pinLabel;

  /**
   * The constructor takes parkingTypeOnstreet second, ahead of the icon and labels, which differs
   * from the order the fields are declared in.
   */
  public SwitchFistersParkingTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parkingTypeOnstreet, @NonNull AppCompatImageView onstreetIcon,
      @NonNull MTextView onstreetLabel, @NonNull MTextView pinLabel) {
    this.rootView = rootView;
    this.onstreetIcon = onstreetIcon;
    this.onstreetLabel = onstreetLabel;
    this.parkingTypeOnstreet = parkingTypeOnstreet;
    this.pinLabel = pinLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchFistersParkingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchFistersParkingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the LinearLayout root. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.switch_fisters_parking_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchFistersParkingTypeBinding bind(@NonNull View rootView) {
    int id;
    // If onstreetIcon and onstreetLabel resolve but pinLabel does not, the block exits with id
    // equal to R.id.pinLabel, and getResourceName turns that into the message text.
    missingId: {
      id = R.id.onstreetIcon;
      AppCompatImageView onstreetIcon = ViewBindings.findChildViewById(rootView, id);
      if (onstreetIcon == null) {
        break missingId;
      }

      id = R.id.onstreetLabel;
      MTextView onstreetLabel = ViewBindings.findChildViewById(rootView, id);
      if (onstreetLabel == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast instead of searched for. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout parkingTypeOnstreet = (LinearLayout) rootView;

      id = R.id.pinLabel;
      MTextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      return new SwitchFistersParkingTypeBinding((LinearLayout) rootView, parkingTypeOnstreet,
          onstreetIcon, onstreetLabel, pinLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
