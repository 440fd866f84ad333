/*
 * Routes a click on a vehicle-editing row to one of two static handlers on EditVehicleViewHolder,
 * chosen by an action code fixed at construction.
 */
package app.vehicle.listeners;

import android.view.View;

import group.flowbird.mpp.adapters.vehicle.viewHolder.EditVehicleViewHolder;

public final class EditVehicleClickListener implements View.OnClickListener {
    // Selects which holder handler runs on click
    public final int clickAction;
    public final EditVehicleViewHolder holder;

    public EditVehicleClickListener(EditVehicleViewHolder editVehicleViewHolder, int i) {
        this.clickAction = i;
        this.holder = editVehicleViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 runs onActionClick; every other value, not only 1, falls through to
        // onAlternateActionClick.
        switch (this.clickAction) {
            case 0:
                EditVehicleViewHolder.onActionClick(this.holder, view);
                return;
            default:
                EditVehicleViewHolder.onAlternateActionClick(this.holder, view);
                return;
        }
    }
}
