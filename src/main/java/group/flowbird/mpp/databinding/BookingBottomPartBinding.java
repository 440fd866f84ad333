/*
 * Binds the booking_bottom_part layout, rooted in a LinearLayout, to typed fields for its pass
 * button, two image buttons, pass number and QR text, QR image and QR container. inflate builds
 * the view tree and passes its root to bind. bind checks each child ID in order and throws with
 * the name of the first absent ID, so every instance has all its fields set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookingBottomPartBinding implements ViewBinding {
  /**
   * The LinearLayout root. bind fills it by casting the view it is given, so a root of another
   * class throws ClassCastException.
   */
  public final LinearLayout rootView;

  @NonNull
  public final MButton gPassButton;

  @NonNull
  public final ImageButton makeRoute;

  @NonNull
  public final MTextView passNumber;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final MTextView qrText;

  @NonNull
  public final ImageButton showDetail;

  /**
   * A LinearLayout nested below the root and distinct from rootView; it is looked up by ID rather
   * than taken from the root.
   */
  @NonNull
  public final LinearLayout showQrRoot;

  public BookingBottomPartBinding(@NonNull LinearLayout rootView, @NonNull MButton gPassButton,
      @NonNull ImageButton makeRoute, @NonNull MTextView passNumber,
      @NonNull AppCompatImageView qrImage, @NonNull MTextView qrText,
      @NonNull ImageButton showDetail, @NonNull LinearLayout showQrRoot) {
    this.rootView = rootView;
    this.gPassButton = gPassButton;
    this.makeRoute = makeRoute;
    this.passNumber = passNumber;
    this.qrImage = qrImage;
    this.qrText = qrText;
    this.showDetail = showDetail;
    this.showQrRoot = showQrRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingBottomPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingBottomPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, and attaching, when asked,
    // follows with addView.
    View root = inflater.inflate(R.layout.booking_bottom_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingBottomPartBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.gPassButton;
      MButton gPassButton = ViewBindings.findChildViewById(rootView, id);
      if (gPassButton == null) {
        break missingId;
      }

      id = R.id.makeRoute;
      ImageButton makeRoute = ViewBindings.findChildViewById(rootView, id);
      if (makeRoute == null) {
        break missingId;
      }

      id = R.id.passNumber;
      MTextView passNumber = ViewBindings.findChildViewById(rootView, id);
      if (passNumber == null) {
        break missingId;
      }

      id = R.id.qrImage;
      AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qrText;
      MTextView qrText = ViewBindings.findChildViewById(rootView, id);
      if (qrText == null) {
        break missingId;
      }

      id = R.id.showDetail;
      ImageButton showDetail = ViewBindings.findChildViewById(rootView, id);
      if (showDetail == null) {
        break missingId;
      }

      // Checked last, so this ID is reported only when every earlier one was found.
      id = R.id.showQrRoot;
      LinearLayout showQrRoot = ViewBindings.findChildViewById(rootView, id);
      if (showQrRoot == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children were found.
      return new BookingBottomPartBinding((LinearLayout) rootView, gPassButton, makeRoute,
          passNumber, qrImage, qrText, showDetail, showQrRoot);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
