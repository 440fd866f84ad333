/*
 * Gives typed, final references to the sixteen required children of the map screen in
 * R.layout.fragment_map, which is rooted at a ConstraintLayout. inflate creates the tree detached,
 * attaches it to a parent only on request, and then calls bind. bind looks up each child by ID in
 * field order and turns the three included layouts (bottom buttons, buttons layout and invoice
 * info message) into nested bindings. It constructs the binding only after all sixteen are found;
 * if any is absent it throws instead, so no field is ever null.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.BannerView;
import group.flowbird.mpp.views.CustomBottomSheet;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is one of five BannerView fields; the others are emailVerifyView, phoneVerifyView,
   * snowEmergencyView and threatMetrixVM.
   */
  @NonNull
  public final BannerView accountSetupView;

  @NonNull
  public final AppCompatImageButton bookmarksButton;

  /**
   * Nested binding over the included view whose ID is bottomButtons, not the raw view.
   */
  @NonNull
  public final MapBottomButtonsBinding bottomButtons;

  @NonNull
  public final CustomBottomSheet bottomSheet;

  @NonNull
  public final ButtonsLayoutBinding buttonsLayout;

  @NonNull
  public final BannerView emailVerifyView;

  @NonNull
  public final InvoiceInfoMessageBinding invoiceInfoMessage;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  /**
   * Only the reference is held here; a Google Maps MapView expects its owner to forward lifecycle
   * calls such as onCreate and onResume to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar markersLoadingProgress;

  @NonNull
  public final BannerView phoneVerifyView;

  @NonNull
  public final AppCompatImageButton snowEmergencyButton;

  @NonNull
  public final FrameLayout snowEmergencyLayout;

  @NonNull
  public final BannerView snowEmergencyView;

  @NonNull
  public final BannerView threatMetrixVM;

  @NonNull
  public final MTextView userBlockedMessage;

  public FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView accountSetupView, @NonNull AppCompatImageButton bookmarksButton,
      @NonNull MapBottomButtonsBinding bottomButtons, @NonNull CustomBottomSheet bottomSheet,
      @NonNull ButtonsLayoutBinding buttonsLayout, @NonNull BannerView emailVerifyView,
      @NonNull InvoiceInfoMessageBinding invoiceInfoMessage,
      @NonNull FrameLayout mapChoosersContainer, @NonNull MapView mapView,
      @NonNull ProgressBar markersLoadingProgress, @NonNull BannerView phoneVerifyView,
      @NonNull AppCompatImageButton snowEmergencyButton,
      @NonNull FrameLayout snowEmergencyLayout, @NonNull BannerView snowEmergencyView,
      @NonNull BannerView threatMetrixVM, @NonNull MTextView userBlockedMessage) {
    this.rootView = rootView;
    this.accountSetupView = accountSetupView;
    this.bookmarksButton = bookmarksButton;
    this.bottomButtons = bottomButtons;
    this.bottomSheet = bottomSheet;
    this.buttonsLayout = buttonsLayout;
    this.emailVerifyView = emailVerifyView;
    this.invoiceInfoMessage = invoiceInfoMessage;
    this.mapChoosersContainer = mapChoosersContainer;
    this.mapView = mapView;
    this.markersLoadingProgress = markersLoadingProgress;
    this.phoneVerifyView = phoneVerifyView;
    this.snowEmergencyButton = snowEmergencyButton;
    this.snowEmergencyLayout = snowEmergencyLayout;
    this.snowEmergencyView = snowEmergencyView;
    this.threatMetrixVM = threatMetrixVM;
    this.userBlockedMessage = userBlockedMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type so constraint-specific APIs need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind requires;
    // attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A null from any lookup breaks out of this block with id holding the ID that failed, so
    // control reaches the throw and the constructor never runs.
    missingId: {
      id = R.id.accountSetupView;
      BannerView accountSetupView = ViewBindings.findChildViewById(rootView, id);
      if (accountSetupView == null) {
        break missingId;
      }

      id = R.id.bookmarksButton;
      AppCompatImageButton bookmarksButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksButton == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      View bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }
      // The include's root view goes to MapBottomButtonsBinding.bind, and the field keeps the
      // nested binding rather than the raw view.
      MapBottomButtonsBinding binding_bottomButtons = MapBottomButtonsBinding.bind(bottomButtons);

      id = R.id.bottomSheet;
      CustomBottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The XML ID is buttons_layout while the field is buttonsLayout; the same split applies to
      // map_choosers_container, map_view and user_blocked_message.
      id = R.id.buttons_layout;
      View buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }
      ButtonsLayoutBinding binding_buttonsLayout = ButtonsLayoutBinding.bind(buttonsLayout);

      id = R.id.emailVerifyView;
      BannerView emailVerifyView = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyView == null) {
        break missingId;
      }

      // This is the third and last include in the layout, bound the same way as bottomButtons and
      // buttonsLayout.
      id = R.id.invoiceInfoMessage;
      View invoiceInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInfoMessage == null) {
        break missingId;
      }
      InvoiceInfoMessageBinding binding_invoiceInfoMessage = InvoiceInfoMessageBinding.bind(invoiceInfoMessage);

      id = R.id.map_choosers_container;
      FrameLayout mapChoosersContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapChoosersContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.markersLoadingProgress;
      ProgressBar markersLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (markersLoadingProgress == null) {
        break missingId;
      }

      id = R.id.phoneVerifyView;
      BannerView phoneVerifyView = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifyView == null) {
        break missingId;
      }

      id = R.id.snowEmergencyButton;
      AppCompatImageButton snowEmergencyButton = ViewBindings.findChildViewById(rootView, id);
      if (snowEmergencyButton == null) {
        break missingId;
      }

      id = R.id.snowEmergencyLayout;
      FrameLayout snowEmergencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (snowEmergencyLayout == null) {
        break missingId;
      }

      id = R.id.snowEmergencyView;
      BannerView snowEmergencyView = ViewBindings.findChildViewById(rootView, id);
      if (snowEmergencyView == null) {
        break missingId;
      }

      id = R.id.threatMetrixVM;
      BannerView threatMetrixVM = ViewBindings.findChildViewById(rootView, id);
      if (threatMetrixVM == null) {
        break missingId;
      }

      // This is the last lookup, so a missing message view is reported only when all fifteen
      // earlier views were found.
      id = R.id.user_blocked_message;
      MTextView userBlockedMessage = ViewBindings.findChildViewById(rootView, id);
      if (userBlockedMessage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException before a binding exists.
      return new FragmentMapBinding((ConstraintLayout) rootView, accountSetupView, bookmarksButton,
          binding_bottomButtons, bottomSheet, binding_buttonsLayout, emailVerifyView,
          binding_invoiceInfoMessage, mapChoosersContainer, mapView, markersLoadingProgress,
          phoneVerifyView, snowEmergencyButton, snowEmergencyLayout, snowEmergencyView,
          threatMetrixVM, userBlockedMessage);
    }
    // getResourceName expands the integer ID into its package:type/entry name, so for a missing
    // map view the message ends in id/map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
