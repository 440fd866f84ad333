/*
 * Shared click listener for the two mode buttons of BottomSheetControlsView. The type fixed at
 * construction picks which static handler receives the controls view and the clicked View.
 */
package group.flowbird.mpp.views;

import android.view.View;

public final class BottomSheetClickListener implements View.OnClickListener {
  public final int type;
  public final BottomSheetControlsView controlsView;

  public BottomSheetClickListener(BottomSheetControlsView bottomSheetControlsView, int type) {
    this.type = type;
    this.controlsView = bottomSheetControlsView;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // Only 0 means park mode; any other value selects reservation mode.
    switch (this.type) {
      case 0:
        BottomSheetControlsView.onParkModeClick(this.controlsView, view);
        return;
      default:
        BottomSheetControlsView.onReservationModeClick(this.controlsView, view);
        return;
    }
  }
}
