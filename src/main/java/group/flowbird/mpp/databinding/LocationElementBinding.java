/*
 * Binds a list row layout whose LinearLayout root holds two images, a divider view and three
 * translated text views. bind looks up the six children one after another and builds the binding
 * only after all are found. The first absent child stops the search and becomes the subject of the
 * thrown NullPointerException. Both inflate overloads inflate the layout without attaching,
 * optionally add it to the parent, then delegate to bind, so either entry point applies the same
 * checks.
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

public final class LocationElementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * This is typed as a plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dividerBaseItemBottom;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView posNumberText;

  @NonNull
  public final MTextView primaryText;

  @NonNull
  public final MTextView secondaryText;

  /**
   * The constructor only stores references and never checks that the views belong to rootView;
   * bind is the path that guarantees a matching set.
   */
  public LocationElementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull View dividerBaseItemBottom,
      @NonNull AppCompatImageView icon, @NonNull MTextView posNumberText,
      @NonNull MTextView primaryText, @NonNull MTextView secondaryText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.dividerBaseItemBottom = dividerBaseItemBottom;
    this.icon = icon;
    this.posNumberText = posNumberText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.location_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationElementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order chevron, divider, icon, posNumberText, primaryText, secondaryText.
    // If icon and secondaryText are both missing, the break at icon leaves id equal to R.id.icon,
    // and the message names only icon.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.dividerBaseItemBottom;
      View dividerBaseItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBaseItemBottom == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.posNumberText;
      MTextView posNumberText = ViewBindings.findChildViewById(rootView, id);
      if (posNumberText == null) {
        break missingId;
      }

      id = R.id.primaryText;
      MTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      MTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException after all
      // six lookups have succeeded.
      return new LocationElementBinding((LinearLayout) rootView, chevron, dividerBaseItemBottom,
          icon, posNumberText, primaryText, secondaryText);
    }
    // This turns the id left by the failing lookup into its package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
