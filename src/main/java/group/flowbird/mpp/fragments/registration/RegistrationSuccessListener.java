package group.flowbird.mpp.fragments.registration;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** Task success listener that passes the result on to the given callback. */
public final class RegistrationSuccessListener implements OnSuccessListener {
    public final Function1 callback;

    public RegistrationSuccessListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The task result is passed untouched, together with the callback, to
        // RegistrationViewModel.onTaskSuccess.
        RegistrationViewModel.onTaskSuccess(result, callback);
    }
}
