/*
 * Lets one listener class serve many screens: each instance stores a numeric actionId plus two
 * untyped objects, and on click the switch casts them to the types that case expects and passes
 * them, with the clicked View, to one static handler method. Which object plays owner and which
 * plays payload varies by case, so callers must match the constructor arguments to the case they
 * pick.
 */
package app.ui.click;

import android.view.MenuItem;
import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.model.CarRoadmapItemModel;
import com.garlato.navitia.sdk.ui.journey.presentation.model.WalkingRoadmapItemModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.CarRoadmapViewHolder;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.WalkingRoadmapViewHolder;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.activities.AuthenticatedActivity;
import group.flowbird.mpp.activities.MainActivity;
import group.flowbird.mpp.activities.NoTitleActivity;
import group.flowbird.mpp.databinding.AddDirectDebitFragmentBinding;
import group.flowbird.mpp.databinding.AutoRechargeSettingsFragmentBinding;
import group.flowbird.mpp.databinding.FragmentAddVehicleStepBinding;
import group.flowbird.mpp.databinding.FragmentSavePaymentMethodBinding;
import group.flowbird.mpp.databinding.NoteToTransactionFragmentBinding;
import group.flowbird.mpp.databinding.RatePlanItemPromoCodeViewBinding;
import group.flowbird.mpp.databinding.SearchFragmentBinding;
import group.flowbird.mpp.enumeration.ProductType;
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchFragment;
import group.flowbird.mpp.fragments.account.productOrder.AccountSelectProductOrderFragment;
import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.account_setup.AddVehicleStepFragment;
import group.flowbird.mpp.fragments.account_setup.PaymentStepFragment;
import group.flowbird.mpp.fragments.account_setup.RatePlanFragment;
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment;
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;
import group.flowbird.mpp.fragments.confirmation.BaseConfirmationFragment;
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment;
import group.flowbird.mpp.fragments.confirmation.StartConfirmationFragment;
import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;
import group.flowbird.mpp.fragments.epurse.EPurseAutoTopUpFragment;
import group.flowbird.mpp.fragments.events.EventsListFragment;
import group.flowbird.mpp.fragments.events.EventsSearchFragment;
import group.flowbird.mpp.fragments.registration.PrivateSecondStepRegistrationFragment;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment;
import group.flowbird.mpp.model.offstreet.models.ParkReservationData;
import group.flowbird.mpp.model.pojo.events.Event;
import group.flowbird.mpp.views.BottomSheetControlsView;
import group.flowbird.mpp.views.CustomBottomNavigationView;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.transit.fragment.AddonsFragment;
import group.flowbird.transit.fragment.services.TransfolioServiceInfoFragment;
import group.flowbird.transit.fragment.viewpager.ActiveTicketTransitListFragment;
import group.flowbird.transit.fragment.viewpager.InactiveTicketTransitListFragment;

import kotlin.jvm.functions.Function1;

