/*
 * Binds one service card layout: a label, description, action text and image inside a CardView
 * root. bind finds the four child views in order and reports the first absent one by resource
 * name. Otherwise it builds the object, storing the root twice, as rootView and as serviceRoot.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitServiceItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MTextView serviceAction;

  @NonNull
  public final MTextView serviceDescription;

  @NonNull
  public final AppCompatImageView serviceImage;

  @NonNull
  public final MTextView serviceLabel;

  /**
   * The same object as rootView. It is taken from the root rather than looked up, because the
   * lookup only searches the root's descendants.
   */
  @NonNull
  public final CardView serviceRoot;

  public TransitServiceItemBinding(@NonNull CardView rootView, @NonNull MTextView serviceAction,
      @NonNull MTextView serviceDescription, @NonNull AppCompatImageView serviceImage,
      @NonNull MTextView serviceLabel, @NonNull CardView serviceRoot) {
    this.rootView = rootView;
    this.serviceAction = serviceAction;
    this.serviceDescription = serviceDescription;
    this.serviceImage = serviceImage;
    this.serviceLabel = serviceLabel;
    this.serviceRoot = serviceRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card comes back unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card itself, which bind requires; attaching is
    // done separately below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.serviceAction;
      MTextView serviceAction = ViewBindings.findChildViewById(rootView, id);
      if (serviceAction == null) {
        break missingId;
      }

      id = R.id.serviceDescription;
      MTextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescription == null) {
        break missingId;
      }

      id = R.id.serviceImage;
      AppCompatImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.serviceLabel;
      MTextView serviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so an id on the root element would never be
      // found by it; the root is used directly instead. The cast throws ClassCastException if the
      // layout root is not a CardView.
      CardView serviceRoot = (CardView) rootView;

      return new TransitServiceItemBinding((CardView) rootView, serviceAction, serviceDescription,
          serviceImage, serviceLabel, serviceRoot);
    }
    // Only the four looked-up ids can reach this point; the root needs no check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
