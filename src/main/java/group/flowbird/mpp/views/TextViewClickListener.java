/*
 * Click listener for the start and end time fields of BottomSheetControlsView. It passes both the
 * MTextView and the controls view to the handler chosen by type.
 */
package group.flowbird.mpp.views;

import android.view.View;

import group.flowbird.mpp.translation.model.MTextView;

public final class TextViewClickListener implements View.OnClickListener {
  public final int type;
  public final MTextView textView;
  public final BottomSheetControlsView controlsView;

  public TextViewClickListener(MTextView mTextView, BottomSheetControlsView bottomSheetControlsView, int type) {
    this.type = type;
    this.textView = mTextView;
    this.controlsView = bottomSheetControlsView;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // 0 selects the start time handler; any other value selects the end time handler.
    switch (this.type) {
      case 0:
        BottomSheetControlsView.onStartTimeClick(this.textView, this.controlsView, view);
        return;
      default:
        BottomSheetControlsView.onEndTimeClick(this.textView, this.controlsView, view);
        return;
    }
  }
}
