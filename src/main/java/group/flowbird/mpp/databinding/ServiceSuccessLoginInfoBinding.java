/*
 * Binds a CardView holding a checkmark icon and title, name and email text views. inflate creates
 * the card and passes it to bind, which finds the four children in a fixed order. If any child is
 * absent, bind throws a NullPointerException carrying that child's resource name, so a returned
 * binding always has every field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ServiceSuccessLoginInfoBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView checkmark;

  @NonNull
  public final MTextView transitServiceInfoEmail;

  @NonNull
  public final MTextView transitServiceInfoName;

  @NonNull
  public final MTextView transitServiceInfoTitle;

  /**
   * A caller who constructs the binding directly skips the lookups and must pass views from the
   * same card.
   */
  public ServiceSuccessLoginInfoBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView checkmark, @NonNull MTextView transitServiceInfoEmail,
      @NonNull MTextView transitServiceInfoName, @NonNull MTextView transitServiceInfoTitle) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.transitServiceInfoEmail = transitServiceInfoEmail;
    this.transitServiceInfoName = transitServiceInfoName;
    this.transitServiceInfoTitle = transitServiceInfoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceSuccessLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceSuccessLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card itself, which bind needs as its root.
    // Attaching, when requested, happens afterwards through addView on parent, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.service_success_login_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceSuccessLoginInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // Any null lookup breaks past the return to the throw with id still set to the failed lookup;
    // for example, if checkmark and email are found but the name view is not, the message names
    // transit_service_info_name.
    missingId: {
      id = R.id.checkmark;
      AppCompatImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.transit_service_info_email;
      MTextView transitServiceInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (transitServiceInfoEmail == null) {
        break missingId;
      }

      id = R.id.transit_service_info_name;
      MTextView transitServiceInfoName = ViewBindings.findChildViewById(rootView, id);
      if (transitServiceInfoName == null) {
        break missingId;
      }

      id = R.id.transit_service_info_title;
      MTextView transitServiceInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitServiceInfoTitle == null) {
        break missingId;
      }

      // The CardView cast comes last, so a wrongly typed root is reported only once all children
      // have been found.
      return new ServiceSuccessLoginInfoBinding((CardView) rootView, checkmark,
          transitServiceInfoEmail, transitServiceInfoName, transitServiceInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
