/*
 * Routes clicks on address fields to AbstractAddressFragment's static handlers, using a selector
 * set once in the constructor.
 */
package app.account.listeners;

import android.view.View;

import group.flowbird.mpp.fragments.account.AbstractAddressFragment;

public final class AddressClickListener implements View.OnClickListener {

    public final AbstractAddressFragment fragment;
    public final int selector;

    public AddressClickListener(AbstractAddressFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Selector 0 runs the city handler; every other value goes to the address handler.
        switch (selector) {
            case 0:
                AbstractAddressFragment.onCityClick(fragment, v);
                break;
            default:
                AbstractAddressFragment.onAddressClick(fragment, v);
                break;
        }

    }
}
