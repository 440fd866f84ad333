/*
 * Wraps the inflated e-mail login layout and holds typed references to its back button, labels,
 * login and password inputs, remember-me check box with its help icon, and the forgot, OK,
 * register and tutorial buttons. Either inflate builds the view tree from
 * R.layout.fragment_email_login and hands it to bind, or a caller passes an already inflated root
 * straight to bind. bind looks up each view by ID in a fixed order and builds the binding only
 * when all of them are found. The first missing ID ends the search with a NullPointerException
 * that names it.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * Binds fragment_email_login, the e-mail (or phone) and password form of the login screen.
 */
public final class FragmentEmailLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so the layout's
   * top-level element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MTextView enterCredsLabel;

  @NonNull
  public final MButton forgotButton;

  @NonNull
  public final MTextInputLayout loginEditText;

  @NonNull
  public final MButton loginOkButton;

  @NonNull
  public final MTextInputLayout passwordEditText;

  @NonNull
  public final MButton registerButton;

  @NonNull
  public final MCheckBox rememberMeCheckBox;

  @NonNull
  public final AppCompatImageView rememberMeCheckBoxQuestionIcon;

  @NonNull
  public final MButton tutorialButton;

  @NonNull
  public final MTextView welcomeBackLabel;

  /**
   * Stores each reference unchanged. The fields are final, so a binding keeps pointing at the
   * views it was built with.
   */
  public FragmentEmailLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull MTextView enterCredsLabel,
      @NonNull MButton forgotButton,
      @NonNull MTextInputLayout loginEditText,
      @NonNull MButton loginOkButton,
      @NonNull MTextInputLayout passwordEditText,
      @NonNull MButton registerButton,
      @NonNull MCheckBox rememberMeCheckBox,
      @NonNull AppCompatImageView rememberMeCheckBoxQuestionIcon,
      @NonNull MButton tutorialButton,
      @NonNull MTextView welcomeBackLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.enterCredsLabel = enterCredsLabel;
    this.forgotButton = forgotButton;
    this.loginEditText = loginEditText;
    this.loginOkButton = loginOkButton;
    this.passwordEditText = passwordEditText;
    this.registerButton = registerButton;
    this.rememberMeCheckBox = rememberMeCheckBox;
    this.rememberMeCheckBoxQuestionIcon = rememberMeCheckBoxQuestionIcon;
    this.tutorialButton = tutorialButton;
    this.welcomeBackLabel = welcomeBackLabel;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, the same view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left unattached and the layout_* attributes on its
   * top element get no parent LayoutParams.
   */
  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies LayoutParams, and the
    // view is attached below, so the returned view is the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block and skips to the throw after it. The
    // block can only end normally through its final return.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that was not found.
      // For example, if both backButton and welcomeBackLabel are absent, the message names
      // backButton because it is checked first.
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.enterCredsLabel;
      MTextView enterCredsLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterCredsLabel == null) {
        break missingId;
      }

      id = R.id.forgotButton;
      MButton forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.loginEditText;
      MTextInputLayout loginEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.loginOkButton;
      MButton loginOkButton = ViewBindings.findChildViewById(rootView, id);
      if (loginOkButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      MTextInputLayout passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.rememberMeCheckBox;
      MCheckBox rememberMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckBox == null) {
        break missingId;
      }

      id = R.id.rememberMeCheckBoxQuestionIcon;
      AppCompatImageView rememberMeCheckBoxQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckBoxQuestionIcon == null) {
        break missingId;
      }

      id = R.id.tutorialButton;
      MButton tutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialButton == null) {
        break missingId;
      }

      id = R.id.welcomeBackLabel;
      MTextView welcomeBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackLabel == null) {
        break missingId;
      }

      return new FragmentEmailLoginBinding((LinearLayout) rootView, backButton, enterCredsLabel, forgotButton, loginEditText, loginOkButton, passwordEditText, registerButton, rememberMeCheckBox, rememberMeCheckBoxQuestionIcon, tutorialButton, welcomeBackLabel);
    }
    // getResourceName gives the full name, in the form package:id/backButton, of the ID that
    // stopped the search. This local shares the label's name, which Java allows because labels
    // have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
