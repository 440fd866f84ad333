/*
 * Pairs a city picker fragment with an HTTP error result so both can be handed to a static handler
 * later, whenever run() is called.
 */
package group.flowbird.mpp.activities;

import group.flowbird.mpp.rest.HttpResult;

public final class CityListErrorRunnable implements Runnable {
    public final HttpResult result;
    public final CityPickerFragment fragment;

    public CityListErrorRunnable(CityPickerFragment cityPickerFragment, HttpResult.Error error) {
        this.fragment = cityPickerFragment;
        this.result = error;
    }

    @Override
    public final void run() {
        // The field is declared as HttpResult, but the constructor only accepts an Error, so this
        // cast cannot fail.
        CityPickerFragment$setNewList$1$listWithHeaders$1.setNewList$lambda$3$lambda$0(this.fragment, (HttpResult.Error) this.result);
    }
}
