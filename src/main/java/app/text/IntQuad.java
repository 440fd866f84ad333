/*
 * Immutable integer rectangle. The constructor takes left, top, right, bottom, which differs from
 * the field order.
 */
package app.text;

public final class IntQuad {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public IntQuad(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
