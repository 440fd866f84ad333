/*
 * Bidirectional iterator over a zzag by index, with position as a cursor between elements: next
 * reads at position and then advances, while previous steps back and then reads. The list size is
 * read once at construction, so later size changes are not seen.
 */
package collect.text;

import com.google.android.gms.internal.common.zzag;
import com.google.android.gms.internal.common.zzak;
import com.google.android.gms.internal.common.zzs;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends zzak {
    public final int size;
    public int position;
    public final zzag list;

    public IndexedListIterator(zzag list, int index) {
        super();
        int uboundIndex = list.size();
        zzs.zzb(index, uboundIndex, "index");
        this.size = uboundIndex;
        this.position = index;
        this.list = list;
    }

    public final Object getElement(int position) {
        return list.get(position);
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Example: with size 3 and a start index of 3, hasNext is false, and previous returns
        // element 2 and leaves position at 2.
        return getElement(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return getElement(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }
}
