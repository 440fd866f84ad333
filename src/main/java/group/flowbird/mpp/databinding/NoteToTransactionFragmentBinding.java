/*
 * Inflates the note_to_transaction_fragment layout and holds, under a RelativeLayout root, a
 * header, a note input field, a toolbar and two bottom buttons. The two buttons use the same
 * BottomButtonBinding class but are bound separately from their own ids, giving two distinct
 * instances. bind resolves the five children in order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class NoteToTransactionFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * Bound from R.id.noteEditDeleteButton; it shares its binding class with noteEditDoneButton but
   * not its views.
   */
  @NonNull
  public final BottomButtonBinding noteEditDeleteButton;

  @NonNull
  public final BottomButtonBinding noteEditDoneButton;

  @NonNull
  public final MTextInputLayout noteTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public NoteToTransactionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBinding headerTextView, @NonNull BottomButtonBinding noteEditDeleteButton,
      @NonNull BottomButtonBinding noteEditDoneButton,
      @NonNull MTextInputLayout noteTextInputField, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.noteEditDeleteButton = noteEditDeleteButton;
    this.noteEditDoneButton = noteEditDoneButton;
    this.noteTextInputField = noteTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteToTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteToTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attachment happens below by hand and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.note_to_transaction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteToTransactionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      // Example: if the header exists but this delete button is missing, id is
      // R.id.noteEditDeleteButton at the break and the done button is never looked up.
      id = R.id.noteEditDeleteButton;
      View noteEditDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteEditDeleteButton == null) {
        break missingId;
      }
      BottomButtonBinding binding_noteEditDeleteButton = BottomButtonBinding.bind(noteEditDeleteButton);

      id = R.id.noteEditDoneButton;
      View noteEditDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (noteEditDoneButton == null) {
        break missingId;
      }
      BottomButtonBinding binding_noteEditDoneButton = BottomButtonBinding.bind(noteEditDoneButton);

      id = R.id.noteTextInputField;
      // Plain view lookup: the input field is stored as found, with no nested binding.
      MTextInputLayout noteTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (noteTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Casting to RelativeLayout fails with ClassCastException if the layout root changes type.
      return new NoteToTransactionFragmentBinding((RelativeLayout) rootView, binding_headerTextView,
          binding_noteEditDeleteButton, binding_noteEditDoneButton, noteTextInputField,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
