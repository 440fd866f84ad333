/*
 * Compares two objects by one of many unrelated rules, chosen by the integer passed to the
 * constructor and fixed for the life of the instance. The only method, compare, switches on that
 * kind. It casts both arguments to the type that rule expects and returns a negative, zero or
 * positive result. Arguments of the wrong type for the chosen kind make the cast throw
 * ClassCastException. Any kind outside 0 to 28 falls through to the scope rule at the end. The
 * instance keeps no state besides the kind.
 */
package junitsupport;

import android.view.View;

import androidx.constraintlayout.core.SolverVariable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.G;
import androidx.recyclerview.widget.y_2;

import com.android.volley.RequestTask;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.producers.C;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ViewAtIndex;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.events.Event;
import com.google.android.gms.analytics.zzj;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;

import java.lang.reflect.Field;
import java.util.Comparator;

import org.junit.internal.MethodSorter;
import org.junit.runner.Description;
import org.junit.runners.model.FrameworkMethod;

import ranking.RankedItem;
import scoring.ScoredItem;
import sorting.SortedItem;

public final class SwitchingComparator implements Comparator {
    // Selects which comparison compare() performs
    public final int kind;

    public SwitchingComparator(int i) {
        this.kind = i;
    }

    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Description description = (Description) obj;
                Description description2 = (Description) obj2;
                // Orders descriptions by display name, using String.compareTo.
                return description.getDisplayName().compareTo(description2.getDisplayName());
            case 1:
                Description description3 = (Description) obj;
                Description description4 = (Description) obj2;
                // Reports every pair of descriptions as equal, so a stable sort keeps them in the
                // order they arrived.
                return 0;
            case 2:
                RankedItem ranked = (RankedItem) obj;
                RankedItem ranked2 = (RankedItem) obj2;
                int rank = ranked.rank;
                int rank2 = ranked2.rank;
                // Higher rank sorts first. For example, ranks 5 and 3 give -1, so the rank-5 item
                // comes ahead. On equal rank, the lower position comes first.
                int order = rank < rank2 ? 1 : rank == rank2 ? 0 : -1;
                return order == 0 ? ranked.position - ranked2.position : order;
            case 3:
                Field field = (Field) obj;
                Field field2 = (Field) obj2;
                // Orders reflective fields by name only, so fields with the same name in different
                // classes compare equal.
                return field.getName().compareTo(field2.getName());
            case 4:
                FrameworkMethod frameworkMethod = (FrameworkMethod) obj;
                FrameworkMethod frameworkMethod2 = (FrameworkMethod) obj2;
                // Hands off to JUnit's name-ascending method sorter, which compares the underlying
                // reflective methods.
                return MethodSorter.NAME_ASCENDING.compare(frameworkMethod.getMethod(), frameworkMethod2.getMethod());
            case 5:
                // Kinds 5, 6 and 26 use the first argument's natural ordering. They throw
                // ClassCastException if that argument is not Comparable.
                return ((Comparable) obj).compareTo(obj2);
            case 6:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 7:
                ActivityTransition activityTransition = (ActivityTransition) obj;
                ActivityTransition activityTransition2 = (ActivityTransition) obj2;
                // checkNotNull throws when either transition is null, so nulls are rejected rather
                // than ordered.
                Preconditions.checkNotNull(activityTransition);
                Preconditions.checkNotNull(activityTransition2);
                int activityType = activityTransition.getActivityType();
                int activityType2 = activityTransition2.getActivityType();
                // Sorts by activity type ascending, then by transition type ascending. For
                // example, activity types 3 and 7 return -1 without looking at the transition
                // types.
                if (activityType == activityType2) {
                    int transitionType = activityTransition.getTransitionType();
                    int transitionType2 = activityTransition2.getTransitionType();
                    if (transitionType != transitionType2) {
                        return transitionType < transitionType2 ? -1 : 1;
                    }
                    return 0;
                } else if (activityType < activityType2) {
                    return -1;
                } else {
                    return 1;
                }
            case 8:
                DetectedActivity detectedActivity = (DetectedActivity) obj;
                DetectedActivity detectedActivity2 = (DetectedActivity) obj2;
                Preconditions.checkNotNull(detectedActivity);
                Preconditions.checkNotNull(detectedActivity2);
                // The arguments are swapped so that higher confidence sorts first: confidences 80
                // and 40 give -1. Equal confidence falls back to ascending type.
                int byConfidence = Integer.valueOf(detectedActivity2.getConfidence()).compareTo(Integer.valueOf(detectedActivity.getConfidence()));
                return byConfidence == 0 ? Integer.valueOf(detectedActivity.getType()).compareTo(Integer.valueOf(detectedActivity2.getType())) : byConfidence;
            case 9:
                Runnable runnable = (Runnable) obj;
                Runnable runnable2 = (Runnable) obj2;
                // A RequestTask always sorts after a plain Runnable. Two RequestTasks use their
                // own compareTo, and two plain Runnables count as equal.
                if (runnable instanceof RequestTask) {
                    return runnable2 instanceof RequestTask ? ((RequestTask) runnable).compareTo((RequestTask) runnable2) : 1;
                }
                if (runnable2 instanceof RequestTask) {
                    return -1;
                }
                return 0;
            case 10:
                String str = (String) obj;
                String str2 = (String) obj2;
                // The reference check covers both the same instance and two nulls. After that, a
                // null string sorts before any non-null one.
                if (str == str2) {
                    return 0;
                }
                if (str == null) {
                    return -1;
                }
                if (str2 == null) {
                    return 1;
                }
                return str.compareTo(str2);
            case 11:
                SolverVariable solverVariable = (SolverVariable) obj;
                SolverVariable solverVariable2 = (SolverVariable) obj2;
                // Orders solver variables by ascending id.
                return solverVariable.id - solverVariable2.id;
            case 12:
                androidx.constraintlayout.core.motion.utils.e_2 motionEntry = (androidx.constraintlayout.core.motion.utils.e_2) obj;
                androidx.constraintlayout.core.motion.utils.e_2 motionEntry2 = (androidx.constraintlayout.core.motion.utils.e_2) obj2;
                return Integer.compare(motionEntry.a, motionEntry2.a);
            case 13:
                y_2 item = (y_2) obj;
                y_2 item2 = (y_2) obj2;
                // Orders by field a ascending, found by subtraction.
                return item.a - item2.a;
            case 14:
                G task = (G) obj;
                G task2 = (G) obj2;
                // A task whose d is null sorts after one whose d is set. This test applies only
                // when exactly one of the two is null.
                if ((task.d == null) != (task2.d == null)) {
                    return task.d == null ? 1 : -1;
                }
                // Next, a task with a set to true comes first. Then b is compared descending and c
                // ascending. For example, b values 4 and 9 give 9 - 4 = 5, which puts the second
                // task ahead.
                boolean flag = task.a;
                if (flag != task2.a) {
                    return !flag ? 1 : -1;
                }
                int diff = task2.b - task.b;
                if (diff != 0) {
                    return diff;
                }
                int diff2 = task.c - task2.c;
                if (diff2 != 0) {
                    return diff2;
                }
                return 0;
            case 15:
                androidx.viewpager.widget.d_2 pageEntry = (androidx.viewpager.widget.d_2) obj;
                androidx.viewpager.widget.d_2 pageEntry2 = (androidx.viewpager.widget.d_2) obj2;
                // Orders entries by field b ascending.
                return pageEntry.b - pageEntry2.b;
            case 16:
                byte[] bytes = (byte[]) obj;
                byte[] bytes2 = (byte[]) obj2;
                // Shorter arrays sort first. Their contents are never compared, so arrays of equal
                // length are reported as equal.
                return bytes.length - bytes2.length;
            case 17:
                C producer = (C) obj;
                C producer2 = (C) obj2;
                // The priority with the higher ordinal sorts first. Only when both priorities are
                // the same constant is c compared ascending as a double.
                Priority priority = producer.b.getPriority();
                Priority priority2 = producer2.b.getPriority();
                if (priority == priority2) {
                    return Double.compare(producer.c, producer2.c);
                }
                return priority.ordinal() > priority2.ordinal() ? -1 : 1;
            case 18:
                ViewAtIndex viewAtIndex = (ViewAtIndex) obj;
                ViewAtIndex viewAtIndex2 = (ViewAtIndex) obj2;
                return viewAtIndex.mIndex - viewAtIndex2.mIndex;
            case 19:
                View view = (View) obj;
                View view2 = (View) obj2;
                // A view with no z-index counts as 0. It therefore sorts after views with a
                // negative z-index and before views with a positive one.
                Integer viewZIndex = ViewGroupManager.getViewZIndex(view);
                if (viewZIndex == null) {
                    viewZIndex = 0;
                }
                Integer viewZIndex2 = ViewGroupManager.getViewZIndex(view2);
                if (viewZIndex2 == null) {
                    viewZIndex2 = 0;
                }
                return viewZIndex.intValue() - viewZIndex2.intValue();
            case 20:
                Event event = (Event) obj;
                Event event2 = (Event) obj2;
                // A null event sorts first. Otherwise only the sign of the long timestamp
                // difference is returned, because compare must give an int.
                if (event == null && event2 == null) {
                    return 0;
                }
                if (event == null) {
                    return -1;
                }
                if (event2 == null) {
                    return 1;
                }
                long timestampMs = event.getTimestampMs() - event2.getTimestampMs();
                if (timestampMs == 0) {
                    return 0;
                }
                return timestampMs < 0 ? -1 : 1;
            case 21:
                // Both maps are read through ReadableMap and ordered by their "index" integer,
                // ascending.
                ReadableMap readableMap = (WritableMap) obj;
                ReadableMap readableMap2 = (WritableMap) obj2;
                return readableMap.getInt("index") - readableMap2.getInt("index");
            case 22:
                zzj entry = (zzj) obj;
                zzj entry2 = (zzj) obj2;
                // Orders entries by the canonical name of their runtime class, so two entries of
                // the same class compare equal.
                return entry.getClass().getCanonicalName().compareTo(entry2.getClass().getCanonicalName());
            case 23:
                View view3 = (View) obj;
                View view4 = (View) obj2;
                // Views sort by top edge ascending, that is, from top to bottom within their
                // parent.
                return view3.getTop() - view4.getTop();
            case 24:
                CharSequence charSequence = (CharSequence) obj;
                CharSequence charSequence2 = (CharSequence) obj2;
                int length = charSequence.length();
                int length2 = charSequence2.length();
                int min = Math.min(length, length2);
                // Compares characters one by one, and the first difference decides. If one
                // sequence is a prefix of the other, the shorter one sorts first: "ab" against
                // "abc" gives 2 - 3 = -1.
                for (int index = 0; index < min; index++) {
                    char charAt = charSequence.charAt(index);
                    char charAt2 = charSequence2.charAt(index);
                    if (charAt != charAt2) {
                        return charAt - charAt2;
                    }
                }
                return length - length2;
            case 25:
                SortedItem sorted = (SortedItem) obj;
                SortedItem sorted2 = (SortedItem) obj2;
                // Orders items by their order field, ascending.
                return sorted.order - sorted2.order;
            case 26:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 27:
                // The arguments are swapped so that the higher score comes first: scores 0.9 and
                // 0.2 give -1.
                return Double.compare(((ScoredItem) obj2).score, ((ScoredItem) obj).score);
            case 28:
                View view5 = (View) obj;
                View view6 = (View) obj2;
                float zValue = ViewCompat.getZ(view5);
                float zValue2 = ViewCompat.getZ(view6);
                // The view with the higher Z sorts first, so views in front come before views
                // behind them. Equal Z returns 0.
                if (zValue > zValue2) {
                    return -1;
                }
                return zValue < zValue2 ? 1 : 0;
            default:
                // Used for any kind not matched above; orders scopes by their URI string.
                Scope scope = (Scope) obj;
                Scope scope2 = (Scope) obj2;
                return scope.getScopeUri().compareTo(scope2.getScopeUri());
        }
    }
}
