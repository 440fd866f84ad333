/*
 * Binds the account setup map header, a FrameLayout holding two image views and a title text.
 * inflate builds the tree from account_setup_map_header and passes it to bind. bind looks up
 * gasLeftIcon, gasRightIcon and gas_title in that order, then casts the root. A missing child
 * raises NullPointerException naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AccountSetupMapHeaderBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView gasLeftIcon;

  @NonNull
  public final AppCompatImageView gasRightIcon;

  @NonNull
  public final MTextView gasTitle;

  public AccountSetupMapHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView gasLeftIcon, @NonNull AppCompatImageView gasRightIcon,
      @NonNull MTextView gasTitle) {
    this.rootView = rootView;
    this.gasLeftIcon = gasLeftIcon;
    this.gasRightIcon = gasRightIcon;
    this.gasTitle = gasTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSetupMapHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSetupMapHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params without attaching. addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_setup_map_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSetupMapHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // All three lookups must succeed. The root cast happens only in the return, so a missing child
    // is reported before a wrong root type is noticed.
    missingId: {
      id = R.id.gasLeftIcon;
      AppCompatImageView gasLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (gasLeftIcon == null) {
        break missingId;
      }

      id = R.id.gasRightIcon;
      AppCompatImageView gasRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (gasRightIcon == null) {
        break missingId;
      }

      // The id is gas_title while the field is gasTitle; error messages use the id.
      id = R.id.gas_title;
      MTextView gasTitle = ViewBindings.findChildViewById(rootView, id);
      if (gasTitle == null) {
        break missingId;
      }

      return new AccountSetupMapHeaderBinding((FrameLayout) rootView, gasLeftIcon, gasRightIcon,
          gasTitle);
    }
    // For example, with both icons present but the title absent, id still equals R.id.gas_title
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
