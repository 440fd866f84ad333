/*
 * Binds the car_replace_dialog layout, which shows an old car and a new car side by side, each
 * with an icon and name and plate text views, plus a subtitle text view, all inside a ScrollView
 * root. Both inflate overloads end in bind, which resolves the seven children in declaration order
 * and passes them to the constructor. The text fields are MTextView, the project's own text view
 * type, so callers get that type without casting.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class CarReplaceDialogBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatImageView carReplaceNewCarIcon;

  @NonNull
  public final MTextView carReplaceNewCarName;

  @NonNull
  public final MTextView carReplaceNewCarPlate;

  @NonNull
  public final AppCompatImageView carReplaceOldCarIcon;

  @NonNull
  public final MTextView carReplaceOldCarName;

  @NonNull
  public final MTextView carReplaceOldCarPlate;

  @NonNull
  public final MTextView carReplaceTextSubtitle;

  /**
   * The parameters follow the same new-car-then-old-car order as the fields. Callers that build an
   * instance directly must keep matching views in matching positions, because every parameter has
   * the same type as its neighbours.
   */
  public CarReplaceDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView carReplaceNewCarIcon,
      @NonNull MTextView carReplaceNewCarName, @NonNull MTextView carReplaceNewCarPlate,
      @NonNull AppCompatImageView carReplaceOldCarIcon,
      @NonNull MTextView carReplaceOldCarName, @NonNull MTextView carReplaceOldCarPlate,
      @NonNull MTextView carReplaceTextSubtitle) {
    this.rootView = rootView;
    this.carReplaceNewCarIcon = carReplaceNewCarIcon;
    this.carReplaceNewCarName = carReplaceNewCarName;
    this.carReplaceNewCarPlate = carReplaceNewCarPlate;
    this.carReplaceOldCarIcon = carReplaceOldCarIcon;
    this.carReplaceOldCarName = carReplaceOldCarName;
    this.carReplaceOldCarPlate = carReplaceOldCarPlate;
    this.carReplaceTextSubtitle = carReplaceTextSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarReplaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller must attach it, for
    // example by setting it as a dialog's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarReplaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; the view is added afterwards, and only if
    // attachToParent is set, in which case parent must not be null.
    View root = inflater.inflate(R.layout.car_replace_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarReplaceDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.car_replace_new_car_icon;
      AppCompatImageView carReplaceNewCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceNewCarIcon == null) {
        break missingId;
      }

      id = R.id.car_replace_new_car_name;
      // Both the variable and its lookup are typed as MTextView, so a view with this id that is a
      // different class fails at this assignment with a ClassCastException, not with the
      // missing-view exception.
      MTextView carReplaceNewCarName = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceNewCarName == null) {
        break missingId;
      }

      id = R.id.car_replace_new_car_plate;
      MTextView carReplaceNewCarPlate = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceNewCarPlate == null) {
        break missingId;
      }

      id = R.id.car_replace_old_car_icon;
      AppCompatImageView carReplaceOldCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceOldCarIcon == null) {
        break missingId;
      }

      id = R.id.car_replace_old_car_name;
      MTextView carReplaceOldCarName = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceOldCarName == null) {
        break missingId;
      }

      id = R.id.car_replace_old_car_plate;
      MTextView carReplaceOldCarPlate = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceOldCarPlate == null) {
        break missingId;
      }

      id = R.id.car_replace_text_subtitle;
      MTextView carReplaceTextSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (carReplaceTextSubtitle == null) {
        break missingId;
      }

      // This is reached only once all seven lookups return non-null. The cast to ScrollView is the
      // final check on the root's type.
      return new CarReplaceDialogBinding((ScrollView) rootView, carReplaceNewCarIcon,
          carReplaceNewCarName, carReplaceNewCarPlate, carReplaceOldCarIcon, carReplaceOldCarName,
          carReplaceOldCarPlate, carReplaceTextSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
