/*
 * Routes an activity result to one of four static handlers, chosen by the kind fixed at
 * construction. The stored activity and the result object are cast to the types that handler
 * needs.
 */
package group.flowbird.mpp.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class ActivityResultRouter implements ActivityResultCallback
{

   public final int kind;

   public final ScreenTrackAbstractActivity activity;

   public ActivityResultRouter(ScreenTrackAbstractActivity activity, int kind)
   {
      this.kind = kind;
      this.activity = activity;
   }

    @Override
    public final void onActivityResult(Object result)
    {
        switch (kind) {
            case 0:
                AuthenticatedActivity.onAuthenticationResult((AuthenticatedActivity) activity, (ActivityResult) result);
                return;
            case 1:
                BaseForgotPasswordActivity.forwardResult((BaseForgotPasswordActivity) activity, (ActivityResult) result);
                return;
            case 2:
                LoginActivity.handleResultCallback((LoginActivity) activity, (ActivityResult) result);
                return;
            // Any kind other than 0, 1 or 2 lands here, and the result is cast to a Map instead of
            // an ActivityResult. A kind paired with the wrong activity or result type throws
            // ClassCastException only when the result arrives.
            default:
                ResultActivity.onPermissionsResult((ResultActivity) activity, (Map) result);
        }
    }
}
