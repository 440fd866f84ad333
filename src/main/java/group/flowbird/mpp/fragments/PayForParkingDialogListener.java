/*
 * Maps dialog button clicks to BasePayForParkingFragment's positive, negative and neutral handlers
 * for code 0, 1 and any other value. Each handler receives the stored fragment, the dialog and the
 * button index. The code, not the which argument, picks the handler, so each button needs its own
 * instance.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

public final class PayForParkingDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BasePayForParkingFragment fragment;

    public PayForParkingDialogListener(BasePayForParkingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                BasePayForParkingFragment.onPositiveClick(fragment, dialog, which);
                return;
            case 1:
                BasePayForParkingFragment.onNegativeClick(fragment, dialog, which);
                return;
            default:
                BasePayForParkingFragment.onNeutralClick(fragment, dialog, which);
        }
    }
}
