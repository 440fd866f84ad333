/*
 * Maps the views of the tutorial_parking_onstreet_page layout to typed fields: a page heading, an
 * indicator row, a pins container, and a title and body text. The inflate overloads create the
 * tree and always end in bind. bind resolves five IDs in a fixed order, stops at the first one it
 * cannot find, and throws a NullPointerException carrying that ID's resource name. When every view
 * is present, it returns a new immutable holder for the root and the five children.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialParkingOnstreetPageBinding implements ViewBinding {
  /**
   * The view getRoot hands out; attach this, not a child, when placing the page.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout onstreetPinsContainer;

  @NonNull
  public final MTextView textOnstreet;

  @NonNull
  public final MTextView titleOnstreet;

  public TutorialParkingOnstreetPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView howItWorksTitle, @NonNull LinearLayout indicatorContainer,
      @NonNull LinearLayout onstreetPinsContainer, @NonNull MTextView textOnstreet,
      @NonNull MTextView titleOnstreet) {
    this.rootView = rootView;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.onstreetPinsContainer = onstreetPinsContainer;
    this.textOnstreet = textOnstreet;
    this.titleOnstreet = titleOnstreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialParkingOnstreetPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root whose layout params come only
    // from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialParkingOnstreetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and from returning parent in place of the root; the
    // next lines attach manually when asked.
    View root = inflater.inflate(R.layout.tutorial_parking_onstreet_page, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialParkingOnstreetPageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Any null lookup breaks out of this block past the return, so the error lines below see id
    // set to the ID that failed.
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

      id = R.id.onstreetPinsContainer;
      LinearLayout onstreetPinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (onstreetPinsContainer == null) {
        break missingId;
      }

      // The resource IDs text_onstreet and title_onstreet use underscores, while the Java fields
      // textOnstreet and titleOnstreet drop them.
      id = R.id.text_onstreet;
      MTextView textOnstreet = ViewBindings.findChildViewById(rootView, id);
      if (textOnstreet == null) {
        break missingId;
      }

      id = R.id.title_onstreet;
      MTextView titleOnstreet = ViewBindings.findChildViewById(rootView, id);
      if (titleOnstreet == null) {
        break missingId;
      }

      // This cast holds only if the inflated layout's root element is a ConstraintLayout.
      return new TutorialParkingOnstreetPageBinding((ConstraintLayout) rootView, howItWorksTitle,
          indicatorContainer, onstreetPinsContainer, textOnstreet, titleOnstreet);
    }
    // Example: if all lookups succeed except title_onstreet, id still equals R.id.title_onstreet,
    // so the exception text ends with package:id/title_onstreet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
