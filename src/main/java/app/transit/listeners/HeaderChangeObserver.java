/*
 * Routes each observed change to a static handler, chosen by handler id, and passes the stored
 * fragment with it. Each handler casts both the fragment and the changed value to the types it
 * expects.
 */
package app.transit.listeners;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.account.HeaderAbstractFragment;
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.AbstractAuthorizationServiceFragment;

public final class HeaderChangeObserver implements Observer {
    public final int handlerId;
    public final HeaderAbstractFragment fragment;

    public HeaderChangeObserver(HeaderAbstractFragment headerAbstractFragment, int i) {
        this.handlerId = i;
        this.fragment = headerAbstractFragment;
    }

    public final void onChanged(Object obj) {
        // The id fixes both casts. Ids 0 and 1 need an AbstractAuthorizationServiceFragment and a
        // Product, id 2 that fragment and an ErrorType, and any other id an
        // AbstractPagingRecyclerFragment and a PagedList. A mismatch throws ClassCastException
        // when the change arrives.
        switch (this.handlerId) {
            case 0:
                AbstractAuthorizationServiceFragment.onFirstProductChanged((AbstractAuthorizationServiceFragment) this.fragment, (Product) obj);
                return;
            case 1:
                AbstractAuthorizationServiceFragment.onSecondProductChanged((AbstractAuthorizationServiceFragment) this.fragment, (Product) obj);
                return;
            case 2:
                AbstractAuthorizationServiceFragment.onErrorChanged((AbstractAuthorizationServiceFragment) this.fragment, (ErrorType) obj);
                return;
            default:
                AbstractPagingRecyclerFragment.onPagedListChanged((AbstractPagingRecyclerFragment) this.fragment, (PagedList) obj);
                return;
        }
    }
}
