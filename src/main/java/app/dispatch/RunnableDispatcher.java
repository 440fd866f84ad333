/*
 * Packs many small deferred actions into one Runnable. The constructor stores a target object and
 * an integer kind, and run() switches on the kind, casts the target to the type that kind expects,
 * and performs one action on it. Most kinds forward to a static helper on the target's class. A
 * few hold their logic inline: clearing a React surface view, driving a carousel transition,
 * recreating or attaching a React Native instance, counting down a dev loading view, and
 * dismissing a dialog. Kind and target must agree, because a mismatched pair fails with a
 * ClassCastException only when run() executes, not at construction.
 */
package app.dispatch;

import android.app.Dialog;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.room.InvalidationTracker;

import app.cluster.ClusterRenderHandler;
import app.react.ExecutorBundlePair;

import com.batch.android.a1.d_2;
import com.batch.android.b0.b_2;
import com.batch.android.c0.c;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher$fetchWithRequest$1;
import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.devsupport.BridgeDevSupportManager;
import com.facebook.react.devsupport.C;
import com.facebook.react.devsupport.DevSupportManagerBase;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.devsupport.L;
import com.facebook.react.p_2;
import com.facebook.react.runtime.ReactSurfaceImpl;
import com.facebook.react.runtime.ReactSurfaceView;
import com.garlato.navitia.sdk.engine.design.component.scroll.FastScrollerView;

import group.flowbird.mpp.databinding.AccountCompanyFragmentBinding;
import group.flowbird.mpp.databinding.MyPersonalDataFragmentBinding;
import group.flowbird.mpp.fragments.account.AccountCompanyFragment;
import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment;
import group.flowbird.mpp.fragments.account.MyPersonalDataFragment;
import group.flowbird.mpp.interfaces.BankingCardWebViewClient;

import io.obrilia.view.GooglePayButtonView;

import okhttp3.Call;

public final class RunnableDispatcher implements Runnable {

    // Selects which action run() performs on the target.
    public final int kind;
    /**
     * The object the action runs on, stored untyped; each case casts it to the one type its kind
     * requires.
     */
    public final Object target;

    /**
     * The target comes first and the kind second. The kind is not checked here, so any int is
     * accepted, and values outside 0 to 28 fall through to the default branch.
     */
    public RunnableDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch returns right after its single action, so no case falls through into the
        // next.
        switch (kind) {
            case 0:
                GooglePayButtonView.b((GooglePayButtonView) this.target);
                return;
            case 1:
                ViewObserver.a((ViewObserver) this.target);
                return;
            case 2:
                BankingCardWebViewClient.handleRegistrationDone((BankingCardWebViewClient) this.target);
                return;
            case 3:
                RippleHostView.a((RippleHostView) this.target);
                return;
            case 4:
                CancellationTokenSource.a((CancellationTokenSource) this.target);
                return;
            case 5:
                Task.Companion.g((TaskCompletionSource) this.target);
                return;
            case 6:
                // getView() can return null, and this branch then does nothing. Otherwise the
                // children are removed and the id is reset to -1, which is View.NO_ID on Android.
                ReactSurfaceView reactSurfaceView = (ReactSurfaceView) ((ReactSurfaceImpl) this.target).getView();
                if (reactSurfaceView != null) {
                    reactSurfaceView.removeAllViews();
                    reactSurfaceView.setId(-1);
                    return;
                }
                return;
            case 7:
                FastScrollerView.a((FastScrollerView) this.target);
                return;
            case 8:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) this.target);
                return;
            case 9:
                OkHttpNetworkFetcher$fetchWithRequest$1.a((Call) this.target);
                return;
            case 10:
                // The duration v is set on the transition and also passed with it. The target
                // state depends only on whether u is less than h: below goes to n, and equal or
                // above goes to o.
                Carousel carousel = (Carousel) this.target;
                carousel.i.setTransitionDuration(carousel.v);
                if (carousel.u < carousel.h) {
                    carousel.i.transitionToState(carousel.n, carousel.v);
                    return;
                } else {
                    carousel.i.transitionToState(carousel.o, carousel.v);
                    return;
                }
            case 11:
                InvalidationTracker.a((InvalidationTracker) this.target);
                return;
            case 12:
                ComponentActivity.d((ComponentActivity) this.target);
                return;
            case 13:
                ComponentDialog.a((ComponentDialog) this.target);
                return;
            case 14:
                FullyDrawnReporter.a((FullyDrawnReporter) this.target);
                return;
            case 15:
                TextInputServiceAndroid.a((TextInputServiceAndroid) this.target);
                return;
            case 16:
                ((ClusterRenderHandler) this.target).sendEmptyMessage(1);
                return;
            case 17:
                AccountCompanyFragment.scrollToBottom((AccountCompanyFragmentBinding) this.target);
                return;
            case 18:
                ModifyPhoneNumberFragment.handleBack((ModifyPhoneNumberFragment) this.target);
                return;
            case 19:
                MyPersonalDataFragment.applyPostedUpdate((MyPersonalDataFragmentBinding) this.target);
                return;
            case 20:
                d_2.a((d_2) this.target);
                return;
            case 21:
                ((b_2) this.target).m();
                return;
            case 22:
                c.b((c) this.target);
                return;
            case 23:
                // The context is recreated in the background only when the host already has an
                // instance and that instance's manager is non-null; otherwise nothing happens.
                ReactNativeHost reactNativeHost = ((ReactDelegate) this.target).f;
                if (!reactNativeHost.hasInstance() || reactNativeHost.getReactInstanceManager() == null) {
                    return;
                }
                reactNativeHost.getReactInstanceManager().recreateReactContextInBackground();
                return;
            case 24:
                // Consumes the pending pair at most once: it is passed to j and then cleared, so a
                // second run of the same action finds null and does nothing.
                ReactInstanceManager reactInstanceManager = (ReactInstanceManager) this.target;
                ExecutorBundlePair executorBundlePair = reactInstanceManager.c;
                if (executorBundlePair != null) {
                    reactInstanceManager.j(executorBundlePair);
                    reactInstanceManager.c = null;
                    return;
                }
                return;
            case 25:
                ((p_2) this.target).a.i.handleReloadJS();
                return;
            case 26:
                ((BridgeDevSupportManager) this.target).getReactInstanceDevHelper().onJSBundleLoadedFromServer();
                return;
            case 27:
                // Decrements q and hides the loading view only when the result is exactly zero.
                // For example, with q at 2 the first run leaves 1 and keeps the view, and the
                // second reaches 0 and hides it.
                DevSupportManagerBase devSupportManagerBase = ((C) this.target).d;
                int i = devSupportManagerBase.q - 1;
                devSupportManagerBase.q = i;
                if (i == 0) {
                    devSupportManagerBase.hideDevLoadingView();
                    return;
                }
                return;
            case 28:
                DoubleTapReloadRecognizer.a((DoubleTapReloadRecognizer) this.target);
                return;
            default:
                // Any kind not listed above lands here. The dialog is dismissed and its reference
                // cleared, so a repeated run sees null and skips the dismissal.
                L l = (L) this.target;
                Dialog dialog = l.b;
                if (dialog != null) {
                    dialog.dismiss();
                    l.b = null;
                    return;
                }
                return;
        }
    }
}
