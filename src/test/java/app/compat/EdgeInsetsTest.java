/*
 * Pins EdgeInsets' value behaviour: per-side max and min, conversion to and from platform Insets,
 * and equality, hash and text that depend on each side's position.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Insets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdgeInsetsTest {

    @Test
    public void maxAndMinWorkPerSide() {
        EdgeInsets first = EdgeInsets.of(1, 5, 0, 2);
        EdgeInsets second = EdgeInsets.of(3, 2, 0, 0);
        // Each side is compared on its own: left is max(1, 3) = 3 and top is max(5, 2) = 5.
        assertEquals(EdgeInsets.of(3, 5, 0, 2), EdgeInsets.max(first, second));
        assertEquals(EdgeInsets.of(1, 2, 0, 0), EdgeInsets.min(first, second));
    }

    @Test
    public void platformInsetsRoundTripAndZerosGiveEmpty() {
        // All-zero platform insets map to the shared EMPTY instance, checked by identity.
        assertSame(EdgeInsets.EMPTY, EdgeInsets.fromInsets(Insets.NONE));
        EdgeInsets insets = EdgeInsets.fromInsets(Insets.of(1, 2, 3, 4));
        assertEquals(new EdgeInsets(1, 2, 3, 4), insets);
        assertEquals(Insets.of(1, 2, 3, 4), insets.toInsets());
    }

    @Test
    public void valueMethodsUseAllSidesInOrder() {
        assertNotEquals(EdgeInsets.of(1, 0, 0, 0), EdgeInsets.of(0, 0, 0, 1));
        // 29791 is 31 cubed: left weighs 31^3 and bottom weighs 1, so moving a 1 between them
        // changes the hash.
        assertEquals(29791, EdgeInsets.of(1, 0, 0, 0).hashCode());
        assertEquals(1, EdgeInsets.of(0, 0, 0, 1).hashCode());
        assertEquals("Insets{left=1, top=2, right=3, bottom=4}", EdgeInsets.of(1, 2, 3, 4).toString());
    }
}
