/*
 * A not-show-again panel for legal information, fixing the message string resource and its own
 * preference key for the shared flag.
 */
package group.flowbird.mpp.views.infoMessages;

import android.content.Context;
import android.view.View;

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

public class LegalInfoMessage extends AbstractNotShowAgainMessage
{
  public LegalInfoMessage(Context context, View view, UiParams uiParams)
  {
    super(context, view, uiParams, 2131955438, "com.parkeon-mpp.androidapp.preferences_show_legal_explanation_message");
  }
}
