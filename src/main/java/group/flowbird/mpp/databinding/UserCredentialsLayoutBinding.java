/*
 * Binds the user_credentials_layout, a LinearLayout holding a title and three input layouts for
 * mail, password and phone, to typed final fields. Both inflate overloads end in bind, which finds
 * the four children by id in declaration order and builds the binding only when all of them exist.
 * Callers then reach the inputs through the fields instead of searching the tree. No included
 * sub-layouts are involved, so every field is a direct view reference.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

/**
 * All five fields are assigned once in the constructor and the class keeps no other state, so an
 * instance stays tied to the view tree it was bound to.
 */
public final class UserCredentialsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView loginCredentialsTitle;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  @NonNull
  public final PasswordTextInputLayout passwordTextInputField;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  public UserCredentialsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView loginCredentialsTitle, @NonNull MTextInputLayout mailTextInputField,
      @NonNull PasswordTextInputLayout passwordTextInputField,
      @NonNull PhoneTextInputLayout phoneSelectionInputField) {
    this.rootView = rootView;
    this.loginCredentialsTitle = loginCredentialsTitle;
    this.mailTextInputField = mailTextInputField;
    this.passwordTextInputField = passwordTextInputField;
    this.phoneSelectionInputField = phoneSelectionInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCredentialsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no parent-derived layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCredentialsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs; the view is added to parent only on request, and a null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.user_credentials_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCredentialsLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.login_credentials_title;
      MTextView loginCredentialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginCredentialsTitle == null) {
        break missingId;
      }

      id = R.id.mail_text_input_field;
      // The mail, password and phone fields use three distinct input layout types; each lookup
      // casts to its type, so the layout must declare the matching class for each id.
      MTextInputLayout mailTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (mailTextInputField == null) {
        break missingId;
      }

      id = R.id.password_text_input_field;
      PasswordTextInputLayout passwordTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputField == null) {
        break missingId;
      }

      id = R.id.phone_selection_input_field;
      PhoneTextInputLayout phoneSelectionInputField = ViewBindings.findChildViewById(rootView, id);
      if (phoneSelectionInputField == null) {
        break missingId;
      }

      // Constructor arguments follow field order; the LinearLayout cast fails with
      // ClassCastException if the root is another kind of view.
      return new UserCredentialsLayoutBinding((LinearLayout) rootView, loginCredentialsTitle,
          mailTextInputField, passwordTextInputField, phoneSelectionInputField);
    }
    // Only reachable through break; for example, with password_text_input_field absent the message
    // names that entry, never phone_selection_input_field, which was not yet tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
