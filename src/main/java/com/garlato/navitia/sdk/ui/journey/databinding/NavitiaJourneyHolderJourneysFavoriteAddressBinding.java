/*
 * Gives typed access to the five child views of a card layout that shows one favorite address, so
 * callers use fields instead of repeated id lookups. An instance comes from one of the inflate
 * overloads, which build the layout and pass its root to bind, or from calling bind directly on a
 * root that already exists. bind looks up the required children by id in a fixed order and throws
 * on the first one it cannot find. Every field is final and set once in the constructor, so a
 * binding keeps the same view references for its whole life.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyHolderJourneysFavoriteAddressBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final Barrier barrierFavoriteAddress;

  @NonNull
  public final AppCompatImageButton imageButtonHolderJourneysFavoriteAddressMenu;

  @NonNull
  public final ImageView imageViewHolderJourneysFavoriteAddress;

  @NonNull
  public final TextView textViewHolderJourneysFavoriteAddressName;

  @NonNull
  public final TextView textViewHolderJourneysFavoriteAddressSubname;

  public NavitiaJourneyHolderJourneysFavoriteAddressBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrierFavoriteAddress,
      @NonNull AppCompatImageButton imageButtonHolderJourneysFavoriteAddressMenu,
      @NonNull ImageView imageViewHolderJourneysFavoriteAddress,
      @NonNull TextView textViewHolderJourneysFavoriteAddressName,
      @NonNull TextView textViewHolderJourneysFavoriteAddressSubname) {
    this.rootView = rootView;
    this.barrierFavoriteAddress = barrierFavoriteAddress;
    this.imageButtonHolderJourneysFavoriteAddressMenu = imageButtonHolderJourneysFavoriteAddressMenu;
    this.imageViewHolderJourneysFavoriteAddress = imageViewHolderJourneysFavoriteAddress;
    this.textViewHolderJourneysFavoriteAddressName = textViewHolderJourneysFavoriteAddressName;
    this.textViewHolderJourneysFavoriteAddressSubname = textViewHolderJourneysFavoriteAddressSubname;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card itself, even when inflate has added it to a parent.
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoriteAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's layout
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoriteAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the new root; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_favorite_address, parent, false);
    if (attachToParent) {
      // parent is marked Nullable, but null with attachToParent true throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoriteAddressBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block and reports its id.
    int id;
    // id is set before each lookup, so on a break it still holds the id that failed; for example,
    // if the menu button is absent, id stays at the button's id and the later views are never
    // looked up.
    missingId: {
      id = R.id.barrier_favorite_address;
      Barrier barrierFavoriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (barrierFavoriteAddress == null) {
        break missingId;
      }

      id = R.id.image_button_holder_journeys_favorite_address_menu;
      AppCompatImageButton imageButtonHolderJourneysFavoriteAddressMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderJourneysFavoriteAddressMenu == null) {
        break missingId;
      }

      id = R.id.image_view_holder_journeys_favorite_address;
      ImageView imageViewHolderJourneysFavoriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderJourneysFavoriteAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_address_name;
      TextView textViewHolderJourneysFavoriteAddressName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoriteAddressName == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_address_subname;
      TextView textViewHolderJourneysFavoriteAddressSubname = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoriteAddressSubname == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes the layout's root element is
      // a MaterialCardView.
      return new NavitiaJourneyHolderJourneysFavoriteAddressBinding((MaterialCardView) rootView,
          barrierFavoriteAddress, imageButtonHolderJourneysFavoriteAddressMenu,
          imageViewHolderJourneysFavoriteAddress, textViewHolderJourneysFavoriteAddressName,
          textViewHolderJourneysFavoriteAddressSubname);
    }
    // Runs only after a break and turns the numeric id into its full resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
