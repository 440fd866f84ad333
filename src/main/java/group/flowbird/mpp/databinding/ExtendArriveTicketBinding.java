/*
 * Holds final, typed references to the children of one layout whose root is a LinearLayout. Both
 * inflate overloads build the view tree and pass its root to bind; callers with an already
 * inflated root can call bind directly. bind finds each required child by id in a fixed order. It
 * wraps the three included sub-layouts in their own binding classes and builds the binding only
 * when every lookup succeeds. The fields are final, so a binding always points at the tree it was
 * created from.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ExtendArriveTicketBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView background;

  @NonNull
  public final MTextView extendDuration;

  @NonNull
  public final AppCompatImageView extendIcon;

  @NonNull
  public final MTextView extendTitle;

  /**
   * Holds the binding object of an included sub-layout, not a plain View. The views inside that
   * include are reached through this binding's own fields.
   */
  @NonNull
  public final OffstreetPayTopPartViewBinding offstreetPayTopPartView;

  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MTextView totalPriceLabel;

  public ExtendArriveTicketBinding(@NonNull LinearLayout rootView, @NonNull ScrollView background,
      @NonNull MTextView extendDuration, @NonNull AppCompatImageView extendIcon,
      @NonNull MTextView extendTitle, @NonNull OffstreetPayTopPartViewBinding offstreetPayTopPartView,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPrice,
      @NonNull MTextView totalPriceLabel) {
    this.rootView = rootView;
    this.background = background;
    this.extendDuration = extendDuration;
    this.extendIcon = extendIcon;
    this.extendTitle = extendTitle;
    this.offstreetPayTopPartView = offstreetPayTopPartView;
    this.purchaseLayout = purchaseLayout;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendArriveTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters written on the XML root are not applied, and the
    // root stays detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendArriveTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. Attaching is done
    // by hand below. When attachToParent is true, parent must be non-null, or the addView call
    // throws NullPointerException.
    View root = inflater.inflate(2131558614, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required child is missing, the exception is thrown while
    // the root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static ExtendArriveTicketBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block and is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found.
    missingId: {
      id = R.id.background;
      // Lookups stop at the first null. If both background and total_price are absent, only
      // background is reported.
      ScrollView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.extend_duration;
      MTextView extendDuration = ViewBindings.findChildViewById(rootView, id);
      if (extendDuration == null) {
        break missingId;
      }

      id = R.id.extend_icon;
      AppCompatImageView extendIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendIcon == null) {
        break missingId;
      }

      id = R.id.extend_title;
      MTextView extendTitle = ViewBindings.findChildViewById(rootView, id);
      if (extendTitle == null) {
        break missingId;
      }

      id = R.id.offstreetPayTopPartView;
      // Included layouts are found as plain View and then passed to their own binding's bind,
      // which receives the include's root view.
      View offstreetPayTopPartView = ViewBindings.findChildViewById(rootView, id);
      if (offstreetPayTopPartView == null) {
        break missingId;
      }
      OffstreetPayTopPartViewBinding binding_offstreetPayTopPartView = OffstreetPayTopPartViewBinding.bind(offstreetPayTopPartView);

      id = R.id.purchase_layout;
      View purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }
      PurchaseButtonWithCardBinding binding_purchaseLayout = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.total_price;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.total_price_label;
      MTextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ExtendArriveTicketBinding((LinearLayout) rootView, background, extendDuration,
          extendIcon, extendTitle, binding_offstreetPayTopPartView, binding_purchaseLayout,
          binding_toolbar, totalPrice, totalPriceLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name. The message therefore
    // ends with a readable part such as id/extend_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
