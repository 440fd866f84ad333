/*
 * Click listener that hands its captured roadmap item model, view holder and the clicked View to
 * one of three static methods on PublicTransportRoadmapViewHolder, chosen by actionId.
 */
package app.ui.click;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.model.PublicTransportRoadmapItemModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.PublicTransportRoadmapViewHolder;

public final class PublicTransportClickListener implements View.OnClickListener {
    public final int actionId;
    public final PublicTransportRoadmapItemModel model;
    public final PublicTransportRoadmapViewHolder viewHolder;

    /**
     * Any int is accepted here; only 0 and 1 have their own branches in onClick.
     */
    public PublicTransportClickListener(PublicTransportRoadmapItemModel model, PublicTransportRoadmapViewHolder viewHolder, int i) {
        this.actionId = i;
        this.model = model;
        this.viewHolder = viewHolder;
    }

    /**
     * Fixes actionId at 1, so every click from this instance goes to the c branch.
     */
    public PublicTransportClickListener(PublicTransportRoadmapViewHolder viewHolder, PublicTransportRoadmapItemModel model) {
        this.actionId = 1;
        this.viewHolder = viewHolder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PublicTransportRoadmapViewHolder.b(this.model, this.viewHolder, view);
                return;
            case 1:
                PublicTransportRoadmapViewHolder viewHolder = this.viewHolder;
                PublicTransportRoadmapViewHolder.c(this.model, viewHolder, view);
                return;
            // Every actionId other than 0 or 1 lands here; for example actionId 2 or -1 both call
            // a.
            default:
                PublicTransportRoadmapViewHolder.a(this.model, this.viewHolder, view);
                return;
        }
    }
}
