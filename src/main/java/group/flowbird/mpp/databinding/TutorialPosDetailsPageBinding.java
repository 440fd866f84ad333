/*
 * Holds typed references to the views of the tutorial_pos_details_page layout: a bottom sheet
 * container, a page heading, an indicator row, and two title and text pairs. The inflate overloads
 * create the tree and pass its root to bind. bind finds seven child views by ID in declaration
 * order and stops at the first that is absent. It reports that ID in a NullPointerException and
 * builds the binding only when every view is found. The resulting object holds only final fields
 * assigned once in its constructor.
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

public final class TutorialPosDetailsPageBinding implements ViewBinding {
  /**
   * Top of the bound tree and the return value of getRoot.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MTextView textDirection;

  @NonNull
  public final MTextView textParkHere;

  @NonNull
  public final MTextView titleDirection;

  @NonNull
  public final MTextView titleParkHere;

  public TutorialPosDetailsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheetContainer, @NonNull MTextView howItWorksTitle,
      @NonNull LinearLayout indicatorContainer, @NonNull MTextView textDirection,
      @NonNull MTextView textParkHere, @NonNull MTextView titleDirection,
      @NonNull MTextView titleParkHere) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.textDirection = textDirection;
    this.textParkHere = textParkHere;
    this.titleDirection = titleDirection;
    this.titleParkHere = titleParkHere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPosDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is passed, so only the layout file's own layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPosDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives layout params sized for parent, keeps the view detached, and
    // makes the call return the inflated root that bind requires.
    View root = inflater.inflate(R.layout.tutorial_pos_details_page, parent, false);
    if (attachToParent) {
      // Only runs with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPosDetailsPageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Exiting this label skips construction and leaves id at the last ID tried, which is the
    // missing one.
    missingId: {
      id = R.id.bottomSheetContainer;
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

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

      id = R.id.text_direction;
      MTextView textDirection = ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      // The resource ID text_parkHere mixes an underscore with camel case, and the field
      // textParkHere drops the underscore; the same applies to text_direction, title_direction and
      // title_parkHere.
      id = R.id.text_parkHere;
      MTextView textParkHere = ViewBindings.findChildViewById(rootView, id);
      if (textParkHere == null) {
        break missingId;
      }

      id = R.id.title_direction;
      MTextView titleDirection = ViewBindings.findChildViewById(rootView, id);
      if (titleDirection == null) {
        break missingId;
      }

      id = R.id.title_parkHere;
      MTextView titleParkHere = ViewBindings.findChildViewById(rootView, id);
      if (titleParkHere == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout as the layout's top element, or it throws
      // ClassCastException.
      return new TutorialPosDetailsPageBinding((ConstraintLayout) rootView, bottomSheetContainer,
          howItWorksTitle, indicatorContainer, textDirection, textParkHere, titleDirection,
          titleParkHere);
    }
    // Example: if bottomSheetContainer through text_direction are found but text_parkHere is not,
    // id equals R.id.text_parkHere here, so the message ends with package:id/text_parkHere.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
