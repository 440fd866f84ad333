/*
 * A red button labelled to stop the recording. hide fades its alpha from 1 to 0 and leaves the end
 * of the animation, together with the optional callback, to HideAnimatorListener.
 */
package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import group.flowbird.mobile.feedback.sdk.R;

/**
 * The floating button that stops a screen recording; it fades out when hidden.
 */
public class ScreenRecordButton extends AppCompatButton {
    public Animator animator;

    public ScreenRecordButton(Context context) {
        super(context);
        setText(R.string.feedbacksdk_stop_recording);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
    }

    public void hide(@Nullable HideCallback callback) {
        // Each hide call starts a new animator, with the default duration, and replaces the one
        // kept in the field.
        animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);
        animator.addListener(new HideAnimatorListener(this, callback));
        animator.start();
    }

    public interface HideCallback {
        void onViewHidden();
    }
}
