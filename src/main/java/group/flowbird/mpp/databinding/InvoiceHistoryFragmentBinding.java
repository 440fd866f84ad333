/*
 * Wraps the invoice_history_fragment layout: a linear layout root with a header, an invoice
 * settings banner, a no-results panel, a recycler view, a swipe-refresh container and a toolbar.
 * The header, banner, panel and toolbar are returned as their own bindings, each built by calling
 * that type's bind on the child that was found. inflate always ends in bind. bind either returns a
 * fully filled instance or throws with the name of the first missing id, checking header, banner,
 * panel, recycler view, swipe refresh and toolbar in that order.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class InvoiceHistoryFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the same object as rootView. bind gets it by casting the root, so it can never be the
     * view reported as missing.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final HeaderBinding headerTextView;

    @NonNull
    public final AccountInvoiceSettingsBannerViewBinding invoiceHistoryBannerView;

    /**
     * Built by InvoiceNoResultsLayoutBinding.bind, which requires the included view to be a
     * LinearLayout that contains iconNoResults, tvNoResultsMessage and tvNoResultsTitle.
     */
    @NonNull
    public final InvoiceNoResultsLayoutBinding noInvoicesContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final DefaultToolbarBinding toolbar;

    public InvoiceHistoryFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull HeaderBinding headerTextView,
            @NonNull AccountInvoiceSettingsBannerViewBinding invoiceHistoryBannerView,
            @NonNull InvoiceNoResultsLayoutBinding noInvoicesContainer,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull DefaultToolbarBinding toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.headerTextView = headerTextView;
        this.invoiceHistoryBannerView = invoiceHistoryBannerView;
        this.noInvoicesContainer = noInvoicesContainer;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvoiceHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvoiceHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so bind gets the layout's own root; parent is used only
        // for addView, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.invoice_history_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceHistoryFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup that returns null breaks out of this block with id still naming the view
        // that failed. Only a run that finds every view reaches the return inside the block.
        missingId: {
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.headerTextView;
            View headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }
            HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

            id = R.id.invoiceHistoryBannerView;
            View invoiceHistoryBannerView = ViewBindings.findChildViewById(rootView, id);
            if (invoiceHistoryBannerView == null) {
                break missingId;
            }
            AccountInvoiceSettingsBannerViewBinding binding_invoiceHistoryBannerView = AccountInvoiceSettingsBannerViewBinding.bind(invoiceHistoryBannerView);

            id = R.id.noInvoicesContainer;
            View noInvoicesContainer = ViewBindings.findChildViewById(rootView, id);
            if (noInvoicesContainer == null) {
                break missingId;
            }
            // A missing child inside the included panel throws from the nested bind with that
            // child's id, and does so before the recycler view is looked up.
            InvoiceNoResultsLayoutBinding binding_noInvoicesContainer = InvoiceNoResultsLayoutBinding.bind(noInvoicesContainer);

            id = R.id.recyclerView;
            // findChildViewById is generic, so this assignment casts. A view with this id but of
            // another type throws ClassCastException rather than being reported as missing.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

            return new InvoiceHistoryFragmentBinding((LinearLayout) rootView, container,
                    binding_headerTextView, binding_invoiceHistoryBannerView,
                    binding_noInvoicesContainer, recyclerView, swipeRefresh, binding_toolbar);
        }
        // The numeric id is turned into its resource name, so the message names the missing view,
        // for example one ending in swipeRefresh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
