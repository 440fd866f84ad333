/*
 * Turns the payment-step layout, whose root is a ScrollView, into one object. It holds three
 * included sections, each wrapped in its own binding, plus the root again under the name
 * container. inflate builds the tree from R.layout.fragment_payment_step and passes its root to
 * bind. bind resolves the sections in order and throws an exception naming the first one that is
 * missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class FragmentPaymentStepBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AddPaymentMethodContainerBinding addPaymentMethodContainer;

  @NonNull
  public final ItemBankCardLayoutBinding cardContainer;

  /**
   * container and rootView refer to the same ScrollView, because bind assigns the cast root to
   * both.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final GasHeaderLayoutBinding gasHeaderLayout;

  public FragmentPaymentStepBinding(@NonNull ScrollView rootView,
      @NonNull AddPaymentMethodContainerBinding addPaymentMethodContainer,
      @NonNull ItemBankCardLayoutBinding cardContainer, @NonNull ScrollView container,
      @NonNull GasHeaderLayoutBinding gasHeaderLayout) {
    this.rootView = rootView;
    this.addPaymentMethodContainer = addPaymentMethodContainer;
    this.cardContainer = cardContainer;
    this.container = container;
    this.gasHeaderLayout = gasHeaderLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching is done below, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentStepBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.addPaymentMethodContainer;
      View addPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodContainer == null) {
        break missingId;
      }
      // The add-payment-method section is an included layout; its binding resolves its inner
      // views, and any exception it throws propagates from here.
      AddPaymentMethodContainerBinding binding_addPaymentMethodContainer = AddPaymentMethodContainerBinding.bind(addPaymentMethodContainer);

      id = R.id.cardContainer;
      View cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }
      ItemBankCardLayoutBinding binding_cardContainer = ItemBankCardLayoutBinding.bind(cardContainer);

      // The root view itself is the container.
      ScrollView container = (ScrollView) rootView;

      // The cast to ScrollView just above has already run. A root of any other type therefore
      // fails with a ClassCastException before this lookup, not with the missing-view error.
      id = R.id.gasHeaderLayout;
      View gasHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (gasHeaderLayout == null) {
        break missingId;
      }
      GasHeaderLayoutBinding binding_gasHeaderLayout = GasHeaderLayoutBinding.bind(gasHeaderLayout);

      return new FragmentPaymentStepBinding((ScrollView) rootView, binding_addPaymentMethodContainer,
          binding_cardContainer, container, binding_gasHeaderLayout);
    }
    // If the card section is missing, for example, id still holds R.id.cardContainer when the
    // block is left, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
