/*
 * Binds the item_add_vehicle_step layout to typed fields: a ScrollView root holding an info label
 * area, a vehicle row, three image views and two vehicle text views. Both inflate overloads end in
 * bind, and a caller that already has an inflated root can call bind directly. bind resolves the
 * nine child ids in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws naming the first id that was missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemAddVehicleStepBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts the given view to ScrollView, so a
   * root of another type fails with ClassCastException before the binding is built.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MTextView infoLabelBody;

  @NonNull
  public final LinearLayout infoLabelContainer;

  @NonNull
  public final MTextView infoLabelTitle;

  @NonNull
  public final LinearLayout itemVehicle;

  @NonNull
  public final AppCompatImageView ivLPRIcon;

  @NonNull
  public final AppCompatImageView ivVehicleCar;

  @NonNull
  public final AppCompatImageView ivVehicleCheck;

  @NonNull
  public final MTextView tvVehicleLabel;

  @NonNull
  public final MTextView tvVehiclePlate;

  /**
   * Only stores the references and checks nothing; bind is the path that confirms every view
   * exists before calling it.
   */
  public ItemAddVehicleStepBinding(@NonNull ScrollView rootView, @NonNull MTextView infoLabelBody,
      @NonNull LinearLayout infoLabelContainer, @NonNull MTextView infoLabelTitle,
      @NonNull LinearLayout itemVehicle, @NonNull AppCompatImageView ivLPRIcon,
      @NonNull AppCompatImageView ivVehicleCar, @NonNull AppCompatImageView ivVehicleCheck,
      @NonNull MTextView tvVehicleLabel, @NonNull MTextView tvVehiclePlate) {
    this.rootView = rootView;
    this.infoLabelBody = infoLabelBody;
    this.infoLabelContainer = infoLabelContainer;
    this.infoLabelTitle = infoLabelTitle;
    this.itemVehicle = itemVehicle;
    this.ivLPRIcon = ivLPRIcon;
    this.ivVehicleCar = ivVehicleCar;
    this.ivVehicleCheck = ivVehicleCheck;
    this.tvVehicleLabel = tvVehicleLabel;
    this.tvVehiclePlate = tvVehiclePlate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddVehicleStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddVehicleStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the inflater returns
    // the layout's own root instead of parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_add_vehicle_step, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here, so a caller asking to attach
      // must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddVehicleStepBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks past the block, and when every lookup succeeds the return inside it
    // exits, so the lines after the block run only for a missing view.
    missingId: {
      id = R.id.info_label_body;
      MTextView infoLabelBody = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelBody == null) {
        break missingId;
      }

      id = R.id.info_label_container;
      LinearLayout infoLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelContainer == null) {
        break missingId;
      }

      id = R.id.info_label_title;
      MTextView infoLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelTitle == null) {
        break missingId;
      }

      id = R.id.item_vehicle;
      LinearLayout itemVehicle = ViewBindings.findChildViewById(rootView, id);
      if (itemVehicle == null) {
        break missingId;
      }

      id = R.id.iv_LPR_icon;
      AppCompatImageView ivLPRIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLPRIcon == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_car;
      AppCompatImageView ivVehicleCar = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleCar == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_check;
      AppCompatImageView ivVehicleCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleCheck == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_label;
      MTextView tvVehicleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleLabel == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_plate;
      MTextView tvVehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvVehiclePlate == null) {
        break missingId;
      }

      return new ItemAddVehicleStepBinding((ScrollView) rootView, infoLabelBody,
          infoLabelContainer, infoLabelTitle, itemVehicle, ivLPRIcon, ivVehicleCar, ivVehicleCheck,
          tvVehicleLabel, tvVehiclePlate);
    }
    // id still holds the last id tried: with info_label_body and info_label_container found but
    // info_label_title absent, this gives a name of the form package:id/info_label_title, and the
    // six views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
