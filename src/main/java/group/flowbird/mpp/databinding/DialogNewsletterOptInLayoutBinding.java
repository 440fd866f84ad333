/*
 * Wraps the R.layout.dialog_newsletter_opt_in_layout view tree: a LinearLayout root holding three
 * android.widget.Button children. Both inflate overloads end in bind. bind finds the buttons in
 * the order btnNo, btnRemindMeLater, btnYes and throws on the first missing one, so an instance
 * always has all three.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class DialogNewsletterOptInLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnRemindMeLater;

  @NonNull
  public final Button btnYes;

  /**
   * All three buttons share a type, so swapped arguments still compile but bind the wrong views.
   * bind passes them as no, remind-me-later, yes.
   */
  public DialogNewsletterOptInLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnRemindMeLater, @NonNull Button btnYes) {
    this.root = rootView;
    this.btnNo = btnNo;
    this.btnRemindMeLater = btnRemindMeLater;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNewsletterOptInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsletterOptInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is added to parent only by the addView below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_newsletter_opt_in_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsletterOptInLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnRemindMeLater;
      Button btnRemindMeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindMeLater == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise bind throws
      // ClassCastException.
      return new DialogNewsletterOptInLayoutBinding((LinearLayout) rootView, btnNo,
          btnRemindMeLater, btnYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
