/*
 * Binds the transit_login_header_with_title layout and exposes its root, a description and a label
 * text view, and an image view as typed fields. Inflation always goes through bind. bind checks
 * the three children in the order description, image, label and throws a NullPointerException
 * naming the first one that is missing. The holder is built only when all three are found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitLoginHeaderWithTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView transitThirdPartyDescription;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  @NonNull
  public final MTextView transitThirdPartyLabel;

  /**
   * The image parameter comes before the root here, unlike the field order. Those two differ in
   * type, so swapping them would not compile. Description and label are both MTextView, though, so
   * swapping them would compile and silently cross the two fields.
   */
  public TransitLoginHeaderWithTitleBinding(@NonNull AppCompatImageView transitThirdPartyImage,
      @NonNull ConstraintLayout rootView,
      @NonNull MTextView transitThirdPartyDescription,
      @NonNull MTextView transitThirdPartyLabel) {
    this.rootView = rootView;
    this.transitThirdPartyDescription = transitThirdPartyDescription;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyLabel = transitThirdPartyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitLoginHeaderWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitLoginHeaderWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. When attachToParent is true the view
    // is added afterwards, so a non-null parent is needed in that case.
    View root = inflater.inflate(R.layout.transit_login_header_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitLoginHeaderWithTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      // For example, if the image is absent, the message names transit_third_party_image even when
      // the label is also missing.
      id = R.id.transit_third_party_description;
      MTextView transitThirdPartyDescription = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyDescription == null) {
        break missingId;
      }

      id = R.id.transit_third_party_image;
      AppCompatImageView transitThirdPartyImage = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyImage == null) {
        break missingId;
      }

      id = R.id.transit_third_party_label;
      MTextView transitThirdPartyLabel = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's image-first order. The root is cast without a check, so
      // a root that is not a ConstraintLayout throws a ClassCastException here.
      return new TransitLoginHeaderWithTitleBinding(transitThirdPartyImage,
          (ConstraintLayout) rootView, transitThirdPartyDescription, transitThirdPartyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
