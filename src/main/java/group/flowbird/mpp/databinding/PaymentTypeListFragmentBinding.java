/*
 * Binds the payment-type chooser screen: a ConstraintLayout root with two text views, a
 * RecyclerView, and included header and toolbar layouts kept as nested bindings. inflate builds
 * R.layout.payment_type_list_fragment and passes the root to bind. bind resolves each child in a
 * fixed order and wraps the two included roots with their own bind methods. It either returns a
 * fully populated instance or throws with the first missing ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentTypeListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView chooseLabel;

  /**
   * Nested binding for the included header, built from the View found under R.id.headerTextView.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextView onlyPaymentMethodMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public PaymentTypeListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView chooseLabel, @NonNull HeaderBinding headerTextView,
      @NonNull MTextView onlyPaymentMethodMessage, @NonNull RecyclerView recyclerView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.chooseLabel = chooseLabel;
    this.headerTextView = headerTextView;
    this.onlyPaymentMethodMessage = onlyPaymentMethodMessage;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTypeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTypeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens below when requested, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.payment_type_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTypeListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the ID just searched. For example, if
    // chooseLabel and the header resolve but onlyPaymentMethodMessage does not, the thrown message
    // names id/onlyPaymentMethodMessage.
    missingId: {
      id = R.id.chooseLabel;
      MTextView chooseLabel = ViewBindings.findChildViewById(rootView, id);
      if (chooseLabel == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      // An include root is found as a plain View and null-checked before HeaderBinding.bind is
      // applied to it. Any exception from inside that nested bind passes straight through.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.onlyPaymentMethodMessage;
      MTextView onlyPaymentMethodMessage = ViewBindings.findChildViewById(rootView, id);
      if (onlyPaymentMethodMessage == null) {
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
      // The toolbar is wrapped last, after every other lookup has succeeded.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PaymentTypeListFragmentBinding((ConstraintLayout) rootView, chooseLabel,
          binding_headerTextView, onlyPaymentMethodMessage, recyclerView, binding_toolbar);
    }
    // getResourceName produces a package:type/entry string. It throws Resources.NotFoundException
    // for an ID these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
