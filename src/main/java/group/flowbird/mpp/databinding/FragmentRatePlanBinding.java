/*
 * Holds typed references to the views of R.layout.fragment_rate_plan, whose root is a
 * SwipeRefreshLayout. bind looks up four children by id, wraps the three included layouts in their
 * own bindings, and stores the root a second time as swipeRefresh. If a child id is missing, bind
 * throws a NullPointerException that names it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class FragmentRatePlanBinding implements ViewBinding {
  /**
   * Same object as swipeRefresh; both come from casting the one bound root.
   */
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingBottomButtonBinding continueButton;

  @NonNull
  public final RatePlanItemPromoCodeViewBinding promoCodeLayout;

  @NonNull
  public final RatePlanItemHeaderViewBinding ratePlanItemHeaderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentRatePlanBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingBottomButtonBinding continueButton,
      @NonNull RatePlanItemPromoCodeViewBinding promoCodeLayout,
      @NonNull RatePlanItemHeaderViewBinding ratePlanItemHeaderView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.promoCodeLayout = promoCodeLayout;
    this.ratePlanItemHeaderView = ratePlanItemHeaderView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps root as the layout root that bind needs. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rate_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatePlanBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup overwrites id first, so a break reports the first absent child in this order:
    // continueButton, promoCodeLayout, ratePlanItemHeaderView, recyclerView.
    missingId: {
      id = R.id.continueButton;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_continueButton = FloatingBottomButtonBinding.bind(continueButton);

      id = R.id.promoCodeLayout;
      View promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }
      // Each include goes to its binding class as soon as it is found, so an error inside an
      // include surfaces before the later ids are checked.
      RatePlanItemPromoCodeViewBinding binding_promoCodeLayout = RatePlanItemPromoCodeViewBinding.bind(promoCodeLayout);

      id = R.id.ratePlanItemHeaderView;
      View ratePlanItemHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanItemHeaderView == null) {
        break missingId;
      }
      RatePlanItemHeaderViewBinding binding_ratePlanItemHeaderView = RatePlanItemHeaderViewBinding.bind(ratePlanItemHeaderView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is taken by a direct cast
      // instead of a lookup. A root of another type throws ClassCastException here, after all four
      // lookups have passed.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentRatePlanBinding((SwipeRefreshLayout) rootView, binding_continueButton,
          binding_promoCodeLayout, binding_ratePlanItemHeaderView, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
