/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so several fragments can receive
 * stream items through one class. The action code fixed at construction selects which fragment's
 * static helper gets each item together with the stored callback. Codes 0 through 6 map to
 * distinct helpers and every other value goes to the fine-order helper. No other state is kept, so
 * one instance can handle any number of items.
 */
package fragment.listeners;

import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment;
import group.flowbird.mpp.fragments.confirmation.BaseConfirmationFragment;
import group.flowbird.mpp.fragments.events.EventsSearchFragment;
import group.flowbird.mpp.fragments.offstreet.AddressSearchFragment;
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.ArriveGarageDetailsFragment;
import group.flowbird.mpp.fragments.tickets.history.FineOrderDetailsFragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FragmentConsumer implements Consumer {
    public final Function1 callback;
    public final int action;

    public FragmentConsumer( Function1 callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void accept(Object o) {
        switch (action){
            case 0:
                AccountProductOrderCartFragment.passToCallback(o, callback);
                break;
            case 1:
                AccountProductOrderCartFragment.passToFunction(o, callback);
                break;
            case 2:
                EventsSearchFragment.invokeFunction(o, callback);
                break;
            case 3:
                BaseConfirmationFragment.invokeCallback(o, callback);
                break;
            case 4:
                AddressSearchFragment.forwardSuccess(o, callback);
                break;
            case 5:
                AddressSearchFragment.forwardAccept(o, callback);
                break;
            case 6:
                ArriveGarageDetailsFragment.forwardToCallback(o, callback);
                break;
            // Unlisted codes, negative ones included, fall through to this branch instead of
            // raising an error.
            default:
                FineOrderDetailsFragment.deliverToCallback(o, callback);
                break;
        }
    }
}
