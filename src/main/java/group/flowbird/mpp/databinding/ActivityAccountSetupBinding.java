/*
 * Binds the activity_account_setup layout: a RelativeLayout root holding an AccountSetupStepBar, a
 * LinearLayout, a FrameLayout, a HeaderToolbar, an MTextView and an included snackbar container.
 * bind looks the children up in declaration order and wraps the snackbar include in
 * SnackbarContainerLayoutBinding. It throws a NullPointerException with the resource name of the
 * first missing ID. The container field is not looked up; it is the root itself.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.AccountSetupStepBar;
import group.flowbird.mpp.views.HeaderToolbar;

public final class ActivityAccountSetupBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final AccountSetupStepBar accountSetupStepBar;

  @NonNull
  public final LinearLayout bottomGAS;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HeaderToolbar headerToolbar;

  @NonNull
  public final MTextView setupAccountLink;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  public ActivityAccountSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountSetupStepBar accountSetupStepBar, @NonNull LinearLayout bottomGAS,
      @NonNull RelativeLayout container, @NonNull FrameLayout contentFrame,
      @NonNull HeaderToolbar headerToolbar, @NonNull MTextView setupAccountLink,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer) {
    this.rootView = rootView;
    this.accountSetupStepBar = accountSetupStepBar;
    this.bottomGAS = bottomGAS;
    this.container = container;
    this.contentFrame = contentFrame;
    this.headerToolbar = headerToolbar;
    this.setupAccountLink = setupAccountLink;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSetupBinding bind(@NonNull View rootView) {
    // id holds the view ID reported when a lookup fails.
    int id;
    // Any null lookup breaks to the error path. The return at the end is reached only when all six
    // ID lookups succeed.
    missingId: {
      id = R.id.account_setup_step_bar;
      AccountSetupStepBar accountSetupStepBar = ViewBindings.findChildViewById(rootView, id);
      if (accountSetupStepBar == null) {
        break missingId;
      }

      id = R.id.bottom_g_a_s;
      LinearLayout bottomGAS = ViewBindings.findChildViewById(rootView, id);
      if (bottomGAS == null) {
        break missingId;
      }

      // There is no lookup and no change to id: the root doubles as the container, so it can never
      // be reported missing.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is reassigned before this lookup, so a missing FrameLayout is reported as contentFrame
      // and not as the previous ID.
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.header_toolbar;
      HeaderToolbar headerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (headerToolbar == null) {
        break missingId;
      }

      id = R.id.setup_account_link;
      MTextView setupAccountLink = ViewBindings.findChildViewById(rootView, id);
      if (setupAccountLink == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // The snackbar include is wrapped in its own binding class; this is the last lookup that can
      // fail before the binding is built.
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      // rootView and container are passed the same RelativeLayout.
      return new ActivityAccountSetupBinding((RelativeLayout) rootView, accountSetupStepBar,
          bottomGAS, container, contentFrame, headerToolbar, setupAccountLink,
          binding_snackbarContainer);
    }
    // Maps the failing ID to its resource name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
