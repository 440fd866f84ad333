/*
 * Routes clicks from many unrelated screens, dialogs and two library classes through one listener
 * class. The integer given at construction picks a static handler, and the stored target is cast
 * to that handler's expected type before the handler receives it along with the clicked view. The
 * code and the target type have to be chosen together, because each case casts without checking
 * and a mismatched target fails with ClassCastException at click time rather than at construction.
 * Codes 0 through 28 each have their own case; every other value, negative ones included, goes to
 * the Transfolio account-info handler.
 */
package group.flowbird.mpp.fragments.base_recycler;

import android.view.View;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.fragments.account_setup.RatePlanFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment;
import group.flowbird.mpp.fragments.confirmation.BaseConfirmationFragment;
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment;
import group.flowbird.mpp.fragments.confirmation.StartConfirmationFragment;
import group.flowbird.mpp.fragments.confirmation.StopConfirmationFragment;
import group.flowbird.mpp.fragments.creditCard.CreditCardFragment;
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment;
import group.flowbird.mpp.fragments.creditCard.PCardRegistrationFragment;
import group.flowbird.mpp.fragments.directDebit.AfterInvoiceFragment;
import group.flowbird.mpp.fragments.directDebit.DirectDebitAccountFragment;
import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment;
import group.flowbird.mpp.fragments.events.EventsListFragment;
import group.flowbird.mpp.fragments.events.EventsViewPagerFragment;
import group.flowbird.transit.fragment.AbstractAuthorizationServiceFragment;
import group.flowbird.transit.fragment.AuthorizationServiceFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.dialog.AccountInfoDialog;
import group.flowbird.transit.fragment.dialog.ConfirmationDialog;
import group.flowbird.transit.fragment.dialog.QrCodeDialog;
import group.flowbird.transit.fragment.dialog.SimpleDialog;
import group.flowbird.transit.fragment.params.ListParam;
import group.flowbird.transit.fragment.params.TicketParamText;
import group.flowbird.transit.fragment.services.AbstractRegistrationServiceFragment;
import group.flowbird.transit.fragment.services.ServiceSuccessLoginFragment;
import group.flowbird.transit.fragment.services.TransfolioServiceInfoFragment;

public final class FragmentButtonClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime and read only inside onClick, so a wrong value shows up on
     * the first click, not when the listener is built.
     */
    public final int clickType;
    /**
     * Stored as Object because the type it must have depends on clickType, as the casts in onClick
     * show. Nothing is checked when it is stored.
     */
    public final Object target;

    /**
     * Neither argument is validated here. Pairing each code with a target of the matching type is
     * up to the caller.
     */
    public FragmentButtonClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                // Code 0 passes the recycler fragment itself to a handler declared on its nested
                // NetworkStateItemViewHolder type. The view holder is not the target.
                AbstractPagingRecyclerFragment.NetworkStateItemViewHolder.onNetworkStateClick((AbstractPagingRecyclerFragment) this.target, view);
                return;
            case 1:
                CreditCardFragment.onViewClick((CreditCardFragment) this.target, view);
                return;
            case 2:
                CreditCardRegistrationFragment.onViewClick((CreditCardRegistrationFragment) this.target, view);
                return;
            case 3:
                PCardRegistrationFragment.onViewClick((PCardRegistrationFragment) this.target, view);
                return;
            case 4:
                EPurseTopUpFragment.onTopUpClick((EPurseTopUpFragment) this.target, view);
                return;
            case 5:
                EventsListFragment.onViewClick((EventsListFragment) this.target, view);
                return;
            case 6:
                // The only case where the handler's class and the cast type differ: the handler
                // belongs to EventsViewPagerFragment, but the target must be an AbstractActivity.
                EventsViewPagerFragment.onViewClick((AbstractActivity) this.target, view);
                return;
            case 7:
                RatePlanFragment.onViewClick((RatePlanFragment) this.target, view);
                return;
            case 8:
                AbstractAuthorizationServiceFragment.onLoginClicked((AbstractAuthorizationServiceFragment) this.target, view);
                return;
            case 9:
                AuthorizationServiceFragment.loginFragment((AuthorizationServiceFragment) this.target, view);
                return;
            case 10:
                // The target for code 10 is a nested TicketToBuy instance, not a fragment, so each
                // listener with this code is bound to one TicketToBuy.
                TransitTicketBuyPassCartFragment.TicketToBuy.performDescriptionClick((TransitTicketBuyPassCartFragment.TicketToBuy) this.target, view);
                return;
            case 11:
                BookmarkEditFragment.onViewClick((BookmarkEditFragment) this.target, view);
                return;
            case 12:
                BookmarkListFragment.onViewClick((BookmarkListFragment) this.target, view);
                return;
            case 13:
                AccountInfoDialog.onViewClick((AccountInfoDialog) this.target, view);
                return;
            case 14:
                // Unlike its neighbours, the confirmation dialog's handler has its own confirm
                // method rather than an onViewClick entry point.
                ConfirmationDialog.onConfirm((ConfirmationDialog) this.target, view);
                return;
            case 15:
                QrCodeDialog.onViewClick((QrCodeDialog) this.target, view);
                return;
            case 16:
                SimpleDialog.onViewClick((SimpleDialog) this.target, view);
                return;
            case 17:
                // Codes 17 and 24 forward to classes from the Facebook SDK. The listener only
                // supplies the cast target and the view; what happens next is up to those methods.
                DeviceAuthDialog.C((DeviceAuthDialog) this.target, view);
                return;
            case 18:
                BaseConfirmationFragment.onViewClick((BaseConfirmationFragment) this.target, view);
                return;
            case 19:
                EditNoteToTransactionFragment.onViewClick((EditNoteToTransactionFragment) this.target, view);
                return;
            case 20:
                StartConfirmationFragment.onViewClick((StartConfirmationFragment) this.target, view);
                return;
            case 21:
                StopConfirmationFragment.onViewClick((StopConfirmationFragment) this.target, view);
                return;
            case 22:
                ListParam.onViewClick((ListParam) this.target, view);
                return;
            case 23:
                TicketParamText.onViewClick((TicketParamText) this.target, view);
                return;
            case 24:
                ToolTipPopup.a((ToolTipPopup) this.target, view);
                return;
            case 25:
                // Codes 25 and 27 call confirm and register handlers instead of a general
                // view-click method, so the view passed is the button that started that action.
                AfterInvoiceFragment.onConfirmClicked((AfterInvoiceFragment) this.target, view);
                return;
            case 26:
                DirectDebitAccountFragment.onViewClick((DirectDebitAccountFragment) this.target, view);
                return;
            case 27:
                AbstractRegistrationServiceFragment.onRegisterClicked((AbstractRegistrationServiceFragment) this.target, view);
                return;
            case 28:
                ServiceSuccessLoginFragment.onViewClick((ServiceSuccessLoginFragment) this.target, view);
                return;
            default:
                // Any code outside 0 to 28 lands here, so a new code must get its own case above
                // or it will arrive here with its target cast to TransfolioServiceInfoFragment.
                TransfolioServiceInfoFragment.onAccountInfoClick((TransfolioServiceInfoFragment) this.target, view);
                return;
        }
    }
}
