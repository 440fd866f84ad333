/*
 * Turns a view click into a call to one of two helpers that receive the clicked view and a stored
 * no-argument Kotlin function. Code 0 goes to BaseParkingMapFragment.onContinueActionClick, and
 * any other code goes to the BasePayForParkingFragment companion.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class Function0ClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 function;

    public Function0ClickListener(Function0 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                BaseParkingMapFragment.onContinueActionClick(v, function);
                return;
            default:
                BasePayForParkingFragment.Companion.invokeViewAction(v, function);
        }
    }
}
