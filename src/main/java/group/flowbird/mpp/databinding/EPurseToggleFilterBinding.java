/*
 * Holds typed references to the views of the e_purse_toggle_filter layout: a RelativeLayout root
 * with a title, a close image, an apply button and three text options inside a linear container.
 * Callers either inflate the layout through one of the inflate overloads, which end in bind, or
 * pass an already inflated root to bind directly. bind looks up every required child by its id and
 * builds the holder only when all of them are found, so each non-null field can be used without
 * checks.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class EPurseToggleFilterBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object as bottomSheetLayout.
   */
  public final RelativeLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself, so this field and rootView refer to one view.
   */
  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final MTextView buttonAll;

  @NonNull
  public final MButton buttonApply;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final MTextView buttonParking;

  @NonNull
  public final MTextView buttonTopUp;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MTextView title;

  public EPurseToggleFilterBinding(RelativeLayout rootView,
      RelativeLayout bottomSheetLayout, MTextView buttonAll,
      MButton buttonApply, AppCompatImageView buttonClose,
      MTextView buttonParking, MTextView buttonTopUp,
      LinearLayout buttonsLayout, MTextView title) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.buttonAll = buttonAll;
    this.buttonApply = buttonApply;
    this.buttonClose = buttonClose;
    this.buttonParking = buttonParking;
    this.buttonTopUp = buttonTopUp;
    this.buttonsLayout = buttonsLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPurseToggleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPurseToggleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params, and the attach below
    // keeps one bind path for both cases. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.e_purse_toggle_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPurseToggleFilterBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails and control leaves the labelled
    // block, it still holds the id of the first missing view.
    int id;
    missingId: {
      RelativeLayout bottomSheetLayout = (RelativeLayout) rootView;

      id = R.id.button_all;
      // findChildViewById searches the descendants of rootView; null here means this id is absent
      // under the root or the root is not a container.
      MTextView buttonAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.button_apply;
      MButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_parking;
      MTextView buttonParking = ViewBindings.findChildViewById(rootView, id);
      if (buttonParking == null) {
        break missingId;
      }

      id = R.id.button_top_up;
      MTextView buttonTopUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopUp == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EPurseToggleFilterBinding((RelativeLayout) rootView, bottomSheetLayout,
          buttonAll, buttonApply, buttonClose, buttonParking, buttonTopUp, buttonsLayout,
          title);
    }
    // Reached only through a break; getResourceName turns the id into a package:type/entry name
    // for the message. Lookups run in field order, so if button_apply and title were both missing,
    // only button_apply would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
