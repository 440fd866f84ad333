/*
 * Binds a small layout whose only required child is a document-link label. inflate builds the
 * layout detached and passes it to bind. With a single view to check, bind throws at once instead
 * of using a labelled block.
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

public final class ViewDocumentLinkLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView viewDocumentLinkLabel;

  public ViewDocumentLinkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView viewDocumentLinkLabel) {
    this.rootView = rootView;
    this.viewDocumentLinkLabel = viewDocumentLinkLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDocumentLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDocumentLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the addView below uses it.
    View root = inflater.inflate(R.layout.view_document_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDocumentLinkLayoutBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants, so the label must be inside the
    // LinearLayout, not be the root itself.
    int id = R.id.viewDocumentLinkLabel;
    MTextView viewDocumentLinkLabel = ViewBindings.findChildViewById(rootView, id);
    if (viewDocumentLinkLabel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
    return new ViewDocumentLinkLayoutBinding((LinearLayout) rootView, viewDocumentLinkLabel);
  }
}
