/*
 * Binds a tutorial page layout with a ConstraintLayout root and exposes six required children: a
 * navigation container, an indicator container, an icon and three text views. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks the children up by ID in
 * field order and stops at the first one missing, naming it in a NullPointerException. Callers get
 * the binding only when every child exists.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialEventsPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomNavigationContainer;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MTextView textOnstreet;

  @NonNull
  public final MTextView titleEventParking;

  public TutorialEventsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer, @NonNull MTextView howItWorksTitle,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout indicatorContainer,
      @NonNull MTextView textOnstreet, @NonNull MTextView titleEventParking) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.howItWorksTitle = howItWorksTitle;
    this.icon = icon;
    this.indicatorContainer = indicatorContainer;
    this.textOnstreet = textOnstreet;
    this.titleEventParking = titleEventParking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialEventsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialEventsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so parent only supplies layout params; with
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.tutorial_events_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialEventsPageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below. If indicator_container is missing,
    // bottom_navigation_container, how_it_works_title and icon have already been found, the last
    // two lookups never run, and the message names indicator_container.
    missingId: {
      id = R.id.bottom_navigation_container;
      FrameLayout bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.how_it_works_title;
      MTextView howItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      // The lookup's generic return type is inferred from this variable, so a view with this ID
      // but another class fails with ClassCastException rather than returning null.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.text_onstreet;
      MTextView textOnstreet = ViewBindings.findChildViewById(rootView, id);
      if (textOnstreet == null) {
        break missingId;
      }

      id = R.id.title_event_parking;
      MTextView titleEventParking = ViewBindings.findChildViewById(rootView, id);
      if (titleEventParking == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast, so it must be a ConstraintLayout.
      return new TutorialEventsPageBinding((ConstraintLayout) rootView, bottomNavigationContainer,
          howItWorksTitle, icon, indicatorContainer, textOnstreet, titleEventParking);
    }
    // id still holds the ID whose lookup failed, so the resource name identifies the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
