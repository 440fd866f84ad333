/*
 * Wraps the custom_info_window layout, a LinearLayout root with an AppCompatImageView arrow and an
 * MTextView title, in a holder with typed fields. Both inflate overloads pass the new view to
 * bind, which can also take a view inflated elsewhere. bind resolves the two children by id, in
 * order, and builds the holder.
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

public final class CustomInfoWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView infoWindowArrowIcon;

  @NonNull
  public final MTextView titleTextView;

  public CustomInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView infoWindowArrowIcon, @NonNull MTextView titleTextView) {
    this.rootView = rootView;
    this.infoWindowArrowIcon = infoWindowArrowIcon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The arrow icon is checked before the title. If both are missing, only infoWindowArrowIcon
      // appears in the exception.
      id = R.id.infoWindowArrowIcon;
      AppCompatImageView infoWindowArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowArrowIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // instead of the missing-id error.
      return new CustomInfoWindowBinding((LinearLayout) rootView, infoWindowArrowIcon,
          titleTextView);
    }
    // id is the id whose lookup failed, converted to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
