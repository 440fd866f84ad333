/*
 * Shared click listener whose type code picks both the class the target is cast to and the static
 * handler that receives the click.
 */
package group.flowbird.mpp.views;

import android.view.View;

public final class SwitchClickListener implements View.OnClickListener {
  public final int type;
  public final Object target;

  public SwitchClickListener(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // 0 is the date-time picker, 1 the code field and anything else the filter switch. A target of
    // the wrong class throws ClassCastException on click.
    switch (this.type) {
      case 0:
        BaseParkingDateTimePicker.onLayoutClick((BaseParkingDateTimePicker) this.target, view);
        return;
      case 1:
        CodeEditText.onFieldClick((CodeEditText) this.target, view);
        return;
      default:
        FiltersParkingTypeSwitch.onSwitchClick((FiltersParkingTypeSwitch) this.target, view);
        return;
    }
  }
}
