/*
 * Binds the warning layout: a LinearLayout root with a message text view and a title text view.
 * inflate creates the view tree, attaches it if asked and hands it to bind. bind resolves the
 * message view first and then the title, and throws a NullPointerException that names the first id
 * it cannot find.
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

public final class PrdbWarningLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView PRDBWaringMessageTextView;

  @NonNull
  public final MTextView PRDBWaringTitleTextView;

  /**
   * Parameters go in the order root, message, title, and the call in bind must match that order.
   * Both text views share a type, so swapping them would still compile.
   */
  public PrdbWarningLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView PRDBWaringMessageTextView, @NonNull MTextView PRDBWaringTitleTextView) {
    this.rootView = rootView;
    this.PRDBWaringMessageTextView = PRDBWaringMessageTextView;
    this.PRDBWaringTitleTextView = PRDBWaringTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrdbWarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrdbWarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens via addView,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.prdb_warning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrdbWarningLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookup order only decides which id is reported when several are missing. Here the message
      // view is reported ahead of the title.
      id = R.id.PRDBWaringMessageTextView;
      MTextView PRDBWaringMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (PRDBWaringMessageTextView == null) {
        break missingId;
      }

      id = R.id.PRDBWaringTitleTextView;
      MTextView PRDBWaringTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (PRDBWaringTitleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding fits only a layout whose top-level view
      // is one.
      return new PrdbWarningLayoutBinding((LinearLayout) rootView, PRDBWaringMessageTextView,
          PRDBWaringTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
