/*
 * Inflates the journeys screen layout and resolves its 45 child views by id into final fields, so
 * callers reach each view without lookups. bind walks the IDS table in order, finds each view
 * under the root and throws as soon as one is absent. The private constructor then casts the array
 * by position. IDS and the constructor's indices must therefore list the views in the same order,
 * and the root must be the layout's ConstraintLayout.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText;
import com.garlato.navitia.sdk.ui.journey.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds direct view references and keeps no other state, doing no lookups after binding.
 */
public final class NavitiaJourneyFragmentJourneysBinding implements ViewBinding {
  /**
   * The inflated layout's root, handed out by getRoot for adding to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewJourneysDestination;

  /**
   * The two editable fields, destination at position 1 and origin at position 2.
   */
  @NonNull
  public final ClearableEditText clearableEditTextJourneysDestination;

  @NonNull
  public final ClearableEditText clearableEditTextJourneysOrigin;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBarJourneys;

  @NonNull
  public final AppCompatImageButton imageButtonJourneysBack;

  @NonNull
  public final AppCompatImageButton imageButtonJourneysDrawerMenu;

  @NonNull
  public final AppCompatImageButton imageButtonJourneysEarlier;

  @NonNull
  public final AppCompatImageButton imageButtonJourneysLater;

  @NonNull
  public final AppCompatImageButton imageButtonJourneysMoreQuickSettings;

  @NonNull
  public final AppCompatImageButton imageButtonJourneysRefresh;

  @NonNull
  public final AppCompatImageButton imageButtonJourneysResultInverter;

  /**
   * The five transport mode buttons sit at positions 11 to 15 of IDS and of the constructor's
   * array.
   */
  @NonNull
  public final AppCompatImageButton imageButtonJourneysTransportMode1;

  @NonNull
  public final AppCompatImageButton imageButtonJourneysTransportMode2;

  @NonNull
  public final AppCompatImageButton imageButtonJourneysTransportMode3;

  @NonNull
  public final AppCompatImageButton imageButtonJourneysTransportMode4;

  @NonNull
  public final AppCompatImageButton imageButtonJourneysTransportMode5;

  @NonNull
  public final AppCompatImageView imageViewJourneysDestination;

  @NonNull
  public final AppCompatImageView imageViewJourneysLuggage;

  @NonNull
  public final AppCompatImageView imageViewJourneysOrigin;

  /**
   * The three walking speed images fill positions 19 to 21.
   */
  @NonNull
  public final AppCompatImageView imageViewJourneysWalkingFast;

  @NonNull
  public final AppCompatImageView imageViewJourneysWalkingNormal;

  @NonNull
  public final AppCompatImageView imageViewJourneysWalkingSlow;

  @NonNull
  public final AppCompatImageView imageViewJourneysWheelchair;

  @NonNull
  public final MaterialButton materialButtonJourneysDatetime;

  @NonNull
  public final MaterialButton materialButtonJourneysEarlier;

  @NonNull
  public final MaterialButton materialButtonJourneysLater;

  /**
   * The five tab buttons, bike to walk, fill positions 26 to 30 in alphabetical order of their
   * ids.
   */
  @NonNull
  public final MaterialButton materialButtonJourneysTabBike;

  @NonNull
  public final MaterialButton materialButtonJourneysTabCar;

  @NonNull
  public final MaterialButton materialButtonJourneysTabRidesharing;

  @NonNull
  public final MaterialButton materialButtonJourneysTabTransports;

  @NonNull
  public final MaterialButton materialButtonJourneysTabWalk;

  @NonNull
  public final MaterialCardView materialCardViewJourneys;

  @NonNull
  public final RecyclerView recyclerViewJourneysMoreQuickSettings;

  @NonNull
  public final RecyclerView recyclerViewJourneysResult;

  @NonNull
  public final TextView textViewJourneysDestination;

  @NonNull
  public final TextView textViewJourneysEmptyState;

  @NonNull
  public final TextView textViewJourneysOrigin;

  @NonNull
  public final TextView textViewJourneysTitle;

  @NonNull
  public final View viewHolderJourneysMoreQuickSettingsMoreGradient;

