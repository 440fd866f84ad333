/*
 * Binds a ConstraintLayout layout with one translated button plus a title and a description text.
 * Both inflate overloads inflate the layout, optionally attach it, then call bind. bind looks up
 * the button, the description and the title in that order. All three must exist to build the
 * binding; otherwise a NullPointerException names the first one missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class LoginBodyServicesWithTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MButton thirdPartyButton;

  @NonNull
  public final MTextView thirdPartyDescription;

  @NonNull
  public final MTextView thirdPartyTitle;

  public LoginBodyServicesWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton thirdPartyButton, @NonNull MTextView thirdPartyDescription,
      @NonNull MTextView thirdPartyTitle) {
    this.rootView = rootView;
    this.thirdPartyButton = thirdPartyButton;
    this.thirdPartyDescription = thirdPartyDescription;
    this.thirdPartyTitle = thirdPartyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBodyServicesWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBodyServicesWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A true attachToParent then relies on
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_body_services_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBodyServicesWithTitleBinding bind(@NonNull View rootView) {
    int id;
    // The order is button, description, then title. With the description and title both missing,
    // the break at thirdPartyDescription means the title is never checked or reported.
    missingId: {
      id = R.id.thirdPartyButton;
      MButton thirdPartyButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyButton == null) {
        break missingId;
      }

      id = R.id.thirdPartyDescription;
      MTextView thirdPartyDescription = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyDescription == null) {
        break missingId;
      }

      id = R.id.thirdPartyTitle;
      MTextView thirdPartyTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new LoginBodyServicesWithTitleBinding((ConstraintLayout) rootView, thirdPartyButton,
          thirdPartyDescription, thirdPartyTitle);
    }
    // This is the single failure path for every lookup above; the message carries the resource
    // name of the id that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
