package group.flowbird.mpp.views.infoMessages;

import android.content.Context;
import android.view.View;

import group.flowbird.mpp.model.order.json.OrderConfirmationJson;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

/**
 * Explanation of the customer's withdrawal right, worded by the order itself; its show-again flag
 * has its own preference key.
 */
public class WithdrawalInfoMessageDialog extends AbstractNotShowAgainMessage
{
  private final String withdrawalMessage;

  public WithdrawalInfoMessageDialog(Context context, View view, UiParams uiParams, OrderConfirmationJson orderConfirmation)
  {
    super(context, view, uiParams, 0, "com.parkeon-mpp.androidapp.preferences_show_withdrawal_message");
    this.withdrawalMessage = orderConfirmation != null ? orderConfirmation.getWithdrawalMessage() : null;
    initMessageViews(0);
  }

  @Override
  public String getMessage(int param) {
    return withdrawalMessage;
  }
}
