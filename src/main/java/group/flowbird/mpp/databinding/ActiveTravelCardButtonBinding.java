/*
 * Binds the active_travel_card_button layout, a LinearLayout root with one required MTextView
 * child under travel_card_text. bind finds that child and builds the binding, or throws a
 * NullPointerException naming the ID when it is absent.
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

public final class ActiveTravelCardButtonBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final MTextView travelCardText;

  public ActiveTravelCardButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView travelCardText) {
    this.rootView = rootView;
    this.travelCardText = travelCardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveTravelCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveTravelCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, and addView attaches it afterwards only when asked. A null
    // parent is therefore allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.active_travel_card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveTravelCardButtonBinding bind(@NonNull View rootView) {
    // id holds the view ID reported when a lookup fails.
    int id;
    // With a single lookup, the only break leads to the error below with id equal to
    // R.id.travel_card_text.
    missingId: {
      id = R.id.travel_card_text;
      MTextView travelCardText = ViewBindings.findChildViewById(rootView, id);
      if (travelCardText == null) {
        break missingId;
      }

      // The root is cast after the child lookup, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActiveTravelCardButtonBinding((LinearLayout) rootView, travelCardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
