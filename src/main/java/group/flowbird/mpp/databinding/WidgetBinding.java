/*
 * Binds the widget layout: a FrameLayout root holding buttons, images, text views and nested
 * layouts for car and pos plates, an expiration time and a message area. inflate loads the layout
 * and passes its root to bind, which resolves each of the seventeen child views by id in a fixed
 * order. A binding is built only when every one of them is present. A missing view stops the
 * lookups and raises a NullPointerException naming that id, so the constructor never receives a
 * null from bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class WidgetBinding implements ViewBinding {
  /**
   * rootView is the very view passed to bind, narrowed to FrameLayout; getRoot returns it so
   * callers can add it to a hierarchy or set it as content.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton btnGoToCar;

  @NonNull
  public final ImageButton btnShowQr;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carPlate;

  @NonNull
  public final TextView expirationTime;

  @NonNull
  public final Button extendButton;

  @NonNull
  public final ImageView flowbirdLogo;

  @NonNull
  public final ImageButton imgBtnArrBackward;

  @NonNull
  public final ImageButton imgBtnArrForward;

  @NonNull
  public final LinearLayout llExpirationTime;

  @NonNull
  public final LinearLayout llTicketDetails;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final ImageView posImage;

  @NonNull
  public final TextView posPlate;

  @NonNull
  public final ImageView timeImage;

  @NonNull
  public final RelativeLayout widgetLayout;

  /**
   * The constructor only stores references and checks nothing; bind is the path that guarantees
   * none of the arguments is null.
   */
  public WidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnGoToCar,
      @NonNull ImageButton btnShowQr, @NonNull ImageView carImage, @NonNull TextView carPlate,
      @NonNull TextView expirationTime, @NonNull Button extendButton,
      @NonNull ImageView flowbirdLogo, @NonNull ImageButton imgBtnArrBackward,
      @NonNull ImageButton imgBtnArrForward, @NonNull LinearLayout llExpirationTime,
      @NonNull LinearLayout llTicketDetails, @NonNull TextView message,
      @NonNull RelativeLayout messageLayout, @NonNull ImageView posImage,
      @NonNull TextView posPlate, @NonNull ImageView timeImage,
      @NonNull RelativeLayout widgetLayout) {
    this.rootView = rootView;
    this.btnGoToCar = btnGoToCar;
    this.btnShowQr = btnShowQr;
    this.carImage = carImage;
    this.carPlate = carPlate;
    this.expirationTime = expirationTime;
    this.extendButton = extendButton;
    this.flowbirdLogo = flowbirdLogo;
    this.imgBtnArrBackward = imgBtnArrBackward;
    this.imgBtnArrForward = imgBtnArrForward;
    this.llExpirationTime = llExpirationTime;
    this.llTicketDetails = llTicketDetails;
    this.message = message;
    this.messageLayout = messageLayout;
    this.posImage = posImage;
    this.posPlate = posPlate;
    this.timeImage = timeImage;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument overload with no parent and attachToParent false, so the
    // returned root is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so LayoutInflater hands back the layout root itself instead of parent;
    // a non-null parent still supplies the layout params used when it is added below.
    View root = inflater.inflate(R.layout.widget, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so that, after a break out of this labeled block, it still
    // holds the id that failed. With btnGoToCar and btnShowQr found but carImage missing, the
    // message names carImage's resource and the fourteen lookups after it are skipped.
    missingId: {
      id = R.id.btnGoToCar;
      // findChildViewById searches each child subtree of rootView in order and returns the first
      // match. rootView itself is never matched, a root that is not a ViewGroup yields null, and a
      // repeated id resolves to its earliest occurrence.
      ImageButton btnGoToCar = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToCar == null) {
        break missingId;
      }

      id = R.id.btnShowQr;
      ImageButton btnShowQr = ViewBindings.findChildViewById(rootView, id);
      if (btnShowQr == null) {
        break missingId;
      }

      id = R.id.carImage;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.carPlate;
      // The generic result is cast to the declared type on assignment, so a view with this id that
      // is not a TextView throws ClassCastException here rather than taking the missing-view path.
      TextView carPlate = ViewBindings.findChildViewById(rootView, id);
      if (carPlate == null) {
        break missingId;
      }

      id = R.id.expirationTime;
      TextView expirationTime = ViewBindings.findChildViewById(rootView, id);
      if (expirationTime == null) {
        break missingId;
      }

      id = R.id.extendButton;
      Button extendButton = ViewBindings.findChildViewById(rootView, id);
      if (extendButton == null) {
        break missingId;
      }

      id = R.id.flowbirdLogo;
      ImageView flowbirdLogo = ViewBindings.findChildViewById(rootView, id);
      if (flowbirdLogo == null) {
        break missingId;
      }

      id = R.id.imgBtnArrBackward;
      ImageButton imgBtnArrBackward = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnArrBackward == null) {
        break missingId;
      }

      id = R.id.imgBtnArrForward;
      ImageButton imgBtnArrForward = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnArrForward == null) {
        break missingId;
      }

      id = R.id.llExpirationTime;
      LinearLayout llExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (llExpirationTime == null) {
        break missingId;
      }

      id = R.id.llTicketDetails;
      LinearLayout llTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (llTicketDetails == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.posImage;
      ImageView posImage = ViewBindings.findChildViewById(rootView, id);
      if (posImage == null) {
        break missingId;
      }

      id = R.id.posPlate;
      TextView posPlate = ViewBindings.findChildViewById(rootView, id);
      if (posPlate == null) {
        break missingId;
      }

      id = R.id.timeImage;
      ImageView timeImage = ViewBindings.findChildViewById(rootView, id);
      if (timeImage == null) {
        break missingId;
      }

      id = R.id.widgetLayout;
      RelativeLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new WidgetBinding((FrameLayout) rootView, btnGoToCar, btnShowQr, carImage, carPlate,
          expirationTime, extendButton, flowbirdLogo, imgBtnArrBackward, imgBtnArrForward,
          llExpirationTime, llTicketDetails, message, messageLayout, posImage, posPlate, timeImage,
          widgetLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name string, so the error names the view as it is written in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
