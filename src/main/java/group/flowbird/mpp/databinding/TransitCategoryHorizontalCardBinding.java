/*
 * Binds the transit category horizontal card layout: a CardView root with a category icon and
 * name, a count label, a show-more icon and a Guideline. bind finds the five children by ID and
 * then reuses the root as the root field, so getRoot and root return the same CardView. The first
 * missing child aborts binding with a NullPointerException.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitCategoryHorizontalCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView categoryBtnShowMore;

  @NonNull
  public final AppCompatImageView categoryIcon;

  @NonNull
  public final MTextView categoryName;

  @NonNull
  public final MTextView countValidPass;

  /**
   * A ConstraintLayout Guideline is a helper view that is not drawn and serves as a layout anchor.
   * It is still a required child, and bind fails without it.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Points to the same CardView as rootView, set from the root cast in bind rather than from a
   * lookup.
   */
  @NonNull
  public final CardView root;

  public TransitCategoryHorizontalCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView categoryBtnShowMore, @NonNull AppCompatImageView categoryIcon,
      @NonNull MTextView categoryName, @NonNull MTextView countValidPass,
      @NonNull Guideline guideline, @NonNull CardView root) {
    this.rootView = rootView;
    this.categoryBtnShowMore = categoryBtnShowMore;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.countValidPass = countValidPass;
    this.guideline = guideline;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitCategoryHorizontalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitCategoryHorizontalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local named root is the inflated layout root, separate from the root field. It is
    // passed to bind whether or not it was added to parent.
    View root = inflater.inflate(R.layout.transit_category_horizontal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitCategoryHorizontalCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_btn_show_more;
      AppCompatImageView categoryBtnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtnShowMore == null) {
        break missingId;
      }

      id = R.id.category_icon;
      AppCompatImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_name;
      MTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.count_valid_pass;
      MTextView countValidPass = ViewBindings.findChildViewById(rootView, id);
      if (countValidPass == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Cast to Guideline at assignment, so the view with this ID must be a Guideline.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // No lookup and no null check here: the cast rootView is used. A root that is not a CardView
      // throws ClassCastException at this point, after all five children were found.
      CardView root = (CardView) rootView;

      return new TransitCategoryHorizontalCardBinding((CardView) rootView, categoryBtnShowMore,
          categoryIcon, categoryName, countValidPass, guideline, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
