/*
 * Wraps single calls to newer Android notification, remote-input, context, insets and view APIs in
 * static methods. Only setSuppressLayout has logic: it uses a shared static flag so that, once the
 * call has failed with NoSuchMethodError, it is not tried again.
 */
package app.compat;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.view.ViewGroup;

public abstract class CompatHelper {
    // Cleared once suppressLayout turns out to be missing on an older release.
    public static boolean suppressLayoutSupported = true;

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static Insets createInsets(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }

    public static void disableEditChoices(RemoteInput.Builder builder) {
        builder.setEditChoicesBeforeSending(RemoteInput.EDIT_CHOICES_BEFORE_SENDING_DISABLED);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static void setActionContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }

    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        // From Q on, the call is made directly. Below Q it is tried on each call until it throws
        // NoSuchMethodError. After that the cleared flag turns later calls into no-ops, so layout
        // is no longer suppressed on that device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewGroup.suppressLayout(suppress);
        } else if (CompatHelper.suppressLayoutSupported) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                CompatHelper.suppressLayoutSupported = false;
            }
        }
    }

    public static void setSystemContextualActions(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }
}
