/*
 * A not-show-again panel for map information, fixing the message string resource and its own
 * preference key for the shared flag.
 */
package group.flowbird.mpp.views.infoMessages;

import android.content.Context;
import android.view.View;

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

public class MapInfoMessage extends AbstractNotShowAgainMessage
{
  public MapInfoMessage(Context context, View view, UiParams uiParams)
  {
    super(context, view, uiParams, 2131955145, "com.parkeon-mpp.androidapp.preferences_show_map_explanation_message");
  }
}
