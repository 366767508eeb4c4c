/*
 * Wraps a platform WindowInsets so callers get the insets for a type mask as EdgeInsets, through
 * EdgeInsets.fromInsets.
 */
package viewinsets;

import android.view.WindowInsets;

import app.compat.EdgeInsets;

/**
 * A view's window insets. getInsets needs API 30.
 */
public final class InsetsSnapshot {

    public final WindowInsets windowInsets;

    public InsetsSnapshot(WindowInsets windowInsets) {
        this.windowInsets = windowInsets;
    }

    public EdgeInsets getInsets(int typeMask) {
        return EdgeInsets.fromInsets(this.windowInsets.getInsets(typeMask));
    }
}
