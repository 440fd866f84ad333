/*
 * Binds a ConstraintLayout header layout holding an image, a label and a short description, the
 * last two as translated text views. inflate always delegates to bind. bind finds the description,
 * the image and the label in that order and builds the binding once all three exist. A missing one
 * produces a NullPointerException naming its id. The constructor takes the image before the root,
 * so bind passes its arguments in that order.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class LoginHeaderServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTextView transitThirdPartyDescriptionSmall;

  @NonNull
  public final AppCompatImageView transitThirdPartyImage;

  @NonNull
  public final MTextView transitThirdPartyLabel;

  /**
   * The image comes first and the root second. The two MTextView parameters share a type, so
   * swapping the description and the label still compiles but stores each in the other's field.
   */
  public LoginHeaderServiceBinding(@NonNull AppCompatImageView transitThirdPartyImage,
      @NonNull ConstraintLayout rootView,
      @NonNull MTextView transitThirdPartyDescriptionSmall,
      @NonNull MTextView transitThirdPartyLabel) {
    this.rootView = rootView;
    this.transitThirdPartyDescriptionSmall = transitThirdPartyDescriptionSmall;
    this.transitThirdPartyImage = transitThirdPartyImage;
    this.transitThirdPartyLabel = transitThirdPartyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHeaderServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHeaderServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true calls addView on it and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.login_header_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHeaderServiceBinding bind(@NonNull View rootView) {
    int id;
    // If the image and the label are both missing, the break at transitThirdPartyImage leaves id
    // on that view, and only it is named in the message.
    missingId: {
      id = R.id.transitThirdPartyDescriptionSmall;
      MTextView transitThirdPartyDescriptionSmall = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyDescriptionSmall == null) {
        break missingId;
      }

      id = R.id.transitThirdPartyImage;
      AppCompatImageView transitThirdPartyImage = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyImage == null) {
        break missingId;
      }

      id = R.id.transitThirdPartyLabel;
      MTextView transitThirdPartyLabel = ViewBindings.findChildViewById(rootView, id);
      if (transitThirdPartyLabel == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, image before root; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new LoginHeaderServiceBinding(transitThirdPartyImage, (ConstraintLayout) rootView,
          transitThirdPartyDescriptionSmall, transitThirdPartyLabel);
    }
    // Reached only through a break, with id set to the first failing lookup; the exception message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
