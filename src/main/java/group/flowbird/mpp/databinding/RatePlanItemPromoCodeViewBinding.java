/*
 * Binds a rate plan promo code row: an input field with an icon, an invalid-code message, and a
 * registration fee title and amount along with a fee LinearLayout. bind looks up six children in a
 * fixed order and throws on the first one absent, while promoCodeLayout is simply the root. A
 * returned binding therefore has every field non-null, with promoCodeLayout and rootView being the
 * same object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class RatePlanItemPromoCodeViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView invalidPromoCode;

  /**
   * Alias of rootView set in bind, not a separately looked-up child.
   */
  @NonNull
  public final LinearLayout promoCodeLayout;

  @NonNull
  public final MEditText ratePlanPromoCodeEditText;

  @NonNull
  public final AppCompatImageView ratePlanPromoCodeImageView;

  @NonNull
  public final MTextView ratePlanRegistrationFeeTextView;

  @NonNull
  public final MTextView ratePlanRegistrationFeeTitle;

  /**
   * Looked up by its own id like the other children, not taken from the root.
   */
  @NonNull
  public final LinearLayout registrationFeeLinearLayout;

  public RatePlanItemPromoCodeViewBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView invalidPromoCode, @NonNull LinearLayout promoCodeLayout,
      @NonNull MEditText ratePlanPromoCodeEditText,
      @NonNull AppCompatImageView ratePlanPromoCodeImageView,
      @NonNull MTextView ratePlanRegistrationFeeTextView,
      @NonNull MTextView ratePlanRegistrationFeeTitle,
      @NonNull LinearLayout registrationFeeLinearLayout) {
    this.rootView = rootView;
    this.invalidPromoCode = invalidPromoCode;
    this.promoCodeLayout = promoCodeLayout;
    this.ratePlanPromoCodeEditText = ratePlanPromoCodeEditText;
    this.ratePlanPromoCodeImageView = ratePlanPromoCodeImageView;
    this.ratePlanRegistrationFeeTextView = ratePlanRegistrationFeeTextView;
    this.ratePlanRegistrationFeeTitle = ratePlanRegistrationFeeTitle;
    this.registrationFeeLinearLayout = registrationFeeLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatePlanItemPromoCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatePlanItemPromoCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means root is this row, not the parent, which is what bind must receive.
    // The parent only lends layout parameters.
    View root = inflater.inflate(R.layout.rate_plan_item_promo_code_view, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent; otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatePlanItemPromoCodeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each step sets id before searching, so the thrown message names the first missing child in
    // this order: invalid message, edit text, icon, fee text, fee title, fee container.
    missingId: {
      id = R.id.invalid_promo_code;
      MTextView invalidPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (invalidPromoCode == null) {
        break missingId;
      }

      // Taken from the root without a lookup, after the first check. A root that is not a
      // LinearLayout fails this cast with ClassCastException instead of the missing-view
      // exception.
      LinearLayout promoCodeLayout = (LinearLayout) rootView;
      id = R.id.ratePlanPromoCodeEditText;
      MEditText ratePlanPromoCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanPromoCodeEditText == null) {
        break missingId;
      }

      id = R.id.ratePlanPromoCodeImageView;
      AppCompatImageView ratePlanPromoCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanPromoCodeImageView == null) {
        break missingId;
      }

      id = R.id.ratePlanRegistrationFeeTextView;
      MTextView ratePlanRegistrationFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanRegistrationFeeTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanRegistrationFeeTitle;
      MTextView ratePlanRegistrationFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanRegistrationFeeTitle == null) {
        break missingId;
      }

      // Example: with all five earlier children present and this container absent, id is
      // R.id.registration_fee_linear_layout and the exception names it.
      id = R.id.registration_fee_linear_layout;
      LinearLayout registrationFeeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFeeLinearLayout == null) {
        break missingId;
      }

      return new RatePlanItemPromoCodeViewBinding((LinearLayout) rootView, invalidPromoCode,
          promoCodeLayout, ratePlanPromoCodeEditText, ratePlanPromoCodeImageView,
          ratePlanRegistrationFeeTextView, ratePlanRegistrationFeeTitle,
          registrationFeeLinearLayout);
    }
    // getResourceName turns the numeric id into a package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
