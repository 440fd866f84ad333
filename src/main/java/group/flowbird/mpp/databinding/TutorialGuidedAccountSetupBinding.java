/*
 * Holds typed references to the views of the tutorial_guided_account_setup layout, so callers can
 * reach its title texts and containers without repeated ID lookups. Either inflate overload builds
 * the view tree and hands it to bind. bind resolves five child views by ID, stops at the first one
 * that cannot be found, and wraps the rest together with the root in a new instance. All fields
 * are final and set once in the constructor, so an instance keeps pointing at the tree it was
 * bound to.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialGuidedAccountSetupBinding implements ViewBinding {
  /**
   * Root of the bound tree and the object getRoot returns, so this is what a caller attaches to a
   * window or parent.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  @NonNull
  public final MTextView titleDescription;

  @NonNull
  public final MTextView titleGas;

  public TutorialGuidedAccountSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView howItWorksTitle, @NonNull LinearLayout indicatorContainer,
      @NonNull FrameLayout mapChoosersContainer, @NonNull MTextView titleDescription,
      @NonNull MTextView titleGas) {
    this.rootView = rootView;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.mapChoosersContainer = mapChoosersContainer;
    this.titleDescription = titleDescription;
    this.titleGas = titleGas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialGuidedAccountSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout parameters come only from the layout
    // file and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialGuidedAccountSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false while still giving parent lets the inflater build layout params suited
    // to parent without attaching, and makes it return the inflated root rather than parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.tutorial_guided_account_setup, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialGuidedAccountSetupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.howItWorksTitle;
      MTextView howItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTitle == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.mapChoosersContainer;
      FrameLayout mapChoosersContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapChoosersContainer == null) {
        break missingId;
      }

      id = R.id.titleDescription;
      MTextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.titleGas;
      MTextView titleGas = ViewBindings.findChildViewById(rootView, id);
      if (titleGas == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // ends in a ClassCastException rather than the missing-view error.
      return new TutorialGuidedAccountSetupBinding((ConstraintLayout) rootView, howItWorksTitle,
          indicatorContainer, mapChoosersContainer, titleDescription, titleGas);
    }
    // Example: if howItWorksTitle and indicatorContainer are found but mapChoosersContainer is
    // not, id still equals R.id.mapChoosersContainer here, so the message names that entry in the
    // package:id/mapChoosersContainer form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
