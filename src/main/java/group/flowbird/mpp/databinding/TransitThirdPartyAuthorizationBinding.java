/*
 * Binds the transit_third_party_authorization layout, a LinearLayout with three included
 * sub-layouts: a body, a header and a toolbar. For each sub-layout, bind finds the view carrying
 * the include's id and wraps it with that sub-layout's own binding class. The resulting fields are
 * nested binding objects rather than plain views. Construction goes through bind, whether called
 * directly or from inflate.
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

public final class TransitThirdPartyAuthorizationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is a binding for an included layout, so the views inside it are reached through its
   * fields.
   */
  @NonNull
  public final LoginBodyServicesBinding authBody;

  @NonNull
  public final LoginHeaderServiceBinding authHeader;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public TransitThirdPartyAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull LoginBodyServicesBinding authBody, @NonNull LoginHeaderServiceBinding authHeader,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.authBody = authBody;
    this.authHeader = authHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // This call inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached so the layout root is bound. Attachment, when requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.transit_third_party_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyAuthorizationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.auth_body;
      // Only the include's root is searched for here. Its inner views are resolved by
      // LoginBodyServicesBinding.bind, and any exception it throws propagates unchanged, without
      // going through the missing-id message below.
      View authBody = ViewBindings.findChildViewById(rootView, id);
      if (authBody == null) {
        break missingId;
      }
      // The nested binding is built straight after its view is found, so a later missing header or
      // toolbar can abandon an already built body binding.
      LoginBodyServicesBinding binding_authBody = LoginBodyServicesBinding.bind(authBody);

      id = R.id.auth_header;
      View authHeader = ViewBindings.findChildViewById(rootView, id);
      if (authHeader == null) {
        break missingId;
      }
      LoginHeaderServiceBinding binding_authHeader = LoginHeaderServiceBinding.bind(authHeader);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the root to be a LinearLayout.
      return new TransitThirdPartyAuthorizationBinding((LinearLayout) rootView, binding_authBody,
          binding_authHeader, binding_toolbar);
    }
    // The message names the first include id, in the order auth_body, auth_header, toolbar, whose
    // view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
