/*
 * One View.OnClickListener type serves many screens. Each instance keeps a target object and a
 * kind number, and on a click it casts the target to the type that kind expects and passes it,
 * with the clicked view, to a static handler. Almost every branch only forwards the click; the
 * date-picker branch updates the picker's state inline. Only the casts tie kind to target type, so
 * a mismatch shows up as a ClassCastException when the view is clicked, not when the listener is
 * built.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.facebook.internal.WebDialog;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.garlato.navitia.sdk.ui.journey.presentation.component.RidesharingRedirectionDialog;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.LineAlertSubscriptionResultDialog;

import group.flowbird.mpp.activities.legal.AcceptAbstractActivity;
import group.flowbird.mpp.dialogs.SnowWarningDialog;
import group.flowbird.mpp.fragments.account.AccountListFragment;
import group.flowbird.mpp.fragments.account.AppTrackerSettingFragment;
import group.flowbird.mpp.fragments.account.BasePaymentMethodsRecyclerFragment;
import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment;
import group.flowbird.mpp.fragments.account.ProductOrderListFragment;
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsFragment;
import group.flowbird.mpp.fragments.account.invoice.InvoiceAnnotationFragment;
import group.flowbird.mpp.fragments.account.invoice.InvoiceEmailFragment;
import group.flowbird.mpp.fragments.account.invoice.InvoiceFAOFragment;
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchFragment;
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyAutoPasswordFragment;
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment;
import group.flowbird.mpp.fragments.zone_code.ChangeZoneCodeFragment;
import group.flowbird.mpp.pdfDownload.AbstractTicketPdfDownloader;
import group.flowbird.mpp.ticketSearch.PickValueInputField;
import group.flowbird.mpp.viewInitializers.ValidationCodeViewInitializer;
import group.flowbird.mpp.views.circlePicker.CircularTariffLayout;

import io.obrilia.view.GooglePayButtonView;

import kotlin.Pair;

/** Forwards a view click to the handler selected by {@code kind}. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Cases 0 to 28 are explicit; any other value, negatives included, is treated as a
     * SnowWarningDialog close click.
     */
    public final int kind;

    /**
     * Takes target first and kind second, the reverse of DialogClickDispatcherWithArgs, which
     * takes kind first.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // target is final, so this local copy only shortens the casts below.
        Object t = target;
        // Every branch returns right after its handler, so no case falls through into the next.
        switch (kind) {
            case 0:
                AddPickVehicleListFragment.onAddButtonClick((AddPickVehicleListFragment) t, v); return;
            case 1:
                EditVehicleListFragment.onFabClick((EditVehicleListFragment) t, v); return;
            case 2:
                UpdatePlateVehicleListFragment.onAddVehicleClick((UpdatePlateVehicleListFragment) t, v); return;
            case 3:
                ChangeZoneCodeFragment.onInfoClicked((ChangeZoneCodeFragment) t, v); return;
            case 4:
                GooglePayButtonView.c((GooglePayButtonView) t, v); return;
            case 5:
                // Here the target is a kotlin Pair rather than a view or screen object, so the
                // caller must build the pair this handler expects.
                AbstractTicketPdfDownloader.performAction((Pair) t, v); return;
            case 6:
                AcceptAbstractActivity.onViewClick((AcceptAbstractActivity) t, v); return;
            case 7:
                PickValueInputField.onValueClicked((PickValueInputField) t, v); return;
            case 8:
                RidesharingRedirectionDialog.a((RidesharingRedirectionDialog) t, v); return;
            case 9:
                ValidationCodeViewInitializer.onHelpClick((ValidationCodeViewInitializer) t, v); return;
            case 10:
                CircularTariffLayout.a((CircularTariffLayout) t, v); return;
            case 11:
                JourneysAdapter.a((JourneysAdapter) t, v); return;
            case 12:
                RidesharingFragment.y((RidesharingFragment) t, v); return;
            case 13:
                LineAlertSubscriptionResultDialog.a((LineAlertSubscriptionResultDialog) t, v); return;
            case 14:
                AccountListFragment.onHeaderClick((AccountListFragment) t, v); return;
            case 15:
                AppTrackerSettingFragment.onViewClick((AppTrackerSettingFragment) t, v); return;
            case 16:
                BasePaymentMethodsRecyclerFragment.onAddButtonClick((BasePaymentMethodsRecyclerFragment) t, v); return;
            case 17:
                ModifyPhoneNumberFragment.onFinishButtonTapped((ModifyPhoneNumberFragment) t, v); return;
            case 18:
                ProductOrderListFragment.onViewClick((ProductOrderListFragment) t, v); return;
            case 19:
                ((DevSupportManager.PausedInDebuggerOverlayCommandListener) t).onResume(); return;
            case 20:
                MaterialDatePicker<?> picker = ((MaterialDatePicker<?>) t);
                // f0 is enabled from z().isSelectionComplete() before anything else changes; then
                // d0 is toggled and Q flipped, and D (given d0) and C run last, after those
                // updates.
                picker.f0.setEnabled(picker.z().isSelectionComplete());
                picker.d0.toggle();
                // Q flips between two values: 1 becomes 0, and 0 or any other value becomes 1.
                picker.Q = picker.Q == 1 ? 0 : 1;
                picker.D(picker.d0);
                picker.C();
                return;
            case 21:
                BillingAccountDetailsFragment.onViewClick((BillingAccountDetailsFragment) t, v); return;
            case 22:
                WebDialog.c((WebDialog) t, v); return;
            case 23:
                InvoiceAnnotationFragment.onViewClick((InvoiceAnnotationFragment) t, v); return;
            case 24:
                InvoiceEmailFragment.onViewClick((InvoiceEmailFragment) t, v); return;
            case 25:
                InvoiceFAOFragment.onViewClick((InvoiceFAOFragment) t, v); return;
            case 26:
                InvoiceHistorySearchFragment.onViewClick((InvoiceHistorySearchFragment) t, v); return;
            case 27:
                ModifyAutoPasswordFragment.onFloatingButtonClick((ModifyAutoPasswordFragment) t, v); return;
            case 28:
                // The target is a NavDirections value, which is passed with the view to
                // Navigation.a.
                Navigation.a((NavDirections) t, v); return;
            default:
                // Reached for every kind not listed above, so the target must be a
                // SnowWarningDialog whenever kind is outside 0 to 28.
                SnowWarningDialog.handleCloseClick((SnowWarningDialog) t, v); return;
        }
    }

    /**
     * Declared after onClick but set in the constructor; the listener keeps a strong reference to
     * it, so the target stays reachable for as long as the view holds this listener.
     */
    public final Object target;

}
