/*
 * Binds the transit_third_party_registration layout, rooted at a LinearLayout. It mixes plain
 * views (a FrameLayout, an MButton and an MTextView) with an included toolbar that gets its own
 * binding. bind resolves the views in a fixed order and constructs the object only once all of
 * them are found. Otherwise it throws, naming the first absent id. Both inflate overloads create
 * the tree and delegate to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitThirdPartyRegistrationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is a plain FrameLayout found by id. Its children are not bound here, so anything
   * placed inside it is managed elsewhere.
   */
  @NonNull
  public final FrameLayout parametersChildFragment;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MButton transitThirdPartyButton;

  @NonNull
  public final MTextView transitThirdPartyTitle;

  public TransitThirdPartyRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout parametersChildFragment, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MButton transitThirdPartyButton, @NonNull MTextView transitThirdPartyTitle) {
    this.rootView = rootView;
    this.parametersChildFragment = parametersChildFragment;
    this.toolbar = toolbar;
    this.transitThirdPartyButton = transitThirdPartyButton;
    this.transitThirdPartyTitle = transitThirdPartyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout root is bound. The parent, when present,
    // only provides layout params unless attachToParent asks for addView, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.transit_third_party_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyRegistrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.parametersChildFragment;
      // Lookup order is parametersChildFragment, toolbar, transitThirdPartyButton,
      // transitThirdPartyTitle. For example, a layout missing the button and the title reports the
      // button.
      FrameLayout parametersChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (parametersChildFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped right away. An exception inside DefaultToolbarBinding.bind
      // escapes without the missing-id message.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transitThirdPartyButton;
      MButton transitThirdPartyButton = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyButton == null) {
        break missingId;
      }

      id = R.id.transitThirdPartyTitle;
      MTextView transitThirdPartyTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new TransitThirdPartyRegistrationBinding((LinearLayout) rootView,
          parametersChildFragment, binding_toolbar, transitThirdPartyButton, transitThirdPartyTitle);
    }
    // The message carries the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
