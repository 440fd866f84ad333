/*
 * Binds the account list screen, rooted in a LinearLayout, exposing the log-out button, the
 * recycler view and two nested bindings for the personal information header and the toolbar.
 * inflate builds the view tree from account_list_fragment and passes it to bind. bind looks up the
 * four children in a fixed order, wraps the two included layouts in their own binding types, and
 * fails fast on the first one absent. Once built, every field refers to a view of that single
 * tree.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class AccountListFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final PersonalInformationHeaderLayoutBinding headerAccountContainer;

  @NonNull
  public final MButton logOut;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public AccountListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PersonalInformationHeaderLayoutBinding headerAccountContainer,
      @NonNull MButton logOut, @NonNull RecyclerView recyclerView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.headerAccountContainer = headerAccountContainer;
    this.logOut = logOut;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false takes layout params from parent without attaching. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run header_account_container, log_out, recyclerView, toolbar. For example, with
    // log_out and toolbar both missing, the break happens at log_out, so id names log_out and
    // toolbar is never looked up.
    missingId: {
      id = R.id.header_account_container;
      View headerAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerAccountContainer == null) {
        break missingId;
      }
      // The included header is wrapped right after its check, so any exception from this nested
      // bind propagates before log_out is searched.
      PersonalInformationHeaderLayoutBinding binding_headerAccountContainer = PersonalInformationHeaderLayoutBinding.bind(headerAccountContainer);

      id = R.id.log_out;
      MButton logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new AccountListFragmentBinding((LinearLayout) rootView,
          binding_headerAccountContainer, logOut, recyclerView, binding_toolbar);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/log_out for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
