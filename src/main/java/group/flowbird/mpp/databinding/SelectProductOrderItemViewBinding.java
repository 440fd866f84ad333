/*
 * Binds the product order item row, a LinearLayout holding a left icon, a title, a subtitle and an
 * included divider layout. inflate creates the row and passes it to bind. bind checks the divider,
 * icon, subtitle and title in that order and throws on the first one missing, reporting that
 * child's resource name.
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

public final class SelectProductOrderItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * columnDivider is the binding built from the view found under column_divider, not the divider
   * view itself.
   */
  @NonNull
  public final DividerBinding columnDivider;

  @NonNull
  public final AppCompatImageView icLeft;

  @NonNull
  public final MTextView tvSubTitle;

  @NonNull
  public final MTextView tvTitle;

  public SelectProductOrderItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBinding columnDivider, @NonNull AppCompatImageView icLeft,
      @NonNull MTextView tvSubTitle, @NonNull MTextView tvTitle) {
    this.rootView = rootView;
    this.columnDivider = columnDivider;
    this.icLeft = icLeft;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductOrderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductOrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the row itself; the optional attach below uses addView,
    // so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.select_product_order_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductOrderItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.column_divider;
      // The divider view is located before its binding is built, so a missing divider stops bind
      // before DividerBinding.bind is called.
      View columnDivider = ViewBindings.findChildViewById(rootView, id);
      if (columnDivider == null) {
        break missingId;
      }
      DividerBinding binding_columnDivider = DividerBinding.bind(columnDivider);

      id = R.id.ic_left;
      AppCompatImageView icLeft = ViewBindings.findChildViewById(rootView, id);
      if (icLeft == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, and a root of
      // another type throws ClassCastException here.
      return new SelectProductOrderItemViewBinding((LinearLayout) rootView, binding_columnDivider,
          icLeft, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
