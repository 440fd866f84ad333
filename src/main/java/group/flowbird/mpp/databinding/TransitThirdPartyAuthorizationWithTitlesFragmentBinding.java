/*
 * Binds the transit_third_party_authorization_with_titles_fragment layout, a LinearLayout holding
 * four included sub-layouts. Two of them, is_logged_view and transferView, use the same sub-layout
 * type, so the object holds two independent LoginBodyServicesWithTitleBinding instances over
 * different parts of the tree. bind finds each include root by id in order, wraps it with its own
 * binding class, and fails with the name of the first missing include. The inflate overloads only
 * create the tree and defer to bind.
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

public final class TransitThirdPartyAuthorizationWithTitlesFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * isLoggedView and transferView share a type but not views, so changes made through one leave
   * the other's views untouched.
   */
  @NonNull
  public final LoginBodyServicesWithTitleBinding isLoggedView;

  @NonNull
  public final TransitLoginHeaderWithTitleBinding loginHeader;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final LoginBodyServicesWithTitleBinding transferView;

  public TransitThirdPartyAuthorizationWithTitlesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoginBodyServicesWithTitleBinding isLoggedView,
      @NonNull TransitLoginHeaderWithTitleBinding loginHeader, @NonNull DefaultToolbarBinding toolbar,
      @NonNull LoginBodyServicesWithTitleBinding transferView) {
    this.rootView = rootView;
    this.isLoggedView = isLoggedView;
    this.loginHeader = loginHeader;
    this.toolbar = toolbar;
    this.transferView = transferView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyAuthorizationWithTitlesFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload inflates detached and without a parent, leaving layout params and placement to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationWithTitlesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the view handed to bind.
    // Attachment is then done by hand, and only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.transit_third_party_authorization_with_titles_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationWithTitlesFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.is_logged_view;
      // Lookups go is_logged_view, loginHeader, toolbar, transferView. For example, if only
      // transferView is absent, the first three nested bindings are built and then discarded
      // before the exception.
      View isLoggedView = ViewBindings.findChildViewById(rootView, id);
      if (isLoggedView == null) {
        break missingId;
      }
      // Errors raised inside the nested bind calls are not turned into the missing-view message;
      // they propagate to the caller as thrown.
      LoginBodyServicesWithTitleBinding binding_isLoggedView = LoginBodyServicesWithTitleBinding.bind(isLoggedView);

      id = R.id.loginHeader;
      View loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }
      TransitLoginHeaderWithTitleBinding binding_loginHeader = TransitLoginHeaderWithTitleBinding.bind(loginHeader);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transferView;
      View transferView = ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }
      // This is a second binding of the same sub-layout type, built from a different view than the
      // one bound under is_logged_view.
      LoginBodyServicesWithTitleBinding binding_transferView = LoginBodyServicesWithTitleBinding.bind(transferView);

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new TransitThirdPartyAuthorizationWithTitlesFragmentBinding((LinearLayout) rootView,
          binding_isLoggedView, binding_loginHeader, binding_toolbar, binding_transferView);
    }
    // getResourceName maps the failed id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
