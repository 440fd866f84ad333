/*
 * Binds the onstreet_bottom_sheet_fill layout: a background image under an overlay view, a details
 * container with a HandleNoTouchWebView, an alert text, a spacer view and an included header.
 * inflate builds the tree and passes it to bind. bind resolves all seven children in order, binds
 * the header through OnstreetBottomSheetHeaderBinding, and throws at the first missing id.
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
import group.flowbird.mpp.map.HandleNoTouchWebView;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetBottomSheetFillBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View because the lookup only needs the base type. Anything beyond View
   * methods needs a cast.
   */
  @NonNull
  public final View alphaFilter;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final LinearLayout detailsContainer;

  /**
   * Typed as the app's HandleNoTouchWebView, so the lookup below casts to that class and fails
   * with a ClassCastException if the view with this id is a different type.
   */
  @NonNull
  public final HandleNoTouchWebView detailsWebView;

  /**
   * Also held as a plain View; only its View properties are reachable through this field.
   */
  @NonNull
  public final View dynamicMarginBottom;

  @NonNull
  public final MTextView eventAlert;

  /**
   * A nested binding rather than a View, so the header's text views are reached as
   * header.posDescription and so on.
   */
  @NonNull
  public final OnstreetBottomSheetHeaderBinding header;

  public OnstreetBottomSheetFillBinding(@NonNull ConstraintLayout rootView,
      @NonNull View alphaFilter, @NonNull AppCompatImageView backgroundImage,
      @NonNull LinearLayout detailsContainer, @NonNull HandleNoTouchWebView detailsWebView,
      @NonNull View dynamicMarginBottom, @NonNull MTextView eventAlert,
      @NonNull OnstreetBottomSheetHeaderBinding header) {
    this.rootView = rootView;
    this.alphaFilter = alphaFilter;
    this.backgroundImage = backgroundImage;
    this.detailsContainer = detailsContainer;
    this.detailsWebView = detailsWebView;
    this.dynamicMarginBottom = dynamicMarginBottom;
    this.eventAlert = eventAlert;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attachment is done separately so
    // that bind gets the layout root.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_fill, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetFillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the child that was not
      // found.
      id = R.id.alpha_filter;
      View alphaFilter = ViewBindings.findChildViewById(rootView, id);
      if (alphaFilter == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.details_web_view;
      HandleNoTouchWebView detailsWebView = ViewBindings.findChildViewById(rootView, id);
      if (detailsWebView == null) {
        break missingId;
      }

      id = R.id.dynamic_margin_bottom;
      View dynamicMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMarginBottom == null) {
        break missingId;
      }

      id = R.id.event_alert;
      MTextView eventAlert = ViewBindings.findChildViewById(rootView, id);
      if (eventAlert == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own views are checked inside OnstreetBottomSheetHeaderBinding.bind. That call
      // throws its own missing-id error naming pos_description, pos_number or primary_text if one
      // is absent.
      OnstreetBottomSheetHeaderBinding binding_header = OnstreetBottomSheetHeaderBinding.bind(header);

      // The cast requires the layout root to be a ConstraintLayout.
      return new OnstreetBottomSheetFillBinding((ConstraintLayout) rootView, alphaFilter,
          backgroundImage, detailsContainer, detailsWebView, dynamicMarginBottom, eventAlert,
          binding_header);
    }
    // Reached only through a break. If details_web_view is missing, for example, the message names
    // it, and dynamic_margin_bottom, event_alert and header are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
