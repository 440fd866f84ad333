/*
 * Binds the order_history_element layout and exposes its LinearLayout root, a CardView historyRoot
 * and an MTextView historyElementTotalFares. Inflation and binding follow one path: inflate builds
 * the tree and calls bind. bind looks up the two children by id and throws a NullPointerException
 * that names the first missing one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OrderHistoryElementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MTextView historyElementTotalFares;

  /**
   * historyRoot is a descendant found by id, a separate view from rootView despite its name.
   */
  @NonNull
  public final CardView historyRoot;

  public OrderHistoryElementBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView historyElementTotalFares, @NonNull CardView historyRoot) {
    this.rootView = rootView;
    this.historyElementTotalFares = historyElementTotalFares;
    this.historyRoot = historyRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below is called on
    // it.
    View root = inflater.inflate(R.layout.order_history_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryElementBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the error after the block reports historyElementTotalFares
    // or historyRoot, whichever failed first.
    missingId: {
      id = R.id.historyElementTotalFares;
      MTextView historyElementTotalFares = ViewBindings.findChildViewById(rootView, id);
      if (historyElementTotalFares == null) {
        break missingId;
      }

      id = R.id.historyRoot;
      CardView historyRoot = ViewBindings.findChildViewById(rootView, id);
      if (historyRoot == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type throws ClassCastException even
      // when both children exist.
      return new OrderHistoryElementBinding((LinearLayout) rootView, historyElementTotalFares,
          historyRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
