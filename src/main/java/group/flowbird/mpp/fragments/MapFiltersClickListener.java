/*
 * Sends clicks on the map filters UI to BaseMapFiltersFragment with the stored fragment and the
 * view. Code 0 goes to onFiltersViewClick and any other code to onFiltersButtonClick.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

public final class MapFiltersClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseMapFiltersFragment fragment;

    public MapFiltersClickListener(BaseMapFiltersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                BaseMapFiltersFragment.onFiltersViewClick(fragment, v);
                return;
            default:
                BaseMapFiltersFragment.onFiltersButtonClick(fragment, v);
        }
    }
}
