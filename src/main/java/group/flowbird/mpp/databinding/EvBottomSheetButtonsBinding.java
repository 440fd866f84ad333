/*
 * Holds typed references to the six children of an ev_bottom_sheet_buttons view tree beneath its
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind. bind resolves
 * the ids in order and constructs the instance only once all six are present; otherwise it throws
 * a NullPointerException naming the first absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class EvBottomSheetButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final MButton parkAndChargeButton;

  @NonNull
  public final MButton parkOnlyButton;

  /**
   * A LinearLayout, not a Button widget, so click handling is attached to it as to any plain view.
   */
  @NonNull
  public final LinearLayout routeButton;

  @NonNull
  public final AppCompatImageView routeButtonImage;

  @NonNull
  public final MTextView routeButtonLabel;

  public EvBottomSheetButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttons, @NonNull MButton parkAndChargeButton,
      @NonNull MButton parkOnlyButton, @NonNull LinearLayout routeButton,
      @NonNull AppCompatImageView routeButtonImage, @NonNull MTextView routeButtonLabel) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.parkAndChargeButton = parkAndChargeButton;
    this.parkOnlyButton = parkOnlyButton;
    this.routeButton = routeButton;
    this.routeButtonImage = routeButtonImage;
    this.routeButtonLabel = routeButtonLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so the returned root is the
    // inflated layout and not the parent.
    View root = inflater.inflate(R.layout.ev_bottom_sheet_buttons, parent, false);
    // parent must be non-null when attaching, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvBottomSheetButtonsBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips construction; id then still holds the value that was
    // not found.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.park_and_charge_button;
      MButton parkAndChargeButton = ViewBindings.findChildViewById(rootView, id);
      if (parkAndChargeButton == null) {
        break missingId;
      }

      id = R.id.park_only_button;
      MButton parkOnlyButton = ViewBindings.findChildViewById(rootView, id);
      if (parkOnlyButton == null) {
        break missingId;
      }

      id = R.id.route_button;
      LinearLayout routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.route_button_image;
      AppCompatImageView routeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonImage == null) {
        break missingId;
      }

      id = R.id.route_button_label;
      MTextView routeButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLabel == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is the layout root, a ConstraintLayout; it runs after
      // all six lookups.
      return new EvBottomSheetButtonsBinding((ConstraintLayout) rootView, buttons,
          parkAndChargeButton, parkOnlyButton, routeButton, routeButtonImage, routeButtonLabel);
    }
    // getResourceName yields the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
