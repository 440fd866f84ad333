/*
 * Posted by the wheel's scroll check to align a stopped WheelView with an item edge and then
 * report the selection. The remainder and index are captured when the scroll stops, but
 * initialScrollY is read again when this runs.
 */
package group.flowbird.mpp.views;

public final class WheelSnapRunnable
  implements Runnable
{
  public final int index;
  public final int mode;
  public final int remainder;
  public final WheelView view;

  public WheelSnapRunnable(WheelView wheelView, int remainder, int index, int mode)
  {
    this.mode = mode;
    this.view = wheelView;
    this.remainder = remainder;
    this.index = index;
  }

  @Override
  public final void run()
  {
    switch (mode) {
      default:
        // Snaps back to the start of the current item: from 250 with remainder 50 and index 2, it
        // scrolls to 200 and selects 2 plus offset.
        this.view.smoothScrollTo(0, this.view.initialScrollY - this.remainder);
        this.view.selectedIndex = (this.index + this.view.offset);
        this.view.notifySelected();
        break;
      case 0:
        // Snaps forward to the next item: from 270 with remainder 70, index 2 and itemHeight 100,
        // it scrolls to 300 and selects 3 plus offset.
        this.view.smoothScrollTo(0, this.view.initialScrollY - this.remainder + this.view.itemHeight);
        this.view.selectedIndex = (1 + (this.index + this.view.offset));
        this.view.notifySelected();
        break;
    }
  }
}
