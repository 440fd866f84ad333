/*
 * Gives typed access to a CardView row made of a loading progress bar, an icon and a name text.
 * Callers get an instance from the inflate overloads, which inflate the layout and pass its root
 * to bind, or by calling bind on a root they already hold. bind resolves the three children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. All references
 * are final and set once by the constructor.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyHolderJourneysMyPositionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBarHolderAutoCompletionMyPosition;

  @NonNull
  public final ImageView imageViewHolderAutoCompletionMyPositionIcon;

  @NonNull
  public final TextView textViewHolderAutoCompletionMyPositionName;

  public NavitiaJourneyHolderJourneysMyPositionBinding(@NonNull CardView rootView,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBarHolderAutoCompletionMyPosition,
      @NonNull ImageView imageViewHolderAutoCompletionMyPositionIcon,
      @NonNull TextView textViewHolderAutoCompletionMyPositionName) {
    this.rootView = rootView;
    this.contentLoadingProgressBarHolderAutoCompletionMyPosition = contentLoadingProgressBarHolderAutoCompletionMyPosition;
    this.imageViewHolderAutoCompletionMyPositionIcon = imageViewHolderAutoCompletionMyPositionIcon;
    this.textViewHolderAutoCompletionMyPositionName = textViewHolderAutoCompletionMyPositionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysMyPositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root is built without
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysMyPositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the card itself and not the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_my_position, parent, false);
    if (attachToParent) {
      // Attaches only when asked; a null parent combined with true throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysMyPositionBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block and reports its id.
    int id;
    // Each id assignment comes before its lookup, so after a break id names the missing child; if
    // only the icon is absent, id holds the icon's id and the name text is never searched.
    missingId: {
      id = R.id.content_loading_progress_bar_holder_auto_completion_my_position;
      ContentLoadingProgressBar contentLoadingProgressBarHolderAutoCompletionMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBarHolderAutoCompletionMyPosition == null) {
        break missingId;
      }

      id = R.id.image_view_holder_auto_completion_my_position_icon;
      ImageView imageViewHolderAutoCompletionMyPositionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderAutoCompletionMyPositionIcon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_auto_completion_my_position_name;
      TextView textViewHolderAutoCompletionMyPositionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderAutoCompletionMyPositionName == null) {
        break missingId;
      }

      // Runs only when the progress bar, the icon and the name text were all found.
      return new NavitiaJourneyHolderJourneysMyPositionBinding((CardView) rootView,
          contentLoadingProgressBarHolderAutoCompletionMyPosition,
          imageViewHolderAutoCompletionMyPositionIcon, textViewHolderAutoCompletionMyPositionName);
    }
    // Reached only through a break, and resolves the failing id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
