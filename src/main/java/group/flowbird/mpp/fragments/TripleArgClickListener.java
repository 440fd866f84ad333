/*
 * Handles clicks that need three captured objects besides the view; they are held untyped as
 * owner, first and second and cast per code before the call. Codes 0 and 1 expect a view holder, a
 * fragment or activity, and a row model. Code 2 expects a BaseArriveDataFragment, an activity and
 * a LatLng position, and any other code a FragmentActivity, a BaseArriveDataFragment and an
 * ArriveBaseInfoModel.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.model.offstreet.models.BookingModel;
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData;
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel;

public final class TripleArgClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * In the default branch owner is the activity and first the fragment, the reverse of code 2,
     * so swapping them at construction fails with ClassCastException on click.
     */
    public final Object owner;
    public final Object first;
    public final Object second;

    public TripleArgClickListener(int kind, Object owner, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AbstractParkingsFragment.AbstractParkingViewHolder.onOngoingParkingActionClick((AbstractParkingsFragment.AbstractParkingViewHolder) owner, (AbstractParkingsFragment) first, (OngoingParkingViewData) second, v);
                return;
            case 1:
                AbstractParkingsFragment.ArriveViewHolder.onBookingActionClick((AbstractParkingsFragment.ArriveViewHolder) owner, (AbstractActivity) first, (BookingModel) second, v);
                return;
            case 2:
                BaseArriveDataFragment.onLocationClick((BaseArriveDataFragment) owner, (AbstractActivity) first, (LatLng) second, v);
                return;
            default:
                BaseArriveDataFragment.onArriveInfoClick((FragmentActivity) owner, (BaseArriveDataFragment) first, (ArriveBaseInfoModel) second, v);
                return;
        }
    }
}
