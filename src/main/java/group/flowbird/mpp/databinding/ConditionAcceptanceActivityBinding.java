/*
 * Gives typed access to the views of the condition_acceptance_activity layout under a
 * ConstraintLayout root: one MButton, two MCheckBox views, three MTextView views, one
 * AppCompatImageView and two Guidelines. inflate builds the view tree and delegates to bind, which
 * looks up every child by id. bind builds the holder only when all nine are found; otherwise it
 * throws, naming the first missing id. Fields are final, so the holder keeps the hierarchy passed
 * to bind for its whole life.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class ConditionAcceptanceActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MButton btnContinue;

  @NonNull
  public final MCheckBox checkboxPrivatePolicy;

  @NonNull
  public final MCheckBox checkboxTerms;

  /**
   * Guidelines only position other views in the ConstraintLayout, yet bind treats them as required
   * like any other child.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final MTextView tvMessage;

  @NonNull
  public final MTextView tvPp;

  @NonNull
  public final MTextView tvTerms;

  /**
   * Assigns the references without checks; bind, not the constructor, verifies that each view was
   * found.
   */
  public ConditionAcceptanceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton btnContinue, @NonNull MCheckBox checkboxPrivatePolicy,
      @NonNull MCheckBox checkboxTerms, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull AppCompatImageView imgLogo, @NonNull MTextView tvMessage, @NonNull MTextView tvPp,
      @NonNull MTextView tvTerms) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkboxPrivatePolicy = checkboxPrivatePolicy;
    this.checkboxTerms = checkboxTerms;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imgLogo = imgLogo;
    this.tvMessage = tvMessage;
    this.tvPp = tvPp;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionAcceptanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionAcceptanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the inflater never attaches; the explicit
    // addView below does that and needs a non-null parent.
    View root = inflater.inflate(R.layout.condition_acceptance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionAcceptanceActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the view being searched, so after a break it names the one that was missing.
    int id;
    // A break skips the return and reaches the throw. For example, if only checkboxTerms is
    // missing, the first two lookups succeed, id becomes R.id.checkboxTerms, that lookup returns
    // null, and the message names checkboxTerms.
    missingId: {
      id = R.id.btnContinue;
      MButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkboxPrivatePolicy;
      MCheckBox checkboxPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivatePolicy == null) {
        break missingId;
      }

      id = R.id.checkboxTerms;
      MCheckBox checkboxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTerms == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPp;
      MTextView tvPp = ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      MTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ConditionAcceptanceActivityBinding((ConstraintLayout) rootView, btnContinue,
          checkboxPrivatePolicy, checkboxTerms, guideEnd, guideStart, imgLogo, tvMessage, tvPp,
          tvTerms);
    }
    // Converts the id left by the failed lookup into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
