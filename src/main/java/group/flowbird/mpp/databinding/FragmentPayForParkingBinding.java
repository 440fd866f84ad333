/*
 * Turns the pay-for-parking layout, whose root is a LinearLayout, into one object holding typed
 * references to twenty-seven children. Four of them are included sections held as nested bindings:
 * offstreet header, pay top part, purchase button with card, and toolbar. inflate builds the tree
 * from R.layout.fragment_pay_for_parking and passes its root to bind. bind resolves every child in
 * a fixed order, wraps the included roots in their bindings, and calls the constructor only when
 * all lookups succeed. When several children are missing, only the first one in that order is
 * reported. A caller reads the public final fields after inflate or bind returns.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Every field is final and set once in the constructor, so the references stay fixed for the life
 * of the object.
 */
public final class FragmentPayForParkingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addOnChevron;

  @NonNull
  public final AppCompatImageView addOnIcon;

  @NonNull
  public final LinearLayout addOnsButton;

  @NonNull
  public final MTextView addOnsLabel;

  @NonNull
  public final MTextView addOnsPrice;

  @NonNull
  public final LinearLayout addonsLayout;

  /**
   * background is a ScrollView found among the children; it is a separate view from rootView,
   * which is a LinearLayout.
   */
  @NonNull
  public final ScrollView background;

  /**
   * Barrier is a ConstraintLayout helper, and it takes effect only inside a ConstraintLayout in
   * this layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MTextView basePrice;

  @NonNull
  public final MTextView basePriceLabel;

  @NonNull
  public final LinearLayout cancellationPolicyBackground;

  @NonNull
  public final MTextView cancellationPolicyText;

  @NonNull
  public final MTextView cancellationPolicyTitle;

  @NonNull
  public final AppCompatImageView carChevron;

  @NonNull
  public final MTextView currentAddons;

  @NonNull
  public final MTextView currentCar;

  @NonNull
  public final LinearLayout currentCarButton;

  @NonNull
  public final AppCompatImageView currentCarIcon;

  @NonNull
  public final LinearLayout currentCarRoot;

  /**
   * offstreetHeader, offstreetPayTopPartView, purchaseLayout and toolbar hold nested bindings
   * rather than views; their children are reached through those binding objects.
   */
  @NonNull
  public final OffstreetHeaderBinding offstreetHeader;

  @NonNull
  public final OffstreetPayTopPartViewBinding offstreetPayTopPartView;

  @NonNull
  public final MTextView parkingFeeLabel;

  @NonNull
  public final MTextView parkingFeePrice;

  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MTextView totalPriceLabel;

  /**
   * The argument order must match the call in bind. Many parameters share the type MTextView,
   * LinearLayout or AppCompatImageView, so swapping two of them still compiles but assigns the
   * wrong view to a field.
   */
  public FragmentPayForParkingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addOnChevron, @NonNull AppCompatImageView addOnIcon,
      @NonNull LinearLayout addOnsButton, @NonNull MTextView addOnsLabel,
      @NonNull MTextView addOnsPrice, @NonNull LinearLayout addonsLayout,
      @NonNull ScrollView background, @NonNull Barrier barrier, @NonNull MTextView basePrice,
      @NonNull MTextView basePriceLabel, @NonNull LinearLayout cancellationPolicyBackground,
      @NonNull MTextView cancellationPolicyText, @NonNull MTextView cancellationPolicyTitle,
      @NonNull AppCompatImageView carChevron, @NonNull MTextView currentAddons,
      @NonNull MTextView currentCar, @NonNull LinearLayout currentCarButton,
      @NonNull AppCompatImageView currentCarIcon, @NonNull LinearLayout currentCarRoot,
      @NonNull OffstreetHeaderBinding offstreetHeader,
      @NonNull OffstreetPayTopPartViewBinding offstreetPayTopPartView,
      @NonNull MTextView parkingFeeLabel, @NonNull MTextView parkingFeePrice,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPrice,
      @NonNull MTextView totalPriceLabel) {
    this.rootView = rootView;
    this.addOnChevron = addOnChevron;
    this.addOnIcon = addOnIcon;
    this.addOnsButton = addOnsButton;
    this.addOnsLabel = addOnsLabel;
    this.addOnsPrice = addOnsPrice;
    this.addonsLayout = addonsLayout;
    this.background = background;
    this.barrier = barrier;
    this.basePrice = basePrice;
    this.basePriceLabel = basePriceLabel;
    this.cancellationPolicyBackground = cancellationPolicyBackground;
    this.cancellationPolicyText = cancellationPolicyText;
    this.cancellationPolicyTitle = cancellationPolicyTitle;
    this.carChevron = carChevron;
    this.currentAddons = currentAddons;
    this.currentCar = currentCar;
    this.currentCarButton = currentCarButton;
    this.currentCarIcon = currentCarIcon;
    this.currentCarRoot = currentCarRoot;
    this.offstreetHeader = offstreetHeader;
    this.offstreetPayTopPartView = offstreetPayTopPartView;
    this.parkingFeeLabel = parkingFeeLabel;
    this.parkingFeePrice = parkingFeePrice;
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
  public static FragmentPayForParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayForParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done in a separate step, so the
    // returned view is the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.fragment_pay_for_parking, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayForParkingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run top to bottom, and id is updated before each one. For example, if addOnIcon
      // and totalPrice are both missing, addOnChevron is found, the block is left at addOnIcon,
      // and only that name appears in the error.
      id = R.id.addOnChevron;
      AppCompatImageView addOnChevron = ViewBindings.findChildViewById(rootView, id);
      if (addOnChevron == null) {
        break missingId;
      }

      id = R.id.addOnIcon;
      AppCompatImageView addOnIcon = ViewBindings.findChildViewById(rootView, id);
      if (addOnIcon == null) {
        break missingId;
      }

      id = R.id.addOnsButton;
      LinearLayout addOnsButton = ViewBindings.findChildViewById(rootView, id);
      if (addOnsButton == null) {
        break missingId;
      }

      id = R.id.addOnsLabel;
      MTextView addOnsLabel = ViewBindings.findChildViewById(rootView, id);
      if (addOnsLabel == null) {
        break missingId;
      }

      id = R.id.addOnsPrice;
      MTextView addOnsPrice = ViewBindings.findChildViewById(rootView, id);
      if (addOnsPrice == null) {
        break missingId;
      }

      id = R.id.addonsLayout;
      LinearLayout addonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addonsLayout == null) {
        break missingId;
      }

      id = R.id.background;
      ScrollView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Barrier is looked up like any other child, so the layout must give it this id or bind
      // fails.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.basePrice;
      MTextView basePrice = ViewBindings.findChildViewById(rootView, id);
      if (basePrice == null) {
        break missingId;
      }

      id = R.id.basePriceLabel;
      MTextView basePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (basePriceLabel == null) {
        break missingId;
      }

      id = R.id.cancellationPolicyBackground;
      LinearLayout cancellationPolicyBackground = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyBackground == null) {
        break missingId;
      }

      id = R.id.cancellationPolicyText;
      MTextView cancellationPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyText == null) {
        break missingId;
      }

      id = R.id.cancellationPolicyTitle;
      MTextView cancellationPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyTitle == null) {
        break missingId;
      }

      id = R.id.carChevron;
      AppCompatImageView carChevron = ViewBindings.findChildViewById(rootView, id);
      if (carChevron == null) {
        break missingId;
      }

      id = R.id.currentAddons;
      MTextView currentAddons = ViewBindings.findChildViewById(rootView, id);
      if (currentAddons == null) {
        break missingId;
      }

      id = R.id.currentCar;
      MTextView currentCar = ViewBindings.findChildViewById(rootView, id);
      if (currentCar == null) {
        break missingId;
      }

      id = R.id.currentCarButton;
      LinearLayout currentCarButton = ViewBindings.findChildViewById(rootView, id);
      if (currentCarButton == null) {
        break missingId;
      }

      id = R.id.currentCarIcon;
      AppCompatImageView currentCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentCarIcon == null) {
        break missingId;
      }

      id = R.id.currentCarRoot;
      LinearLayout currentCarRoot = ViewBindings.findChildViewById(rootView, id);
      if (currentCarRoot == null) {
        break missingId;
      }

      id = R.id.offstreetHeader;
      View offstreetHeader = ViewBindings.findChildViewById(rootView, id);
      if (offstreetHeader == null) {
        break missingId;
      }
      // The included header's root is wrapped in its own binding. An exception thrown while
      // binding it propagates out of bind, and construction stops.
      OffstreetHeaderBinding binding_offstreetHeader = OffstreetHeaderBinding.bind(offstreetHeader);

      id = R.id.offstreetPayTopPartView;
      View offstreetPayTopPartView = ViewBindings.findChildViewById(rootView, id);
      if (offstreetPayTopPartView == null) {
        break missingId;
      }
      // Binds the included top section in the same way; it must be found under
      // R.id.offstreetPayTopPartView or bind fails.
      OffstreetPayTopPartViewBinding binding_offstreetPayTopPartView = OffstreetPayTopPartViewBinding.bind(offstreetPayTopPartView);

      id = R.id.parkingFeeLabel;
      MTextView parkingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkingFeeLabel == null) {
        break missingId;
      }

      id = R.id.parkingFeePrice;
      MTextView parkingFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (parkingFeePrice == null) {
        break missingId;
      }

      id = R.id.purchaseLayout;
      View purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }
      // The view found under R.id.purchaseLayout is bound as a PurchaseButtonWithCardBinding, so
      // the included layout must be the one that binding expects.
      PurchaseButtonWithCardBinding binding_purchaseLayout = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.totalPrice;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.totalPriceLabel;
      MTextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeed. The cast requires a LinearLayout root;
      // any other root type ends in a ClassCastException.
      return new FragmentPayForParkingBinding((LinearLayout) rootView, addOnChevron, addOnIcon,
          addOnsButton, addOnsLabel, addOnsPrice, addonsLayout, background, barrier, basePrice,
          basePriceLabel, cancellationPolicyBackground, cancellationPolicyText,
          cancellationPolicyTitle, carChevron, currentAddons, currentCar, currentCarButton,
          currentCarIcon, currentCarRoot, binding_offstreetHeader, binding_offstreetPayTopPartView,
          parkingFeeLabel, parkingFeePrice, binding_purchaseLayout, binding_toolbar, totalPrice,
          totalPriceLabel);
    }
    // Only a break reaches this point. id then holds the first missing child, and the exception
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
