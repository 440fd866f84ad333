/*
 * Binds the transit_transfolio_registration layout, a linear layout root holding a
 * ContainerTitleParameterView, an included header section and two buttons. bind checks
 * container_parameters, header, transitThirdPartyRegisterButton and transitThirdPartySaveProfile
 * in that order; the header's view is wrapped in a LoginHeaderServiceBinding, while the other
 * three are stored as found. The first absent ID ends the lookups and is reported by name in a
 * NullPointerException.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.transit.customview.ContainerTitleParameterView;

public final class TransitTransfolioRegistrationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContainerTitleParameterView containerParameters;

  /**
   * Nested binding built by bind from the view found under R.id.header.
   */
  @NonNull
  public final LoginHeaderServiceBinding header;

  @NonNull
  public final MButton transitThirdPartyRegisterButton;

  @NonNull
  public final MButton transitThirdPartySaveProfile;

  public TransitTransfolioRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull ContainerTitleParameterView containerParameters,
      @NonNull LoginHeaderServiceBinding header, @NonNull MButton transitThirdPartyRegisterButton,
      @NonNull MButton transitThirdPartySaveProfile) {
    this.rootView = rootView;
    this.containerParameters = containerParameters;
    this.header = header;
    this.transitThirdPartyRegisterButton = transitThirdPartyRegisterButton;
    this.transitThirdPartySaveProfile = transitThirdPartySaveProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTransfolioRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTransfolioRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so it, not the parent, is what bind receives; attaching
    // follows when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_transfolio_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTransfolioRegistrationBinding bind(@NonNull View rootView) {
    // On the first missing child view, report its resource ID.
    int id;
    missingId: {
      id = R.id.container_parameters;
      // Assigned straight to the custom view type, so a view with this ID of another class fails
      // with ClassCastException at this assignment.
      ContainerTitleParameterView containerParameters = ViewBindings.findChildViewById(rootView, id);
      if (containerParameters == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped before the two buttons are looked up.
      LoginHeaderServiceBinding binding_header = LoginHeaderServiceBinding.bind(header);

      id = R.id.transitThirdPartyRegisterButton;
      MButton transitThirdPartyRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyRegisterButton == null) {
        break missingId;
      }

      id = R.id.transitThirdPartySaveProfile;
      MButton transitThirdPartySaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartySaveProfile == null) {
        break missingId;
      }

      return new TransitTransfolioRegistrationBinding((LinearLayout) rootView, containerParameters,
          binding_header, transitThirdPartyRegisterButton, transitThirdPartySaveProfile);
    }
    // Reached after any break; for example, if only the save button is absent, id holds
    // R.id.transitThirdPartySaveProfile and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
