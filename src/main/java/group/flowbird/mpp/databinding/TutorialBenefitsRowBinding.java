/*
 * Binds one table row of a tutorial layout and exposes its two text views as fields. inflate
 * inflates the layout and delegates to bind, which finds both children by ID and throws if either
 * is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialBenefitsRowBinding implements ViewBinding {
  @NonNull
  public final TableRow rootView;

  @NonNull
  public final MTextView benefitDot;

  @NonNull
  public final MTextView tutorialFeaturesText;

  public TutorialBenefitsRowBinding(@NonNull TableRow rootView, @NonNull MTextView benefitDot,
      @NonNull MTextView tutorialFeaturesText) {
    this.rootView = rootView;
    this.benefitDot = benefitDot;
    this.tutorialFeaturesText = tutorialFeaturesText;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBenefitsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBenefitsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_benefits_row, parent, false);
    // parent must be non-null when attachToParent is true; the inflater is told not to attach, so
    // the view is added here instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBenefitsRowBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.benefit_dot;
      MTextView benefitDot = ViewBindings.findChildViewById(rootView, id);
      if (benefitDot == null) {
        break missingId;
      }

      id = R.id.tutorial_features_text;
      MTextView tutorialFeaturesText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialFeaturesText == null) {
        break missingId;
      }

      // This cast succeeds only when the root of the layout is a TableRow.
      return new TutorialBenefitsRowBinding((TableRow) rootView, benefitDot, tutorialFeaturesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
