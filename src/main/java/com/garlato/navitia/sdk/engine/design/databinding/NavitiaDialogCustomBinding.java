/*
 * Binds the custom dialog layout. inflate creates the layout and hands it to bind, which looks up
 * the icon, the primary and secondary buttons, the description and the title by id. It stores them
 * with the root in final public fields. Lookups run in that order and stop at the first missing
 * view, so a broken layout reports one id at a time.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.engine.design.R;

public final class NavitiaDialogCustomBinding implements ViewBinding {

  /**
   * Set from bind by casting the root view, so the layout must have a ConstraintLayout at its top.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewDialogIcon;

  @NonNull
  public final MaterialButton materialButtonDialogPrimary;

  @NonNull
  public final MaterialButton materialButtonDialogSecondary;

  @NonNull
  public final TextView textViewDialogDescription;

  @NonNull
  public final TextView textViewDialogTitle;

  public NavitiaDialogCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewDialogIcon,
      @NonNull MaterialButton materialButtonDialogPrimary,
      @NonNull MaterialButton materialButtonDialogSecondary,
      @NonNull TextView textViewDialogDescription, @NonNull TextView textViewDialogTitle) {
    this.rootView = rootView;
    this.imageViewDialogIcon = imageViewDialogIcon;
    this.materialButtonDialogPrimary = materialButtonDialogPrimary;
    this.materialButtonDialogSecondary = materialButtonDialogSecondary;
    this.textViewDialogDescription = textViewDialogDescription;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the view is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the view the parent's layout params without
    // attaching it; the addView below attaches only when asked, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.navitia_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaDialogCustomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call; id keeps the last
    // id tried, which is the missing one.
    missingId: {
      id = R.id.image_view_dialog_icon;
      ImageView imageViewDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDialogIcon == null) {
        break missingId;
      }

      id = R.id.material_button_dialog_primary;
      MaterialButton materialButtonDialogPrimary = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDialogPrimary == null) {
        break missingId;
      }

      id = R.id.material_button_dialog_secondary;
      MaterialButton materialButtonDialogSecondary = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDialogSecondary == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_description;
      TextView textViewDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogDescription == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_title;
      TextView textViewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      return new NavitiaDialogCustomBinding((ConstraintLayout) rootView, imageViewDialogIcon,
          materialButtonDialogPrimary, materialButtonDialogSecondary, textViewDialogDescription,
          textViewDialogTitle);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing title
    // yields the full resource name of text_view_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
