/*
 * Binds the confirmation_dialog layout, whose root is a ScrollView, to typed fields for one
 * LinearLayout, two AppCompatImageViews, four MTextViews, one MButton and one TransactionNoteView.
 * Callers create it with inflate, which inflates the resource and passes the root to bind, or they
 * call bind on an existing hierarchy. bind searches for the nine children in field order and
 * returns a holder only if every one exists; otherwise it throws with the resource name of the
 * first one not found. The instance does not change after it is built.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.TransactionNoteView;

public final class ConfirmationDialogBinding implements ViewBinding {
  /**
   * Root of the hierarchy; bind casts the received view to ScrollView, and getRoot returns it.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Typed as a LinearLayout, so the view with this id must be one; findChildViewById casts its
   * result on assignment and throws ClassCastException for any other type.
   */
  @NonNull
  public final LinearLayout addBookmarkButton;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final MTextView summaryDetailsText;

  @NonNull
  public final MTextView summaryFeedbackMessage;

  @NonNull
  public final MTextView summaryFeedbackThanks;

  @NonNull
  public final MTextView summaryFeedbackTitle;

  @NonNull
  public final MButton summaryFinishButton;

  /**
   * A project view type; like every other child it is required, and the lookup result is cast to
   * TransactionNoteView.
   */
  @NonNull
  public final TransactionNoteView ticketNoteField;

  public ConfirmationDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addBookmarkButton, @NonNull AppCompatImageView iconImageView,
      @NonNull AppCompatImageView logoView, @NonNull MTextView summaryDetailsText,
      @NonNull MTextView summaryFeedbackMessage, @NonNull MTextView summaryFeedbackThanks,
      @NonNull MTextView summaryFeedbackTitle, @NonNull MButton summaryFinishButton,
      @NonNull TransactionNoteView ticketNoteField) {
    this.rootView = rootView;
    this.addBookmarkButton = addBookmarkButton;
    this.iconImageView = iconImageView;
    this.logoView = logoView;
    this.summaryDetailsText = summaryDetailsText;
    this.summaryFeedbackMessage = summaryFeedbackMessage;
    this.summaryFeedbackThanks = summaryFeedbackThanks;
    this.summaryFeedbackTitle = summaryFeedbackTitle;
    this.summaryFinishButton = summaryFinishButton;
    this.ticketNoteField = ticketNoteField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when the block is left early it holds the id whose view
    // was not found.
    int id;
    // Each break jumps to the throw after this block. If, say, logoView and ticketNoteField were
    // both missing, the logoView lookup comes first, so the message names logoView.
    missingId: {
      id = R.id.addBookmarkButton;
      LinearLayout addBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkButton == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.logoView;
      AppCompatImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // The resource ids use snake_case names while the fields use camelCase; the lookup depends
      // only on the id, so renaming a field needs no change to the layout.
      id = R.id.summary_details_text;
      MTextView summaryDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (summaryDetailsText == null) {
        break missingId;
      }

      id = R.id.summary_feedback_message;
      MTextView summaryFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (summaryFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.summary_feedback_thanks;
      MTextView summaryFeedbackThanks = ViewBindings.findChildViewById(rootView, id);
      if (summaryFeedbackThanks == null) {
        break missingId;
      }

      id = R.id.summary_feedback_title;
      MTextView summaryFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.summary_finish_button;
      MButton summaryFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryFinishButton == null) {
        break missingId;
      }

      id = R.id.ticket_note_field;
      TransactionNoteView ticketNoteField = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoteField == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast requires the layout root to be a
      // ScrollView, otherwise it throws ClassCastException.
      return new ConfirmationDialogBinding((ScrollView) rootView, addBookmarkButton, iconImageView,
          logoView, summaryDetailsText, summaryFeedbackMessage, summaryFeedbackThanks,
          summaryFeedbackTitle, summaryFinishButton, ticketNoteField);
    }
    // getResourceName gives the id's package:type/entry name, so the exception message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
