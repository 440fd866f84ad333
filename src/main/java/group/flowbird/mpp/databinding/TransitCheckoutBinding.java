/*
 * Binds the transit_checkout screen layout: a ConstraintLayout with a toolbar, a ticket list,
 * total and step texts, a remove-all text, a cancel text and an included purchase button. bind
 * walks the expected children one by one. For the two included layouts it finds the container view
 * and wraps it with that layout's own binding class, so include and toolbar are nested bindings
 * rather than plain views. The first absent child stops the walk and its ID is reported; a
 * complete walk yields an instance with every field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitCheckoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MTextView btnCancel;

    /**
     * Nested binding built by PurchaseButtonWithCardBinding.bind from the view whose ID is
     * include; it is not itself a View.
     */
    @NonNull
    public final PurchaseButtonWithCardBinding include;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MTextView removeAllTicket;

    @NonNull
    public final MTextView ticketStep;

    @NonNull
    public final MTextView ticketTotalPrice;

    /**
     * Nested binding built by DefaultToolbarBinding.bind from the view whose ID is toolbar.
     */
    @NonNull
    public final DefaultToolbarBinding toolbar;

    @NonNull
    public final MTextView totalPriceTitle;

    public TransitCheckoutBinding(@NonNull ConstraintLayout rootView2, @NonNull MTextView btnCancel2, @NonNull PurchaseButtonWithCardBinding include2, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView2, @NonNull MTextView removeAllTicket2, @NonNull MTextView ticketStep2, @NonNull MTextView ticketTotalPrice2, @NonNull DefaultToolbarBinding toolbar2, @NonNull MTextView totalPriceTitle2) {
        this.rootView = rootView2;
        this.btnCancel = btnCancel2;
        this.include = include2;
        this.linearLayout = linearLayout2;
        this.recyclerView = recyclerView2;
        this.removeAllTicket = removeAllTicket2;
        this.ticketStep = ticketStep2;
        this.ticketTotalPrice = ticketTotalPrice2;
        this.toolbar = toolbar2;
        this.totalPriceTitle = totalPriceTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransitCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransitCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout root for bind, with parent
        // used only for layout params; attachment is then done manually.
        View root = inflater.inflate(R.layout.transit_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransitCheckoutBinding bind(@NonNull View rootView2) {
        // id tracks the child under lookup so the single throw at the end can name it. For
        // example, if every view up to remove_all_ticket is found but ticket_step is missing, id
        // is ticket_step and the message names that resource.
        int id = R.id.btn_cancel;
        MTextView btnCancel2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.btn_cancel);
        if (btnCancel2 != null) {
            id = R.id.include;
            // Fetched as a plain View because only its presence is checked here; the nested bind
            // call below turns it into a typed binding.
            View includeView = ViewBindings.findChildViewById(rootView2, R.id.include);
            if (includeView != null) {
                PurchaseButtonWithCardBinding include2 = PurchaseButtonWithCardBinding.bind(includeView);
                // id moves on only after the nested bind returns, so an exception thrown inside
                // that call propagates as-is and not through this method's throw.
                id = R.id.linear_layout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.linear_layout);
                if (linearLayout2 != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.recycler_view);
                    if (recyclerView2 != null) {
                        id = R.id.remove_all_ticket;
                        MTextView removeAllTicket2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.remove_all_ticket);
                        if (removeAllTicket2 != null) {
                            id = R.id.ticket_step;
                            MTextView ticketStep2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.ticket_step);
                            if (ticketStep2 != null) {
                                id = R.id.ticket_total_price;
                                MTextView ticketTotalPrice2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.ticket_total_price);
                                if (ticketTotalPrice2 != null) {
                                    id = R.id.toolbar;
                                    // Handled like include: found as a plain View, then wrapped by
                                    // its own binding before the walk continues.
                                    View toolbarView = ViewBindings.findChildViewById(rootView2, R.id.toolbar);
                                    if (toolbarView != null) {
                                        DefaultToolbarBinding toolbar2 = DefaultToolbarBinding.bind(toolbarView);
                                        id = R.id.total_price_title;
                                        MTextView totalPriceTitle2 = (MTextView) ViewBindings.findChildViewById(rootView2, R.id.total_price_title);
                                        if (totalPriceTitle2 != null) {
                                            // All nine children were found. The root is cast last,
                                            // so a root that is not a ConstraintLayout fails with
                                            // ClassCastException.
                                            return new TransitCheckoutBinding((ConstraintLayout) rootView2, btnCancel2, include2, linearLayout2, recyclerView2, removeAllTicket2, ticketStep2, ticketTotalPrice2, toolbar2, totalPriceTitle2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; id names the first missing child in lookup order, and no
        // later children were searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
