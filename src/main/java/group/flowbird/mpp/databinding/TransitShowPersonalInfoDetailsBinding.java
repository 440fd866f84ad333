/*
 * Binds a small layout whose ConstraintLayout root holds one required text view, showPersonalInfo.
 * bind either returns a binding with that view or throws naming the missing id; inflate creates
 * the layout first and can add it to a parent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitShowPersonalInfoDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView showPersonalInfo;

  public TransitShowPersonalInfoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView showPersonalInfo) {
    this.rootView = rootView;
    this.showPersonalInfo = showPersonalInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitShowPersonalInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitShowPersonalInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root; a parent must be given
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transit_show_personal_info_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitShowPersonalInfoDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.showPersonalInfo;
      // With a single lookup, the missing-id branch can only report showPersonalInfo.
      MTextView showPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (showPersonalInfo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than with
      // the missing-view message.
      return new TransitShowPersonalInfoDetailsBinding((ConstraintLayout) rootView,
          showPersonalInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
