/*
 * Holds the views of the congratulation_fragment_layout layout under a RelativeLayout root: one
 * MButton, one AppCompatImageView, one LinearLayout and two MTextViews. inflate produces the view
 * tree and hands its root to bind, which finds the five children by id and builds the holder. If
 * any child is absent, bind throws with the resource name of the first missing id. The fields are
 * final, so the holder keeps the views it was built with.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class CongratulationFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MButton btnGetStarted;

  @NonNull
  public final AppCompatImageView ivCongratulationLogo;

  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final MTextView tvBodyCongratulation;

  @NonNull
  public final MTextView tvTitleCongratulation;

  public CongratulationFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton btnGetStarted, @NonNull AppCompatImageView ivCongratulationLogo,
      @NonNull LinearLayout lnlContent, @NonNull MTextView tvBodyCongratulation,
      @NonNull MTextView tvTitleCongratulation) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.ivCongratulationLogo = ivCongratulationLogo;
    this.lnlContent = lnlContent;
    this.tvBodyCongratulation = tvBodyCongratulation;
    this.tvTitleCongratulation = tvTitleCongratulation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongratulationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so it carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CongratulationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching always happens below, so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.congratulation_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CongratulationFragmentLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still identifies the view that was
    // not found.
    int id;
    // A break jumps past the return to the throw. For example, if lnlContent is missing, the first
    // two lookups succeed, id is R.id.lnlContent when the break runs, and the message names
    // lnlContent.
    missingId: {
      id = R.id.btnGetStarted;
      MButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.ivCongratulationLogo;
      AppCompatImageView ivCongratulationLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCongratulationLogo == null) {
        break missingId;
      }

      id = R.id.lnlContent;
      LinearLayout lnlContent = ViewBindings.findChildViewById(rootView, id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.tvBodyCongratulation;
      MTextView tvBodyCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyCongratulation == null) {
        break missingId;
      }

      id = R.id.tvTitleCongratulation;
      MTextView tvTitleCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCongratulation == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast requires the root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new CongratulationFragmentLayoutBinding((RelativeLayout) rootView, btnGetStarted,
          ivCongratulationLogo, lnlContent, tvBodyCongratulation, tvTitleCongratulation);
    }
    // Turns the id of the failed lookup into its package:type/entry resource name for the message
    // of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
