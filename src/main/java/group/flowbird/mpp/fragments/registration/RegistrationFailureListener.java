/*
 * Passes the exception from any failed Play services Task to RegistrationViewModel.onTaskFailure
 * and keeps no state of its own.
 */
package group.flowbird.mpp.fragments.registration;

import com.google.android.gms.tasks.OnFailureListener;

/** Task failure listener for registration. */
public final class RegistrationFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        RegistrationViewModel.onTaskFailure(e);
    }
}
