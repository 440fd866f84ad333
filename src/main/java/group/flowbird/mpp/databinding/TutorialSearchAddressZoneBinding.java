/*
 * Binds the views of the tutorial_search_address_zone layout to twelve typed final fields plus the
 * ConstraintLayout root. Both inflate overloads build the layout and route its root through bind.
 * bind looks up each required child by ID in a fixed order and calls the constructor only after
 * all twelve are found. The first view that cannot be found ends the lookups and raises a
 * NullPointerException that names its resource ID, so callers never get a binding with an empty
 * field.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialSearchAddressZoneBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value of getRoot; the cast in bind means the layout must
   * have a ConstraintLayout at its top.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonsContainer;

  /**
   * A ConstraintLayout Group and, below, a Guideline are found by ID like any other child, so
   * removing either from the layout makes bind fail just as a missing text view would.
   */
  @NonNull
  public final Group groupOccupancyNFilters;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MTextView occupancyNFiltersText;

  @NonNull
  public final MTextView occupancyNFiltersTitle;

  @NonNull
  public final MTextView parkHereText;

  @NonNull
  public final MTextView parkHereTitle;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final MTextView searchZoneText;

  @NonNull
  public final MTextView titleSearchZone;

  /**
   * Assigns each reference unchanged; it does not check for null, so code that builds a binding
   * directly must supply found views itself.
   */
  public TutorialSearchAddressZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonsContainer, @NonNull Group groupOccupancyNFilters,
      @NonNull Guideline guideline, @NonNull MTextView howItWorksTitle,
      @NonNull LinearLayout indicatorContainer, @NonNull MTextView occupancyNFiltersText,
      @NonNull MTextView occupancyNFiltersTitle, @NonNull MTextView parkHereText,
      @NonNull MTextView parkHereTitle, @NonNull FrameLayout searchContainer,
      @NonNull MTextView searchZoneText, @NonNull MTextView titleSearchZone) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.groupOccupancyNFilters = groupOccupancyNFilters;
    this.guideline = guideline;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.occupancyNFiltersText = occupancyNFiltersText;
    this.occupancyNFiltersTitle = occupancyNFiltersTitle;
    this.parkHereText = parkHereText;
    this.parkHereTitle = parkHereTitle;
    this.searchContainer = searchContainer;
    this.searchZoneText = searchZoneText;
    this.titleSearchZone = titleSearchZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialSearchAddressZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialSearchAddressZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind
    // expects; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.tutorial_search_address_zone, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialSearchAddressZoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookups run in declaration order and the first null breaks out with id set to that view;
    // for example, if the first eleven are found but title_search_zone is not, id is
    // R.id.title_search_zone when the throw below runs. A later missing view is never reached, so
    // only one name is reported per failure.
    missingId: {
      id = R.id.buttons_container;
      FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.group_occupancy_n_filters;
      Group groupOccupancyNFilters = ViewBindings.findChildViewById(rootView, id);
      if (groupOccupancyNFilters == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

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

      id = R.id.occupancy_n_filters_text;
      MTextView occupancyNFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (occupancyNFiltersText == null) {
        break missingId;
      }

      id = R.id.occupancy_n_filters_title;
      MTextView occupancyNFiltersTitle = ViewBindings.findChildViewById(rootView, id);
      if (occupancyNFiltersTitle == null) {
        break missingId;
      }

      id = R.id.park_here_text;
      MTextView parkHereText = ViewBindings.findChildViewById(rootView, id);
      if (parkHereText == null) {
        break missingId;
      }

      id = R.id.park_here_title;
      MTextView parkHereTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkHereTitle == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_zone_text;
      MTextView searchZoneText = ViewBindings.findChildViewById(rootView, id);
      if (searchZoneText == null) {
        break missingId;
      }

      id = R.id.title_search_zone;
      MTextView titleSearchZone = ViewBindings.findChildViewById(rootView, id);
      if (titleSearchZone == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new TutorialSearchAddressZoneBinding((ConstraintLayout) rootView, buttonsContainer,
          groupOccupancyNFilters, guideline, howItWorksTitle, indicatorContainer,
          occupancyNFiltersText, occupancyNFiltersTitle, parkHereText, parkHereTitle,
          searchContainer, searchZoneText, titleSearchZone);
    }
    // Converts the ID that caused the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
