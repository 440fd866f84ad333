/*
 * Binds a LinearLayout that serves as a sign-in button and holds one MTextView label. Because the
 * root itself is the button, bind looks up only the label and stores the root in two fields. A
 * missing label causes a NullPointerException naming the label's resource.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class SigninGoogleButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * signInGoogleButton is the same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout signInGoogleButton;

  @NonNull
  public final MTextView signInGoogleText;

  public SigninGoogleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout signInGoogleButton, @NonNull MTextView signInGoogleText) {
    this.rootView = rootView;
    this.signInGoogleButton = signInGoogleButton;
    this.signInGoogleText = signInGoogleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninGoogleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninGoogleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the button layout itself; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.signin_google_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninGoogleButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      // The root layout itself is the sign-in button.
      LinearLayout signInGoogleButton = (LinearLayout) rootView;

      // The cast above runs before this lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the label is present.
      id = R.id.signInGoogleText;
      MTextView signInGoogleText = ViewBindings.findChildViewById(rootView, id);
      if (signInGoogleText == null) {
        break missingId;
      }

      return new SigninGoogleButtonBinding(signInGoogleButton, signInGoogleButton, signInGoogleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
