/*
 * Binds the title_for_list layout, a LinearLayout root with two text views. bind treats the root
 * itself as labelsParent and requires title and titleCity, throwing a NullPointerException that
 * names whichever is missing first.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TitleForListBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout labelsParent;

  @NonNull
  public final MTextView title;

  @NonNull
  public final MTextView titleCity;

  public TitleForListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout labelsParent,
      @NonNull MTextView title, @NonNull MTextView titleCity) {
    this.rootView = rootView;
    this.labelsParent = labelsParent;
    this.title = title;
    this.titleCity = titleCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleForListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleForListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_for_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleForListBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // No id is set before this step and it cannot break out; a root that is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view message.
      LinearLayout labelsParent = (LinearLayout) rootView;

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If title is found but titleCity is not, the break leaves id at R.id.titleCity and the
      // message names titleCity.
      id = R.id.titleCity;
      MTextView titleCity = ViewBindings.findChildViewById(rootView, id);
      if (titleCity == null) {
        break missingId;
      }

      return new TitleForListBinding((LinearLayout) rootView, labelsParent, title, titleCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
