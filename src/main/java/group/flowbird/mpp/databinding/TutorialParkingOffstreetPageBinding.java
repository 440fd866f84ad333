/*
 * Gives typed access to the views of the tutorial_parking_offstreet_page layout: a page title, an
 * indicator row, a container of pins, and a title and text pair. inflate creates the tree and
 * delegates to bind. bind checks five child IDs one after another and builds the binding only if
 * all are found. On the first miss it throws a NullPointerException that names the missing ID. The
 * instance stores final references only, so it cannot be re-pointed at another tree.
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

public final class TutorialParkingOffstreetPageBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; this is the view a caller places on screen.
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

  public TutorialParkingOffstreetPageBinding(@NonNull ConstraintLayout rootView,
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
  public static TutorialParkingOffstreetPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and uses only the layout params written
    // in the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialParkingOffstreetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false yields parent-based layout params but no attachment, and the
    // inflater then returns the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.tutorial_parking_offstreet_page, parent, false);
    if (attachToParent) {
      // A null parent here would fail, so callers asking for attachment must pass one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialParkingOffstreetPageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this label jumps straight to the error lines below, with id left at the ID
    // just searched for.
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

      // The field name textOnstreet comes from the resource ID text_onstreet; search the layout
      // for the underscored spelling, as with title_onstreet below.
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

      // Casting the root means the layout's top element must be a ConstraintLayout, or this line
      // throws ClassCastException.
      return new TutorialParkingOffstreetPageBinding((ConstraintLayout) rootView, howItWorksTitle,
          indicatorContainer, onstreetPinsContainer, textOnstreet, titleOnstreet);
    }
    // Example: with onstreetPinsContainer missing, the first two lookups succeed, the third breaks
    // out, and the message names the entry as package:id/onstreetPinsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
