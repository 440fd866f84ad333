/*
 * Runs one of three deferred actions, chosen by the kind fixed at construction, on a target whose
 * type must match that kind. Kind 0 advances a DotLoadingView animation and kind 1 runs
 * CodeEditText's posted work. Any other kind watches a WheelView scroll: it re-posts the view's
 * scroller task until two readings of scrollY match. It then selects the item at that offset or
 * posts a WheelSnapRunnable to align to the nearest item edge.
 */
package group.flowbird.mpp.views;

public final class ObjectActionRunnable
  implements Runnable
{
  public final int kind;
  public final Object target;

  public ObjectActionRunnable(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run()
  {
    Object target = this.target;
    // The kind tells which type the target has and what to run on it
    switch (kind) {
      case 0:
        DotLoadingView.DotLoadingAnimationTask.runAnimationStep((DotLoadingView.DotLoadingAnimationTask) target);
        return;
      case 1:
        CodeEditText.onPostedRun((CodeEditText) target);
        return;
      default:
        {
          String tag = WheelView.TAG;
          WheelView view = (WheelView) target;
          int scrollY = view.getScrollY();
          int initialScrollY = view.initialScrollY;
          // Scrolling has stopped: snap to the nearest item
          if (initialScrollY - scrollY == 0) {
            int itemHeight = view.itemHeight;
            int remainder = initialScrollY % itemHeight;
            int index = initialScrollY / itemHeight;
            if (remainder == 0) {
              view.selectedIndex = index + view.offset;
              view.notifySelected();
            } else if (remainder > itemHeight / 2) {
              view.post(new WheelSnapRunnable(view, remainder, index, 0));
            } else {
              view.post(new WheelSnapRunnable(view, remainder, index, 1));
            }
          } else {
            // Still scrolling: check again later
            view.initialScrollY = view.getScrollY();
            view.postDelayed(view.scrollerTask, view.scrollDelay);
          }
          return;
        }
    }
  }
}
