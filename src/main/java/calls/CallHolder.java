package calls;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import group.flowbird.mpp.di.transit.TransitUrlHandlerComponent;
import group.flowbird.transit.customview.features.OnUrlClickHandler;
import group.flowbird.transit.customview.features.PdfOrHtmlUrlClickHandler;

/**
 * The transit URL handler subcomponent: links open as PDF or HTML in the given context.
 * The kind number and the flag come from the R8-merged class and select nothing here.
 */
public final class CallHolder implements TransitUrlHandlerComponent {
  public final Context context;

  public final Lifecycle lifecycle;

  public CallHolder(int kind, Context context, boolean flag, Lifecycle lifecycle) {
    this.context = context;
    this.lifecycle = lifecycle;
  }

  @Override
  public OnUrlClickHandler onUrlClickHandler() {
    return new PdfOrHtmlUrlClickHandler(context, lifecycle);
  }
}
