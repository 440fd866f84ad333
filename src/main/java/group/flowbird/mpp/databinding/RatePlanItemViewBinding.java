/*
 * Holds typed references to the views of the rate_plan_item_view layout, so callers reach them
 * without repeated lookups. Either inflate variant builds the view tree and hands its root to
 * bind. bind looks up each required child by id and calls the constructor only when all of them
 * are found; the constructor stores them in final fields. The root must be a LinearLayout; getRoot
 * exposes it, and it is also stored as ratePlanLayout. A missing child stops binding with an
 * exception naming that id, so bind never returns a partly filled binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class RatePlanItemViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout and what getRoot returns; when built through bind it is the same
   * object as ratePlanLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView ratePlanBodyTextView;

  @NonNull
  public final FrameLayout ratePlanButton;

  @NonNull
  public final MTextView ratePlanButtonTextView;

  @NonNull
  public final LinearLayout ratePlanContentLayout;

  @NonNull
  public final MTextView ratePlanDurationTextView;

  @NonNull
  public final MTextView ratePlanFromTextView;

  @NonNull
  public final MTextView ratePlanFutureDateTextView;

  /**
   * Not looked up by id: bind fills it with the root view cast to LinearLayout, so it and rootView
   * refer to the same view.
   */
  @NonNull
  public final LinearLayout ratePlanLayout;

  @NonNull
  public final MTextView ratePlanNameTextView;

  @NonNull
  public final LinearLayout ratePlanPriceContentLayout;

  @NonNull
  public final MTextView ratePlanPriceTextView;

  @NonNull
  public final AppCompatImageView ratePlanSelectedImageView;

  @NonNull
  public final RelativeLayout ratePlanTitleLayout;

  /**
   * Stores each view as given without checks; bind is the path that ensures none is null and that
   * every one was found under the same root.
   */
  public RatePlanItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView ratePlanBodyTextView, @NonNull FrameLayout ratePlanButton,
      @NonNull MTextView ratePlanButtonTextView, @NonNull LinearLayout ratePlanContentLayout,
      @NonNull MTextView ratePlanDurationTextView, @NonNull MTextView ratePlanFromTextView,
      @NonNull MTextView ratePlanFutureDateTextView, @NonNull LinearLayout ratePlanLayout,
      @NonNull MTextView ratePlanNameTextView, @NonNull LinearLayout ratePlanPriceContentLayout,
      @NonNull MTextView ratePlanPriceTextView,
      @NonNull AppCompatImageView ratePlanSelectedImageView,
      @NonNull RelativeLayout ratePlanTitleLayout) {
    this.rootView = rootView;
    this.ratePlanBodyTextView = ratePlanBodyTextView;
    this.ratePlanButton = ratePlanButton;
    this.ratePlanButtonTextView = ratePlanButtonTextView;
    this.ratePlanContentLayout = ratePlanContentLayout;
    this.ratePlanDurationTextView = ratePlanDurationTextView;
    this.ratePlanFromTextView = ratePlanFromTextView;
    this.ratePlanFutureDateTextView = ratePlanFutureDateTextView;
    this.ratePlanLayout = ratePlanLayout;
    this.ratePlanNameTextView = ratePlanNameTextView;
    this.ratePlanPriceContentLayout = ratePlanPriceContentLayout;
    this.ratePlanPriceTextView = ratePlanPriceTextView;
    this.ratePlanSelectedImageView = ratePlanSelectedImageView;
    this.ratePlanTitleLayout = ratePlanTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to produce
   * LayoutParams from, and the view is left unattached.
   */
  @NonNull
  public static RatePlanItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatePlanItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the layout root itself comes back rather than
    // parent. Attaching happens below only when asked, and then parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.rate_plan_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned to id before its lookup, so when a lookup returns null the break leaves id
   * naming exactly that view. For example, if the body, button, button text, content and duration
   * views are found but ratePlanFromTextView is not, control breaks with id equal to
   * R.id.ratePlanFromTextView and the later lookups are skipped.
   */
  @NonNull
  public static RatePlanItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ratePlanBodyTextView;
      MTextView ratePlanBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanBodyTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanButton;
      FrameLayout ratePlanButton = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanButton == null) {
        break missingId;
      }

      id = R.id.ratePlanButtonTextView;
      MTextView ratePlanButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanButtonTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanContentLayout;
      LinearLayout ratePlanContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanContentLayout == null) {
        break missingId;
      }

      id = R.id.ratePlanDurationTextView;
      MTextView ratePlanDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanDurationTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanFromTextView;
      MTextView ratePlanFromTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanFromTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanFutureDateTextView;
      MTextView ratePlanFutureDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanFutureDateTextView == null) {
        break missingId;
      }

      // The root itself fills the ratePlanLayout role, so there is no lookup and no null check
      // here; a root that is not a LinearLayout fails with ClassCastException.
      LinearLayout ratePlanLayout = (LinearLayout) rootView;

      id = R.id.ratePlanNameTextView;
      MTextView ratePlanNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanNameTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanPriceContentLayout;
      LinearLayout ratePlanPriceContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanPriceContentLayout == null) {
        break missingId;
      }

      id = R.id.ratePlanPriceTextView;
      MTextView ratePlanPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanPriceTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanSelectedImageView;
      AppCompatImageView ratePlanSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanSelectedImageView == null) {
        break missingId;
      }

      id = R.id.ratePlanTitleLayout;
      RelativeLayout ratePlanTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanTitleLayout == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups returned non-null views.
      return new RatePlanItemViewBinding((LinearLayout) rootView, ratePlanBodyTextView,
          ratePlanButton, ratePlanButtonTextView, ratePlanContentLayout, ratePlanDurationTextView,
          ratePlanFromTextView, ratePlanFutureDateTextView, ratePlanLayout, ratePlanNameTextView,
          ratePlanPriceContentLayout, ratePlanPriceTextView, ratePlanSelectedImageView,
          ratePlanTitleLayout);
    }
    // Reached only through a break; the resource name of the recorded id goes into the message, so
    // the failure says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
