/*
 * Gathers many small strategy implementations behind one class: geometry for masks, fades and
 * fits, thread-pool and one-off thread factories, primitive transform matching, collection
 * constructors, and class-loader path installation. Most methods are stateless. Only zza, zzb and
 * construct read kind, so one instance's kind decides which collection is built and which
 * arguments reach the split-install helpers. zza and zzb can create further adapters or helpers
 * with other kinds, chaining calls into V0_2.E and com.bumptech.glide.c.f.
 */
package app.serial;

import app.view.ViewUtils2;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseIntArray;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.FocusStrategy$BoundsAdapter;
import androidx.recyclerview.widget.StableIdStorage$StableIdLookup;

import com.facebook.react.common.SurfaceDelegate;
import com.facebook.react.common.SurfaceDelegateFactory;
import com.google.android.gms.common.internal.zas;
import com.google.android.gms.iid.zzaj;
import com.google.android.gms.internal.common.zze;
import com.google.android.gms.internal.gcm.zzf;
import com.google.android.gms.internal.gtm.V0_2;
import com.google.android.play.core.splitinstall.internal.zzan;
import com.google.android.play.core.splitinstall.internal.zzax;
import com.google.android.play.core.splitinstall.internal.zzbk;
import com.google.common.base.FinalizableReferenceQueue;
import com.google.firebase.messaging.threads.ExecutorFactory;
import com.google.firebase.messaging.threads.ThreadPriority;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.functions.Predicate;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.DeflaterOutputStream;

import org.junit.runners.model.RunnerScheduler;
import org.simpleframework.xml.transform.Matcher;
import org.simpleframework.xml.transform.Transform;

import app.io.stream.OutputStreamFactory;
import app.platform.PlatformFadeEvaluator;
import app.platform.PlatformFitEvaluator;
import app.platform.PlatformViewUtils;
import app.split.ClassProvider;
import app.split.SplitHandler;
import app.transform.PrimitiveTransform;
import app.view.FadeEvaluator;
import app.view.FadeResult;
import app.view.FitEvaluator;
import app.view.FitResult;

