/*
 * Binds the transit_checkout_item layout. Its ConstraintLayout root holds a card, a swipe
 * container, short and expanded sections, text and image blocks, price texts, a parameter
 * container, and remove, modify and show-more controls. bind looks up sixteen children in
 * alphabetical order of their IDs, stops at the first absent one and reports its ID. Only when all
 * sixteen are present does it cast the root and build the instance. The inflate overloads feed
 * bind, and getRoot returns the root that the host attaches to a parent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.ContainerTitleParameterView;
import group.flowbird.transit.customview.SwipeView;

public final class TransitCheckoutItemBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot. It is the only field taken from the view passed to bind
     * rather than found by ID.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnItemRemove;

    @NonNull
    public final MTextView btnModify;

    @NonNull
    public final AppCompatImageView btnShowMore;

    @NonNull
    public final ConstraintLayout clBlockText;

    /**
     * Custom view from the transit customview package. bind casts the view at container_parameters
     * to this class, so the layout must declare that class or a subclass there.
     */
    @NonNull
    public final ContainerTitleParameterView containerParameters;

    /**
     * Held as a ConstraintLayout because bind casts the view at linear_layout_expanded to that
     * type, so the layout must declare it as one.
     */
    @NonNull
    public final ConstraintLayout linearLayoutExpanded;

    /**
     * Also a ConstraintLayout, cast the same way from linear_layout_short. It is bound alongside
     * the expanded section as a separate, always-present view.
     */
    @NonNull
    public final ConstraintLayout linearLayoutShort;

    @NonNull
    public final LinearLayout llBlockImage;

    @NonNull
    public final MTextView priceExpanded;

    @NonNull
    public final MTextView priceTitle;

    /**
     * Custom SwipeView from the transit customview package; a view of any other class at
     * swipe_view makes bind throw ClassCastException.
     */
    @NonNull
    public final SwipeView swipeView;

    @NonNull
    public final MTextView ticketDescription;

    @NonNull
    public final AppCompatImageView ticketImage;

    @NonNull
    public final MTextView ticketLabel;

    @NonNull
    public final MTextView ticketPrice;

    /**
     * A CardView found by ID below the root, distinct from rootView, which is a ConstraintLayout.
     */
    @NonNull
    public final CardView ticketRoot;

    /**
     * Stores each argument in the field of the same name, in field order. Nothing here checks the
     * arguments, so the non-null contract rests on the caller, which bind meets by checking every
     * view first.
     */
    public TransitCheckoutItemBinding(@NonNull ConstraintLayout rootView2, @NonNull AppCompatImageView btnItemRemove2, @NonNull MTextView btnModify2, @NonNull AppCompatImageView btnShowMore2, @NonNull ConstraintLayout clBlockText2, @NonNull ContainerTitleParameterView containerParameters2, @NonNull ConstraintLayout linearLayoutExpanded2, @NonNull ConstraintLayout linearLayoutShort2, @NonNull LinearLayout llBlockImage2, @NonNull MTextView priceExpanded2, @NonNull MTextView priceTitle2, @NonNull SwipeView swipeView2, @NonNull MTextView ticketDescription2, @NonNull AppCompatImageView ticketImage2, @NonNull MTextView ticketLabel2, @NonNull MTextView ticketPrice2, @NonNull CardView ticketRoot2) {
        this.rootView = rootView2;
        this.btnItemRemove = btnItemRemove2;
        this.btnModify = btnModify2;
        this.btnShowMore = btnShowMore2;
        this.clBlockText = clBlockText2;
        this.containerParameters = containerParameters2;
        this.linearLayoutExpanded = linearLayoutExpanded2;
        this.linearLayoutShort = linearLayoutShort2;
        this.llBlockImage = llBlockImage2;
        this.priceExpanded = priceExpanded2;
        this.priceTitle = priceTitle2;
        this.swipeView = swipeView2;
        this.ticketDescription = ticketDescription2;
        this.ticketImage = ticketImage2;
        this.ticketLabel = ticketLabel2;
        this.ticketPrice = ticketPrice2;
        this.ticketRoot = ticketRoot2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransitCheckoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransitCheckoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the item root itself; parent, when given, only
        // supplies layout params until the manual addView below.
        View root = inflater.inflate(R.layout.transit_checkout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransitCheckoutItemBinding bind(@NonNull View rootView2) {
        // id always names the child currently being looked up, so the single throw at the end
        // reports the first one missing. For example, if the first ten children are present and
        // swipe_view is absent, id is swipe_view at the throw, and the message names it.
        int id = R.id.btn_item_remove;
        AppCompatImageView btnItemRemove2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.btn_item_remove);
        if (btnItemRemove2 != null) {
            id = R.id.btn_modify;
            MTextView btnModify2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.btn_modify);
            if (btnModify2 != null) {
                id = R.id.btn_show_more;
                AppCompatImageView btnShowMore2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.btn_show_more);
                if (btnShowMore2 != null) {
                    id = R.id.cl_block_text;
                    ConstraintLayout clBlockText2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.cl_block_text);
                    if (clBlockText2 != null) {
                        id = R.id.container_parameters;
                        // This cast is to the custom parameter container; a view of another class
                        // at this ID throws ClassCastException rather than the
                        // NullPointerException below.
                        ContainerTitleParameterView containerParameters2 = (ContainerTitleParameterView) ViewBindings.findChildViewById(rootView2, R.id.container_parameters);
                        if (containerParameters2 != null) {
                            id = R.id.linear_layout_expanded;
                            ConstraintLayout linearLayoutExpanded2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.linear_layout_expanded);
                            if (linearLayoutExpanded2 != null) {
                                id = R.id.linear_layout_short;
                                ConstraintLayout linearLayoutShort2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.linear_layout_short);
                                if (linearLayoutShort2 != null) {
                                    id = R.id.ll_block_image;
                                    LinearLayout llBlockImage2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.ll_block_image);
                                    if (llBlockImage2 != null) {
                                        id = R.id.price_expanded;
                                        MTextView priceExpanded2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.price_expanded);
                                        if (priceExpanded2 != null) {
                                            id = R.id.price_title;
                                            MTextView priceTitle2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.price_title);
                                            if (priceTitle2 != null) {
                                                id = R.id.swipe_view;
                                                // The same applies to the custom SwipeView cast: a
                                                // wrong class fails here, while an absent view falls
                                                // through to the throw with id set to swipe_view.
                                                SwipeView swipeView2 = (SwipeView) ViewBindings.findChildViewById(rootView2, R.id.swipe_view);
                                                if (swipeView2 != null) {
                                                    id = R.id.ticket_description;
                                                    MTextView ticketDescription2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.ticket_description);
                                                    if (ticketDescription2 != null) {
                                                        id = R.id.ticket_image;
                                                        AppCompatImageView ticketImage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.ticket_image);
                                                        if (ticketImage2 != null) {
                                                            id = R.id.ticket_label;
                                                            MTextView ticketLabel2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.ticket_label);
                                                            if (ticketLabel2 != null) {
                                                                id = R.id.ticket_price;
                                                                MTextView ticketPrice2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.ticket_price);
                                                                if (ticketPrice2 != null) {
                                                                    id = R.id.ticket_root;
                                                                    // This is the last lookup. If it fails, id is
                                                                    // ticket_root and none of the views already found
                                                                    // are kept.
                                                                    CardView ticketRoot2 = (CardView) ViewBindings.findChildViewById(rootView2, R.id.ticket_root);
                                                                    if (ticketRoot2 != null) {
                                                                        // The root is cast only after all sixteen lookups
                                                                        // succeed, so a root of the wrong type shows up only
                                                                        // once every child is present.
                                                                        return new TransitCheckoutItemBinding((ConstraintLayout) rootView2, btnItemRemove2, btnModify2, btnShowMore2, clBlockText2, containerParameters2, linearLayoutExpanded2, linearLayoutShort2, llBlockImage2, priceExpanded2, priceTitle2, swipeView2, ticketDescription2, ticketImage2, ticketLabel2, ticketPrice2, ticketRoot2);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check fails, because each successful path returns first;
        // getResourceName converts the tracked id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
