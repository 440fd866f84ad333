/*
 * Forwards a click to one of two static click handlers on HeaderToolbar, passing along the stored
 * Kotlin callback, with the kind fixed at construction choosing the handler.
 */
package group.flowbird.mpp.views;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PreviousPageClickListener
  implements View.OnClickListener
{
  public final Function0 action;
  public final int kind;

  public PreviousPageClickListener(Function0 function0, int kind)
  {
    this.kind = kind;
    this.action = function0;
  }

  @Override
  public final void onClick(View view)
  {
    // The kind selects which of the toolbar's click handlers runs
    switch (kind) {
      case 0:
        HeaderToolbar.onPrimaryActionClick(view, this.action);
        return;
      // Every kind other than 0 takes this branch and runs the secondary handler.
      default:
        HeaderToolbar.onSecondaryActionClick(view, this.action);
        return;
    }
  }
}
