/*
 * Binds the additional_info_details_ticket_transit layout, a ConstraintLayout holding eight
 * MTextView fields, a guideline and a divider, to typed fields. inflate creates the tree and hands
 * its root to bind. bind finds each required child by id in a fixed order and calls the
 * constructor only when all are present; otherwise it throws a NullPointerException with the
 * missing resource name. additionalParamsRoot is not looked up: it is the root view itself, so it
 * and rootView refer to the same object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AdditionalInfoDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView additionalInfoFirst;

  @NonNull
  public final MTextView additionalInfoFourth;

  @NonNull
  public final MTextView additionalInfoSecond;

  @NonNull
  public final MTextView additionalInfoThird;

  /**
   * Same object as rootView, set from the root by bind rather than found among the children.
   */
  @NonNull
  public final ConstraintLayout additionalParamsRoot;

  /**
   * The guideline is required like the visible views, so its absence also makes bind fail.
   */
  @NonNull
  public final Guideline guidelineCommon;

  @NonNull
  public final MTextView infoFirst;

  @NonNull
  public final MTextView infoFourth;

  @NonNull
  public final MTextView infoSecond;

  @NonNull
  public final MTextView infoThird;

  @NonNull
  public final View informationDivider;

  public AdditionalInfoDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView additionalInfoFirst, @NonNull MTextView additionalInfoFourth,
      @NonNull MTextView additionalInfoSecond, @NonNull MTextView additionalInfoThird,
      @NonNull ConstraintLayout additionalParamsRoot, @NonNull Guideline guidelineCommon,
      @NonNull MTextView infoFirst, @NonNull MTextView infoFourth, @NonNull MTextView infoSecond,
      @NonNull MTextView infoThird, @NonNull View informationDivider) {
    this.rootView = rootView;
    this.additionalInfoFirst = additionalInfoFirst;
    this.additionalInfoFourth = additionalInfoFourth;
    this.additionalInfoSecond = additionalInfoSecond;
    this.additionalInfoThird = additionalInfoThird;
    this.additionalParamsRoot = additionalParamsRoot;
    this.guidelineCommon = guidelineCommon;
    this.infoFirst = infoFirst;
    this.infoFourth = infoFourth;
    this.infoSecond = infoSecond;
    this.infoThird = infoThird;
    this.informationDivider = informationDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalInfoDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; a caller that needs the view in a container adds getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalInfoDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the layout root, which bind casts; when
    // attachToParent is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.additional_info_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalInfoDetailsTicketTransitBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the id that was searched
    // for, skipping construction.
    missingId: {
      id = R.id.additional_info_first;
      MTextView additionalInfoFirst = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoFirst == null) {
        break missingId;
      }

      id = R.id.additional_info_fourth;
      MTextView additionalInfoFourth = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoFourth == null) {
        break missingId;
      }

      id = R.id.additional_info_second;
      MTextView additionalInfoSecond = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoSecond == null) {
        break missingId;
      }

      id = R.id.additional_info_third;
      MTextView additionalInfoThird = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoThird == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so no id check or break can happen for
      // it; a root that is not a ConstraintLayout fails here with ClassCastException, before the
      // guideline lookup.
      ConstraintLayout additionalParamsRoot = (ConstraintLayout) rootView;

      id = R.id.guideline_common;
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.info_first;
      MTextView infoFirst = ViewBindings.findChildViewById(rootView, id);
      if (infoFirst == null) {
        break missingId;
      }

      id = R.id.info_fourth;
      MTextView infoFourth = ViewBindings.findChildViewById(rootView, id);
      if (infoFourth == null) {
        break missingId;
      }

      id = R.id.info_second;
      MTextView infoSecond = ViewBindings.findChildViewById(rootView, id);
      if (infoSecond == null) {
        break missingId;
      }

      id = R.id.info_third;
      MTextView infoThird = ViewBindings.findChildViewById(rootView, id);
      if (infoThird == null) {
        break missingId;
      }

      id = R.id.information_divider;
      // Typed as a plain View, so any view class with this id satisfies the lookup.
      View informationDivider = ViewBindings.findChildViewById(rootView, id);
      if (informationDivider == null) {
        break missingId;
      }

      return new AdditionalInfoDetailsTicketTransitBinding((ConstraintLayout) rootView,
          additionalInfoFirst, additionalInfoFourth, additionalInfoSecond, additionalInfoThird,
          additionalParamsRoot, guidelineCommon, infoFirst, infoFourth, infoSecond, infoThird,
          informationDivider);
    }
    // Reached only by a break; the resource name identifies the first child missing in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
