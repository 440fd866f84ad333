/*
 * Binds the payment-methods list screen: a RelativeLayout root holding a floating button, an
 * empty-state message, a RecyclerView, a SwipeRefreshLayout and three included layouts. Each
 * included layout is kept as its own nested binding rather than as a View. inflate builds
 * R.layout.payment_methods_list_fragment and hands the root to bind. bind resolves each ID in a
 * fixed order, wraps the included roots with their own bind methods, and only then constructs the
 * object. Any missing ID stops the process with an exception that names that ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentMethodsListFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton floatingButton;

  /**
   * Holds the nested binding built from the view found under R.id.headerTextView, not that View
   * itself.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextView myBankingAccountEmptyMessage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included snackbar container, built from the view under
   * R.id.snackbarContainer.
   */
  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public PaymentMethodsListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton floatingButton, @NonNull HeaderBinding headerTextView,
      @NonNull MTextView myBankingAccountEmptyMessage, @NonNull RecyclerView recyclerView,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingButton = floatingButton;
    this.headerTextView = headerTextView;
    this.myBankingAccountEmptyMessage = myBankingAccountEmptyMessage;
    this.recyclerView = recyclerView;
    this.snackbarContainer = snackbarContainer;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done explicitly below.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.payment_methods_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks here with id left on that ID. For
    // example, with the button and header present but myBankingAccountEmptyMessage absent, the
    // message names id/myBankingAccountEmptyMessage, and no nested bind for snackbar or toolbar
    // runs.
    missingId: {
      id = R.id.floatingButton;
      FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      // Looked up as a plain View because it is the root of an included layout. The null check
      // runs before the nested bind, so a missing include is reported here as headerTextView.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates from this call unchanged, not
      // through the missing-ID path below.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.myBankingAccountEmptyMessage;
      MTextView myBankingAccountEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (myBankingAccountEmptyMessage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built last among the nested bindings, so it is reached only when every earlier ID
      // resolved.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PaymentMethodsListFragmentBinding((RelativeLayout) rootView, floatingButton,
          binding_headerTextView, myBankingAccountEmptyMessage, recyclerView,
          binding_snackbarContainer, swipeRefresh, binding_toolbar);
    }
    // Reached only by a break. The resource name is in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
