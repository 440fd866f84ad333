/*
 * Holds the views of the transfolio authorization layout: a LinearLayout root plus three nested
 * bindings for the toolbar, login header and body sections. Both inflate overloads end in bind,
 * which looks up each included child by ID, wraps it with that child binding's own bind, and only
 * then builds the object. bind can also wrap a view tree that already exists.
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

public final class TransfolioAuthorizationFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final LoginHeaderServiceBinding transitLoginHeaderService;

  @NonNull
  public final TransfolioBodyServicesBinding transitTransfolioBodyService;

  public TransfolioAuthorizationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull LoginHeaderServiceBinding transitLoginHeaderService,
      @NonNull TransfolioBodyServicesBinding transitTransfolioBodyService) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.transitLoginHeaderService = transitLoginHeaderService;
    this.transitTransfolioBodyService = transitTransfolioBodyService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfolioAuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfolioAuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach false, so the parent only supplies layout params and the add
    // is done by hand below. This means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.transfolio_authorization_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfolioAuthorizationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it still holds the ID of the first missing
    // view, and the message below names that view.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transit_login_header_service;
      View transitLoginHeaderService = ViewBindings.findChildViewById(rootView, id);
      if (transitLoginHeaderService == null) {
        break missingId;
      }
      LoginHeaderServiceBinding binding_transitLoginHeaderService = LoginHeaderServiceBinding.bind(transitLoginHeaderService);

      id = R.id.transit_transfolio_body_service;
      View transitTransfolioBodyService = ViewBindings.findChildViewById(rootView, id);
      if (transitTransfolioBodyService == null) {
        break missingId;
      }
      TransfolioBodyServicesBinding binding_transitTransfolioBodyService = TransfolioBodyServicesBinding.bind(transitTransfolioBodyService);

      return new TransfolioAuthorizationFragmentBinding((LinearLayout) rootView, binding_toolbar,
          binding_transitLoginHeaderService, binding_transitTransfolioBodyService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full name, of the form package:id/toolbar for a missing toolbar,
    // and that name is appended to the fixed message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
