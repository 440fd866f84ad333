/*
 * Click listener that captures nothing: kind 0 sends the clicked view to Snackbars.onActionClick,
 * and any other kind sends it to BaseHistoryListFragment.onTabButtonClick.
 */
package ui.listeners;

import android.view.View;

import com.garlato.navitia.sdk.engine.design.component.Snackbars;

import group.flowbird.mpp.fragments.tickets.history.BaseHistoryListFragment;

public final class SimpleClickDispatcher implements View.OnClickListener {
    public final int kind;

    public SimpleClickDispatcher(int i) {
        // The handlers get only the view, so one instance per kind can serve any number of views.
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Snackbars.onActionClick(view);
                return;
            default:
                BaseHistoryListFragment.onTabButtonClick(view);
                return;
        }
    }
}
