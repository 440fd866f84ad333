package com.batch.android.parameter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.batch.android.m.l_2;

import j$.util.Objects;

/**
 * A system parameter whose last seen value is persisted under "batch_parameter_system.param."
 * followed by the key name.
 */
public class e_2 extends a_2 {

	private final static String f = "batch_parameter_"
		.concat("system.param.");

	@Nullable
	private String d;

	@NonNull
	private final Context e;

	public e_2(@NonNull Context context, @NonNull d_2 key, @NonNull a_2.a_3 valueGetter) {
		super(key, valueGetter);
		this.e = context;
	}

	public e_2(@NonNull Context context, @NonNull d_2 key, @NonNull a_2.a_3 valueGetter, boolean enabled) {
		super(key, valueGetter, enabled);
		this.e = context;
	}

	// Key under which the last known value is persisted
	private String e() {
		return f.concat(a.a);
	}

	@Nullable
	public String d() {
		return d;
	}

	// Reads the fresh value, persists it if it changed and tells whether it did
	@WorkerThread
	public boolean f() {
		// d first takes the stored value. After the call it holds the fresh one. The comparison is
		// null-safe, so null against null is unchanged. For example, a stored "en" and a fresh
		// "fr" return true and save "fr".
		d = l_2.a(e).a(e(), null);
		String freshValue = b.get();
		boolean changed = !Objects.equals(freshValue, d);
		d = freshValue;
		if (changed) {
			l_2.a(e).c(e(), d);
		}
		return changed;
	}
}
