/*
 * Binds the onstreet_map_choosers layout: a background container holding an icon, a chevron, a
 * title and a plate text, under a FrameLayout root. inflate builds the tree and passes it to bind.
 * bind resolves each of the five children by id in a fixed order and throws a NullPointerException
 * naming the first one that is missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetMapChoosersBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot exposes that type and bind casts to it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Held as a LinearLayout; the lookup below casts to that class, so a view of another type with
   * this id causes a ClassCastException.
   */
  @NonNull
  public final LinearLayout vehicleBackground;

  @NonNull
  public final AppCompatImageView vehicleChevron;

  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final MTextView vehiclePlate;

  @NonNull
  public final MTextView vehicleTitle;

  public OnstreetMapChoosersBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout vehicleBackground, @NonNull AppCompatImageView vehicleChevron,
      @NonNull AppCompatImageView vehicleIcon, @NonNull MTextView vehiclePlate,
      @NonNull MTextView vehicleTitle) {
    this.rootView = rootView;
    this.vehicleBackground = vehicleBackground;
    this.vehicleChevron = vehicleChevron;
    this.vehicleIcon = vehicleIcon;
    this.vehiclePlate = vehiclePlate;
    this.vehicleTitle = vehicleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually after inflation, which keeps the root handed to bind the same
    // whether or not a parent is given.
    View root = inflater.inflate(R.layout.onstreet_map_choosers, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetMapChoosersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first. A break from any later check leaves id pointing at the
      // view that was not found.
      id = R.id.vehicle_background;
      LinearLayout vehicleBackground = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBackground == null) {
        break missingId;
      }

      id = R.id.vehicle_chevron;
      AppCompatImageView vehicleChevron = ViewBindings.findChildViewById(rootView, id);
      if (vehicleChevron == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      AppCompatImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicle_plate;
      MTextView vehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlate == null) {
        break missingId;
      }

      id = R.id.vehicle_title;
      MTextView vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      // The instance is built only after all five lookups succeed, so none of its fields is ever
      // null.
      return new OnstreetMapChoosersBinding((FrameLayout) rootView, vehicleBackground,
          vehicleChevron, vehicleIcon, vehiclePlate, vehicleTitle);
    }
    // For example, if vehicle_plate is absent, id holds R.id.vehicle_plate and getResourceName
    // supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