  @NonNull
  public final View viewJourneysProfileBackground;

  @NonNull
  public final View viewJourneysProfileSelected;

  @NonNull
  public final View viewJourneysTabsBackground;

  @NonNull
  public final View viewJourneysTabsUnderline;

  @NonNull
  public final View viewJourneysWalkingSpeedBackground;

  @NonNull
  public final View viewJourneysWalkingSpeedSelected;

  /**
   * views must be indexed exactly like IDS; a view whose class does not match its field's type
   * makes its cast throw ClassCastException.
   */
  private NavitiaJourneyFragmentJourneysBinding(@NonNull ConstraintLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Position 0 pairs with R.id.card_view_journeys_destination, the first IDS entry, and every
    // following line keeps that one-to-one order.
    this.cardViewJourneysDestination = (MaterialCardView) views[0];
    this.clearableEditTextJourneysDestination = (ClearableEditText) views[1];
    this.clearableEditTextJourneysOrigin = (ClearableEditText) views[2];
    this.contentLoadingProgressBarJourneys = (ContentLoadingProgressBar) views[3];
    this.imageButtonJourneysBack = (AppCompatImageButton) views[4];
    this.imageButtonJourneysDrawerMenu = (AppCompatImageButton) views[5];
    this.imageButtonJourneysEarlier = (AppCompatImageButton) views[6];
    this.imageButtonJourneysLater = (AppCompatImageButton) views[7];
    this.imageButtonJourneysMoreQuickSettings = (AppCompatImageButton) views[8];
    this.imageButtonJourneysRefresh = (AppCompatImageButton) views[9];
    this.imageButtonJourneysResultInverter = (AppCompatImageButton) views[10];
    this.imageButtonJourneysTransportMode1 = (AppCompatImageButton) views[11];
    this.imageButtonJourneysTransportMode2 = (AppCompatImageButton) views[12];
    this.imageButtonJourneysTransportMode3 = (AppCompatImageButton) views[13];
    this.imageButtonJourneysTransportMode4 = (AppCompatImageButton) views[14];
    this.imageButtonJourneysTransportMode5 = (AppCompatImageButton) views[15];
    this.imageViewJourneysDestination = (AppCompatImageView) views[16];
    this.imageViewJourneysLuggage = (AppCompatImageView) views[17];
    this.imageViewJourneysOrigin = (AppCompatImageView) views[18];
    this.imageViewJourneysWalkingFast = (AppCompatImageView) views[19];
    this.imageViewJourneysWalkingNormal = (AppCompatImageView) views[20];
    this.imageViewJourneysWalkingSlow = (AppCompatImageView) views[21];
    this.imageViewJourneysWheelchair = (AppCompatImageView) views[22];
    this.materialButtonJourneysDatetime = (MaterialButton) views[23];
    this.materialButtonJourneysEarlier = (MaterialButton) views[24];
    this.materialButtonJourneysLater = (MaterialButton) views[25];
    this.materialButtonJourneysTabBike = (MaterialButton) views[26];
    this.materialButtonJourneysTabCar = (MaterialButton) views[27];
    this.materialButtonJourneysTabRidesharing = (MaterialButton) views[28];
    this.materialButtonJourneysTabTransports = (MaterialButton) views[29];
    this.materialButtonJourneysTabWalk = (MaterialButton) views[30];
    this.materialCardViewJourneys = (MaterialCardView) views[31];
    this.recyclerViewJourneysMoreQuickSettings = (RecyclerView) views[32];
    this.recyclerViewJourneysResult = (RecyclerView) views[33];
    this.textViewJourneysDestination = (TextView) views[34];
    this.textViewJourneysEmptyState = (TextView) views[35];
    this.textViewJourneysOrigin = (TextView) views[36];
    this.textViewJourneysTitle = (TextView) views[37];
    // Positions 38 to 44 are plain views, so any view class found under those ids is accepted.
    this.viewHolderJourneysMoreQuickSettingsMoreGradient = (View) views[38];
    this.viewJourneysProfileBackground = (View) views[39];
    this.viewJourneysProfileSelected = (View) views[40];
    this.viewJourneysTabsBackground = (View) views[41];
    this.viewJourneysTabsUnderline = (View) views[42];
    this.viewJourneysWalkingSpeedBackground = (View) views[43];
    // The last index, 44, matches the last IDS entry; a new view means extending both together.
    this.viewJourneysWalkingSpeedSelected = (View) views[44];
  }

