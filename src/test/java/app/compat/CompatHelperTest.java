/*
 * Checks under Robolectric that CompatHelper's static wrappers have the platform effect their
 * names say. The first test edits notification, action and remote-input builders and inspects what
 * they build. The second compares wrappers with direct platform values and toggles layout
 * suppression on a real view.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.drawable.Icon;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void notificationWrappersChangeWhatIsBuilt() {
        // Bubble metadata is set first so that clearing it can be seen.
        Notification.Builder builder = new Notification.Builder(context, "channel")
                .setBubbleMetadata(new Notification.BubbleMetadata.Builder("shortcut").build());
        CompatHelper.clearBubbleMetadata(builder);
        CompatHelper.setSystemContextualActions(builder, false);
        Notification notification = builder.build();
        assertNull(notification.getBubbleMetadata());
        assertFalse(notification.getAllowSystemGeneratedContextualActions());

        // An immutable activity intent, stating its mutability as the platform requires.
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        Notification.Action.Builder action = new Notification.Action.Builder(Icon.createWithData(new byte[1], 0, 1), "Reply", intent);
        CompatHelper.setActionContextual(action, true);
        assertTrue(action.build().isContextual());

        // Edit choices start enabled, so the disabled value can only come from the wrapper.
        RemoteInput.Builder input = new RemoteInput.Builder("reply").setEditChoicesBeforeSending(RemoteInput.EDIT_CHOICES_BEFORE_SENDING_ENABLED);
        CompatHelper.disableEditChoices(input);
        assertEquals(RemoteInput.EDIT_CHOICES_BEFORE_SENDING_DISABLED, input.build().getEditChoicesBeforeSending());
    }

    @Test
    public void platformWrappersReachThePlatform() {
        assertEquals(context.getPackageName(), CompatHelper.getOpPackageName(context));
        assertEquals(Insets.of(1, 2, 3, 4), CompatHelper.createInsets(1, 2, 3, 4));

        FrameLayout layout = new FrameLayout(context);
        // Suppression is set and then cleared, to show the flag follows each call.
        CompatHelper.setSuppressLayout(layout, true);
        assertTrue(layout.isLayoutSuppressed());
        CompatHelper.setSuppressLayout(layout, false);
        assertFalse(layout.isLayoutSuppressed());
    }
}
