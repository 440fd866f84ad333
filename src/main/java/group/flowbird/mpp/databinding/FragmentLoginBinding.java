/*
 * Gives typed, final references to the views of the login screen laid out in
 * R.layout.fragment_login, whose root is a MotionLayout. inflate produces the tree detached, adds
 * it to a parent only on request, and delegates to bind. bind resolves eleven children by ID and
 * wraps the two included sign-in button layouts in their own bindings. It builds the binding only
 * once every child is found; otherwise it throws, naming the first absent ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.MImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final MImageFilterView backgroundImage;

  /**
   * Nested binding for the included layout behind FacebookBtnSmallBinding, created in bind from
   * the view found under R.id.facebookConnectButton.
   */
  @NonNull
  public final FacebookBtnSmallBinding facebookConnectButton;

  @NonNull
  public final GoogleBtnSmallBinding googleButton;

  /**
   * A ConstraintLayout Flow helper, which positions the views it references instead of holding
   * them as its own children.
   */
  @NonNull
  public final Flow llSso;

  @NonNull
  public final MButton loginWithEmailButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView picture;

  @NonNull
  public final MButton registerButton;

  @NonNull
  public final MTextView sloganTextView;

  @NonNull
  public final MTextView tvContinueWith;

  @NonNull
  public final MTextView tvOr;

  public FragmentLoginBinding(@NonNull MotionLayout rootView,
      @NonNull MImageFilterView backgroundImage,
      @NonNull FacebookBtnSmallBinding facebookConnectButton,
      @NonNull GoogleBtnSmallBinding googleButton, @NonNull Flow llSso,
      @NonNull MButton loginWithEmailButton, @NonNull AppCompatImageView logo,
      @NonNull AppCompatImageView picture, @NonNull MButton registerButton,
      @NonNull MTextView sloganTextView, @NonNull MTextView tvContinueWith, @NonNull MTextView tvOr) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.facebookConnectButton = facebookConnectButton;
    this.googleButton = googleButton;
    this.llSso = llSso;
    this.loginWithEmailButton = loginWithEmailButton;
    this.logo = logo;
    this.picture = picture;
    this.registerButton = registerButton;
    this.sloganTextView = sloganTextView;
    this.tvContinueWith = tvContinueWith;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    // Typed as MotionLayout so callers can use its transition methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; with true the inflater would return
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, and the first null breaks out with id still naming that view, so
    // only the earliest missing one is reported.
    missingId: {
      // The resource ID is background_image, in snake case, while the field is backgroundImage;
      // searches in the XML need the ID form, as with slogan_text_view below.
      id = R.id.background_image;
      MImageFilterView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.facebookConnectButton;
      View facebookConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookConnectButton == null) {
        break missingId;
      }
      // The raw include root is passed to FacebookBtnSmallBinding.bind, and only the resulting
      // binding reaches the constructor; googleButton below is handled the same way.
      FacebookBtnSmallBinding binding_facebookConnectButton = FacebookBtnSmallBinding.bind(facebookConnectButton);

      id = R.id.googleButton;
      View googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }
      GoogleBtnSmallBinding binding_googleButton = GoogleBtnSmallBinding.bind(googleButton);

      id = R.id.llSso;
      Flow llSso = ViewBindings.findChildViewById(rootView, id);
      if (llSso == null) {
        break missingId;
      }

      id = R.id.loginWithEmailButton;
      MButton loginWithEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithEmailButton == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.slogan_text_view;
      MTextView sloganTextView = ViewBindings.findChildViewById(rootView, id);
      if (sloganTextView == null) {
        break missingId;
      }

      id = R.id.tvContinueWith;
      MTextView tvContinueWith = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWith == null) {
        break missingId;
      }

      id = R.id.tvOr;
      MTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // Casting to MotionLayout fails with ClassCastException if the layout's root element is some
      // other type.
      return new FragmentLoginBinding((MotionLayout) rootView, backgroundImage,
          binding_facebookConnectButton, binding_googleButton, llSso, loginWithEmailButton, logo,
          picture, registerButton, sloganTextView, tvContinueWith, tvOr);
    }
    // NullPointerException matches the @NonNull constructor parameters; the message carries the
    // getResourceName result, for example ending in id/tvOr when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
