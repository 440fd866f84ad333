/*
 * Implements DisposableHandle for two different cleanups in one class. The kind fixed at
 * construction picks which static call dispose passes the two stored objects to.
 */
package app.coroutines;

import androidx.datastore.core.MulticastFileObserver;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class SwitchingDisposableHandle implements DisposableHandle {
	public final int kind;
	public final Object first;
	public final Object second;

	public SwitchingDisposableHandle(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	public final void dispose() {
		switch (this.kind) {
			case 0:
				// Kind 0 expects first to be a HandlerContext and second a Runnable.
				HandlerContext.a((HandlerContext) this.first, (Runnable) this.second);
				return;
			// Every other kind, negative values included, lands here; a wrong type fails with
			// ClassCastException only when dispose runs.
			default:
				MulticastFileObserver.Companion.a((String) this.first, (Function1) this.second);
				return;
		}
	}
}
