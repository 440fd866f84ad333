/*
 * Acts as both the success listener and the failure listener for a Places task, using one stored
 * callback whose type decides which path works.
 */
package group.flowbird.mpp.helpers;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** Places task listener; {@code callback} is a failure listener or a success callback. */
public final class GooglePlacesCallbackListener implements OnSuccessListener, OnFailureListener {
    /**
     * Must be a GooglePlacesApiHelper.OnFailureListener when used for failures and a Function1
     * when used for successes. Otherwise the cast throws ClassCastException.
     */
    public final Object callback;

    public GooglePlacesCallbackListener(Object callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        GooglePlacesApiHelper.notifyFailure((GooglePlacesApiHelper.OnFailureListener) callback, e);
    }

    @Override
    public void onSuccess(Object result) {
        GooglePlacesApiHelper.onPlacesSuccess(result, (Function1) callback);
    }
}