public class CompatPlatformAdapter implements ExecutorFactory, FadeEvaluator, FitEvaluator, PlatformFadeEvaluator, PlatformFitEvaluator, OutputStreamFactory, zzaj, RunnerScheduler, zze, // com.google.android.gms.internal.common
		zzf, FocusStrategy$BoundsAdapter, Predicate, com.google.android.gms.internal.maps.zze, com.google.android.gms.internal.stats.zze, Matcher,
		ObjectConstructor, StableIdStorage$StableIdLookup, SurfaceDelegateFactory, zas, zzax, zzan, ClassProvider {

	/**
	 * Read only by zza, zzb and construct. Fixed at construction, so each instance has one
	 * behaviour.
	 */
	public final int	kind;


	public CompatPlatformAdapter(int kind) {
		this.kind= kind;
	}

	/**
	 * Forwards to V0_2.E with the label "path" and SplitHandlers of kinds 22 and 24, and returns
	 * its result. zzb uses this for kind 25.
	 */
	public static boolean installPathElements(ClassLoader classLoader, File dexPath, File dexOptDir, boolean suppressedAccess) {
		return V0_2.E(classLoader, dexPath, dexOptDir, suppressedAccess, new SplitHandler(22), "path", new SplitHandler(24));
	}

	/**
	 * Returns null in three cases: a SecurityException when getting the system loader (which is
	 * logged), a null loader, or the Finalizer class not being found. Otherwise it returns the
	 * loaded class.
	 */
	@Override
	public Class findFinalizerClass() {
		ClassLoader lr;
		try {
			lr= ClassLoader.getSystemClassLoader();
		} catch (SecurityException e) {
			FinalizableReferenceQueue.logger.info("Not allowed to access system class loader.");
			return null;
		}
		if (lr != null) {
			try {
				return lr.loadClass("com.google.common.base.internal.Finalizer");
			} catch (ClassNotFoundException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Narrows bounds equally from both sides by half the width difference, scaled by progress.
	 * Example: start 100, end 60, progress 0.5 gives 10, so left grows by 10 and right shrinks by
	 * 10. The absolute value makes the direction of the change irrelevant.
	 */
	@Override
	public void applyPlatformMask(RectF bounds, float progress, FitResult chainParams) {
		float widthChange= (Math.abs(chainParams.endWidth - chainParams.startWidth) / 2f) * progress;
		bounds.left+= widthChange;
		bounds.right-= widthChange;
	}

	/**
	 * Alpha and scrim colour use the same inputs but opposite output ranges, 255 to 0 and 0 to
	 * 255.
	 */
	@Override
	public FadeResult evaluatePlatformFade(float startValue, float endValue, float fraction) {
		int alpha= PlatformViewUtils.mapRangeInt(endValue, 255, 0, fraction, startValue);
		int scrimColor= PlatformViewUtils.mapRangeInt(endValue, 0, 255, fraction, startValue);
		return new FadeResult(alpha, scrimColor, false);
	}

	/**
	 * Returns null for every module name.
	 */
	@Override
	public SurfaceDelegate createSurfaceDelegate(String moduleName) {
		return null;
	}

	/**
	 * The buffer receives deflate-compressed bytes. The caller must finish or close the returned
	 * stream, or trailing compressed data stays inside the deflater.
	 */
	@Override
	public OutputStream createOutputStream(ByteArrayOutputStream out) { return new DeflaterOutputStream(out);}

	/**
	 * Same calculation as evaluatePlatformFade, but through ViewUtils2.
	 */
	@Override
	public FadeResult evaluateFade(float startValue, float endValue, float fraction) {
		int alpha= ViewUtils2.mapRangeInt(endValue, 255, 0, fraction, startValue);
		int scrimColor= ViewUtils2.mapRangeInt(endValue, 0, 255, fraction, startValue);
		return new FadeResult(alpha, scrimColor, false);
	}

	/**
	 * Starts a new unpooled thread named executorName on each call. The name and priority
	 * arguments are not read.
	 */
	@Override
	public void executeOneOff(String name, String executorName, ThreadPriority threadPriority, Runnable runnable) {
		new Thread(runnable, executorName).start();
	}

	/**
	 * False when the widths are equal.
	 */
	@Override
	public boolean shouldMaskPlatformStart(FitResult chainParams) {
		return chainParams.startWidth > chainParams.endWidth;
	}

	@Override
	public void finished() {}

	/**
	 * Derives a peek width with mapRange, then expresses it as ratios of largeAvailableWidth and
	 * largeMaskMargin. Example: peek 50, largeAvailableWidth 200, largeMaskMargin 100 give ratios
	 * 0.25 and 0.5. smallMargin is then 0.5 times largeExtraContentSize, and largeMargin is 0.25
	 * times smallMaskMargin. A zero divisor yields Infinity or NaN rather than an exception. The
	 * peek width fills two FitResult slots.
	 */
	@Override
	public FitResult evaluatePlatformFit(float smallAvailableWidth, float smallPortraitMaskSize, float smallLandscapeMaskSize, float smallMaskMargin, float largeAvailableWidth, float largeExtraContentSize, float largeMaskMargin) {
		float shortSidePeekWidth= PlatformViewUtils.mapRange(largeAvailableWidth, largeMaskMargin, smallPortraitMaskSize, smallLandscapeMaskSize, smallAvailableWidth, true);
		float differenceLargeRatio= shortSidePeekWidth / largeAvailableWidth;
		float differenceSmallRatio= shortSidePeekWidth / largeMaskMargin;
		float smallMargin= differenceSmallRatio * largeExtraContentSize;
		float largeMargin= differenceLargeRatio * smallMaskMargin;
		return (new FitResult(differenceLargeRatio, differenceSmallRatio, largeMargin, shortSidePeekWidth, smallMargin, shortSidePeekWidth));
	}

	/**
	 * Returns a boxed true on every call.
	 */
	@Override
	public Object get() {
		return true;
	}

	/**
	 * Same steps as evaluatePlatformFit, with ViewUtils2 doing the range mapping.
	 */
	@Override
	public FitResult evaluateFit(float smallAvailableWidth, float smallPortraitMaskSize, float smallLandscapeMaskSize, float smallMaskMargin, float largeAvailableWidth, float largeExtraContentSize, float largeMaskMargin) {
		float shortSidePeekWidth= ViewUtils2.mapRange(largeAvailableWidth, largeMaskMargin, smallPortraitMaskSize, smallLandscapeMaskSize, smallAvailableWidth, true);
		float differenceLargeRatio= shortSidePeekWidth / largeAvailableWidth;
		float differenceSmallRatio= shortSidePeekWidth / largeMaskMargin;
		float smallMargin= differenceSmallRatio * largeExtraContentSize;
		float largeMargin= differenceLargeRatio * smallMaskMargin;
		return new FitResult(differenceLargeRatio, differenceSmallRatio, largeMargin, shortSidePeekWidth, smallMargin, shortSidePeekWidth);
	}

	/**
	 * Same narrowing as applyPlatformMask.
	 */
	@Override
	public void applyMask(RectF bounds, float progress, FitResult chainParams) {
		float widthChange= (Math.abs(chainParams.endWidth - chainParams.startWidth) / 2f) * progress;
		bounds.left+= widthChange;
		bounds.right-= widthChange;
	}

	@Override
	public boolean shouldMaskStart(FitResult chainParams) {
		return chainParams.startWidth > chainParams.endWidth;
	}

	public void prepareActivity(Activity a) {}

	/**
	 * Local ids are used unchanged as global ids.
	 */
	@Override
	public long localToGlobal(long localId) {
		return localId;
	}

	/**
	 * info must be an AccessibilityNodeInfoCompat or the cast throws. The result is written into
	 * outBounds.
	 */
	@Override
	public void obtainBounds(Object info, Rect outBounds) {
		((AccessibilityNodeInfoCompat) info).getBoundsInParent(outBounds);
	}

	/**
	 * Runs each child at once on the calling thread, so nothing is pending by the time finished is
	 * called.
	 */
	@Override
	public void schedule(Runnable child) {
		child.run();
	}

	/**
	 * This and the three following lookups return null for every input.
	 */
	public SparseIntArray[] sparseArraysFallback() {
		return null;
	}

	public SparseIntArray[] sparseArraysFor(Activity a) {
		return null;
	}

	public SparseIntArray[] sparseArraysForDefault() {
		return null;
	}

	public SparseIntArray[] sparseArraysNone() {
		return null;
	}

	/**
	 * Only the eight primitive classes match. Wrapper classes such as Integer.class, and every
	 * other type, get null.
	 */
	@Override
	public Transform match(Class type) {
		if (type == int.class) { return new PrimitiveTransform(12); }
		if (type == boolean.class) { return new PrimitiveTransform(5); }
		if (type == double.class) { return new PrimitiveTransform(9); }
		if (type == long.class) { return new PrimitiveTransform(13); }
		if (type == float.class) { return new PrimitiveTransform(11); }
		if (type == short.class) { return new PrimitiveTransform(14); }
		if (type == char.class) { return new PrimitiveTransform(7); }
		if (type == byte.class) { return new PrimitiveTransform(6); }
		return null;
	}

	/**
	 * Rejects every value.
	 */
	@Override
	public boolean test(Object a) {
		return false;
	}

	/**
	 * Every branch calls com.bumptech.glide.c.f with the same loader and files. Only the helper
	 * passed differs: kind 24 passes a new adapter of kind 23, and all other kinds pass a c of
	 * kind 24.
	 */
	@Override
	public void zza(ClassLoader classLoader, Set filesSet) {
		switch (kind) {
			case 24:
				com.bumptech.glide.c.f(classLoader, filesSet, new CompatPlatformAdapter(23));
				break;

			case 25:
				com.bumptech.glide.c.f(classLoader, filesSet, new com.bumptech.glide.c(24));
				break;

			default:
				com.bumptech.glide.c.f(classLoader, filesSet, new com.bumptech.glide.c(24));
				break;
		}
	}

	/**
	 * Kind 24 passes "zip" and a c of kind 22. Kind 25 delegates to installPathElements. Any other
	 * kind passes "path" and a SplitHandler of kind 25.
	 */
	@Override
	public boolean zzb(ClassLoader classLoader, File dexPath, File dexOptDir, boolean suppressedAccess) {
		switch (kind) {
			case 24:
				return V0_2.E(classLoader, dexPath, dexOptDir, suppressedAccess, new SplitHandler(22), "zip", new com.bumptech.glide.c(22));

			case 25:
				return installPathElements(classLoader, dexPath, dexOptDir, suppressedAccess);

			default:
				return V0_2.E(classLoader, dexPath, dexOptDir, suppressedAccess, new SplitHandler(22), "path", new SplitHandler(25));
		}
	}

	/**
	 * Both single-thread variants are pools of size 1.
	 */
	@Override
	public ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, ThreadPriority threadPriority) { return newThreadPool(1, threadFactory, threadPriority); }

	@Override
	public ExecutorService newSingleThreadExecutor(ThreadPriority threadPriority) { return newThreadPool(1, threadPriority); }

	@Override
	public ExecutorService newThreadPool(int maxConcurrentThreads, ThreadPriority threadPriority) { return newThreadPool(maxConcurrentThreads, Executors.defaultThreadFactory(), threadPriority); }

	/**
	 * Core and maximum sizes are equal, and the queue is unbounded, so extra tasks wait instead of
	 * being rejected. Core timeout lets every thread exit after 60 seconds idle. The
	 * unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor to change these
	 * settings. Priority is not read.
	 */
	@Override
	public ExecutorService newThreadPool(int maxConcurrentThreads, ThreadFactory threadFactory, ThreadPriority threadPriority) {
		ThreadPoolExecutor pool= new ThreadPoolExecutor(maxConcurrentThreads, maxConcurrentThreads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
		pool.allowCoreThreadTimeOut(true);
		return Executors.unconfigurableExecutorService(pool);
	}

	/**
	 * A cached pool grows a thread per concurrent task and reuses idle ones. Priority is not read.
	 */
	@Override
	public ExecutorService newThreadPool(ThreadFactory threadFactory, ThreadPriority threadPriority) { return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool(threadFactory)); }

	@Override
	public ExecutorService newThreadPool(ThreadPriority threadPriority) { return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool()); }

	/**
	 * Priority is not read. The wrapper hides the pool's configuration methods.
	 */
	@Override
	public ScheduledExecutorService newScheduledThreadPool(int corePoolSize, ThreadPriority threadPriority) { return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(corePoolSize)); }

	@Override
	public ScheduledExecutorService newScheduledThreadPool(int size, ThreadFactory threadFactory, ThreadPriority threadPriority) { return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(size, threadFactory)); }

	/**
	 * The returned future's get yields null once the runnable finishes. It throws
	 * ExecutionException if the runnable threw.
	 */
	@Override
	public Future submitOneOff(String tag, String executorName, ThreadPriority threadPriority, Runnable runnable) {
		FutureTask task= new FutureTask(runnable, null);
		new Thread(task, executorName).start();
		return task;
	}

	/**
	 * Built the same way as newThreadPool, with fixed size, unbounded queue and 60-second core
	 * timeout. The zza argument is not read.
	 */
	@Override
	public ExecutorService zzd(int threadPoolSize, ThreadFactory threadFactory, int zza) {
		ThreadPoolExecutor executor= new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
		executor.allowCoreThreadTimeOut(true);
		return Executors.unconfigurableExecutorService(executor);
	}

	/**
	 * Passes a size of 1 and the value 9 to the three-argument zzd.
	 */
	@Override
	public ExecutorService zzd(ThreadFactory threadFactory, int zza) { return zzd(1, threadFactory, 9); }

	/**
	 * The scheduled pool always has one core thread. Neither corePoolSize nor zza is read.
	 */
	@Override
	public ScheduledExecutorService zze(int corePoolSize, ThreadFactory threadFactory, int zza) { return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory)); }

	/**
	 * Case labels match regardless of their order, so the default placed before case 17 does not
	 * catch 17. Kind 16 gives an ArrayDeque, 17 breaks out to the ConcurrentHashMap, and any other
	 * kind gives a LinkedTreeMap.
	 */
	@Override
	public Object construct() {
		switch (kind) {
			case 16:
				return new ArrayDeque();
			default:
				return new LinkedTreeMap<>();
			case 17:
				break;
		}
		return new ConcurrentHashMap();
	}

	/**
	 * Passes the name "makePathElements", Object[].class, and alternating types and values to
	 * zzbk.zze, then casts the result to Object[]. The values are List with suppressedExceptions,
	 * File with null, and List with files. optimizedDirectory is not read.
	 */
	@Override
	public Object[] zza(Object dexElements, List suppressedExceptions, File optimizedDirectory, List files) {
		return (Object[]) zzbk.zze(dexElements, "makePathElements", Object[].class, List.class, suppressedExceptions, File.class, null, List.class, files);
	}

}
