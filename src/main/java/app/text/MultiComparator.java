/*
 * A single Comparator whose id picks one of twenty orderings. Some branches compare fields
 * directly, for link matches, spans, files, numbers, strings and byte arrays. The rest cast both
 * arguments and delegate to a static helper. Arguments must be of the type the chosen branch casts
 * to, or a ClassCastException is thrown.
 */
package app.text;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.android.LayoutIntrinsics_androidKt;
import androidx.compose.ui.text.googlefonts.FontProviderHelperKt;

import com.batch.android.e.b0;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.gson.JsonObject;

import group.flowbird.mpp.utils.ParkeonApiPatcher;

import io.sentry.ISpan;
import io.sentry.SentryNanotimeDate;
import io.sentry.android.core.SpanFrameMetricsCollector;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

import kotlin.Pair;

public final class MultiComparator implements Comparator {
    // Selects which comparison this instance performs.
    public final int id;

    public MultiComparator(int i) {
        this.id = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.id) {
            case 0:
                // An earlier start sorts first. On equal starts the end arguments are swapped, so
                // the longer match comes first. For example, (5,12) against (5,9) gives
                // Integer.compare(9,12) = -1.
                LinkSpanMatch firstMatch = (LinkSpanMatch) first;
                LinkSpanMatch secondMatch = (LinkSpanMatch) second;
                int firstStart = firstMatch.start;
                int secondStart = secondMatch.start;
                if (firstStart < secondStart) {
                    return -1;
                }
                if (firstStart > secondStart) {
                    return 1;
                }
                return Integer.compare(secondMatch.end, firstMatch.end);
            case 1:
                return ParkeonApiPatcher.compareJsonObjects((JsonObject) first, (JsonObject) second);
            case 2:
                return LayoutIntrinsics_androidKt.a((Pair) first, (Pair) second);
            case 3:
                return com.batch.android.n.a_2.b((Map.Entry) first, (Map.Entry) second);
            case 4:
                return LayoutNode.a((LayoutNode) first, (LayoutNode) second);
            case 5:
                return FontProviderHelperKt.a((byte[]) first, (byte[]) second);
            case 6:
                return b0.b((File) first, (File) second);
            case 7:
                return com.batch.android.r.a_2.b((com.batch.android.s.a_2) first, (com.batch.android.s.a_2) second);
            case 8:
                return ANRHandler.a((InstrumentData) first, (InstrumentData) second);
            case 9:
                return CrashHandler.Companion.b((InstrumentData) first, (InstrumentData) second);
            case 10:
                return ErrorReportHandler.c((ErrorReportData) first, (ErrorReportData) second);
            case 11:
                // Orders by start date and breaks ties with the string form of the span id, so
                // spans with the same start still get an order.
                ISpan firstSpan = (ISpan) first;
                ISpan secondSpan = (ISpan) second;
                SentryNanotimeDate nanotime = SpanFrameMetricsCollector.i;
                int compareTo = firstSpan.getStartDate().compareTo(secondSpan.getStartDate());
                return compareTo == 0 ? firstSpan.getSpanContext().getSpanId().toString().compareTo(secondSpan.getSpanContext().getSpanId().toString()) : compareTo;
            case 12:
                File firstFile = (File) first;
                File secondFile = (File) second;
                // Oldest modification time comes first. lastModified returns 0 for a file that
                // does not exist, so such files sort ahead of the rest.
                return Long.compare(firstFile.lastModified(), secondFile.lastModified());
            case 13:
                return ((Double) first).compareTo((Double) second);
            case 14:
                String firstText = (String) first;
                String secondText = (String) second;
                // Compares the integers before the first colon. For example, "10:a" against "9:b"
                // gives 10 - 9 = 1. A non-numeric prefix throws NumberFormatException.
                return Integer.parseInt(firstText.split(":")[0]) - Integer.parseInt(secondText.split(":")[0]);
            case 15:
                byte[] firstBytes = (byte[]) first;
                byte[] secondBytes = (byte[]) second;
                // The same array, or two nulls, compare as equal. A null array sorts before any
                // non-null one.
                if (firstBytes == secondBytes) {
                    return 0;
                }
                if (firstBytes == null) {
                    return -1;
                }
                if (secondBytes == null) {
                    return 1;
                }
                // Bytes are compared as signed values, so 0x80 (-128) sorts before 0. When one
                // array is a prefix of the other, the shorter comes first: {1,2} against {1,2,3}
                // gives -1.
                int min = Math.min(firstBytes.length, secondBytes.length);
                for (int index = 0; index < min; index++) {
                    byte firstByte = firstBytes[index];
                    byte secondByte = secondBytes[index];
                    if (firstByte != secondByte) {
                        return firstByte - secondByte;
                    }
                }
                if (firstBytes.length != secondBytes.length) {
                    return firstBytes.length - secondBytes.length;
                }
                return 0;
            case 16:
                // The arguments are swapped to give descending order: 5 against 3 returns -1, so
                // the larger value sorts first.
                return Long.compare(((Long) second).longValue(), ((Long) first).longValue());
            case 17:
                return CrashlyticsReportPersistence.d((File) first, (File) second);
            case 18:
                return CrashlyticsReportPersistence.c((File) first, (File) second);
            default:
                // Every id not matched above lands here. Length decides first, then signed bytes,
                // so {9} sorts before {1,1} (1 - 2 = -1). Unlike id 15 there is no null check, and
                // a null array throws NullPointerException.
                byte[] firstArray = (byte[]) first;
                byte[] secondArray = (byte[]) second;
                if (firstArray.length != secondArray.length) {
                    return firstArray.length - secondArray.length;
                }
                for (int position = 0; position < firstArray.length; position++) {
                    byte firstValue = firstArray[position];
                    byte secondValue = secondArray[position];
                    if (firstValue != secondValue) {
                        return firstValue - secondValue;
                    }
                }
                return 0;
        }
    }
}
