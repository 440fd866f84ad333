/*
 * Appends non-null objects to a growable array, where size counts the filled slots and forceCopy
 * asks for a fresh array before the next write.
 */
package collect.text;

import com.google.android.gms.internal.common.zzab;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;
import java.util.Objects;

public abstract class ArrayBuilder extends zzab {
    public Object[] contents = new Object[4];
    public int size = 0;
    public boolean forceCopy;

    @CanIgnoreReturnValue
    public final ArrayBuilder zza(Object obj) {
        // Null is rejected before any resizing, so a failed add leaves the builder unchanged.
        Objects.requireNonNull(obj);
        int newLen = size + 1;
        int currentCapacity = contents.length;
        if (currentCapacity < newLen) {
            // Grow by about half, or to the next power of two if that is not enough
            int grown = currentCapacity + (currentCapacity >> 1) + 1;
            if (grown < newLen) {
                grown = Integer.highestOneBit(size) << 1;
            }

            // Growth near Integer.MAX_VALUE can overflow to a negative length; clamping keeps
            // copyOf from receiving it.
            if (grown < 0) {
                grown = Integer.MAX_VALUE;
            }

            contents = Arrays.copyOf(contents, grown);
            forceCopy = false;
        } else if (forceCopy) {
            // Cloning here means the write never lands in the array that was current when
            // forceCopy was set.
            contents = (Object[])contents.clone();
            forceCopy = false;
        }

        contents[size++] = obj;
        return this;
    }
}
