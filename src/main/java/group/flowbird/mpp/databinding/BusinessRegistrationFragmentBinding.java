/*
 * Binds the business registration screen: a RelativeLayout root with first name, last name, mail,
 * password, password confirmation and phone fields, an info WebView and an included floating
 * bottom button. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * the eight children by ID in field order and wraps the included button section in
 * FloatingBottomButtonBinding. It then either returns the complete binding or throws for the first
 * view that is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

public final class BusinessRegistrationFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final WebView infoWebView;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  @NonNull
  public final MTextInputLayout passwordConfirmTextInputField;

  /**
   * This field is typed as MTextInputLayout, unlike the PasswordTextInputLayout used for the same
   * ID in the credentials form binding. The view under this ID must be assignable to
   * MTextInputLayout, or the assignment in bind fails.
   */
  @NonNull
  public final MTextInputLayout passwordTextInputField;

  @NonNull
  public final PhoneTextInputLayout phoneSelectionInputField;

  public BusinessRegistrationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull WebView infoWebView, @NonNull MTextInputLayout lastNameTextInputField,
      @NonNull MTextInputLayout mailTextInputField,
      @NonNull MTextInputLayout passwordConfirmTextInputField,
      @NonNull MTextInputLayout passwordTextInputField,
      @NonNull PhoneTextInputLayout phoneSelectionInputField) {
    this.rootView = rootView;
    this.firstNameTextInputField = firstNameTextInputField;
    this.floatingBottomButton = floatingBottomButton;
    this.infoWebView = infoWebView;
    this.lastNameTextInputField = lastNameTextInputField;
    this.mailTextInputField = mailTextInputField;
    this.passwordConfirmTextInputField = passwordConfirmTextInputField;
    this.passwordTextInputField = passwordTextInputField;
    this.phoneSelectionInputField = phoneSelectionInputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the root view for bind. A true
    // attachToParent then adds that root manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.business_registration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRegistrationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so on a break it holds the first missing ID. For example, if
    // the mail and phone fields are both absent, the mail ID is reported, because mail is checked
    // earlier.
    missingId: {
      id = R.id.first_name_text_input_field;
      MTextInputLayout firstNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The included section gets its own binding object. Only the presence of its root view is
      // checked here.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.info_web_view;
      WebView infoWebView = ViewBindings.findChildViewById(rootView, id);
      if (infoWebView == null) {
        break missingId;
      }

      id = R.id.last_name_text_input_field;
      MTextInputLayout lastNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      id = R.id.mail_text_input_field;
      MTextInputLayout mailTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (mailTextInputField == null) {
        break missingId;
      }

      id = R.id.password_confirm_text_input_field;
      MTextInputLayout passwordConfirmTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInputField == null) {
        break missingId;
      }

      id = R.id.password_text_input_field;
      MTextInputLayout passwordTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputField == null) {
        break missingId;
      }

      id = R.id.phone_selection_input_field;
      PhoneTextInputLayout phoneSelectionInputField = ViewBindings.findChildViewById(rootView, id);
      if (phoneSelectionInputField == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed. The root must be a RelativeLayout,
      // or the cast throws ClassCastException.
      return new BusinessRegistrationFragmentBinding((RelativeLayout) rootView,
          firstNameTextInputField, binding_floatingBottomButton, infoWebView,
          lastNameTextInputField, mailTextInputField, passwordConfirmTextInputField,
          passwordTextInputField, phoneSelectionInputField);
    }
    // getResourceName resolves the missing ID to its full resource name, and the failure is raised
    // as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
