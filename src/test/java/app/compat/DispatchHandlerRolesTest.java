/*
 * Drives DispatchHandler's message handling with one argument per call and checks the reply for
 * several handler kinds: 26 takes an android Message, 27 a Certificate and 0 a web view
 * custom-view callback. Each reply is a list: one element holding the result on success, or code,
 * message and details on failure. The last two tests cover onReply and the insets listener.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebChromeClient;

import channelerrors.ChannelError;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewinsets.InsetsSnapshot;

@RunWith(RobolectricTestRunner.class)
public class DispatchHandlerRolesTest {

    /**
     * Replies sent through the sink land here; reply() checks that exactly one arrived and removes
     * it.
     */
    private final List<Object> replies = new ArrayList<>();

    private List reply(int kind, Object argument) {
        new DispatchHandler(kind).onMessage(Collections.singletonList(argument), replies::add);
        assertEquals(1, replies.size());
        return (List) replies.remove(0);
    }

    // Encodes to the given bytes, or fails to encode when they are null.
    private static Certificate certificate(byte[] encoded) {
        // Certificate is abstract, so every abstract method needs a body, although only getEncoded
        // matters.
        return new Certificate("X.509") {
            public byte[] getEncoded() throws CertificateEncodingException {
                if (encoded == null) {
                    throw new CertificateEncodingException("unencodable");
                }
                return encoded;
            }

            public void verify(PublicKey key) { }

            public void verify(PublicKey key, String sigProvider) { }

            public String toString() { return "certificate"; }

            public PublicKey getPublicKey() { return null; }
        };
    }

    @Test
    public void messageIsSentToItsHandler() {
        List<Integer> handled = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), message -> handled.add(message.what));
        assertEquals(Collections.singletonList(null), reply(26, Message.obtain(handler, 42)));
        // Idling runs the main looper's pending work, after which the handler has recorded what
        // 42.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(42), handled);
    }

    @Test
    public void certificateRepliesWithItsEncodedBytes() {
        byte[] encoded = {1, 2, 3};
        assertArrayEquals(encoded, (byte[]) reply(27, certificate(encoded)).get(0));
    }

    @Test
    public void customViewIsHidden() {
        boolean[] hidden = {false};
        // A one-element array lets the lambda record the call, since a lambda cannot assign a
        // captured local.
        assertEquals(Collections.singletonList(null), reply(0, (WebChromeClient.CustomViewCallback) () -> hidden[0] = true));
        assertTrue(hidden[0]);
    }

    @Test
    public void failuresBecomeErrorReplies() {
        WebChromeClient.CustomViewCallback failing = () -> {
            throw new ChannelError("code", "message", "details");
        };
        // A thrown ChannelError keeps its own code, message and details in the reply.
        assertEquals(Arrays.asList("code", "message", "details"), reply(0, failing));

        // The encoding failure arrives wrapped in RuntimeException. The code is that simple class
        // name and the message is the wrapper's toString. The details begin with its cause and
        // then the stack trace.
        List error = reply(27, certificate(null));
        assertEquals("RuntimeException", error.get(0));
        assertEquals("java.lang.RuntimeException: java.security.cert.CertificateEncodingException: unencodable", error.get(1));
        assertTrue((String) error.get(2), ((String) error.get(2)).startsWith(
                "Cause: java.security.cert.CertificateEncodingException: unencodable, Stacktrace: java.lang.RuntimeException"));

        // Message.obtain() has no target handler, and that case replies with code
        // NullPointerException.
        assertEquals("NullPointerException", reply(26, Message.obtain()).get(0));
    }

    @Test
    public void repliesOfEachFormAreAccepted() {
        // No assertions: the test passes if onReply takes a success list, an error list and a
        // non-list value without throwing.
        DispatchHandler listener = new DispatchHandler(0);
        listener.onReply(Collections.singletonList("ok"));
        listener.onReply(Arrays.asList("code", "message", "details"));
        listener.onReply("unreachable");
    }

    @Test
    public void insetsPadTheViewBySystemBars() {
        View view = new View(RuntimeEnvironment.getApplication());
        InsetsSnapshot insets = new InsetsSnapshot(new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        // The same snapshot is returned, and the system-bar insets 1, 2, 3, 4 become the left,
        // top, right and bottom padding.
        assertSame(insets, new DispatchHandler(0).onApplyInsets(view, insets));
        assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
    }
}
