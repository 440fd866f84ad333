/*
 * Binds the parking_map_banner_view layout, whose FrameLayout root is itself the banner container
 * and holds a checkbox, two icons and a title. bind casts the root first, then resolves the four
 * children in order and reports the first absent one by resource name. inflate builds the tree
 * from the layout and passes it to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingMapBannerViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the same object as rootView. The two fields are aliases, so a change made through
   * either one affects the same view.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final MCheckBox cbDnsAgain;

  @NonNull
  public final AppCompatImageView gasLeftIcon;

  @NonNull
  public final AppCompatImageView gasRightIcon;

  @NonNull
  public final MTextView gasTitle;

  /**
   * The constructor accepts separate root and container arguments, but bind passes the same view
   * for both.
   */
  public ParkingMapBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull MCheckBox cbDnsAgain,
      @NonNull AppCompatImageView gasLeftIcon, @NonNull AppCompatImageView gasRightIcon,
      @NonNull MTextView gasTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.cbDnsAgain = cbDnsAgain;
    this.gasLeftIcon = gasLeftIcon;
    this.gasRightIcon = gasRightIcon;
    this.gasTitle = gasTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingMapBannerViewBinding bind(@NonNull View rootView) {
    // The root view doubles as the banner container.
    FrameLayout bannerContainer = (FrameLayout) rootView;

    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The cast has already run at this point. A root that is not a FrameLayout fails with
    // ClassCastException before any child id is checked.
    missingId: {
      id = R.id.cbDnsAgain;
      // The checkbox is typed as MCheckBox, so a view with this id of another type throws
      // ClassCastException rather than the missing-view error.
      MCheckBox cbDnsAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDnsAgain == null) {
        break missingId;
      }

      id = R.id.gas_left_icon;
      AppCompatImageView gasLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (gasLeftIcon == null) {
        break missingId;
      }

      id = R.id.gas_right_icon;
      AppCompatImageView gasRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (gasRightIcon == null) {
        break missingId;
      }

      id = R.id.gas_title;
      MTextView gasTitle = ViewBindings.findChildViewById(rootView, id);
      if (gasTitle == null) {
        break missingId;
      }

      // The root is passed twice, once for rootView and once for bannerContainer.
      return new ParkingMapBannerViewBinding(bannerContainer, bannerContainer, cbDnsAgain,
          gasLeftIcon, gasRightIcon, gasTitle);
    }
    // Example: if gas_right_icon is absent but cbDnsAgain and gas_left_icon were found, gas_title
    // is never searched and the message ends in id/gas_right_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ParkingMapBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingMapBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is handed to bind, whose cast requires it to be a FrameLayout.
    View root = inflater.inflate(R.layout.parking_map_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
