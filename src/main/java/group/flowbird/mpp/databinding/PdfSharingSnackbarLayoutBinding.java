/*
 * Binds the PDF-sharing snackbar layout: a RelativeLayout root with two text views, one used as
 * the action control and one as the message. inflate builds R.layout.pdf_sharing_snackbar_layout
 * and passes the root to bind. bind finds both children in order and returns the binding, or
 * throws naming the first ID that is absent.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class PdfSharingSnackbarLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MTextView actionButton;

  @NonNull
  public final MTextView message;

  public PdfSharingSnackbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView actionButton, @NonNull MTextView message) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfSharingSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfSharingSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is explicit below. A null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.pdf_sharing_snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfSharingSnackbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If actionButton is missing, the break leaves id on actionButton and message is never
    // searched. If only message is missing, the error names id/message.
    missingId: {
      id = R.id.actionButton;
      MTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.message;
      MTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PdfSharingSnackbarLayoutBinding((RelativeLayout) rootView, actionButton, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
