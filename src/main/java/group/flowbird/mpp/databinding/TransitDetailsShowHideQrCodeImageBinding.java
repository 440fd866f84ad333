/*
 * Inflates or wraps the QR-code layout and exposes its three child views as typed fields. Both
 * inflate overloads end in bind, which looks up each required child by id in a fixed order and
 * throws on the first one missing, naming its resource. The layout root must be a
 * ConstraintLayout, because bind casts it. Callers place the view in a hierarchy through getRoot.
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

/**
 * Binding for transit_details_show_hide_qr_code_image: the show/hide label, the QR image and the
 * pass number, all required.
 */
public final class TransitDetailsShowHideQrCodeImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView enlargeHideQrBarCode;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final MTextView passNo;

  public TransitDetailsShowHideQrCodeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView enlargeHideQrBarCode, @NonNull AppCompatImageView qrImage,
      @NonNull MTextView passNo) {
    this.rootView = rootView;
    this.enlargeHideQrBarCode = enlargeHideQrBarCode;
    this.qrImage = qrImage;
    this.passNo = passNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitDetailsShowHideQrCodeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitDetailsShowHideQrCodeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so the parent only supplies
    // layout params. Passing true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.transit_details_show_hide_qr_code_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitDetailsShowHideQrCodeImageBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block for the throw below, with id still holding the id that was just
    // looked up.
    missingId: {
      id = R.id.enlargeHideQrBarCode;
      MTextView enlargeHideQrBarCode = ViewBindings.findChildViewById(rootView, id);
      if (enlargeHideQrBarCode == null) {
        break missingId;
      }

      id = R.id.qrImage;
      AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.passNo;
      MTextView passNo = ViewBindings.findChildViewById(rootView, id);
      if (passNo == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though all
      // three children were found.
      return new TransitDetailsShowHideQrCodeImageBinding((ConstraintLayout) rootView,
          enlargeHideQrBarCode, qrImage, passNo);
    }
    // For example, if passNo is absent, id is R.id.passNo and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
