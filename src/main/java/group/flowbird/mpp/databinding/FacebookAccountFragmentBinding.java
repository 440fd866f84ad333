/*
 * Binds a LinearLayout-rooted layout holding an image view, two text views, an included button
 * layout and an included toolbar. inflate creates the view tree and hands it to bind. bind checks
 * the five children by id in a fixed order. It either returns a binding with every reference set
 * or throws naming the first id it could not find.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class FacebookAccountFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView facebookAccountAppLogo;

  @NonNull
  public final MTextView facebookAccountManagementText;

  @NonNull
  public final FacebookBtnBinding facebookButton;

  @NonNull
  public final MTextView statusTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public FacebookAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView facebookAccountAppLogo,
      @NonNull MTextView facebookAccountManagementText, @NonNull FacebookBtnBinding facebookButton,
      @NonNull MTextView statusTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.facebookAccountAppLogo = facebookAccountAppLogo;
    this.facebookAccountManagementText = facebookAccountManagementText;
    this.facebookButton = facebookButton;
    this.statusTextView = statusTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and skips the layout params written on its XML root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout params apply. Attaching is separate, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.facebook_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookAccountFragmentBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.facebook_account_app_logo;
      AppCompatImageView facebookAccountAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (facebookAccountAppLogo == null) {
        break missingId;
      }

      id = R.id.facebook_account_management_text;
      MTextView facebookAccountManagementText = ViewBindings.findChildViewById(rootView, id);
      if (facebookAccountManagementText == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      // The button is an included layout. It is found as a View, then bound by
      // FacebookBtnBinding.bind, which throws its own missing-view error if its facebook_text
      // child is absent.
      View facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }
      FacebookBtnBinding binding_facebookButton = FacebookBtnBinding.bind(facebookButton);

      id = R.id.status_text_view;
      MTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the root to be a LinearLayout; another type throws ClassCastException
      // here.
      return new FacebookAccountFragmentBinding((LinearLayout) rootView, facebookAccountAppLogo,
          facebookAccountManagementText, binding_facebookButton, statusTextView, binding_toolbar);
    }
    // Example: if status_text_view is absent, the first three lookups succeed and id still holds
    // R.id.status_text_view. The message then ends with id/status_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
