/*
 * A Choreographer frame callback that serves two purposes. The kind set in the constructor decides
 * which static call receives the stored target together with the frame time.
 */
package app.coroutines;

import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class SwitchingFrameCallback implements Choreographer.FrameCallback {
	public final Object target;
	public final int kind;

	public SwitchingFrameCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void doFrame(long frameTimeNanos) {
		switch (this.kind) {
			case 0:
				// Kind 0 expects the target to be a CancellableContinuation.
				HandlerDispatcherKt.a((CancellableContinuation) this.target, frameTimeNanos);
				return;
			// Any other kind treats the target as a Runnable; a mismatched type surfaces as
			// ClassCastException on the next frame.
			default:
				TextInputServiceAndroid_androidKt.a((Runnable) this.target, frameTimeNanos);
				return;
		}
	}
}
