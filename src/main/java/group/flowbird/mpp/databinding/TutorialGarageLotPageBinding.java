/*
 * Binds a tutorial page layout with a ConstraintLayout root and exposes five required children:
 * three text views and two LinearLayout containers. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks each child up by ID in order and throws a NullPointerException
 * naming the first one missing. No partially filled binding is ever returned.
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

public final class TutorialGarageLotPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout offstreetPinsContainer;

  @NonNull
  public final MTextView textOffstreet;

  @NonNull
  public final MTextView titleOffstreet;

  public TutorialGarageLotPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView howItWorksTitle, @NonNull LinearLayout indicatorContainer,
      @NonNull LinearLayout offstreetPinsContainer, @NonNull MTextView textOffstreet,
      @NonNull MTextView titleOffstreet) {
    this.rootView = rootView;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.offstreetPinsContainer = offstreetPinsContainer;
    this.textOffstreet = textOffstreet;
    this.titleOffstreet = titleOffstreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialGarageLotPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialGarageLotPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when attachToParent is true the view is
    // added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_garage_lot_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialGarageLotPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the missing view. If text_offstreet
    // is absent, the three earlier lookups succeed, title_offstreet is never searched, and the
    // message reports text_offstreet.
    missingId: {
      id = R.id.how_it_works_title;
      MTextView howItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTitle == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.offstreet_pins_container;
      LinearLayout offstreetPinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (offstreetPinsContainer == null) {
        break missingId;
      }

      id = R.id.text_offstreet;
      MTextView textOffstreet = ViewBindings.findChildViewById(rootView, id);
      if (textOffstreet == null) {
        break missingId;
      }

      id = R.id.title_offstreet;
      MTextView titleOffstreet = ViewBindings.findChildViewById(rootView, id);
      if (titleOffstreet == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's root must be a ConstraintLayout.
      return new TutorialGarageLotPageBinding((ConstraintLayout) rootView, howItWorksTitle,
          indicatorContainer, offstreetPinsContainer, textOffstreet, titleOffstreet);
    }
    // Reached only through a break; getResourceName turns the failed ID into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
