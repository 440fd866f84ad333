/*
 * Gives typed access to the five child views of a card layout that shows a favorite place with a
 * name, an address and a city. The inflate overloads create the layout and hand its root to bind,
 * and bind can also wrap a root view that already exists. bind resolves the children one by one
 * and stops at the first absent id, which it reports in a NullPointerException. No method changes
 * a field after construction, so the same view references stay in place.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyHolderJourneysFavoritePlaceBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageButton imageButtonHolderJourneysFavoritePlaceMenu;

  @NonNull
  public final ImageView imageViewHolderJourneysFavoritePlace;

  @NonNull
  public final TextView textViewHolderJourneysFavoritePlaceAddress;

  @NonNull
  public final TextView textViewHolderJourneysFavoritePlaceCity;

  @NonNull
  public final TextView textViewHolderJourneysFavoritePlaceName;

  public NavitiaJourneyHolderJourneysFavoritePlaceBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageButton imageButtonHolderJourneysFavoritePlaceMenu,
      @NonNull ImageView imageViewHolderJourneysFavoritePlace,
      @NonNull TextView textViewHolderJourneysFavoritePlaceAddress,
      @NonNull TextView textViewHolderJourneysFavoritePlaceCity,
      @NonNull TextView textViewHolderJourneysFavoritePlaceName) {
    this.rootView = rootView;
    this.imageButtonHolderJourneysFavoritePlaceMenu = imageButtonHolderJourneysFavoritePlaceMenu;
    this.imageViewHolderJourneysFavoritePlace = imageViewHolderJourneysFavoritePlace;
    this.textViewHolderJourneysFavoritePlaceAddress = textViewHolderJourneysFavoritePlaceAddress;
    this.textViewHolderJourneysFavoritePlaceCity = textViewHolderJourneysFavoritePlaceCity;
    this.textViewHolderJourneysFavoritePlaceName = textViewHolderJourneysFavoritePlaceName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoritePlaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the card without a parent, so the root's layout attributes have nothing to resolve
    // against until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoritePlaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, LayoutInflater returns the parent, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_favorite_place, parent, false);
    if (attachToParent) {
      // Adding here instead of through the inflater keeps the returned root as the card; a null
      // parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoritePlaceBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block and reports its id.
    int id;
    // Lookups run in field order; each assignment to id comes before its search, so a break leaves
    // id pointing at the first child that was not found.
    missingId: {
      id = R.id.image_button_holder_journeys_favorite_place_menu;
      AppCompatImageButton imageButtonHolderJourneysFavoritePlaceMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderJourneysFavoritePlaceMenu == null) {
        break missingId;
      }

      id = R.id.image_view_holder_journeys_favorite_place;
      ImageView imageViewHolderJourneysFavoritePlace = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderJourneysFavoritePlace == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_place_address;
      TextView textViewHolderJourneysFavoritePlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoritePlaceAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_place_city;
      TextView textViewHolderJourneysFavoritePlaceCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoritePlaceCity == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_place_name;
      TextView textViewHolderJourneysFavoritePlaceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoritePlaceName == null) {
        break missingId;
      }

      // Only reached if the menu button, the icon and all three text views were found.
      return new NavitiaJourneyHolderJourneysFavoritePlaceBinding((MaterialCardView) rootView,
          imageButtonHolderJourneysFavoritePlaceMenu, imageViewHolderJourneysFavoritePlace,
          textViewHolderJourneysFavoritePlaceAddress, textViewHolderJourneysFavoritePlaceCity,
          textViewHolderJourneysFavoritePlaceName);
    }
    // getResourceName converts the int id into a name such as package:id/entry, which makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
