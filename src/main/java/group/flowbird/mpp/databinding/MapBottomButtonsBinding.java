/*
 * Binds the map's bottom button bar: a journeys include plus search and zone buttons, each with an
 * icon and a text view. inflate builds R.layout.map_bottom_buttons and passes the root to bind,
 * which looks up the seven required children in order. bind wraps the journeys include in
 * JourneysButtonBinding and constructs the binding only when all seven were found. A missing child
 * aborts with a NullPointerException naming its resource, so a layout change that drops or renames
 * one of these ids fails at bind time rather than when the field is first used.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Search and zone are each exposed as a LinearLayout plus separate icon and text fields, each
 * found by its own id. The journeys button is exposed only through its nested binding.
 */
public final class MapBottomButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JourneysButtonBinding journeysButton;

  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final AppCompatImageView searchButtonIcon;

  @NonNull
  public final MTextView searchButtonText;

  @NonNull
  public final LinearLayout zoneButton;

  @NonNull
  public final AppCompatImageView zoneButtonIcon;

  @NonNull
  public final MTextView zoneButtonText;

  public MapBottomButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull JourneysButtonBinding journeysButton, @NonNull LinearLayout searchButton,
      @NonNull AppCompatImageView searchButtonIcon, @NonNull MTextView searchButtonText,
      @NonNull LinearLayout zoneButton, @NonNull AppCompatImageView zoneButtonIcon,
      @NonNull MTextView zoneButtonText) {
    this.rootView = rootView;
    this.journeysButton = journeysButton;
    this.searchButton = searchButton;
    this.searchButtonIcon = searchButtonIcon;
    this.searchButtonText = searchButtonText;
    this.zoneButton = zoneButton;
    this.zoneButtonIcon = zoneButtonIcon;
    this.zoneButtonText = zoneButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params; a caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view manually keeps the returned binding rooted
    // at the layout's own LinearLayout. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.map_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBottomButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each of the seven lookups bails out on null, and control reaches the constructor only after
    // the last one succeeds, so no partly filled binding is ever built.
    missingId: {
      id = R.id.journeys_button;
      View journeysButton = ViewBindings.findChildViewById(rootView, id);
      if (journeysButton == null) {
        break missingId;
      }
      // The journeys include is bound through its own type before the next lookup; if a later view
      // is missing, this nested binding is discarded with the rest.
      JourneysButtonBinding binding_journeysButton = JourneysButtonBinding.bind(journeysButton);

      id = R.id.search_button;
      LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_button_icon;
      AppCompatImageView searchButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonIcon == null) {
        break missingId;
      }

      id = R.id.search_button_text;
      MTextView searchButtonText = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonText == null) {
        break missingId;
      }

      id = R.id.zone_button;
      LinearLayout zoneButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneButton == null) {
        break missingId;
      }

      id = R.id.zone_button_icon;
      AppCompatImageView zoneButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoneButtonIcon == null) {
        break missingId;
      }

      id = R.id.zone_button_text;
      MTextView zoneButtonText = ViewBindings.findChildViewById(rootView, id);
      if (zoneButtonText == null) {
        break missingId;
      }

      return new MapBottomButtonsBinding((LinearLayout) rootView, binding_journeysButton,
          searchButton, searchButtonIcon, searchButtonText, zoneButton, zoneButtonIcon,
          zoneButtonText);
    }
    // Reached only through a break, with id holding the failing lookup; for example, a missing
    // zone_button_text gives a name ending in "id/zone_button_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
