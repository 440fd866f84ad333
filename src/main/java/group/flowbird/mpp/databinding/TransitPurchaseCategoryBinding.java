/*
 * Holds typed references to the purchase category screen, whose root is a ConstraintLayout, not a
 * LinearLayout. The root holds a FrameLayout container and five included layouts, each exposed
 * through its own nested binding. bind finds the container and the five include roots in order,
 * wraps each include with its binding class's bind, and throws a NullPointerException naming the
 * first id it cannot find. The placeholder include is wrapped by
 * TransitPlaceholderForEmptyListBinding, so its root must be a LinearLayout holding the icon and
 * text children that class requires.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitPurchaseCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final SpecialOffersBinding layoutSpecialOffers;

  @NonNull
  public final TitleForListBinding layoutTitle;

  /**
   * In this nested binding, rootView and llPlaceholder are the same view: the include root found
   * under R.id.placeholderLayout.
   */
  @NonNull
  public final TransitPlaceholderForEmptyListBinding placeholderLayout;

  @NonNull
  public final ProgressDialogLayoutBinding progressDialogLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * The constructor does no lookups; every nested binding must already be built from views under
   * the same root.
   */
  public TransitPurchaseCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childFragmentContainer,
      @NonNull SpecialOffersBinding layoutSpecialOffers, @NonNull TitleForListBinding layoutTitle,
      @NonNull TransitPlaceholderForEmptyListBinding placeholderLayout,
      @NonNull ProgressDialogLayoutBinding progressDialogLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.layoutSpecialOffers = layoutSpecialOffers;
    this.layoutTitle = layoutTitle;
    this.placeholderLayout = placeholderLayout;
    this.progressDialogLayout = progressDialogLayout;
    this.toolbar = toolbar;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use ConstraintLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitPurchaseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitPurchaseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent;
    // addView below is the only step that attaches it.
    View root = inflater.inflate(R.layout.transit_purchase_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitPurchaseCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for reporting: the container is checked first, then special offers, title,
    // placeholder, progress dialog and toolbar, and the first miss is the one named.
    missingId: {
      id = R.id.childFragmentContainer;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_special_offers;
      View layoutSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialOffers == null) {
        break missingId;
      }
      SpecialOffersBinding binding_layoutSpecialOffers = SpecialOffersBinding.bind(layoutSpecialOffers);

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      TitleForListBinding binding_layoutTitle = TitleForListBinding.bind(layoutTitle);

      // TransitPlaceholderForEmptyListBinding.bind, called below, can itself throw a
      // NullPointerException for iconNoResults or tvNoBookings, or a ClassCastException if this
      // include root is not a LinearLayout. A failure there names an id from the placeholder
      // layout, not placeholderLayout.
      id = R.id.placeholderLayout;
      View placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }
      TransitPlaceholderForEmptyListBinding binding_placeholderLayout = TransitPlaceholderForEmptyListBinding.bind(placeholderLayout);

      id = R.id.progressDialogLayout;
      View progressDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogLayout == null) {
        break missingId;
      }
      ProgressDialogLayoutBinding binding_progressDialogLayout = ProgressDialogLayoutBinding.bind(progressDialogLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the layout's top view to be a ConstraintLayout, unlike the LinearLayout
      // roots of the sibling bindings.
      return new TransitPurchaseCategoryBinding((ConstraintLayout) rootView, childFragmentContainer,
          binding_layoutSpecialOffers, binding_layoutTitle, binding_placeholderLayout,
          binding_progressDialogLayout, binding_toolbar);
    }
    // Reached only through a break, with id naming the include root or container that was missing.
    // Failures inside nested bind calls throw from those methods and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
