/*
 * Binds the transaction_note_view layout, a LinearLayout root with two text views, tvNote and
 * tvNoteAction. inflate creates the tree and passes it to bind, which requires both children and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class TransactionNoteViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final MTextView tvNote;

  @NonNull
  public final MTextView tvNoteAction;

  public TransactionNoteViewBinding(@NonNull LinearLayout rootView, @NonNull MTextView tvNote,
      @NonNull MTextView tvNoteAction) {
    this.rootView = rootView;
    this.tvNote = tvNote;
    this.tvNoteAction = tvNoteAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transaction_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionNoteViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.tvNote;
      MTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteAction;
      MTextView tvNoteAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteAction == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown.
      return new TransactionNoteViewBinding((LinearLayout) rootView, tvNote, tvNoteAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
