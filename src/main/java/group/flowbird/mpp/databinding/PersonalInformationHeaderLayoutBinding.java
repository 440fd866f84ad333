/*
 * Binds the personal-information header layout, whose LinearLayout root holds two icons and two
 * text views. inflate builds R.layout.personal_information_header_layout and hands the root to
 * bind, which also works on an existing view. bind takes the root itself as headerAccountContainer
 * and then looks up the four children in a fixed order. It returns the full binding or throws with
 * the first missing ID.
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

public final class PersonalInformationHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout headerAccountContainer;

  @NonNull
  public final AppCompatImageView icArrowRight;

  @NonNull
  public final AppCompatImageView icUser;

  @NonNull
  public final MTextView tvEmail;

  @NonNull
  public final MTextView tvFullName;

  public PersonalInformationHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerAccountContainer, @NonNull AppCompatImageView icArrowRight,
      @NonNull AppCompatImageView icUser, @NonNull MTextView tvEmail,
      @NonNull MTextView tvFullName) {
    this.rootView = rootView;
    this.headerAccountContainer = headerAccountContainer;
    this.icArrowRight = icArrowRight;
    this.icUser = icUser;
    this.tvEmail = tvEmail;
    this.tvFullName = tvFullName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInformationHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInformationHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and attaching is done explicitly. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.personal_information_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInformationHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not looked up: the root itself serves as the container. The cast throws ClassCastException
      // for a non-LinearLayout root before any lookup runs, so a wrong root type is never reported
      // as a missing ID.
      LinearLayout headerAccountContainer = (LinearLayout) rootView;

      // Each null breaks out with id on the failing ID. For example, if icArrowRight and icUser
      // resolve but tvEmail does not, the exception names id/tvEmail and tvFullName is never
      // searched.
      id = R.id.icArrowRight;
      AppCompatImageView icArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (icArrowRight == null) {
        break missingId;
      }

      id = R.id.icUser;
      AppCompatImageView icUser = ViewBindings.findChildViewById(rootView, id);
      if (icUser == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      MTextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      // rootView and headerAccountContainer are passed the same LinearLayout.
      return new PersonalInformationHeaderLayoutBinding((LinearLayout) rootView,
          headerAccountContainer, icArrowRight, icUser, tvEmail, tvFullName);
    }
    // getResourceName gives a package:type/entry string for the message. It throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
