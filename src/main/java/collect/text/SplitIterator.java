/*
 * Lazily splits a CharSequence into String pieces at each character the splitter's matcher
 * accepts. hasNext finds the next piece and caches it in current, and next hands it out and clears
 * the cache, so repeated hasNext calls without next skip nothing. state records the stage: 2 means
 * search on the next call, 1 means a piece is cached, 3 means finished and 4 means a search is in
 * progress.
 */
package collect.text;

import com.google.android.gms.internal.common.zzo;
import com.google.android.gms.internal.common.zzs;
import com.google.android.gms.internal.common.zzx;
import com.google.common.reflect.k_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplitIterator implements Iterator {

    public final k_2 splitter;
    public final boolean omitEmpty;
    public final CharSequence input;
    public int state;
    /**
     * Where the next search starts, or -1 once the end of the input has been consumed.
     */
    public int offset;
    /**
     * Counts down once per piece; when it reaches 1, the final piece takes the rest of the input.
     */
    public int limit;
    public String current;

    public SplitIterator(k_2 splitter, zzx settings, CharSequence input) {
        this.splitter = splitter;
        this.state = 2;
        this.offset = 0;
        zzo trimmer = settings.a;
        this.omitEmpty = settings.b;
        this.limit = Integer.MAX_VALUE;
        this.input = input;
    }

    @Override
    public final boolean hasNext() {
        String str = null;
        int i = state;
        if (i == 4) {
            // State 4 is seen only when a search was re-entered or was ended by an exception.
            throw new IllegalStateException();
        }
        if (i == 0) {
            throw null;
        }
        switch (i - 1) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                // Marks the computation as running until the next element is found
                state = 4;
                int start = offset;
                while (true) {
                    int end = offset;
                    if (end == -1) {
                        state = 3;
                        break;
                    }
                    int length = input.length();
                    zzs.zzb(end, length, "index");
                    // Find the next separator at or after the current offset
                    while (true) {
                        // Running off the end yields -1, which below becomes a final piece that
                        // reaches to the input length.
                        if (end >= length) {
                            end = -1;
                            break;
                        }
                        if (((zzo) splitter.b).zza(input.charAt(end))) {
                            break;
                        }
                        end++;
                    }
                    int next;
                    // Without a further separator the piece runs to the end, so "a," yields "a"
                    // and then an empty final piece unless omitEmpty is set.
                    if (end == -1) {
                        end = input.length();
                        offset = -1;
                        next = -1;
                    } else {
                        next = end + 1;
                        offset = next;
                    }
                    if (next == start) {
                        next++;
                        offset = next;
                        if (next > input.length()) {
                            offset = -1;
                        }
                        continue;
                    }
                    if (start < end) {
                        input.charAt(start);
                    }
                    if (start < end) {
                        input.charAt(end - 1);
                    }
                    // Example with omitEmpty on "a,,b" split at commas: after "a" the offset is 2,
                    // the empty piece between the commas is skipped, and "b" is returned next.
                    if (omitEmpty && start == end) {
                        start = offset;
                        continue;
                    }
                    int remaining = limit;
                    if (remaining == 1) {
                        end = input.length();
                        offset = -1;
                        if (end > start) {
                            input.charAt(end - 1);
                        }
                    } else {
                        limit = remaining - 1;
                    }
                    str = input.subSequence(start, end).toString();
                    break;
                }
        }
        // When the search ended in state 3, current becomes null and false is returned.
        current = str;
        switch (state - 1) {
            case 2:
                return false;
            default:
                state = 1;
                return true;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting to 2 makes the following hasNext search again instead of returning the
            // same piece.
            state = 2;
            String ss = current;
            current = null;
            return ss;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
