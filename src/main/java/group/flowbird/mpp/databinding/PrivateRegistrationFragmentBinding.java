/*
 * Binds the private registration form. This is a RelativeLayout root holding a scroll view, a
 * title, text input fields for name, birthday, gender, address and state, and a language selection
 * row. It also holds three included sub-layouts, each wrapped in its own binding. bind resolves
 * the ids in alphabetical order of their names and stops at the first one missing. For example, if
 * cityInput and zipCode are both absent, the exception names cityInput, because it is checked
 * second and zipCode last.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class PrivateRegistrationFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout birthdayInputField;

  @NonNull
  public final MTextInputLayout cityInput;

  /**
   * This is the binding of an included layout rather than a single view. Its inner views are
   * reached through it, and its root is the view found under the eulaLayout id.
   */
  @NonNull
  public final EulaLayoutBinding eulaLayout;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  /**
   * This is also an included-layout binding, built from the view found under the
   * floatingBottomButton id.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MTextInputLayout genderPickInputField;

  @NonNull
  public final MTextInputLayout houseNumber;

  @NonNull
  public final LinearLayout languageSelectionDataLayout;

  @NonNull
  public final AppCompatImageView languageSelectionIcon;

  @NonNull
  public final MTextView languageSelectionTextView;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  @NonNull
  public final MTextView registrationFormTitle;

  @NonNull
  public final ScrollView registrationScrollView;

  @NonNull
  public final MTextInputLayout statePicker;

  @NonNull
  public final MTextInputLayout street;

  /**
   * This included-layout binding wraps the view found under the userCredentialsLayout id, and its
   * own fields give the inner credential views.
   */
  @NonNull
  public final UserCredentialsLayoutBinding userCredentialsLayout;

  @NonNull
  public final MTextInputLayout zipCode;

  /**
   * The constructor only stores what it is given and checks nothing, so bind is where the presence
   * of each view is enforced.
   */
  public PrivateRegistrationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout birthdayInputField, @NonNull MTextInputLayout cityInput,
      @NonNull EulaLayoutBinding eulaLayout, @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MTextInputLayout genderPickInputField, @NonNull MTextInputLayout houseNumber,
      @NonNull LinearLayout languageSelectionDataLayout,
      @NonNull AppCompatImageView languageSelectionIcon,
      @NonNull MTextView languageSelectionTextView,
      @NonNull MTextInputLayout lastNameTextInputField, @NonNull MTextView registrationFormTitle,
      @NonNull ScrollView registrationScrollView, @NonNull MTextInputLayout statePicker,
      @NonNull MTextInputLayout street, @NonNull UserCredentialsLayoutBinding userCredentialsLayout,
      @NonNull MTextInputLayout zipCode) {
    this.rootView = rootView;
    this.birthdayInputField = birthdayInputField;
    this.cityInput = cityInput;
    this.eulaLayout = eulaLayout;
    this.firstNameTextInputField = firstNameTextInputField;
    this.floatingBottomButton = floatingBottomButton;
    this.genderPickInputField = genderPickInputField;
    this.houseNumber = houseNumber;
    this.languageSelectionDataLayout = languageSelectionDataLayout;
    this.languageSelectionIcon = languageSelectionIcon;
    this.languageSelectionTextView = languageSelectionTextView;
    this.lastNameTextInputField = lastNameTextInputField;
    this.registrationFormTitle = registrationFormTitle;
    this.registrationScrollView = registrationScrollView;
    this.statePicker = statePicker;
    this.street = street;
    this.userCredentialsLayout = userCredentialsLayout;
    this.zipCode = zipCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to create layout params during inflation. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.private_registration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateRegistrationFragmentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.birthdayInputField;
      // findChildViewById looks the id up among the root's descendants and yields null when
      // nothing matches, which triggers the break.
      MTextInputLayout birthdayInputField = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInputField == null) {
        break missingId;
      }

      id = R.id.cityInput;
      MTextInputLayout cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.eulaLayout;
      // Included layouts are fetched as a plain View first, because only their root carries this
      // id. The nested bind then resolves their inner views.
      View eulaLayout = ViewBindings.findChildViewById(rootView, id);
      if (eulaLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, so whatever it does about its own inner views happens
      // before any later id in this method is checked.
      EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

      id = R.id.firstNameTextInputField;
      MTextInputLayout firstNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The floating button's included root is wrapped the same way, before genderPickInputField
      // is looked up.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.genderPickInputField;
      MTextInputLayout genderPickInputField = ViewBindings.findChildViewById(rootView, id);
      if (genderPickInputField == null) {
        break missingId;
      }

      id = R.id.houseNumber;
      MTextInputLayout houseNumber = ViewBindings.findChildViewById(rootView, id);
      if (houseNumber == null) {
        break missingId;
      }

      id = R.id.languageSelectionDataLayout;
      LinearLayout languageSelectionDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionDataLayout == null) {
        break missingId;
      }

      id = R.id.languageSelectionIcon;
      AppCompatImageView languageSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionIcon == null) {
        break missingId;
      }

      id = R.id.languageSelectionTextView;
      MTextView languageSelectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionTextView == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputField;
      MTextInputLayout lastNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      id = R.id.registrationFormTitle;
      MTextView registrationFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (registrationFormTitle == null) {
        break missingId;
      }

      id = R.id.registrationScrollView;
      ScrollView registrationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (registrationScrollView == null) {
        break missingId;
      }

      id = R.id.statePicker;
      MTextInputLayout statePicker = ViewBindings.findChildViewById(rootView, id);
      if (statePicker == null) {
        break missingId;
      }

      id = R.id.street;
      MTextInputLayout street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.userCredentialsLayout;
      View userCredentialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCredentialsLayout == null) {
        break missingId;
      }
      // The credentials sub-layout is bound here, between street and zipCode, keeping the
      // alphabetical order of the checks.
      UserCredentialsLayoutBinding binding_userCredentialsLayout = UserCredentialsLayoutBinding.bind(userCredentialsLayout);

      id = R.id.zipCode;
      MTextInputLayout zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. The argument order must match
      // the constructor exactly, because many arguments share the MTextInputLayout type and a swap
      // would still compile.
      return new PrivateRegistrationFragmentBinding((RelativeLayout) rootView, birthdayInputField,
          cityInput, binding_eulaLayout, firstNameTextInputField, binding_floatingBottomButton,
          genderPickInputField, houseNumber, languageSelectionDataLayout, languageSelectionIcon,
          languageSelectionTextView, lastNameTextInputField, registrationFormTitle,
          registrationScrollView, statePicker, street, binding_userCredentialsLayout, zipCode);
    }
    // id still holds the last value assigned before the break, so it identifies the first missing
    // view. getResourceName turns that value into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
