/*
 * Listens to a Google Play services Task for LoginActivity and passes completion or cancellation,
 * together with the stored activity and customer, to the matching static handler.
 */
package group.flowbird.mpp.activities;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import group.flowbird.mpp.model.customer.CustomerModel;

public final class LoginTaskListener implements OnCompleteListener, OnCanceledListener {
    public final LoginActivity activity;
    public final CustomerModel customer;

    public LoginTaskListener(LoginActivity loginActivity, CustomerModel customerModel) {
        this.activity = loginActivity;
        this.customer = customerModel;
    }

    @Override
    public void onComplete(Task task) {
        LoginActivity$PushRegistrationJob.onTokenComplete(this.activity, this.customer, task);
    }

    /**
     * A Task counts as complete when it is cancelled too, so if this object is registered for both
     * callbacks, one cancelled task reaches both handlers.
     */
    @Override
    public void onCanceled() {
        LoginActivity$PushRegistrationJob.onTokenCanceled(this.activity, this.customer);
    }
}