// Shared click listener; actionId selects which handler receives the two captured values.
public final class ViewActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; values 0 to 28 have their own cases and every other value,
     * negative ones included, falls to the default.
     */
    public final int actionId;
    /**
     * First object passed to the chosen handler; its expected type depends on actionId and is only
     * checked by the cast at click time.
     */
    public final Object target;
    /**
     * Second object passed to the chosen handler; in case 28 it is forwarded without any cast.
     */
    public final Object argument;

    /**
     * Nothing is validated here, so a target or argument of the wrong type for the given actionId
     * only shows up as a ClassCastException when the view is clicked.
     */
    public ViewActionClickListener(int actionId, Object obj, Object obj2) {
        this.actionId = actionId;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case casts, calls and returns at once, so exactly one handler runs per click and no
        // case falls through into the next.
        switch (this.actionId) {
            // Cases 0 and 1 take a roadmap view holder as target and its item model as argument.
            case 0:
                CarRoadmapViewHolder.a((CarRoadmapViewHolder) this.target, (CarRoadmapItemModel) this.argument, view);
                return;
            case 1:
                WalkingRoadmapViewHolder.a((WalkingRoadmapViewHolder) this.target, (WalkingRoadmapItemModel) this.argument, view);
                return;
            // Cases 2 to 4 all pass a fragment as target and a MenuItem as argument to that
            // fragment's handler.
            case 2:
                InvoiceHistorySearchFragment.onMenuItemActionViewClick((InvoiceHistorySearchFragment) this.target, (MenuItem) this.argument, view);
                return;
            case 3:
                AccountSelectProductOrderFragment.onMenuItemActionViewClick((AccountSelectProductOrderFragment) this.target, (MenuItem) this.argument, view);
                return;
            case 4:
                SelectOrderVolumeFragment.onMenuItemActionViewClick((SelectOrderVolumeFragment) this.target, (MenuItem) this.argument, view);
                return;
            // Case 5 passes the paging fragment's view holder as target and the fragment itself as
            // argument.
            case 5:
                AbstractPagingRecyclerFragment.ViewHolder.onItemClick((AbstractPagingRecyclerFragment.ViewHolder) this.target, (AbstractPagingRecyclerFragment) this.argument, view);
                return;
            // The order flips relative to case 5: the target is a Function1 and the view holder is
            // the argument.
            case 6:
                AbstractRecyclerViewFragment.ViewHolder.onItemClick((Function1) this.target, (AbstractRecyclerViewFragment.ViewHolder) this.argument, view);
                return;
            case 7:
                EPurseAutoTopUpFragment.onAutoRechargeViewClick((EPurseAutoTopUpFragment) this.target, (AutoRechargeSettingsFragmentBinding) this.argument, view);
                return;
            // The target is the activity and the fragment is the argument, the reverse of most
            // fragment cases.
            case 8:
                EventsListFragment.onActivityViewClick((NoTitleActivity) this.target, (EventsListFragment) this.argument, view);
                return;
            case 9:
                EventsListFragment.EventHolder.onEventClick((EventsListFragment) this.target, (Event) this.argument, view);
                return;
            // A generated view binding comes first and the fragment second; cases 16 and 22 use
            // the same order.
            case 10:
                EventsSearchFragment.onSearchViewClick((SearchFragmentBinding) this.target, (EventsSearchFragment) this.argument, view);
                return;
            case 11:
                PrivateSecondStepRegistrationFragment.onFlagInputClick((PrivateSecondStepRegistrationFragment) this.target, (FlagInputLayout) this.argument, view);
                return;
            // Cases 12 and 13 share BottomSheetControlsView as target but take different
            // arguments, a Function1 callback and a ParkReservationData.
            case 12:
                BottomSheetControlsView.onCallbackClick((BottomSheetControlsView) this.target, (Function1) this.argument, view);
                return;
            case 13:
                BottomSheetControlsView.onReservationClick((BottomSheetControlsView) this.target, (ParkReservationData) this.argument, view);
                return;
            case 14:
                CustomBottomNavigationView.ItemLayout.onItemClick((CustomBottomNavigationView) this.target, (CustomBottomNavigationView.ItemLayout) this.argument, view);
                return;
            case 15:
                AddVehicleFragment.onFlagInputClick((AddVehicleFragment) this.target, (FlagInputLayout) this.argument, view);
                return;
            case 16:
                AddVehicleStepFragment.onAddVehicleViewClick((FragmentAddVehicleStepBinding) this.target, (AddVehicleStepFragment) this.argument, view);
                return;
            // Cases 17, 19 and 23 each pair a fragment with an activity, typed differently each
            // time: AbstractActivity, MainActivity and AuthenticatedActivity.
            case 17:
                PaymentStepFragment.onActivityViewClick((PaymentStepFragment) this.target, (AbstractActivity) this.argument, view);
                return;
            case 18:
                RatePlanFragment.onPromoCodeClick((RatePlanFragment) this.target, (RatePlanItemPromoCodeViewBinding) this.argument, view);
                return;
            case 19:
                AddonsFragment.onActivityViewClick((AddonsFragment) this.target, (MainActivity) this.argument, view);
                return;
            case 20:
                BookmarkEditFragment.onProductTypeClick((BookmarkEditFragment) this.target, (ProductType) this.argument, view);
                return;
            // Target is an AbstractActivity and argument a plain String; a null argument passes
            // the cast unchanged.
            case 21:
                BaseConfirmationFragment.onConfirmationViewClick((AbstractActivity) this.target, (String) this.argument, view);
                return;
            case 22:
                EditNoteToTransactionFragment.onNoteViewClick((NoteToTransactionFragmentBinding) this.target, (EditNoteToTransactionFragment) this.argument, view);
                return;
            case 23:
                StartConfirmationFragment.onActivityViewClick((StartConfirmationFragment) this.target, (AuthenticatedActivity) this.argument, view);
                return;
            case 24:
                AddDirectDebitFragment.onDirectDebitViewClick((AddDirectDebitFragment) this.target, (AddDirectDebitFragmentBinding) this.argument, view);
                return;
            // The target is a boxed Boolean; a null target also survives the cast and reaches the
            // handler as null.
            case 25:
                TransfolioServiceInfoFragment.onServiceInfoClick((Boolean) this.target, (TransfolioServiceInfoFragment) this.argument, view);
                return;
            // Cases 26 and 27 mirror each other for the active and inactive ticket lists, each
            // with its own fragment and view holder types.
            case 26:
                ActiveTicketTransitListFragment.ActiveTicketTransitViewHolder.onTicketClick((ActiveTicketTransitListFragment) this.target, (ActiveTicketTransitListFragment.ActiveTicketTransitViewHolder) this.argument, view);
                return;
            case 27:
                InactiveTicketTransitListFragment.InactiveTicketTransitViewHolder.onTicketClick((InactiveTicketTransitListFragment) this.target, (InactiveTicketTransitListFragment.InactiveTicketTransitViewHolder) this.argument, view);
                return;
            // The argument goes through as a plain Object, so this case cannot fail on its type
            // here.
            case 28:
                InactiveTicketTransitListFragment.InactiveTicketTransitViewHolder.onTicketItemClick((InactiveTicketTransitListFragment) this.target, this.argument, view);
                return;
            // Reached for every actionId above 28 or below 0; for example actionId 40 calls
            // onSavePaymentViewClick, which needs the two objects to be a
            // SavePaymentMethodFragment and a FragmentSavePaymentMethodBinding. A new case
            // therefore needs its own number, or its clicks land here.
            default:
                SavePaymentMethodFragment.onSavePaymentViewClick((SavePaymentMethodFragment) this.target, (FragmentSavePaymentMethodBinding) this.argument, view);
                return;
        }
    }
}
