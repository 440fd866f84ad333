/*
 * Binds the third-party service login layout: title and description texts, an image, login and
 * logout buttons, an account label and the included toolbar. inflate inflates the layout and hands
 * its root to bind. bind finds the nine required views in a fixed order and wraps the toolbar view
 * in its own DefaultToolbarBinding as soon as it is found. Only then does it construct the object.
 * The first missing id ends binding with an exception that names the resource.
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

public final class TransitServiceInfoLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView descriptionForLoginBtn;

  @NonNull
  public final MTextView titleForLoginBtn;

  /**
   * Holds the nested binding of the included toolbar, not the toolbar view; the toolbar's children
   * are reached through that object.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView transitThirdPartyActionTitle;

  @NonNull
  public final MTextView transitThirdPartyDescription;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  /**
   * Both buttons are required here, so the layout must contain both regardless of which one a
   * caller displays.
   */
  @NonNull
  public final MButton transitThirdPartyLoginButton;

  @NonNull
  public final MButton transitThirdPartyLogoutButton;

  @NonNull
  public final MTextView yourAccount;

  public TransitServiceInfoLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView descriptionForLoginBtn, @NonNull MTextView titleForLoginBtn,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView transitThirdPartyActionTitle,
      @NonNull MTextView transitThirdPartyDescription,
      @NonNull AppCompatImageView transitThirdPartyImage,
      @NonNull MButton transitThirdPartyLoginButton, @NonNull MButton transitThirdPartyLogoutButton,
      @NonNull MTextView yourAccount) {
    this.rootView = rootView;
    this.descriptionForLoginBtn = descriptionForLoginBtn;
    this.titleForLoginBtn = titleForLoginBtn;
    this.toolbar = toolbar;
    this.transitThirdPartyActionTitle = transitThirdPartyActionTitle;
    this.transitThirdPartyDescription = transitThirdPartyDescription;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyLoginButton = transitThirdPartyLoginButton;
    this.transitThirdPartyLogoutButton = transitThirdPartyLogoutButton;
    this.yourAccount = yourAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitServiceInfoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitServiceInfoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root rather than the parent. Attachment, if
    // asked for, is done by hand on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_service_info_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitServiceInfoLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // These ids mix camelCase and snake_case entries. Each R.id constant must match the layout's
      // id exactly; renaming an id in the layout breaks the reference here at compile time.
      id = R.id.descriptionForLoginBtn;
      MTextView descriptionForLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (descriptionForLoginBtn == null) {
        break missingId;
      }

      id = R.id.titleForLoginBtn;
      MTextView titleForLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleForLoginBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar view is handed to DefaultToolbarBinding.bind at once, and only the
      // returned wrapper is passed to the constructor.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transitThirdPartyActionTitle;
      MTextView transitThirdPartyActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyActionTitle == null) {
        break missingId;
      }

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

      id = R.id.transit_third_party_login_button;
      MButton transitThirdPartyLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLoginButton == null) {
        break missingId;
      }

      id = R.id.transit_third_party_logout_button;
      MButton transitThirdPartyLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLogoutButton == null) {
        break missingId;
      }

      id = R.id.your_account;
      MTextView yourAccount = ViewBindings.findChildViewById(rootView, id);
      if (yourAccount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new TransitServiceInfoLoginBinding((LinearLayout) rootView, descriptionForLoginBtn,
          titleForLoginBtn, binding_toolbar, transitThirdPartyActionTitle,
          transitThirdPartyDescription, transitThirdPartyImage, transitThirdPartyLoginButton,
          transitThirdPartyLogoutButton, yourAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A partly found set of views is never returned; the exception carries the resource name of
    // the first id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
