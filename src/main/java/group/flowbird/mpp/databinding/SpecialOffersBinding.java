/*
 * Wraps the special_offers layout, rooted in a ConstraintLayout, exposing two text views found by
 * id and the root again as profileInfoPart. bind either builds the binding or throws, naming the
 * first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SpecialOffersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView btnSelectSpecialFare;

  /**
   * Same object as rootView; it is not looked up as a child.
   */
  @NonNull
  public final ConstraintLayout profileInfoPart;

  @NonNull
  public final MTextView resultSelectSpecialFare;

  public SpecialOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView btnSelectSpecialFare, @NonNull ConstraintLayout profileInfoPart,
      @NonNull MTextView resultSelectSpecialFare) {
    this.rootView = rootView;
    this.btnSelectSpecialFare = btnSelectSpecialFare;
    this.profileInfoPart = profileInfoPart;
    this.resultSelectSpecialFare = resultSelectSpecialFare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.special_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOffersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btn_select_special_fare is missing, the break happens before the root cast, and the
    // message names that id.
    missingId: {
      id = R.id.btn_select_special_fare;
      MTextView btnSelectSpecialFare = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSpecialFare == null) {
        break missingId;
      }

      // Uses the root itself, so no id is set and no null check runs. A root that is not a
      // ConstraintLayout fails here with ClassCastException, before result_select_special_fare is
      // searched.
      ConstraintLayout profileInfoPart = (ConstraintLayout) rootView;

      // id is set again here, so a break after this lookup reports result_select_special_fare, not
      // the earlier id.
      id = R.id.result_select_special_fare;
      MTextView resultSelectSpecialFare = ViewBindings.findChildViewById(rootView, id);
      if (resultSelectSpecialFare == null) {
        break missingId;
      }

      return new SpecialOffersBinding((ConstraintLayout) rootView, btnSelectSpecialFare,
          profileInfoPart, resultSelectSpecialFare);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
