/*
 * Pairs a d_2 key with a value getter and an enabled flag, which defaults to true unless the
 * three-argument constructor or a(boolean) sets it.
 */
package com.batch.android.parameter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class a_2 {

	@NonNull
	protected d_2 a;

	@NonNull
	protected a_3 b;

	protected boolean c = true;

	public a_2(@NonNull d_2 key, @NonNull a_3 valueGetter) {
		this.a = key;
		this.b = valueGetter;
	}

	public a_2(@NonNull d_2 key, @NonNull a_3 valueGetter, boolean enabled) {
		this.a = key;
		this.b = valueGetter;
		this.c = enabled;
	}

	@NonNull
	public d_2 a() {
		return a;
	}

	@Nullable
	public String b() {
		// Nothing is cached: every call runs the getter again.
		return b.get();
	}

	public boolean c() {
		return c;
	}

	public void a(boolean enabled) {
		this.c = enabled;
	}

	public interface a_3 {
		String get();
	}
}
