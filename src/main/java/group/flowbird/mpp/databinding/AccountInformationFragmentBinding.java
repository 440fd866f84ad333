/*
 * Binds the account information screen. Its LinearLayout root contains user-detail and
 * login-credential sections built from InformationItemView rows (email, card number, password,
 * personal data, phone, social network, language), log-out and delete-account buttons, a header
 * text, four included dividers and an included toolbar. inflate creates the
 * account_information_fragment tree and passes its root to bind. bind resolves each id in field
 * order, wraps the divider and toolbar roots in nested bindings, and either returns the complete
 * binding or throws with the name of the first id not found. The container field refers to the
 * root itself rather than to a separate child.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.InformationItemView;

public final class AccountInformationFragmentBinding implements ViewBinding {
  /**
   * This is the same object as container; both come from the view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * container is not looked up by id: bind sets it to the root view cast to LinearLayout, so it
   * and rootView are the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MButton deleteAccount;

  /**
   * The four divider includes share one nested binding type; each wraps the root found under its
   * own id.
   */
  @NonNull
  public final DividerBinding divider1;

  @NonNull
  public final DividerBinding divider2;

  @NonNull
  public final DividerBinding divider3;

  @NonNull
  public final DividerBinding divider4;

  /**
   * Here header_text_view is a plain MTextView found by id, whereas the other account screens in
   * this package bind the same id as an included HeaderBinding.
   */
  @NonNull
  public final MTextView headerTextView;

  /**
   * The InformationItemView rows below are found directly by id, not through nested bindings, so
   * their internals are not exposed by this class.
   */
  @NonNull
  public final InformationItemView itemInfoEmail;

  @NonNull
  public final InformationItemView itemInfoPCardNumber;

  @NonNull
  public final InformationItemView itemInfoPassword;

  @NonNull
  public final InformationItemView itemInfoPersonal;

  @NonNull
  public final InformationItemView itemInfoPhone;

  @NonNull
  public final InformationItemView itemInfoSocialNetwork;

  @NonNull
  public final InformationItemView languageSelectionDataLayout;

  @NonNull
  public final MButton logOut;

  @NonNull
  public final LinearLayout loginCredentialsLayout;

  /**
   * This is the only included layout besides the dividers; its children are reached through
   * DefaultToolbarBinding.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvLoginCredentials;

  @NonNull
  public final MTextView tvUserDetail;

  @NonNull
  public final LinearLayout userDetailContainer;

  @NonNull
  public final LinearLayout userDetailLayout;

  /**
   * Stores references unchecked; when built by bind, container and rootView are the same view.
   */
  public AccountInformationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MButton deleteAccount,
      @NonNull DividerBinding divider1, @NonNull DividerBinding divider2,
      @NonNull DividerBinding divider3, @NonNull DividerBinding divider4,
      @NonNull MTextView headerTextView, @NonNull InformationItemView itemInfoEmail,
      @NonNull InformationItemView itemInfoPCardNumber,
      @NonNull InformationItemView itemInfoPassword,
      @NonNull InformationItemView itemInfoPersonal, @NonNull InformationItemView itemInfoPhone,
      @NonNull InformationItemView itemInfoSocialNetwork,
      @NonNull InformationItemView languageSelectionDataLayout, @NonNull MButton logOut,
      @NonNull LinearLayout loginCredentialsLayout, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView tvLoginCredentials, @NonNull MTextView tvUserDetail,
      @NonNull LinearLayout userDetailContainer, @NonNull LinearLayout userDetailLayout) {
    this.rootView = rootView;
    this.container = container;
    this.deleteAccount = deleteAccount;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.headerTextView = headerTextView;
    this.itemInfoEmail = itemInfoEmail;
    this.itemInfoPCardNumber = itemInfoPCardNumber;
    this.itemInfoPassword = itemInfoPassword;
    this.itemInfoPersonal = itemInfoPersonal;
    this.itemInfoPhone = itemInfoPhone;
    this.itemInfoSocialNetwork = itemInfoSocialNetwork;
    this.languageSelectionDataLayout = languageSelectionDataLayout;
    this.logOut = logOut;
    this.loginCredentialsLayout = loginCredentialsLayout;
    this.toolbar = toolbar;
    this.tvLoginCredentials = tvLoginCredentials;
    this.tvUserDetail = tvUserDetail;
    this.userDetailContainer = userDetailContainer;
    this.userDetailLayout = userDetailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false keeps the returned view the layout's root,
    // which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.account_information_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInformationFragmentBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view exception below.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.deleteAccount;
      MButton deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Each divider include is found as a plain View and wrapped by its own nested bind on the
      // following lines.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      // A failure inside a divider's nested bind surfaces here, before the later dividers and ids
      // are checked.
      DividerBinding binding_divider1 = DividerBinding.bind(divider1);

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      DividerBinding binding_divider2 = DividerBinding.bind(divider2);

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }
      DividerBinding binding_divider3 = DividerBinding.bind(divider3);

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }
      DividerBinding binding_divider4 = DividerBinding.bind(divider4);

      id = R.id.header_text_view;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.item_info_email;
      InformationItemView itemInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoEmail == null) {
        break missingId;
      }

      id = R.id.item_info_pCardNumber;
      InformationItemView itemInfoPCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPCardNumber == null) {
        break missingId;
      }

      id = R.id.item_info_password;
      InformationItemView itemInfoPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPassword == null) {
        break missingId;
      }

      id = R.id.item_info_personal;
      InformationItemView itemInfoPersonal = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPersonal == null) {
        break missingId;
      }

      id = R.id.item_info_phone;
      InformationItemView itemInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPhone == null) {
        break missingId;
      }

      id = R.id.item_info_social_network;
      InformationItemView itemInfoSocialNetwork = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoSocialNetwork == null) {
        break missingId;
      }

      id = R.id.language_selection_data_layout;
      InformationItemView languageSelectionDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionDataLayout == null) {
        break missingId;
      }

      id = R.id.log_out;
      MButton logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.login_credentials_layout;
      LinearLayout loginCredentialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginCredentialsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar include's root is looked up, then bound by DefaultToolbarBinding, after the
      // log-out button and credentials layout have already been resolved.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvLoginCredentials;
      MTextView tvLoginCredentials = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCredentials == null) {
        break missingId;
      }

      id = R.id.tvUserDetail;
      MTextView tvUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetail == null) {
        break missingId;
      }

      id = R.id.userDetailContainer;
      LinearLayout userDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailContainer == null) {
        break missingId;
      }

      id = R.id.userDetailLayout;
      LinearLayout userDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDetailLayout == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail here, because the same object was already cast
      // successfully for container.
      return new AccountInformationFragmentBinding((LinearLayout) rootView, container, deleteAccount,
          binding_divider1, binding_divider2, binding_divider3, binding_divider4, headerTextView,
          itemInfoEmail, itemInfoPCardNumber, itemInfoPassword, itemInfoPersonal, itemInfoPhone,
          itemInfoSocialNetwork, languageSelectionDataLayout, logOut, loginCredentialsLayout,
          binding_toolbar, tvLoginCredentials, tvUserDetail, userDetailContainer, userDetailLayout);
    }
    // For example, if tvUserDetail is absent, every id before it was found, id holds tvUserDetail,
    // and userDetailContainer and userDetailLayout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
