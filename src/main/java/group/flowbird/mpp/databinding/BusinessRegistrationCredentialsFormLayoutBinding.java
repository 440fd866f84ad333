/*
 * Binds the credentials form: a LinearLayout root with a button, an included EULA section, an info
 * WebView, and mail, password and phone input fields of distinct custom types. Either inflate
 * overload passes the inflated root to bind. bind resolves each child by ID in field order, binds
 * the included EULA section through its own binding, and throws as soon as one required view is
 * absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class BusinessRegistrationCredentialsFormLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MButton button;

  @NonNull
  public final EulaLayoutBinding eulaLayout;

  @NonNull
  public final WebView infoWebView;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  @NonNull
  public final PasswordTextInputLayout passwordTextInputField;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  public BusinessRegistrationCredentialsFormLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MButton button, @NonNull EulaLayoutBinding eulaLayout,
      @NonNull WebView infoWebView, @NonNull MTextInputLayout mailTextInputField,
      @NonNull PasswordTextInputLayout passwordTextInputField,
      @NonNull PhoneTextInputLayout phoneSelectionInputField) {
    this.rootView = rootView;
    this.button = button;
    this.eulaLayout = eulaLayout;
    this.infoWebView = infoWebView;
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
  public static BusinessRegistrationCredentialsFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRegistrationCredentialsFormLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so that the returned view is the form root. The optional addView
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.business_registration_credentials_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRegistrationCredentialsFormLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a break it identifies the first absent
    // view. For example, if both the WebView and the mail field are missing, the info_web_view ID
    // is reported, because it is checked first.
    int id;
    missingId: {
      id = R.id.button;
      MButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.eula_layout;
      View eulaLayout = ViewBindings.findChildViewById(rootView, id);
      if (eulaLayout == null) {
        break missingId;
      }
      // The included view is wrapped in EulaLayoutBinding. This method checks only that the
      // included root view exists.
      EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

      id = R.id.info_web_view;
      WebView infoWebView = ViewBindings.findChildViewById(rootView, id);
      if (infoWebView == null) {
        break missingId;
      }

      id = R.id.mail_text_input_field;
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

      // All six children were found. The root is cast to LinearLayout, so binding a view of
      // another type throws ClassCastException.
      return new BusinessRegistrationCredentialsFormLayoutBinding((LinearLayout) rootView, button,
          binding_eulaLayout, infoWebView, mailTextInputField, passwordTextInputField,
          phoneSelectionInputField);
    }
    // The first missing ID is converted to its resource name and reported in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
