/*
 * Holds typed references to the views the QR scanner layout requires: the scanner view,
 * flashlight, close and kiosk-code buttons, scan area, instruction texts, images and several plain
 * spacer views. Callers can then use them without repeated lookups. Either inflate method inflates
 * the layout and passes its root to bind. bind looks up the seventeen child views one by one and
 * builds the object only when all are found. A missing view stops binding with an exception naming
 * its resource, so the layout and this class must agree on ids and view types. All fields are
 * final, set once by the constructor, so a binding stays tied to the tree it was built from.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.fragment.scanner.TransitQrScannerAreaView;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. Instances normally
 * come from inflate or bind. The public constructor stores its arguments as given, with no lookup
 * or null check.
 */
public final class TransitQrScannerActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree. The cast in bind fixes its type, so the layout's root element must
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView flashlightBtn;

  @NonNull
  public final MButton generateKioskCodeBtn;

  @NonNull
  public final AppCompatImageView imageBike;

  @NonNull
  public final AppCompatImageView imageCurvedArrow;

  @NonNull
  public final AppCompatImageView imageMonabike;

  @NonNull
  public final MTextView instructionCode;

  @NonNull
  public final MTextView instructionScan;

  @NonNull
  public final MTextView textLargeOr;

  @NonNull
  public final FloatingActionButton transitCloseQrScannerBtn;

  @NonNull
  public final TransitQrScannerAreaView transitQrScanArea;

  /**
   * Reader view from the QR code library. It is only found and stored here, so starting, stopping
   * or listening to it is left to the code that holds this binding.
   */
  @NonNull
  public final QRCodeReaderView transitQrScannerView;

  /**
   * These spacer and control views are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View transitScannerBottomBaseView;

  @NonNull
  public final View transitScannerLeftControlView;

  @NonNull
  public final View transitScannerRightControlView;

  @NonNull
  public final View transitScannerTopBaseView;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  /**
   * Assigns each argument to the field of the same name. Because nothing is looked up, passing
   * views from another tree gives a binding whose fields do not belong to its root.
   */
  public TransitQrScannerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flashlightBtn, @NonNull MButton generateKioskCodeBtn,
      @NonNull AppCompatImageView imageBike, @NonNull AppCompatImageView imageCurvedArrow,
      @NonNull AppCompatImageView imageMonabike, @NonNull MTextView instructionCode,
      @NonNull MTextView instructionScan, @NonNull MTextView textLargeOr,
      @NonNull FloatingActionButton transitCloseQrScannerBtn,
      @NonNull TransitQrScannerAreaView transitQrScanArea,
      @NonNull QRCodeReaderView transitQrScannerView, @NonNull View transitScannerBottomBaseView,
      @NonNull View transitScannerLeftControlView, @NonNull View transitScannerRightControlView,
      @NonNull View transitScannerTopBaseView, @NonNull View view2, @NonNull View view4) {
    this.root = rootView;
    this.flashlightBtn = flashlightBtn;
    this.generateKioskCodeBtn = generateKioskCodeBtn;
    this.imageBike = imageBike;
    this.imageCurvedArrow = imageCurvedArrow;
    this.imageMonabike = imageMonabike;
    this.instructionCode = instructionCode;
    this.instructionScan = instructionScan;
    this.textLargeOr = textLargeOr;
    this.transitCloseQrScannerBtn = transitCloseQrScannerBtn;
    this.transitQrScanArea = transitQrScanArea;
    this.transitQrScannerView = transitQrScannerView;
    this.transitScannerBottomBaseView = transitScannerBottomBaseView;
    this.transitScannerLeftControlView = transitScannerLeftControlView;
    this.transitScannerRightControlView = transitScannerRightControlView;
    this.transitScannerTopBaseView = transitScannerTopBaseView;
    this.view2 = view2;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind. Every other field points into its subtree.
    return root;
  }

  @NonNull
  public static TransitQrScannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and nothing is
    // attached; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitQrScannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here. With true, the inflater would return the parent instead of
    // the layout root, and bind needs the layout root. The parent is still passed so the inflater
    // can create layout params that suit it.
    View root = inflater.inflate(R.layout.transit_qr_scanner_activity, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since it is used
    // below without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitQrScannerActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break carries the right id to the message.
      // Only the first missing view in this order is reported. For example, if image_bike and
      // view4 are both absent, the message names image_bike.
      id = R.id.flashlight_btn;
      // The lookup searches below rootView, and its generic result is cast to the declared type at
      // this assignment. A view of another class under this id throws ClassCastException rather
      // than being reported as missing.
      AppCompatImageView flashlightBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashlightBtn == null) {
        break missingId;
      }

      id = R.id.generate_kiosk_code_btn;
      MButton generateKioskCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateKioskCodeBtn == null) {
        break missingId;
      }

      id = R.id.image_bike;
      AppCompatImageView imageBike = ViewBindings.findChildViewById(rootView, id);
      if (imageBike == null) {
        break missingId;
      }

      id = R.id.image_curved_arrow;
      AppCompatImageView imageCurvedArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageCurvedArrow == null) {
        break missingId;
      }

      id = R.id.image_monabike;
      AppCompatImageView imageMonabike = ViewBindings.findChildViewById(rootView, id);
      if (imageMonabike == null) {
        break missingId;
      }

      id = R.id.instruction_code;
      MTextView instructionCode = ViewBindings.findChildViewById(rootView, id);
      if (instructionCode == null) {
        break missingId;
      }

      id = R.id.instruction_scan;
      MTextView instructionScan = ViewBindings.findChildViewById(rootView, id);
      if (instructionScan == null) {
        break missingId;
      }

      id = R.id.text_large_or;
      MTextView textLargeOr = ViewBindings.findChildViewById(rootView, id);
      if (textLargeOr == null) {
        break missingId;
      }

      id = R.id.transit_close_qr_scanner_btn;
      FloatingActionButton transitCloseQrScannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (transitCloseQrScannerBtn == null) {
        break missingId;
      }

      id = R.id.transit_qr_scan_area;
      TransitQrScannerAreaView transitQrScanArea = ViewBindings.findChildViewById(rootView, id);
      if (transitQrScanArea == null) {
        break missingId;
      }

      id = R.id.transit_qr_scanner_view;
      QRCodeReaderView transitQrScannerView = ViewBindings.findChildViewById(rootView, id);
      if (transitQrScannerView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_bottom_base_view;
      View transitScannerBottomBaseView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerBottomBaseView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_left_control_view;
      View transitScannerLeftControlView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerLeftControlView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_right_control_view;
      View transitScannerRightControlView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerRightControlView == null) {
        break missingId;
      }

      id = R.id.transit_scanner_top_base_view;
      View transitScannerTopBaseView = ViewBindings.findChildViewById(rootView, id);
      if (transitScannerTopBaseView == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout, even though every child was found.
      return new TransitQrScannerActivityBinding((ConstraintLayout) rootView, flashlightBtn,
          generateKioskCodeBtn, imageBike, imageCurvedArrow, imageMonabike, instructionCode,
          instructionScan, textLargeOr, transitCloseQrScannerBtn, transitQrScanArea,
          transitQrScannerView, transitScannerBottomBaseView, transitScannerLeftControlView,
          transitScannerRightControlView, transitScannerTopBaseView, view2, view4);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // shows something like id/view4 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means any binding that exists has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
