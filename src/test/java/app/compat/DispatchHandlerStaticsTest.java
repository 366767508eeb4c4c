/*
 * Checks DispatchHandler's static helpers. Each fail helper must throw a given exception type with
 * an exact message. The platform accessors must read the sides of an Insets and write the cutout
 * mode.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Insets;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchHandlerStaticsTest {

    /**
     * assertThrows also accepts subclasses, so the type is a lower bound while the message must
     * match exactly.
     */
    private static void assertFails(Class<? extends Throwable> type, String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(type, call).getMessage());
    }

    @Test
    public void failHelpersThrowTheirTypeAndMessage() {
        assertFails(RuntimeException.class, "Field f for o not found. Known fields are [a]", () -> DispatchHandler.failFieldNotFound("f", "o", "[a]"));
        assertFails(IllegalStateException.class, "Source subfield 3 is present but null: s", () -> DispatchHandler.failNullSubfield(3, "s"));
        // The prefix argument comes last but leads the message: "a", "b", "p:" gives "p:ab".
        assertFails(IllegalArgumentException.class, "p:ab", () -> DispatchHandler.failWithArgs("a", "b", "p:"));
        assertFails(IllegalArgumentException.class, "p:v", () -> DispatchHandler.failWithMessage("v", "p:"));
        assertFails(IllegalArgumentException.class, "m", () -> DispatchHandler.fail("m"));
        // The four details follow the prefix in order, so 1, 2, 3, 4 gives "p:1234".
        assertFails(IllegalArgumentException.class, "p:1234", () -> DispatchHandler.failWithDetails("p:", 1, 2, 3, 4));
        assertFails(IllegalArgumentException.class, "p:ab", () -> DispatchHandler.failWithTwoValues("a", "b", "p:"));
        assertFails(IllegalStateException.class, "p:v", () -> DispatchHandler.failWithState("v", "p:"));
        // preventInstantiation throws with a null message.
        assertFails(UnsupportedOperationException.class, null, DispatchHandler::preventInstantiation);
        Exception cause = new Exception();
        // failWithCause must keep the given exception as its cause, checked by identity.
        assertSame(cause, assertThrows(RuntimeException.class, () -> DispatchHandler.failWithCause("p:", "v", cause)).getCause());
    }

    @Test
    public void platformFieldsAreReadAndSet() {
        Insets insets = Insets.of(1, 2, 3, 4);
        assertEquals(1, DispatchHandler.getLeft(insets));
        assertEquals(2, DispatchHandler.getTop(insets));
        assertEquals(3, DispatchHandler.getRight(insets));
        assertEquals(4, DispatchHandler.getBottom(insets));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The always cutout mode is written to the layout params field and read back.
        DispatchHandler.setCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, params.layoutInDisplayCutoutMode);
    }
}
