/*
 * Wraps the country_other layout, a LinearLayout root holding an AppCompatImageView and an
 * MTextView, in a holder with typed fields. The inflate overloads pass the new view to bind, which
 * can also take a view inflated elsewhere. bind resolves each child by id and builds the holder.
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

public final class CountryOtherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView countryOtherButton;

  @NonNull
  public final MTextView countryOtherText;

  public CountryOtherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView countryOtherButton, @NonNull MTextView countryOtherText) {
    this.rootView = rootView;
    this.countryOtherButton = countryOtherButton;
    this.countryOtherText = countryOtherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.country_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryOtherBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The button is checked before the text. If both are missing, the exception names
      // countryOtherButton and the text is never looked up.
      id = R.id.countryOtherButton;
      AppCompatImageView countryOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (countryOtherButton == null) {
        break missingId;
      }

      id = R.id.countryOtherText;
      MTextView countryOtherText = ViewBindings.findChildViewById(rootView, id);
      if (countryOtherText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CountryOtherBinding((LinearLayout) rootView, countryOtherButton, countryOtherText);
    }
    // id holds the id of the lookup that failed, which becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
