/*
 * Stateless listener that passes every click straight to AbstractParkingsFragment.notifyBottomNav
 * with only the view.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

public final class ParkingsFragmentClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        AbstractParkingsFragment.notifyBottomNav(v);
    }
}
