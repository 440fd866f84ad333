/*
 * Routes a dialog click to a static handler chosen by kind, passing a target plus one extra value
 * fixed when the listener was built, such as a vehicle, an order or a list. Each branch casts
 * target and extra to the types its handler takes and forwards dialog and which unchanged, except
 * the developer-options branch, which does its work inline. Wrong pairings of kind, target and
 * extra fail as ClassCastException only when a button is pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.facebook.react.devsupport.DevSupportManagerBase;
import com.facebook.react.devsupport.interfaces.DevOptionHandler;

import lordeno.response.model.Product;

import group.flowbird.mpp.databinding.CardRegistrationBinding;
import group.flowbird.mpp.fragments.account.BasePaymentMethodsRecyclerFragment;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment;
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment;
import group.flowbird.mpp.fragments.creditCard.PCardRegistrationFragment;
import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;
import group.flowbird.mpp.fragments.epurse.EPurseFragment;
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment;
import group.flowbird.mpp.fragments.payment.SmoothPaymentUi;
import group.flowbird.mpp.fragments.thank_you.BaseThankYouFragment;
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.models.PaymentMethodModel;
import group.flowbird.mpp.model.order.Order;
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark;
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle;
import group.flowbird.mpp.viewInitializers.ValidationCodeViewInitializer;
import group.flowbird.mpp.views.Popup;
import group.flowbird.mpp.views.viewFields.BasePickInputEditText;
import group.flowbird.transit.fragment.TransitProposalFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;

import io.obrilia.android.camera.DefaultCameraErrorListener;

import java.util.List;

/** Forwards a dialog button click, together with an extra argument, to the handler selected by {@code kind}. */
public final class DialogClickDispatcherWithArgs implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 15 have their own branch; every other value goes to the thank-you screen's
     * PayPal handler with a String extra.
     */
    public final int kind;

    public final Object target;
    /**
     * Its type depends on kind (a vehicle, order, String, array, list, popup, Throwable and so
     * on), and it is passed as the handler's second argument in every case except 11.
     */
    public final Object extra;

    /**
     * Unlike the other two dispatchers, this constructor takes kind first, then target and extra.
     */
    public DialogClickDispatcherWithArgs(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                UpdatePlateVehicleListFragment.onVehicleConfirmClick((UpdatePlateVehicleListFragment) target, (IdentifiedVehicle) extra, dialog, which);
                return;
            case 1:
                ValidationCodeViewInitializer.onClearDialogConfirm((ValidationCodeViewInitializer) target, (Order) extra, dialog, which);
                return;
            case 2:
                BasePaymentMethodsRecyclerFragment.onPayPalConfirm((BasePaymentMethodsRecyclerFragment) target, (String) extra, dialog, which);
                return;
            case 3:
                com.batch.android.b0.a_2.A((com.batch.android.b0.a_2) target, (com.batch.android.d0.b_2) extra, dialog, which);
                return;
            case 4: {
                DevSupportManagerBase manager = (DevSupportManagerBase) target;
                ((DevOptionHandler[]) extra)[which].onOptionSelected();
                // n is cleared only after onOptionSelected returns, so if that handler throws, n
                // keeps its previous value.
                manager.n = null;
                return;
            }
            case 5:
                CreditCardRegistrationFragment.onWebViewDialogClick((CreditCardRegistrationFragment) target, (CardRegistrationBinding) extra, dialog, which);
                return;
            case 6:
                PCardRegistrationFragment.onDialogClick((PCardRegistrationFragment) target, (CustomerModel) extra, dialog, which);
                return;
            case 7:
                EPurseFragment.onDialogClick((EPurseFragment) target, (PaymentMethodModel) extra, dialog, which);
                return;
            case 8:
                // The extra is cast to Object[], so an array of any reference element type passes,
                // but a primitive array would not.
                BasePickInputEditText.onChoiceClicked((BasePickInputEditText) target, (Object[]) extra, dialog, which);
                return;
            case 9:
                AddVehicleFragment.onUpdateConfirmed((AddVehicleFragment) target, (IdentifiedVehicle) extra, dialog, which);
                return;
            case 10:
                TransitProposalFragment.onDialogClick((TransitProposalFragment) target, (Popup) extra, dialog, which);
                return;
            case 11:
                // Here the roles swap: the target is the Product and the extra is the fragment,
                // matching the handler's parameter order.
                TransitTicketBuyPassCartFragment.onDialogClick((Product) target, (TransitTicketBuyPassCartFragment) extra, dialog, which);
                return;
            case 12:
                BookmarkListFragment.onDialogClick((BookmarkListFragment) target, (Bookmark) extra, dialog, which);
                return;
            case 13:
                // The extra is cast to a raw List, so its element type is not checked here.
                AddDirectDebitFragment.onDialogClick((AddDirectDebitFragment) target, (List) extra, dialog, which);
                return;
            case 14:
                BasePaymentTypeListFragment.onDialogClick((BasePaymentTypeListFragment) target, (SmoothPaymentUi) extra, dialog, which);
                return;
            case 15:
                DefaultCameraErrorListener.a((DefaultCameraErrorListener) target, (Throwable) extra, dialog, which);
                return;
            default:
                BaseThankYouFragment.onPayPalConfirmClick((BaseThankYouFragment) target, (String) extra, dialog, which);
        }
    }

}
