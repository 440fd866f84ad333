/*
 * Binds the success-login layout: a description, an image, an OK button, and two included layouts
 * held as nested bindings, the success card and the toolbar. bind checks card_view_success first
 * and wraps it in ServiceSuccessLoginInfoBinding. It then does the same for the toolbar with
 * DefaultToolbarBinding, and only then finds the three plain views. Binding stops at the first
 * missing id with an exception naming that resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitServiceSuccessLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding of the included success card. The card's children are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ServiceSuccessLoginInfoBinding cardViewSuccess;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView transitThirdPartyDescription;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  @NonNull
  public final MButton transitThirdPartyOkButton;

  public TransitServiceSuccessLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ServiceSuccessLoginInfoBinding cardViewSuccess, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView transitThirdPartyDescription,
      @NonNull AppCompatImageView transitThirdPartyImage,
      @NonNull MButton transitThirdPartyOkButton) {
    this.rootView = rootView;
    this.cardViewSuccess = cardViewSuccess;
    this.toolbar = toolbar;
    this.transitThirdPartyDescription = transitThirdPartyDescription;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyOkButton = transitThirdPartyOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitServiceSuccessLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned unattached and with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServiceSuccessLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's result equal to the layout root, which bind expects; a parent
    // must be supplied when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_service_success_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServiceSuccessLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_view_success;
      View cardViewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSuccess == null) {
        break missingId;
      }
      // The card is wrapped as soon as it is found, before the toolbar is checked. The nested bind
      // therefore runs even when a later view is missing and this bind throws, in which case its
      // result is discarded.
      ServiceSuccessLoginInfoBinding binding_cardViewSuccess = ServiceSuccessLoginInfoBinding.bind(cardViewSuccess);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the DefaultToolbarBinding wrapper is kept; the raw toolbar view is not stored in its
      // own field.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transitThirdPartyDescription;
      MTextView transitThirdPartyDescription = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyDescription == null) {
        break missingId;
      }

      id = R.id.transitThirdPartyImage;
      AppCompatImageView transitThirdPartyImage = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyImage == null) {
        break missingId;
      }

      id = R.id.transit_third_party_ok_button;
      MButton transitThirdPartyOkButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyOkButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and fails with ClassCastException after all lookups
      // succeeded if the layout uses another root type.
      return new TransitServiceSuccessLoginBinding((LinearLayout) rootView,
          binding_cardViewSuccess, binding_toolbar, transitThirdPartyDescription,
          transitThirdPartyImage, transitThirdPartyOkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
