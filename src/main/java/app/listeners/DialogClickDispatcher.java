/*
 * One DialogInterface.OnClickListener type serves many dialogs. An instance stores a target and a
 * kind, and each click casts the target to the type that kind expects and passes it, with the
 * dialog and the which value, to a static handler. Nothing is done here beyond choosing and
 * casting, so dialog and which reach the handlers unchanged. Only the casts tie kind to target
 * type, so a wrong pairing throws ClassCastException on the first button press.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.JsResult;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.dialogs.DateTimePickerDialog;
import group.flowbird.mpp.fragments.AbstractFragment;
import group.flowbird.mpp.fragments.account.AccountFacebookFragment;
import group.flowbird.mpp.fragments.account.BasePaymentMethodsRecyclerFragment;
import group.flowbird.mpp.fragments.account.ModifyEmailFragment;
import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment;
import group.flowbird.mpp.fragments.account.MyPersonalDataFragment;
import group.flowbird.mpp.fragments.account.invoice.InvoiceAnnotationFragment;
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment;
import group.flowbird.mpp.fragments.account.vehicle.EditVehicleFragment;
import group.flowbird.mpp.fragments.epurse.EPurseAutoTopUpFragment;
import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment;
import group.flowbird.mpp.fragments.hs.HSEditCardFragment;
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment;
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment;
import group.flowbird.mpp.parking.presentation.ParkingBehaviourKt;
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate;
import group.flowbird.mpp.ticketSearch.ListPickInputField;
import group.flowbird.mpp.utils.ParkeonUtils;
import group.flowbird.mpp.views.textInput.DatePickerInputField;
import group.flowbird.transit.fragment.scanner.TransitQrScannerActivity;
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment;

import io.obrilia.android.hscardscan.scanui.ScanActivity;
import io.obrilia.lite.WebViewFragment$createWebView$1$1;

/** Forwards a dialog button click to the handler selected by {@code kind}. */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 24 have their own branch; anything else reaches the final branch, which expects
     * a JsResult.
     */
    public final int kind;

    /**
     * Its type depends on kind: usually the screen that opened the dialog, but for some kinds a
     * manager, an activity or a JsResult, as the casts below show.
     */
    public final Object target;

    /**
     * Argument order is target then kind, the same as in ClickDispatcher.
     */
    public DialogClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                EditVehicleListFragment.onDeleteDialogClick((EditVehicleListFragment) target, dialog, which);
                return;
            case 1:
                // Cases 1 and 2 call two different ParkingBehaviourKt handlers, one taking a
                // ParkingViewModelDelegate and one an AbstractFragment, so kind must match the
                // object actually supplied.
                ParkingBehaviourKt.onDelegateDialogClick((ParkingViewModelDelegate) target, dialog, which);
                return;
            case 2:
                ParkingBehaviourKt.onFragmentDialogClick((AbstractFragment) target, dialog, which);
                return;
            case 3:
                ListPickInputField.handleItemClick((ListPickInputField) target, dialog, which);
                return;
            case 4:
                // The target can be any AbstractActivity, and the handler lives in ParkeonUtils
                // rather than in the activity class.
                ParkeonUtils.onDialogClick((AbstractActivity) target, dialog, which);
                return;
            case 5:
                DatePickerInputField.onCancelClick((DatePickerInputField) target, dialog, which);
                return;
            case 6:
                AccountFacebookFragment.onDisconnectDialogPositive((AccountFacebookFragment) target, dialog, which);
                return;
            case 7:
                BasePaymentMethodsRecyclerFragment.onChangePaymentConfirm((BasePaymentMethodsRecyclerFragment) target, dialog, which);
                return;
            case 8:
                ModifyEmailFragment.onDialogClick((ModifyEmailFragment) target, dialog, which);
                return;
            case 9:
                ModifyPhoneNumberFragment.onConfirmDialogClick((ModifyPhoneNumberFragment) target, dialog, which);
                return;
            case 10:
                MyPersonalDataFragment.onDialogClick((MyPersonalDataFragment) target, dialog, which);
                return;
            case 11:
                // Handlers named by single letters, here and in cases 18 and 24, receive the same
                // three arguments as the rest.
                com.batch.android.b0.a_2.z((com.batch.android.b0.a_2) target, dialog, which);
                return;
            case 12:
                InvoiceAnnotationFragment.onDialogClick((InvoiceAnnotationFragment) target, dialog, which);
                return;
            case 13:
                AccountProductOrderCartFragment.onDialogClick((AccountProductOrderCartFragment) target, dialog, which);
                return;
            case 14:
                DateTimePickerDialog.onDialogClick((DateTimePickerDialog) target, dialog, which);
                return;
            case 15:
                EPurseAutoTopUpFragment.bridgeChoosePaymentConfirm((EPurseAutoTopUpFragment) target, dialog, which);
                return;
            case 16:
                EPurseTopUpFragment.onPayWith3dsConfirmed((EPurseTopUpFragment) target, dialog, which);
                return;
            case 17:
                EditVehicleFragment.onDeleteConfirmed((EditVehicleFragment) target, dialog, which);
                return;
            case 18:
                DeviceAuthDialog.B((DeviceAuthDialog) target, dialog, which);
                return;
            case 19:
                // Although the handler belongs to LoginButton.LoginClickListener, the target
                // passed in is the LoginManager.
                LoginButton.LoginClickListener.a((LoginManager) target, dialog, which);
                return;
            case 20:
                TransitQrScannerActivity.onDialogClick((TransitQrScannerActivity) target, dialog, which);
                return;
            case 21:
                TransitQrScannerFragment.onScannerActivationConfirmed((TransitQrScannerFragment) target, dialog, which);
                return;
            case 22:
                // The HSEditCardFragment handler receives a FragmentActivity, not the fragment
                // itself.
                HSEditCardFragment.onPopupDismissed((FragmentActivity) target, dialog, which);
                return;
            case 23:
                BasePaymentTypeListFragment.backAfterDismiss((BasePaymentTypeListFragment) target, dialog, which);
                return;
            case 24:
                ScanActivity.A((ScanActivity) target, dialog, which);
                return;
            default:
                // No return follows because this is the switch's last statement; the target must
                // be the JsResult of the web view's JavaScript dialog.
                WebViewFragment$createWebView$1$1.a((JsResult) target, dialog, which);
        }
    }


}
