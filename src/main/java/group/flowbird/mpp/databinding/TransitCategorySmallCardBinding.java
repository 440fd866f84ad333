/*
 * Wraps the transit_category_small_card layout, a card holding one category icon, and exposes its
 * views as typed final fields. Callers either inflate the layout through an inflate overload,
 * which ends in bind, or pass an existing view straight to bind. bind checks the one required
 * child and builds the instance, and getRoot then gives the host the card.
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

public final class TransitCategorySmallCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * Same object as rootView, because bind passes the root card for both arguments, so the
     * layout's top view is itself the card.
     */
    @NonNull
    public final CardView cardViewRoot;

    @NonNull
    public final AppCompatImageView categoryIcon;

    public TransitCategorySmallCardBinding(@NonNull CardView rootView2, @NonNull CardView cardViewRoot2, @NonNull AppCompatImageView categoryIcon2) {
        this.rootView = rootView2;
        this.cardViewRoot = cardViewRoot2;
        this.categoryIcon = categoryIcon2;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransitCategorySmallCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransitCategorySmallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout root that bind
        // needs, while parent still supplies its layout params. Attaching, when asked, is done by
        // hand on the next lines.
        View root = inflater.inflate(R.layout.transit_category_small_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransitCategorySmallCardBinding bind(@NonNull View rootView2) {
        // The root is cast directly rather than found by ID, so the layout's top view must be a
        // CardView or a ClassCastException follows.
        CardView cardViewRoot2 = (CardView) rootView2;
        AppCompatImageView categoryIcon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.category_icon);
        if (categoryIcon2 != null) {
            return new TransitCategorySmallCardBinding((CardView) rootView2, cardViewRoot2, categoryIcon2);
        }
        // category_icon is the only lookup, so a missing icon is the one way bind fails, and the
        // message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.category_icon)));
    }
}
