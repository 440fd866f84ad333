/*
 * Binds the bottom sheet controls: a FrameLayout root holding four buttons, a card surface, an
 * arrow image, a ConstraintLayout Group and five text views. Either inflate overload builds the
 * tree, and bind then resolves all twelve children by id in a fixed order. The holder is built
 * only when every child is found. None of the children is an included layout, so every field is a
 * direct view reference and no nested binding can fail part way.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetControlsViewBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull
  public final MButton btnExitMode;

  @NonNull
  public final MButton btnPark;

  @NonNull
  public final MButton btnReserv;

  @NonNull
  public final MButton btnReservMode;

  @NonNull
  public final MaterialCardView cvSurface;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to the views it references,
   * so hiding it hides those views together. bind still requires it like any other child.
   */
  @NonNull
  public final Group groupReservationTime;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final MTextView tvEndTimeTitle;

  @NonNull
  public final MTextView tvEndTimeValue;

  @NonNull
  public final MTextView tvParkSuspended;

  @NonNull
  public final MTextView tvStartTimeTitle;

  @NonNull
  public final MTextView tvStartTimeValue;

  /**
   * All five text views share MTextView and all four buttons share MButton, so the argument order
   * here and in the call from bind must stay aligned. Swapped same-typed arguments compile and
   * bind the wrong view.
   */
  public BottomSheetControlsViewBinding(@NonNull FrameLayout rootView,
      @NonNull MButton btnExitMode, @NonNull MButton btnPark, @NonNull MButton btnReserv,
      @NonNull MButton btnReservMode, @NonNull MaterialCardView cvSurface,
      @NonNull Group groupReservationTime, @NonNull ImageView imgArrow,
      @NonNull MTextView tvEndTimeTitle, @NonNull MTextView tvEndTimeValue,
      @NonNull MTextView tvParkSuspended, @NonNull MTextView tvStartTimeTitle,
      @NonNull MTextView tvStartTimeValue) {
    this.rootView = rootView;
    this.btnExitMode = btnExitMode;
    this.btnPark = btnPark;
    this.btnReserv = btnReserv;
    this.btnReservMode = btnReservMode;
    this.cvSurface = cvSurface;
    this.groupReservationTime = groupReservationTime;
    this.imgArrow = imgArrow;
    this.tvEndTimeTitle = tvEndTimeTitle;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvParkSuspended = tvParkSuspended;
    this.tvStartTimeTitle = tvStartTimeTitle;
    this.tvStartTimeValue = tvStartTimeValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetControlsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true the view is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_controls_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetControlsViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so the error can name the missing one
    int id;
    // Lookups follow the field order, and the first id that returns null ends the block with id
    // still set to it. For example, if only tvEndTimeValue is absent, the eight earlier lookups
    // succeed and the message names tvEndTimeValue.
    missingId: {
      id = R.id.btnExitMode;
      MButton btnExitMode = ViewBindings.findChildViewById(rootView, id);
      if (btnExitMode == null) {
        break missingId;
      }

      id = R.id.btnPark;
      MButton btnPark = ViewBindings.findChildViewById(rootView, id);
      if (btnPark == null) {
        break missingId;
      }

      id = R.id.btnReserv;
      MButton btnReserv = ViewBindings.findChildViewById(rootView, id);
      if (btnReserv == null) {
        break missingId;
      }

      id = R.id.btnReservMode;
      MButton btnReservMode = ViewBindings.findChildViewById(rootView, id);
      if (btnReservMode == null) {
        break missingId;
      }

      id = R.id.cvSurface;
      // The found view is cast to the declared type on assignment. An id that resolves to a view
      // of another class therefore throws a ClassCastException here rather than taking the
      // missing-id path.
      MaterialCardView cvSurface = ViewBindings.findChildViewById(rootView, id);
      if (cvSurface == null) {
        break missingId;
      }

      id = R.id.groupReservationTime;
      Group groupReservationTime = ViewBindings.findChildViewById(rootView, id);
      if (groupReservationTime == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tvEndTimeTitle;
      MTextView tvEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvEndTimeValue;
      MTextView tvEndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeValue == null) {
        break missingId;
      }

      id = R.id.tvParkSuspended;
      MTextView tvParkSuspended = ViewBindings.findChildViewById(rootView, id);
      if (tvParkSuspended == null) {
        break missingId;
      }

      id = R.id.tvStartTimeTitle;
      MTextView tvStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvStartTimeValue;
      MTextView tvStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeValue == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws. Every other argument has already
      // passed its null check at this point.
      return new BottomSheetControlsViewBinding((FrameLayout) rootView, btnExitMode, btnPark,
          btnReserv, btnReservMode, cvSurface, groupReservationTime, imgArrow, tvEndTimeTitle,
          tvEndTimeValue, tvParkSuspended, tvStartTimeTitle, tvStartTimeValue);
    }
    // This line is reached only through a break, so id here is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
