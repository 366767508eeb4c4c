/*
 * Holds immutable left, top, right and bottom offsets as a value type that converts to and from
 * platform Insets through DispatchHandler and CompatHelper. The of factory returns the shared
 * EMPTY instance for all-zero values. max and min combine two instances side by side, and equality
 * and hashing use all four sides.
 */
package app.compat;

import android.graphics.Insets;

public final class EdgeInsets {

    public final int bottom;
    public final int left;
    public final int right;
    public final int top;
    /**
     * The shared all-zero instance that of returns. equals still matches all-zero instances built
     * directly with the constructor.
     */
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Each side is compared on its own, so (1,5,0,2) and (3,2,0,2) give (3,5,0,2). min works the
     * same way with the smaller values.
     */
    public static EdgeInsets max(EdgeInsets first, EdgeInsets second) {
        return of(Math.max(first.left, second.left), Math.max(first.top, second.top), Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }

    public static EdgeInsets min(EdgeInsets first, EdgeInsets second) {
        return of(Math.min(first.left, second.left), Math.min(first.top, second.top), Math.min(first.right, second.right), Math.min(first.bottom, second.bottom));
    }

    /**
     * An all-zero request returns EMPTY, and any non-zero side allocates a new instance.
     */
    public static EdgeInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return of(DispatchHandler.getLeft(insets), DispatchHandler.getTop(insets), DispatchHandler.getRight(insets), DispatchHandler.getBottom(insets));
    }

    public final Insets toInsets() {
        return CompatHelper.createInsets(this.left, this.top, this.right, this.bottom);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EdgeInsets.class != obj.getClass()) {
            return false;
        }
        EdgeInsets other = (EdgeInsets) obj;
        return this.bottom == other.bottom && this.left == other.left && this.right == other.right && this.top == other.top;
    }

    public final int hashCode() {
        // Folds the sides in left, top, right, bottom order with multiplier 31, so (1,2,3,4) gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    public final String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
