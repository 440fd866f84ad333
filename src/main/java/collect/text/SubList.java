/*
 * View of length elements of parent starting at offset; get checks i against length and then reads
 * parent at i + offset.
 */
package collect.text;

import com.google.android.gms.internal.common.zzag;
import com.google.android.gms.internal.common.zzs;

public final class SubList extends zzag {
    public final transient int offset;
    public final transient int length;
    public final zzag parent;

    public SubList(zzag parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int b() {
        // Both bounds add this view's offset to parent.c(), and b() also adds length.
        return parent.c() + offset + length;
    }

    @Override
    public final int c() {
        return parent.c() + offset;
    }

    @Override
    public final boolean e() {
        return true;
    }

    @Override
    public final Object[] f() {
        return parent.f();
    }

    @Override
    public final Object get(int i) {
        zzs.zza(i, length, "index");
        return parent.get(i + offset);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final zzag subList(int fromIndex, int toIndex) {
        zzs.zzc(fromIndex, toIndex, length);
        // Nested sublists go straight to parent with shifted bounds, so views never chain: with
        // offset 2, subList(1, 3) asks parent for 3 to 5.
        return parent.subList(fromIndex + offset, toIndex + offset);
    }
}
