package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.Nullable;

/**
 * Runs when the {@link ScreenRecordButton}'s hide animation ends: detaches itself from the
 * animator and invokes the callback interface.
 */
public final class HideAnimatorListener extends AnimatorListenerAdapter {

    public final ScreenRecordButton button;
    @Nullable
    public final ScreenRecordButton.HideCallback callback;

    public HideAnimatorListener(ScreenRecordButton button, @Nullable ScreenRecordButton.HideCallback callback) {
        this.button = button;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The listener removes itself so that later animations on the same animator do not invoke
        // this callback again.
        button.animator.removeListener(this);

        // The callback is optional; when it is null, only the listener is removed.
        if (callback != null) {
            callback.onViewHidden();
        }
    }
}
