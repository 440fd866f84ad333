/*
 * Holds a target object and an int and, when run, performs one action picked by kind: passing the
 * int to a cancel call on a foreground service, scrolling a list or calendar to a position,
 * telling headless-task listeners a task finished, sending a virtual-view event, setting a
 * millisecond value from seconds, or forwarding the int to a target method. The target is cast to
 * the type its kind expects only inside run, so a mismatched kind and target fails with a
 * ClassCastException at run time, not at construction.
 */
package callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.facebook.react.jstasks.HeadlessJsTaskContext;
import com.facebook.react.jstasks.HeadlessJsTaskEventListener;
import com.google.android.gms.analytics.zzr;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.internal.gtm.S_2;
import com.google.android.gms.internal.gtm.zzbp;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;

import java.util.concurrent.CopyOnWriteArraySet;

import views.TooltipHostView;

/**
 * Runs one of several deferred actions on {@code target} with {@code value}, selected by {@code kind}.
 */
public final class DeferredRunnable implements Runnable {
  /**
   * Values 0 to 7 each have a case in run; anything else, including the 8 set by the RecyclerView
   * constructor, falls to the default scroll.
   */
  public final int kind;
  public final Object target;

  /**
   * Not final, so it can be changed after construction; run reads it only when executed.
   */
  public int value;

  public DeferredRunnable(RecyclerView recyclerView, int value) {
      this.kind = 8;
    this.target = recyclerView;
    this.value = value;
  }

  @Override
  public final void run() {
    Object handler = (Object) this.target;
    switch (this.kind) {
        case 0:
            ((SystemForegroundService) handler).e.cancel(this.value);
            break;
        case 1:
            // Waits a random 500-1000 ms before running
            try {
                // If the sleep is interrupted, the wait ends early and the action still runs.
                Thread.sleep(500 + (long) (Math.random() * 500));
            } catch (InterruptedException ignored) {
                // nop.
            }
            ((PreCachingAlgorithmDecorator) handler).b(this.value);
            break;
        case 2:
            ((zabq) handler).g(this.value);
            break;
        case 3:
            long seconds = this.value;
            S_2 component = ((zzbp) handler).c;
            // The product is formed in long, so large second counts cannot overflow int; 30
            // seconds becomes 30000.
            long max = seconds * 1000L;
            component.getClass();
            zzr.zzh();
            component.zzV();
            // A negative input such as -5 gives -5000 here and is stored as 0.
            if (max < 0) {
                max = 0;
            }
            component.h = max;
            component.c();
            break;
        case 4:
            ((MaterialCalendar) handler).I.smoothScrollToPosition(this.value);
            break;
        case 5:
            int[] iArr = NavigationBarItemView.G;
            final NavigationBarItemView navigationBarItemView = (NavigationBarItemView) handler;
            navigationBarItemView.i(this.value);
            break;
        case 6:
            // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners that remove
            // themselves during the callback do not disturb the loop.
            for (HeadlessJsTaskEventListener listener : (CopyOnWriteArraySet<HeadlessJsTaskEventListener>) ((HeadlessJsTaskContext) handler).b) {
                listener.onHeadlessJsTaskFinish(this.value);
            }
            break;
        case 7:
            ((TooltipHostView) handler).touchHelper.sendEventForVirtualView(this.value, 4);
            break;
        default:
            ((RecyclerView) handler).smoothScrollToPosition(this.value);
            break;
    }
  }

    public DeferredRunnable(Object condition, int allowCallbacksExceptTimeout, int type) {
     this.kind = type;
        this.target = condition;
        this.value = allowCallbacksExceptTimeout;
    }

    public DeferredRunnable(TooltipHostView view) {
        this.kind = 7;
        this.target = view;
        // Unless reassigned before run, the event goes to virtual view -1.
        value = -1;
    }
}
