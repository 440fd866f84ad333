/*
 * Holds typed references to the views of the fragment_verification_code layout: a title, a
 * description, a code entry field, a verification button and two further texts for the no-code and
 * send-new-code cases. inflate creates the view tree and hands it to bind. bind resolves each
 * child by id and builds the instance, or throws with the name of the first missing id.
 * contentFrame is not looked up; it is the root itself, so it and rootView always refer to one
 * object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.CodeEditText;

public final class FragmentVerificationCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final MTextView noCodeReceiveText;

  /**
   * Typed as MTextView rather than a button class, so the view under send_new_code_button must be
   * an MTextView or a subclass for bind's lookup to succeed.
   */
  @NonNull
  public final MTextView sendNewCodeButton;

  @NonNull
  public final MButton verificationButton;

  @NonNull
  public final MTextView verificationDescription;

  /**
   * bind assigns the lookup result to a CodeEditText variable, so a view of another type under
   * verification_edit_text fails with ClassCastException instead of breaking out as missing.
   */
  @NonNull
  public final CodeEditText verificationEditText;

  @NonNull
  public final MTextView verificationTitle;

  public FragmentVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentFrame, @NonNull MTextView noCodeReceiveText,
      @NonNull MTextView sendNewCodeButton, @NonNull MButton verificationButton,
      @NonNull MTextView verificationDescription, @NonNull CodeEditText verificationEditText,
      @NonNull MTextView verificationTitle) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.noCodeReceiveText = noCodeReceiveText;
    this.sendNewCodeButton = sendNewCodeButton;
    this.verificationButton = verificationButton;
    this.verificationDescription = verificationDescription;
    this.verificationEditText = verificationEditText;
    this.verificationTitle = verificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; with attachToParent true the root is added
    // manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is searched.
      ConstraintLayout contentFrame = (ConstraintLayout) rootView;

      // From here each lookup sets id before searching. If, say, verification_button is absent, id
      // still holds R.id.verification_button at the break, and the description, edit text and
      // title are not checked.
      id = R.id.no_code_receive_text;
      MTextView noCodeReceiveText = ViewBindings.findChildViewById(rootView, id);
      if (noCodeReceiveText == null) {
        break missingId;
      }

      id = R.id.send_new_code_button;
      MTextView sendNewCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendNewCodeButton == null) {
        break missingId;
      }

      id = R.id.verification_button;
      MButton verificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      id = R.id.verification_description;
      MTextView verificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (verificationDescription == null) {
        break missingId;
      }

      id = R.id.verification_edit_text;
      CodeEditText verificationEditText = ViewBindings.findChildViewById(rootView, id);
      if (verificationEditText == null) {
        break missingId;
      }

      id = R.id.verification_title;
      MTextView verificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument; it is the same object already
      // stored in contentFrame.
      return new FragmentVerificationCodeBinding((ConstraintLayout) rootView, contentFrame,
          noCodeReceiveText, sendNewCodeButton, verificationButton, verificationDescription,
          verificationEditText, verificationTitle);
    }
    // Reached only through a break, so id always holds the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
