/*
 * Serves thirteen different click sites with one listener class by storing two untyped objects,
 * target and payload, next to an integer code. On a click, the code picks a static handler, both
 * objects are cast to the types that handler takes, and they are passed on with the clicked view.
 * Most codes take a fragment as target, but the meaning and order of the pair change per code. The
 * constructor arguments therefore have to follow the table in onClick exactly.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.databinding.FragmentScannerBinding;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.models.BaseGoogleMapObject;
import group.flowbird.mpp.model.offstreet.models.BookingModel;
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData;
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel;
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark;
import group.flowbird.mpp.model.pojo.map.PromotionPos;

import java.util.ArrayList;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Code 5 is the reverse case: the parking data comes in target and the ParkingViewHolder in
     * payload. Codes 8 and 11 put an AbstractActivity in target.
     */
    public final Object payload;

    public MultiTargetClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 to 11 are explicit; any other value, such as 12 or -1, runs
        // ParkingMapFragment.onMapActionClick with a ParkingMapFragment target and an
        // AbstractActivity payload.
        switch (kind) {
            case 0:
                ParkingMapFragment$BookmarkHandler.onBookmarkClick((ParkingMapFragment) target, (Bookmark) payload, v);
                return;
            case 1:
                // The payload here is cast to a raw ArrayList, so its element type is not checked
                // at this point.
                ParkingMapFragment$BookmarkHandler.onBookmarkListClick((ParkingMapFragment) target, (ArrayList) payload, v);
                return;
            case 2:
                AbstractParkingsFragment.AbstractParkingViewHolder.onParkingSessionClick((AbstractParkingsFragment) target, (ParkingSessionRespModel) payload, v);
                return;
            case 3:
                AbstractParkingsFragment.AbstractParkingViewHolder.onOngoingParkingClick((AbstractParkingsFragment) target, (OngoingParkingViewData) payload, v);
                return;
            case 4:
                AbstractParkingsFragment.ArriveViewHolder.onBookingClick((AbstractParkingsFragment) target, (BookingModel) payload, v);
                return;
            case 5:
                ActiveParkingListFragment.ParkingViewHolder.onParkingHolderClick((OngoingParkingViewData) target, (ActiveParkingListFragment.ParkingViewHolder) payload, v);
                return;
            case 6:
                BaseArriveDataFragment.onArriveActionClick((BaseArriveDataFragment) target, (FragmentActivity) payload, v);
                return;
            case 7:
                BaseParkingMapFragment.onPromotionClick((BaseParkingMapFragment) target, (PromotionPos) payload, v);
                return;
            case 8:
                BaseParkingMapFragment.onMapObjectClick((AbstractActivity) target, (BaseGoogleMapObject) payload, v);
                return;
            case 9:
                BaseQRScannerFragment.onScannerViewClick((BaseQRScannerFragment) target, (FragmentScannerBinding) payload, v);
                return;
            case 10:
                CongratulationFragment.onCustomerActionClick((CongratulationFragment) target, (CustomerModel) payload, v);
                return;
            case 11:
                InputPhoneNumberFragment.onPhoneNumberActionClick((AbstractActivity) target, (InputPhoneNumberFragment) payload, v);
                return;
            default:
                ParkingMapFragment.onMapActionClick((ParkingMapFragment) target, (AbstractActivity) payload, v);
                return;
        }
    }
}
