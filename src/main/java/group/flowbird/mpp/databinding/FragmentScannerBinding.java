/*
 * Holds typed references to the views of the fragment_scanner layout: a QR code camera view, three
 * image views (close, flashlight, parking-machine icon), a hint text and two plain views. Callers
 * either inflate the layout through one of the inflate methods or pass an existing root to bind.
 * Both routes end in bind, which looks up every required child by id, then calls the constructor,
 * or throws naming the first id it could not find. All fields are final and set once in the
 * constructor, so an instance always reflects the view tree it was built from.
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

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QRCodeReaderView cameraView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView flashlightButton;

  @NonNull
  public final AppCompatImageView iconParkingMachine;

  /**
   * Not a separate child: bind fills this with the root view itself, cast to ConstraintLayout, so
   * it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final MTextView qrCodeHint;

  @NonNull
  public final View qrWindow;

  @NonNull
  public final View view2;

  public FragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull QRCodeReaderView cameraView, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView flashlightButton, @NonNull AppCompatImageView iconParkingMachine,
      @NonNull ConstraintLayout parent, @NonNull MTextView qrCodeHint, @NonNull View qrWindow,
      @NonNull View view2) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.closeButton = closeButton;
    this.flashlightButton = flashlightButton;
    this.iconParkingMachine = iconParkingMachine;
    this.parent = parent;
    this.qrCodeHint = qrCodeHint;
    this.qrWindow = qrWindow;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but passing parent still lets it build matching layout
    // params. When attachToParent is true the root is added by hand below, which needs a non-null
    // parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and id is updated just before each one, so the first missing
    // child decides the report. For example, if camera_view exists but close_button does not, the
    // break leaves id equal to R.id.close_button and the later ids are never checked.
    missingId: {
      id = R.id.camera_view;
      QRCodeReaderView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flashlight_button;
      AppCompatImageView flashlightButton = ViewBindings.findChildViewById(rootView, id);
      if (flashlightButton == null) {
        break missingId;
      }

      id = R.id.icon_parking_machine;
      AppCompatImageView iconParkingMachine = ViewBindings.findChildViewById(rootView, id);
      if (iconParkingMachine == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out; a root that is not a ConstraintLayout fails
      // with ClassCastException before qr_code_hint is searched.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.qr_code_hint;
      MTextView qrCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeHint == null) {
        break missingId;
      }

      id = R.id.qr_window;
      View qrWindow = ViewBindings.findChildViewById(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new FragmentScannerBinding((ConstraintLayout) rootView, cameraView, closeButton,
          flashlightButton, iconParkingMachine, parent, qrCodeHint, qrWindow, view2);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
