/*
 * Binds information_item_view, a LinearLayout root containing an included divider, left and right
 * AppCompatImageViews, an inner LinearLayout container and a content MTextView. bind resolves the
 * five ids in order: it wraps the divider with DividerBinding, then checks the rest. The first id
 * not found is named in a NullPointerException; otherwise the binding is built from the cast root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class InformationItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a nested binding wrapping the included divider view, not the view itself.
   */
  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final AppCompatImageView icLeft;

  @NonNull
  public final AppCompatImageView icRight;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final MTextView tvContent;

  public InformationItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBinding divider, @NonNull AppCompatImageView icLeft,
      @NonNull AppCompatImageView icRight, @NonNull LinearLayout itemContainer,
      @NonNull MTextView tvContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.icLeft = icLeft;
    this.icRight = icRight;
    this.itemContainer = itemContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, while false leaves
    // attaching to the addView below. That call requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.information_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationItemViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is the first id checked, so it is named in the error if it is missing along
      // with any later child. It is bound with DividerBinding before the remaining lookups, and an
      // exception from that call propagates uncaught.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.ic_left;
      AppCompatImageView icLeft = ViewBindings.findChildViewById(rootView, id);
      if (icLeft == null) {
        break missingId;
      }

      id = R.id.ic_right;
      AppCompatImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.item_container;
      // item_container is looked up as a child rather than taken from the root, so it must be a
      // distinct LinearLayout somewhere below the root. A missing one breaks out like any other
      // child.
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws a ClassCastException
      // here, after all five children were found.
      return new InformationItemViewBinding((LinearLayout) rootView, binding_divider, icLeft,
          icRight, itemContainer, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
