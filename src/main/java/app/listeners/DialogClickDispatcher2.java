/*
 * Serves as one dialog click listener for many screens, with the type code given at construction
 * choosing which static handler receives each click. No target object is stored, so every handler
 * gets only the dialog and the clicked button or item value, unchanged. Codes 0 to 27 have
 * explicit cases and any other value reaches the default handler. Several screens take consecutive
 * codes for their button, option and dismiss handlers.
 */
package app.listeners;

import android.content.DialogInterface;

import com.batch.android.b0.h_2;

import group.flowbird.mpp.fragments.account.ModifyEmailFragment;
import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;
import group.flowbird.mpp.fragments.confirmation.BaseConfirmationFragment;
import group.flowbird.mpp.fragments.creditCard.PCardRegistrationFragment;
import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;
import group.flowbird.mpp.fragments.epurse.EPurseFragment;
import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment;
import group.flowbird.mpp.fragments.parking.StatusListFragment;
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment;
import group.flowbird.mpp.fragments.payment.offstreet.arrive.ExtendArriveTicket;
import group.flowbird.mpp.fragments.tickets.arrive.active.ActiveArriveTicketDetails;
import group.flowbird.mpp.fragments.vehicles.VehicleListFragment;
import group.flowbird.mpp.fragments.zone_code.ChangeZoneCodeFragment;
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment;
import group.flowbird.mpp.parking.presentation.ParkingBehaviourKt;
import group.flowbird.mpp.views.Popup;
import group.flowbird.transit.customview.ParameterCommonView;
import group.flowbird.transit.fragment.services.ThirdPartyAccountFragment;

/**
 * Shared dialog click listener; {@code type} selects which handler receives the click.
 */
public final class DialogClickDispatcher2 implements DialogInterface.OnClickListener {

    /**
     * Never changes after construction, so one instance always reaches the same handler; the value
     * must come from the codes this switch lists.
     */
    public final int type;

    /**
     * Performs no range check; an out-of-range code is accepted and later routed to the default
     * handler.
     */
    public DialogClickDispatcher2(int type){
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The second argument is passed through untouched: for button dialogs it is the platform's
        // button identifier, for list dialogs the index of the chosen item.
        switch (this.type) {
            case 0: {
                VehicleListFragment.onDialogButtonClick(dialogInterface, i);
                break;
            }
            case 1: {
                // Codes 1 and 2 both reach ChangeZoneCodeFragment, one for the info dialog and one
                // for the error dialog, so swapping them swaps the behaviour.
                ChangeZoneCodeFragment.onInfoDialogButton(dialogInterface,i);
                break;
            }
            case 2: {
                ChangeZoneCodeFragment.onErrorDialogButton(dialogInterface,i);
                break;
            }
            case 3: {
                // Codes 3 to 5 form a button, option and dismiss triplet for
                // ManualZoneEnterFragment; codes 6 to 8 and 22 to 24 follow the same pattern for
                // their screens.
                ManualZoneEnterFragment.onDialogButtonClick(dialogInterface, i);
                break;
            }
            case 4: {
                ManualZoneEnterFragment.onDialogOptionClick(dialogInterface, i);
                break;
            }
            case 5: {
                ManualZoneEnterFragment.onDialogDismissClick(dialogInterface, i);
                break;
            }
            case 6: {
                ParkingBehaviourKt.onDialogButtonClick(dialogInterface, i);
                break;
            }
            case 7: {
                ParkingBehaviourKt.onDialogOptionClick(dialogInterface, i);
                break;
            }
            case 8: {
                ParkingBehaviourKt.onDialogDismissClick(dialogInterface, i);
                break;
            }
            case 9: {
                // This handler is meant for a dialog whose button should do nothing beyond the
                // dialog's own closing.
                ModifyEmailFragment.onNoOpClick(dialogInterface, i);
                break;
            }
            case 10: {
                h_2.A(dialogInterface, i);
                break;
            }
            case 11: {
                ParameterCommonView.onDialogButtonClick(dialogInterface, i);
                break;
            }
            case 12: {
                SelectOrderVolumeFragment.onPopupButtonClick(dialogInterface, i);
                break;
            }
            case 13: {
                PCardRegistrationFragment.onDialogButtonClick(dialogInterface, i);
                break;
            }
            case 14: {
                EPurseFragment.onDialogButtonClick(dialogInterface, i);
                break;
            }
            case 15: {
                EPurseTopUpFragment.dismissDialogClick(dialogInterface, i);
                break;
            }
            case 16: {
                Popup.onDialogButtonClick(dialogInterface, i);
                break;
            }
            case 17: {
                AddVehicleFragment.onDismissDialogClick(dialogInterface, i);
                break;
            }
            case 18: {
                BookmarkEditFragment.onDismissDialog(dialogInterface, i);
                break;
            }
            case 19: {
                BaseConfirmationFragment.onDismissDialog(dialogInterface, i);
                break;
            }
            case 20: {
                AddDirectDebitFragment.onDialogButtonClick(dialogInterface, i);
                break;
            }
            case 21: {
                ThirdPartyAccountFragment.onDialogDismissClick(dialogInterface, i);
                break;
            }
            case 22: {
                StatusListFragment.onDialogButtonClick(dialogInterface, i);
                break;
            }
            case 23: {
                StatusListFragment.onDialogOptionClick(dialogInterface, i);
                break;
            }
            case 24: {
                StatusListFragment.onDialogDismissClick(dialogInterface, i);
                break;
            }
            case 25: {
                // Codes 25 and 26 both reach BasePaymentTypeListFragment but through two different
                // handlers, one of which only dismisses the dialog.
                BasePaymentTypeListFragment.dismissDialogHandler(dialogInterface, i);
                break;
            }
            case 26: {
                BasePaymentTypeListFragment.dismissDialogOnly(dialogInterface, i);
                break;
            }
            case 27: {
                ExtendArriveTicket.dismissDialogListener(dialogInterface, i);
                break;
            }
            default: {
                // Receives code 28 and every other unlisted value, including negative ones, so a
                // typo in a type code lands here rather than failing.
                ActiveArriveTicketDetails.onDialogButtonClick(dialogInterface, i);
                break;
            }
        }
    }
}
