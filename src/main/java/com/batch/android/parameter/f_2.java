/*
 * Packs many unrelated one-method callbacks into a single class. The field a picks which body runs
 * in the methods that switch on it, while the other methods ignore a. As a value getter, the
 * numbers 0 through 6 select the b_2 reads handed to the timezone, brand, model, OS version, OS
 * SDK level, SDK API level and messaging API level parameters.
 */
package com.batch.android.parameter;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;

import com.batch.android.a1.h_2;
import com.batch.android.m0.k_2;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Predicate;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.bridge.UIManagerProvider;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.internal.g_2;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

import io.sentry.A_2;
import io.sentry.IScope;
import io.sentry.OutboxSender;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.Session;
import io.sentry.hints.Resettable;
import io.sentry.metrics.LocalMetricsAggregator;
import io.sentry.n_2;
import io.sentry.protocol.SentryStackFrame;
import io.sentry.util.CollectionUtils;
import io.sentry.util.HintUtils;
import io.sentry.util.LazyEvaluator;

import java.nio.charset.Charset;
import java.util.ArrayList;

import persistence.CursorFunction;

public final class f_2 implements a_2.a_3, h_2, Predicate, UIManagerProvider, g_2, Transformer, FeatureManager.Callback, CursorFunction, ShapeAppearanceModel.CornerSizeUnaryOperator, ScopeCallback, n_2, HintUtils.SentryConsumer, Sentry.OptionsConfiguration, A_2, CollectionUtils.Predicate, LazyEvaluator.Evaluator {
	// Selects which of the merged bodies runs
	public final int a;

	public f_2(int i) {
		this.a = i;
	}

	/**
	 * 15 calls InstrumentManager.a, 16 calls b, and any other number calls c, each with the same
	 * flag.
	 */
	@Override
	public void onCompleted(boolean z) {
		switch (this.a) {
			case 15:
				InstrumentManager.a(z);
				return;
			case 16:
				InstrumentManager.b(z);
				return;
			default:
				InstrumentManager.c(z);
				return;
		}
	}

	/**
	 * Ignores a; the argument must be a CacheKey or the cast throws.
	 */
	@Override
	public boolean apply_2(Object obj) {
		return ImagePipeline.a((CacheKey) obj);
	}

	@Override
	public void a(com.batch.android.a1.g_2 g_) {
		k_2.k(g_);
	}

	/**
	 * Every branch casts its argument, so the object must match the chosen case. 14 expects a
	 * CrashlyticsReport, 18 and 19 expect a Cursor, and any other number tests a Cursor's row
	 * count, so 0 rows gives false.
	 */
	@Override
	public Object apply(Object obj) {
		int i = this.a;
		Cursor cursor;
		Encoding encoding;
		switch (i) {
			case 14:
				return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
			default:
				cursor = (Cursor) obj;
				encoding = SQLiteEventStore.f;
				return Boolean.valueOf(cursor.getCount() > 0);
			case 18:
				cursor = (Cursor) obj;
				encoding = SQLiteEventStore.f;
				ArrayList arrayList = new ArrayList();
				// Each row becomes a TransportContext built from column 1 as backend name, column
				// 2 mapped through PriorityMapping and column 3 as optional Base64 extras; a null
				// column 3 leaves the extras null.
				while (cursor.moveToNext()) {
					TransportContext.Builder priority = TransportContext.builder().setBackendName(cursor.getString(1)).setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
					String string = cursor.getString(3);
					TransportContext.Builder extras = priority.setExtras(string == null ? null : Base64.decode(string, 0));
					arrayList.add(extras.build());
				}
				return arrayList;
			case 19:
				cursor = (Cursor) obj;
				encoding = SQLiteEventStore.f;
				// Only the first row's first column is read; an empty cursor gives null.
				return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
		}
	}

	@Override
	public void a(Session session) {
	}

	@Override
	public String get() {
		switch (this.a) {
			case 0:
				return b_2.g();
			case 1:
				return b_2.b();
			case 2:
				return b_2.f();
			case 3:
				return b_2.i();
			case 4:
				return b_2.h();
			case 5:
				return b_2.k();
			// Case 6 and any unlisted number share this branch.
			default:
				return b_2.l();
		}
	}

	/**
	 * The animated value must be a Float: 10 moves the view along X, 11 scales both axes by the
	 * same value, 12 moves it along Y, and any other number sets alpha.
	 */
	@Override
	public void c(ValueAnimator valueAnimator, View view) {
		switch (this.a) {
			case 10:
				float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
				view.setTranslationX(floatValue);
				return;
			case 11:
				float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
				view.setScaleX(floatValue2);
				view.setScaleY(floatValue2);
				return;
			case 12:
				float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
				view.setTranslationY(floatValue3);
				return;
			default:
				view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
				return;
		}
	}

	@Override
	public Object b() {
		return null;
	}

	@Override
	public UIManager createUIManager(ReactApplicationContext context) {
		return null;
	}

	@Override
	public Object evaluate() {
		return new LocalMetricsAggregator();
	}

	/**
	 * Only turns on external configuration; a does not matter.
	 */
	@Override
	public void configure(SentryOptions options) {
		ThreadLocal threadLocal = Sentry.a;
		options.setEnableExternalConfiguration(true);
	}

	/**
	 * 27 keeps frames marked in-app and treats a null flag as false. Any other number keeps frames
	 * whose module is null or lacks the sun., java., android. and com.android. prefixes, so
	 * "java.util" fails and "app.core" passes.
	 */
	@Override
	public boolean test(Object obj) {
		int i = this.a;
		SentryStackFrame frame = (SentryStackFrame) obj;
		switch (i) {
			case 27:
				return Boolean.TRUE.equals(frame.isInApp());
			default:
				String module = frame.getModule();
				return !(module != null && (module.startsWith("sun.") || module.startsWith("java.") || module.startsWith("android.") || module.startsWith("com.android.")));
		}
	}

	/**
	 * The object must implement Resettable.
	 */
	@Override
	public void accept(Object obj) {
		Charset charset = OutboxSender.i;
		((Resettable) obj).reset();
	}

	@Override
	public void run(IScope iScope) {
		iScope.clear();
	}

	/**
	 * Absolute sizes are wrapped by ClampedCornerSize.createFromCornerSize; any other size is
	 * returned as it is.
	 */
	@Override
	public CornerSize apply(CornerSize cornerSize) {
		int maskableField = MaskableFrameLayout.g;
		return cornerSize instanceof AbsoluteCornerSize ? ClampedCornerSize.createFromCornerSize((AbsoluteCornerSize) cornerSize) : cornerSize;
	}
}
