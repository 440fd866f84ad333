/*
 * Wraps the R.layout.details_field view tree: a LinearLayout root with three MTextView children,
 * two AppCompatImageView children, a RelativeLayout and a plain View. Both inflate overloads
 * funnel into bind. bind looks up the seven children in a fixed order and throws on the first one
 * absent, so a built instance always holds all of them. Callers either inflate a fresh tree or
 * call bind on one already inflated.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class DetailsFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MTextView actionTextView;

  @NonNull
  public final RelativeLayout additionsLayout;

  /**
   * Typed only as View, so the layout may use any view class for this id without changing the
   * binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView leftImageView;

  @NonNull
  public final AppCompatImageView rightImageView;

  @NonNull
  public final MTextView secondLineTextView;

  @NonNull
  public final MTextView valueTextView;

  /**
   * Parameter order matches field order. bind is the only place in this class that checks the
   * views exist, so direct callers must supply non-null children themselves.
   */
  public DetailsFieldBinding(@NonNull LinearLayout rootView, @NonNull MTextView actionTextView,
      @NonNull RelativeLayout additionsLayout, @NonNull View divider,
      @NonNull AppCompatImageView leftImageView, @NonNull AppCompatImageView rightImageView,
      @NonNull MTextView secondLineTextView, @NonNull MTextView valueTextView) {
    this.root = rootView;
    this.actionTextView = actionTextView;
    this.additionsLayout = additionsLayout;
    this.divider = divider;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.secondLineTextView = secondLineTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailsFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater does not add the view itself; attaching,
    // if asked, happens once below.
    View root = inflater.inflate(R.layout.details_field, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsFieldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.actionTextView;
      // Lookups run in the order actionTextView, additionsLayout, divider, leftImageView,
      // rightImageView, secondLineTextView, valueTextView. If, say, both divider and valueTextView
      // are absent, only divider is reported, because the break happens at the first miss.
      MTextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.additionsLayout;
      RelativeLayout additionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionsLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      AppCompatImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      AppCompatImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.secondLineTextView;
      MTextView secondLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondLineTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      MTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DetailsFieldBinding((LinearLayout) rootView, actionTextView, additionsLayout,
          divider, leftImageView, rightImageView, secondLineTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
