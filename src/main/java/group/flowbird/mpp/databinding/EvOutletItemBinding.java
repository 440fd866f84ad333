/*
 * Binds the ev_outlet_item layout: a LinearLayoutCompat root, an inner LinearLayoutCompat
 * container, an image and two text views. inflate passes the new root to bind. bind finds the four
 * children by id in order and throws naming the first one that is missing; if the container is
 * absent, none of the others are looked up. The fields are set once in the constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvOutletItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat outletContainer;

  @NonNull
  public final AppCompatImageView outletImage;

  @NonNull
  public final MTextView outletPower;

  @NonNull
  public final MTextView outletsAvailability;

  public EvOutletItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat outletContainer, @NonNull AppCompatImageView outletImage,
      @NonNull MTextView outletPower, @NonNull MTextView outletsAvailability) {
    this.rootView = rootView;
    this.outletContainer = outletContainer;
    this.outletImage = outletImage;
    this.outletPower = outletPower;
    this.outletsAvailability = outletsAvailability;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent LayoutParams apply and the caller must add the root to
   * a container itself.
   */
  @NonNull
  public static EvOutletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvOutletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater so that the returned view is this
    // layout's root, which bind requires; a null parent with attachToParent set fails at addView.
    View root = inflater.inflate(R.layout.ev_outlet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvOutletItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The search covers all descendants of the root, not only its direct children.
      id = R.id.outlet_container;
      LinearLayoutCompat outletContainer = ViewBindings.findChildViewById(rootView, id);
      if (outletContainer == null) {
        break missingId;
      }

      id = R.id.outlet_image;
      AppCompatImageView outletImage = ViewBindings.findChildViewById(rootView, id);
      if (outletImage == null) {
        break missingId;
      }

      id = R.id.outlet_power;
      MTextView outletPower = ViewBindings.findChildViewById(rootView, id);
      if (outletPower == null) {
        break missingId;
      }

      id = R.id.outlets_availability;
      MTextView outletsAvailability = ViewBindings.findChildViewById(rootView, id);
      if (outletsAvailability == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after all four
      // lookups have succeeded.
      return new EvOutletItemBinding((LinearLayoutCompat) rootView, outletContainer, outletImage,
          outletPower, outletsAvailability);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
