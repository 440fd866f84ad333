/*
 * Forwards a click to one of two static click handlers on CustomBottomSheet, choosing by the kind
 * fixed at construction, so one listener class serves both click paths of a sheet.
 */
package group.flowbird.mpp.views;

import android.view.View;

public final class CustomBottomSheetClickListener
  implements View.OnClickListener
{
  public final int kind;
  public final CustomBottomSheet sheet;
  
  public CustomBottomSheetClickListener(CustomBottomSheet sheet, int kind)
  {
    this.kind = kind;
    this.sheet = sheet;
  }

  @Override
  public final void onClick(View view)
  {
    // The kind selects which of the sheet's click handlers runs
    switch (kind) {
      case 0:
        CustomBottomSheet.onPrimaryViewClick(this.sheet, view);
        return;
      // Every kind other than 0 takes this branch, so a mistyped kind still runs the secondary
      // handler.
      default:
        CustomBottomSheet.onSecondaryViewClick(this.sheet, view);
        return;
    }
  }
}
