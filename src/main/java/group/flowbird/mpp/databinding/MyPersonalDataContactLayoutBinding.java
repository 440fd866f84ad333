/*
 * Gives typed access to a LinearLayout with name, birthday and gender input fields and a gender
 * picker. inflate creates the tree and hands its root to bind, which finds each child by id and
 * throws a NullPointerException naming the first absent one. The fragment binding in this package
 * also calls bind on its included contact section, so that section's root has to be a LinearLayout
 * too.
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
import group.flowbird.mpp.views.viewFields.GenderPiker;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class MyPersonalDataContactLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final MTextInputLayout birthdayInputField;

  @NonNull
  public final LinearLayout contactInfoItemsLayout;

  /**
   * Through bind this is the root itself, the same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout contactInfoLayout;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  @NonNull
  public final MTextInputLayout genderPickInputField;

  @NonNull
  public final GenderPiker genderPicker;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  /**
   * bind passes the root for both rootView and contactInfoLayout; a direct caller is free to pass
   * different views here.
   */
  public MyPersonalDataContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout birthdayInputField,
      @NonNull LinearLayout contactInfoItemsLayout, @NonNull LinearLayout contactInfoLayout,
      @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull MTextInputLayout genderPickInputField, @NonNull GenderPiker genderPicker,
      @NonNull MTextInputLayout lastNameTextInputField) {
    this.rootView = rootView;
    this.birthdayInputField = birthdayInputField;
    this.contactInfoItemsLayout = contactInfoItemsLayout;
    this.contactInfoLayout = contactInfoLayout;
    this.firstNameTextInputField = firstNameTextInputField;
    this.genderPickInputField = genderPickInputField;
    this.genderPicker = genderPicker;
    this.lastNameTextInputField = lastNameTextInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPersonalDataContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's root, then attaches manually when
    // asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.my_personal_data_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataContactLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each id is set before its search, so a break leaves the first missing id in this order: with
    // birthday_input_field and gender_picker both absent, birthday_input_field is named.
    missingId: {
      id = R.id.birthday_input_field;
      MTextInputLayout birthdayInputField = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInputField == null) {
        break missingId;
      }

      id = R.id.contact_info_items_layout;
      LinearLayout contactInfoItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoItemsLayout == null) {
        break missingId;
      }

      // Taken by cast, since findChildViewById only searches below the root. This cast runs before
      // first_name_text_input_field is looked up, so a non-LinearLayout root throws
      // ClassCastException even when later children are missing too.
      LinearLayout contactInfoLayout = (LinearLayout) rootView;

      id = R.id.first_name_text_input_field;
      MTextInputLayout firstNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.gender_pick_input_field;
      MTextInputLayout genderPickInputField = ViewBindings.findChildViewById(rootView, id);
      if (genderPickInputField == null) {
        break missingId;
      }

      id = R.id.gender_picker;
      GenderPiker genderPicker = ViewBindings.findChildViewById(rootView, id);
      if (genderPicker == null) {
        break missingId;
      }

      id = R.id.last_name_text_input_field;
      MTextInputLayout lastNameTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      // Both the typed root and contactInfoLayout come from the same rootView, so the two fields
      // refer to one view.
      return new MyPersonalDataContactLayoutBinding((LinearLayout) rootView, birthdayInputField,
          contactInfoItemsLayout, contactInfoLayout, firstNameTextInputField, genderPickInputField,
          genderPicker, lastNameTextInputField);
    }
    // Turns the numeric id into its full resource name for the message, e.g. one ending in
    // id/gender_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
