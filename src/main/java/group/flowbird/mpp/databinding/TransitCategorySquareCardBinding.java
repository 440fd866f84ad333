/*
 * Holds typed references to the views of the transit_category_square_card layout: a card with a
 * name, a description, an icon, a valid-pass count and a show-more image. Both inflate overloads
 * end in bind, which fetches the five children in a fixed order. It stops at the first absent
 * child and names it in the exception. On success every field is non-null, and rootView and root
 * point at the same card.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitCategorySquareCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView categoryBtnShowMore;

    @NonNull
    public final MTextView categoryDescription;

    @NonNull
    public final AppCompatImageView categoryIcon;

    @NonNull
    public final MTextView categoryName;

    @NonNull
    public final MTextView countValidPass;

    /**
     * Duplicates rootView, since bind hands the same root card for both constructor arguments.
     */
    @NonNull
    public final CardView root;

    public TransitCategorySquareCardBinding(@NonNull CardView rootView2, @NonNull AppCompatImageView categoryBtnShowMore2, @NonNull MTextView categoryDescription2, @NonNull AppCompatImageView categoryIcon2, @NonNull MTextView categoryName2, @NonNull MTextView countValidPass2, @NonNull CardView root2) {
        this.rootView = rootView2;
        this.categoryBtnShowMore = categoryBtnShowMore2;
        this.categoryDescription = categoryDescription2;
        this.categoryIcon = categoryIcon2;
        this.categoryName = categoryName2;
        this.countValidPass = countValidPass2;
        this.root = root2;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransitCategorySquareCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransitCategorySquareCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always receives the card root and not the parent;
        // parent only provides layout params.
        View root = inflater.inflate(R.layout.transit_category_square_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransitCategorySquareCardBinding bind(@NonNull View rootView2) {
        // id always holds the ID of the child being looked up, so the throw at the end reports
        // exactly the one that failed. For example, if show-more and description are found but the
        // icon is missing, id is category_icon when control falls through.
        int id = R.id.category_btn_showMore;
        AppCompatImageView categoryBtnShowMore2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.category_btn_showMore);
        if (categoryBtnShowMore2 != null) {
            id = R.id.category_description;
            MTextView categoryDescription2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.category_description);
            if (categoryDescription2 != null) {
                id = R.id.category_icon;
                AppCompatImageView categoryIcon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.category_icon);
                if (categoryIcon2 != null) {
                    id = R.id.category_name;
                    MTextView categoryName2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.category_name);
                    if (categoryName2 != null) {
                        id = R.id.count_valid_pass;
                        MTextView countValidPass2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.count_valid_pass);
                        if (countValidPass2 != null) {
                            // The root is cast only once all five children exist, so a root that
                            // is not a CardView throws ClassCastException instead of the
                            // NullPointerException below.
                            CardView root2 = (CardView) rootView2;
                            return new TransitCategorySquareCardBinding((CardView) rootView2, categoryBtnShowMore2, categoryDescription2, categoryIcon2, categoryName2, countValidPass2, root2);
                        }
                    }
                }
            }
        }
        // Reached from any failed check, since every successful path returns first.
        // getResourceName turns the stored ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
