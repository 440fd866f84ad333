/*
 * Gives typed access to the R.layout.daycard_warning_dialog view tree: a RelativeLayout root
 * holding one AppCompatImageView and three MTextView children. The one-argument inflate delegates
 * to the three-argument inflate, which inflates the layout and hands the new root to bind. bind
 * can also be called directly on a tree that is already inflated. bind resolves every child by id
 * and either builds the object or throws, so an instance never exists with a missing view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class DaycardWarningDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatImageView ivLogoDialog;

  @NonNull
  public final MTextView tvDialogMessage;

  @NonNull
  public final MTextView tvDialogSecondMessage;

  @NonNull
  public final MTextView tvDialogTile;

  /**
   * Stores the views as given. Only bind checks that they exist, so a direct caller must pass the
   * matching non-null children of rootView itself.
   */
  public DaycardWarningDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivLogoDialog, @NonNull MTextView tvDialogMessage,
      @NonNull MTextView tvDialogSecondMessage, @NonNull MTextView tvDialogTile) {
    this.root = rootView;
    this.ivLogoDialog = ivLogoDialog;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogSecondMessage = tvDialogSecondMessage;
    this.tvDialogTile = tvDialogTile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DaycardWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaycardWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent. Whether to attach is decided in the next step.
    View root = inflater.inflate(R.layout.daycard_warning_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaycardWarningDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivLogoDialog;
      AppCompatImageView ivLogoDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoDialog == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      MTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogSecondMessage;
      MTextView tvDialogSecondMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSecondMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTile;
      MTextView tvDialogTile = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTile == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; bind on any other root type
      // throws ClassCastException.
      return new DaycardWarningDialogBinding((RelativeLayout) rootView, ivLogoDialog,
          tvDialogMessage, tvDialogSecondMessage, tvDialogTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