  /**
   * Part of the ViewBinding contract; its return type narrows View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same instance passed to the constructor, never replaced since the field is final.
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyFragmentJourneysBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params on the XML root are not applied, because inflate has no
    // root to build them from.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent mirrors LayoutInflater's attachToRoot flag, applied here by addView after
   * inflation.
   */
  @NonNull
  public static NavitiaJourneyFragmentJourneysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets bind receive the layout's
    // own root instead of the parent; when a parent is given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.navitia_journey_fragment_journeys, parent, false);
    // When this is false, the caller must add getRoot to a container itself.
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of this table fixes the index each view gets in bind and in the constructor.
   */
  private static final int[] IDS = {
      R.id.card_view_journeys_destination,
      R.id.clearable_edit_text_journeys_destination,
      R.id.clearable_edit_text_journeys_origin,
      R.id.content_loading_progress_bar_journeys,
      R.id.image_button_journeys_back,
      R.id.image_button_journeys_drawer_menu,
      R.id.image_button_journeys_earlier,
      R.id.image_button_journeys_later,
      R.id.image_button_journeys_more_quick_settings,
      R.id.image_button_journeys_refresh,
      R.id.image_button_journeys_result_inverter,
      R.id.image_button_journeys_transport_mode_1,
      R.id.image_button_journeys_transport_mode_2,
      R.id.image_button_journeys_transport_mode_3,
      R.id.image_button_journeys_transport_mode_4,
      R.id.image_button_journeys_transport_mode_5,
      R.id.image_view_journeys_destination,
      R.id.image_view_journeys_luggage,
      R.id.image_view_journeys_origin,
      R.id.image_view_journeys_walking_fast,
      R.id.image_view_journeys_walking_normal,
      R.id.image_view_journeys_walking_slow,
      R.id.image_view_journeys_wheelchair,
      R.id.material_button_journeys_datetime,
      R.id.material_button_journeys_earlier,
      R.id.material_button_journeys_later,
      R.id.material_button_journeys_tab_bike,
      R.id.material_button_journeys_tab_car,
      R.id.material_button_journeys_tab_ridesharing,
      R.id.material_button_journeys_tab_transports,
      R.id.material_button_journeys_tab_walk,
      R.id.material_card_view_journeys,
      R.id.recycler_view_journeys_more_quick_settings,
      R.id.recycler_view_journeys_result,
      R.id.text_view_journeys_destination,
      R.id.text_view_journeys_empty_state,
      R.id.text_view_journeys_origin,
      R.id.text_view_journeys_title,
      R.id.view_holder_journeys_more_quick_settings_more_gradient,
      R.id.view_journeys_profile_background,
      R.id.view_journeys_profile_selected,
      R.id.view_journeys_tabs_background,
      R.id.view_journeys_tabs_underline,
      R.id.view_journeys_walking_speed_background,
      R.id.view_journeys_walking_speed_selected
  };

  /**
   * Fails fast, so a binding exists only when every listed view was found.
   */
  @NonNull
  public static NavitiaJourneyFragmentJourneysBinding bind(@NonNull View rootView) {
    // One slot per id, filled in IDS order.
    View[] views = new View[IDS.length];
    // The loop runs IDS.length times, 45 here, once per field.
    for (int i = 0; i < IDS.length; i++) {
      // findChildViewById looks only among the root's children and their descendants, not at the
      // root itself, so a match nested deeper is accepted too.
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        // The resource name, of the form package:id/name, makes the message say which id is
        // absent.
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        // Stops at the first missing view, so later ids are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The cast assumes the layout root is a ConstraintLayout; any other root throws
    // ClassCastException.
    return new NavitiaJourneyFragmentJourneysBinding((ConstraintLayout) rootView, views);
  }
}
