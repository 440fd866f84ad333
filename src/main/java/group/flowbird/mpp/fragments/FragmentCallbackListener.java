/*
 * Adapts three callback interfaces (swipe-to-refresh, task success and task failure) onto static
 * handlers. A single untyped target is stored, and each callback casts it to the type its own
 * handler expects, so one instance only works for the callback whose cast matches the target it
 * was built with.
 */
package group.flowbird.mpp.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class FragmentCallbackListener implements SwipeRefreshLayout.OnRefreshListener, OnSuccessListener, OnFailureListener {
    /**
     * Its required type depends on which callback fires: BaseVerificationCodeFragment for failure,
     * BaseRatePlanFragment for refresh, or a Function1 for success. Any other callback throws
     * ClassCastException.
     */
    public final Object target;

    public FragmentCallbackListener(Object target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception exc) {
        BaseVerificationCodeFragment.onTaskFailure((BaseVerificationCodeFragment) this.target, exc);
    }

    @Override
    public void onRefresh() {
        BaseRatePlanFragment.onSwipeRefresh((BaseRatePlanFragment) this.target);
    }

    @Override
    public void onSuccess(Object result) {
        // The result goes first and the target second, the reverse of the other two handlers, and
        // the target is treated as a one-argument function rather than a fragment.
        BaseVerificationCodeFragment.onTaskSuccess(result, (Function1) this.target);
    }
}
