/*
 * Builds a per-Context registry of 21 parameters, each a d_2 key with a getter. It serves them in
 * insertion order, as the subset of 17 e_2 parameters, or by key name. The static wrappers i
 * through o expose private helpers that read b_2, d0.a().b or the value stored under
 * "app.install.timestamp", and that pass millisecond timestamps as Dates to k0_2.a.
 */
package com.batch.android.parameter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.b.k_2;
import com.batch.android.e.k0_2;
import com.batch.android.m.d0;
import com.batch.android.m.u_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Singleton;

import lambdas.MergedLambda;

@Singleton
public class c {
	/**
	 * a() returns this list itself, not a copy, so changes made by callers affect later lookups.
	 */
	private final List<a_2> a = new ArrayList<>(22);

	private c(@NonNull Context context) {
		// These four are plain a_2 instances, so b() skips them and they get none of e_2's
		// persisted change check.
		a_2 installId = new a_2(d_2.INSTALL_ID, new MergedLambda(23));
		final a_2 sessionId = new a_2(d_2.SESSION_ID, new MergedLambda(25));
		a_2 customUserId = new a_2(d_2.CUSTOM_USER_ID, new k_2(context, 1));

		// Reads the clock on every get rather than once at construction.
		a_2 currentDate = new a_2(d_2.DEVICE_CURRENT_DATE, () ->
			k0_2.a(new Date())
		);

		e_2 deviceInstallDate = new e_2(context, d_2.DEVICE_INSTALL_DATE, new k_2(context, 2));
		e_2 appBundleId = new e_2(context, d_2.APP_BUNDLE_ID, new k_2(context, 3));
		e_2 deviceLanguage = new e_2(context, d_2.DEVICE_LANGUAGE, new MergedLambda(28));
		e_2 deviceRegion = new e_2(context, d_2.DEVICE_REGION, new MergedLambda(29));
		e_2 deviceTimezone = new e_2(context, d_2.DEVICE_TIMEZONE, new f_2(0));

		// Enabled only when the flag is Boolean.TRUE; null or false disables it, and equals avoids
		// unboxing a null.
		e_2 deviceModel = new e_2(context,
			d_2.DEVICE_MODEL,
			new f_2(2),
			Boolean.TRUE.equals(com.batch.android.m.f_2.a().i().isDeviceModelEnabled())
		);

		e_2 deviceBrand = new e_2(context,
			d_2.DEVICE_BRAND,
			new f_2(1),
			Boolean.TRUE.equals(com.batch.android.m.f_2.a().i().isDeviceBrandEnabled())
		);

		e_2 applicationVersion = new e_2(context, d_2.APPLICATION_VERSION, new k_2(context, 4));
		e_2 applicationCode = new e_2(context, d_2.APPLICATION_CODE, new k_2(context, 5));

		e_2 oSVersion = new e_2(context, d_2.OS_VERSION, new f_2(3));
		e_2 oSSdkLevel = new e_2(context, d_2.OS_SDK_LEVEL, new f_2(4));

		e_2 sdkApiLevel = new e_2(context, d_2.SDK_API_LEVEL, new f_2(5));
		e_2 sdkMessagingApiLevel = new e_2(context, d_2.SDK_MESSAGING_API_LEVEL, new f_2(6));

		e_2 firstInstallDate = new e_2(context, d_2.FIRST_INSTALL_DATE, new k_2(context, 6));

		e_2 lastUpdateDate = new e_2(context, d_2.LAST_UPDATE_DATE, new k_2(context, 7));

		e_2 bridgeVersion = new e_2(context, d_2.BRIDGE_VERSION, new MergedLambda(24));

		e_2 pluginVersion = new e_2(context, d_2.PLUGIN_VERSION, new MergedLambda(26));

		// This order is the order a() and b() return and the order in which a(String) searches.
		a.add(installId);
		a.add(deviceInstallDate);
		a.add(appBundleId);
		a.add(sessionId);
		a.add(customUserId);
		a.add(deviceLanguage);
		a.add(deviceRegion);
		a.add(deviceTimezone);
		a.add(deviceModel);
		a.add(currentDate);
		a.add(deviceBrand);
		a.add(applicationVersion);
		a.add(applicationCode);
		a.add(oSVersion);
		a.add(oSSdkLevel);
		a.add(sdkApiLevel);
		a.add(sdkMessagingApiLevel);
		a.add(firstInstallDate);
		a.add(lastUpdateDate);
		a.add(bridgeVersion);
		a.add(pluginVersion);

	}

	private static String c(Context context) {
		return b_2.c(context);
	}

	private static String d(Context context) {
		return b_2.a(context);
	}

	private static String e(Context context) {
		return String.valueOf(b_2.b(context));
	}

	private static String f(Context context) {
		Long l = b_2.d(context);
		// A null timestamp gives null; otherwise the milliseconds are wrapped in a Date and passed
		// to k0_2.a.
		return l != null ? k0_2.a(new Date(l)) : null;
	}

	private static String g(Context context) {
		Long l = b_2.e(context);
		return l != null ? k0_2.a(new Date(l)) : null;
	}

	/**
	 * Each call builds a fresh instance with its own list.
	 */
	public static c h(@NonNull Context context) {
		return new c(context);
	}

	/**
	 * Each public wrapper forwards to one private helper: i to c, j to b, k to e, l to f, m to g,
	 * n to a and o to d.
	 */
	public static String i(Context context) {
		return c(context);
	}

	public static String j(Context context) {
		return b(context);
	}

	public static String k(Context context) {
		return e(context);
	}

	public static String l(Context context) {
		return f(context);
	}

	public static String m(Context context) {
		return g(context);
	}

	public static String n(Context context) {
		return a(context);
	}

	public static String o(Context context) {
		return d(context);
	}

	public List<a_2> a() {
		return a;
	}

	public List<e_2> b() {
		// Keeps the list order; with the constructor's list it yields the 17 e_2 entries.
		List<e_2> systemParameters = new ArrayList<>(17);

		for (a_2 parameter : a) {
			if (parameter instanceof e_2) {
				systemParameters.add((e_2)parameter);
			}
		}
		return systemParameters;
	}

	@Nullable
	public a_2 a(String key) {
		for (a_2 parameter : a) {
			// Compares against the key's a string; the first match wins, and an unknown or null
			// key returns null.
			if (parameter.a().a.equals(key)) {
				return parameter;
			}
		}
		return null;
	}

	private static String a(Context context) {
		return d0.a().b(context);
	}

	private static String b(Context context) {
		return u_2.a(context).a("app.install.timestamp");
	}
}
