/*
 * Wraps the country_cell layout in a holder with typed fields: a LinearLayout root and two
 * MTextView children. Both inflate overloads end in bind, and bind also accepts a view inflated
 * elsewhere. bind looks up each child by id and builds the holder, whose fields are final and set
 * once.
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

public final class CountryCellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView countryCellFirstText;

  @NonNull
  public final MTextView countryCellSecondText;

  public CountryCellBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView countryCellFirstText, @NonNull MTextView countryCellSecondText) {
    this.rootView = rootView;
    this.countryCellFirstText = countryCellFirstText;
    this.countryCellSecondText = countryCellSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can read the parent's layout
    // params without adding the view. Adding happens below only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.country_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCellBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The children are checked in order, first text and then second text. The first miss stops
      // the search, so if both are absent only countryCellFirstText is reported.
      id = R.id.countryCellFirstText;
      MTextView countryCellFirstText = ViewBindings.findChildViewById(rootView, id);
      if (countryCellFirstText == null) {
        break missingId;
      }

      id = R.id.countryCellSecondText;
      MTextView countryCellSecondText = ViewBindings.findChildViewById(rootView, id);
      if (countryCellSecondText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of another type fails
      // here with ClassCastException instead of the missing-id error.
      return new CountryCellBinding((LinearLayout) rootView, countryCellFirstText,
          countryCellSecondText);
    }
    // id still holds the id that failed. getResourceName turns it into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
