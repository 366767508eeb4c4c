/*
 * Implements several callback interfaces in one class, and the kind field picks the behaviour. Key
 * parsing turns serialized Tink AES-CMAC or HMAC key protos into key objects. Message handling
 * runs one platform action on the first list element and sends back either a wrapped result or an
 * error triple. Method-call handling reports device integrity signals. Each static fail helper
 * throws an exception whose message is built from its arguments, and the Insets getters expose the
 * four sides for EdgeInsets. Some interface methods forward to other components without reading
 * kind.
 */
package app.compat;

import android.graphics.Insets;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

import bytes.ByteCopies;

import channelerrors.ChannelError;

import channels.CallResult;
import channels.IncomingCall;
import channels.MessageListener;
import channels.MethodCallListener;
import channels.ReplyListener;

import checks.Checks;

import collections.Lists;
import collections.Maps;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.yalantis.ucrop.UCropActivity;

import components.InstanceFactory;

import crypto.CryptoKey;

import failures.Failures;

import holders.TaggedValue;

import keybuilders.KeyBuilder;

import keyproto.AesCmacKeyMessage;
import keyproto.HmacKeyMessage;

import keys.KeyParseFunction;
import keys.SerializedKey;

import macs.CmacParams;
import macs.CmacVariants;
import macs.Defaults;
import macs.HmacConversions;
import macs.HmacParams;

import messaging.ReplySink;
import messaging.ResultSink;

import parambuilders.ParamsBuilder;

import text.Concat;

import textsearch.TextMatch;

import tuples.Pair;

import viewinsets.InsetsListener;
import viewinsets.InsetsSnapshot;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One class serves several listener roles, and kind picks the branch inside each method. Any code a
 * method does not name falls to that method's default branch.
 */
public final class DispatchHandler implements KeyParseFunction, InstanceFactory, MessageListener, InsetsListener, ReplyListener, MethodCallListener {

    // Selects which behaviour the shared interface methods run.
    public final int kind;
    
    public DispatchHandler(int kind) { this.kind = kind; }

    /**
     * The second argument is neither stored nor read, so this overload behaves the same as the
     * one-argument constructor.
     */
    public DispatchHandler(int kind, Object ignored) {
        this.kind = kind;
    }

    public static void preventInstantiation() {
        throw new UnsupportedOperationException();
    }

    /**
     * The message names the field and its owner, then appends the known fields, each through its
     * string form.
     */
    public static void failFieldNotFound(Object field, Object owner, Object knownFields) {
        throw new RuntimeException("Field " + field + " for " + owner + " not found. Known fields are " + knownFields);
    }

    public static void failNullSubfield(int subfield, Object source) {
        throw new IllegalStateException("Source subfield " + subfield + " is present but null: " + source);
    }

    /**
     * The message is the prefix followed by both values with no separator; for example, prefix
     * "bad: " with 3 and 4 gives "bad: 34".
     */
    public static void failWithArgs(Object first, Object second, String prefix) {
        throw new IllegalArgumentException(prefix + first + second);
    }

    public static void failWithMessage(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * All four values are appended to the prefix in order with no separators.
     */
    public static void failWithDetails(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalArgumentException(prefix + first + second + third + fourth);
    }

    /**
     * The cause is passed to the RuntimeException, so its stack trace stays attached to the new
     * exception.
     */
    public static void failWithCause(String prefix, Object value, Throwable cause) {
        throw new RuntimeException(prefix + value, cause);
    }

    public static void failWithTwoValues(Object first, Object second, String prefix) {
        throw new IllegalArgumentException(prefix + first + second);
    }

    /**
     * Throws IllegalStateException rather than the IllegalArgumentException the other value
     * helpers use.
     */
    public static void failWithState(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    /**
     * These four getters read the public side fields of a platform Insets, and
     * EdgeInsets.fromInsets calls all of them.
     */
    public static int getLeft(Insets insets) {
        return insets.left;
    }

    public static int getTop(Insets insets) {
        return insets.top;
    }

    public static int getRight(Insets insets) {
        return insets.right;
    }

    public static int getBottom(Insets insets) {
        return insets.bottom;
    }

    /**
     * The mode is written to the layout params as given, with no check.
     */
    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    @Override // KeyParseFunction
    public CryptoKey parseKey(SerializedKey serializedKey) throws GeneralSecurityException {
        // kind 5 parses AES-CMAC keys. Every other value parses HMAC keys.
        switch (this.kind) {
            case 5:
                // The type URL is checked before any parsing. A key of another type fails here
                // with IllegalArgumentException and never reaches the proto parser.
                if (!serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    fail("Wrong type URL in call to AesCmacParameters.parseParameters");
                    break;
                } else {
                    try {
                        // Parsing uses the empty extension registry. Malformed bytes raise
                        // InvalidProtocolBufferException, which the catch below handles.
                        AesCmacKeyMessage keyProto = AesCmacKeyMessage.parse(serializedKey.value,
                                com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
                        if (keyProto.version() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Parameters are built first. The fields are cleared, the CMAC default
                        // variant is set, and the key size comes from the stored key bytes, so a
                        // 32-byte key value gives size 32.
                        KeyBuilder paramsBuilder = new KeyBuilder(2);
                        paramsBuilder.sizeOrParameters = null;
                        paramsBuilder.tagSizeOrKeyBytes = null;
                        paramsBuilder.variantOrIdRequirement = Defaults.CMAC_VARIANT;
                        paramsBuilder.setKeySize(keyProto.keyValue().size());
                        int tagSize = keyProto.params().tagSize();
                        // Tag sizes from 10 through 16 are accepted, so 16 passes while 9 or 17
                        // throws. GeneralSecurityException is not one of the caught types, so it
                        // reaches the caller unchanged.
                        if (tagSize < 10 || 16 < tagSize) {
                            throw new GeneralSecurityException(Concat.withInt("Invalid tag size for AesCmacParameters: ", tagSize));
                        }
                        paramsBuilder.tagSizeOrKeyBytes = tagSize;
                        // The variant derived from the serialized key's output prefix type
                        // replaces the default set earlier.
                        paramsBuilder.variantOrIdRequirement = CmacVariants.fromOutputPrefix(serializedKey.outputPrefixType);
                        CmacParams parameters = paramsBuilder.buildParameters();
                        // A second builder combines the finished parameters, the raw key bytes in
                        // a TaggedValue and the serialized key's ID requirement.
                        KeyBuilder keyBuilder = new KeyBuilder(1);
                        keyBuilder.tagSizeOrKeyBytes = null;
                        keyBuilder.variantOrIdRequirement = null;
                        keyBuilder.sizeOrParameters = parameters;
                        keyBuilder.tagSizeOrKeyBytes = new TaggedValue(6, ByteCopies.copyOf(keyProto.keyValue().toByteArray()));
                        keyBuilder.variantOrIdRequirement = serializedKey.idRequirement;
                        return keyBuilder.buildCmacKey();
                    } catch (InvalidProtocolBufferException | IllegalArgumentException ex) {
                        Failures.raise("Parsing AesCmacKey failed");
                    }
                }
                break;
            default:
                // Every kind other than 5 takes this HMAC path.
                if (!serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    fail("Wrong type URL in call to HmacProtoSerialization.parseKey");
                    break;
                } else {
                    try {
                        HmacKeyMessage keyProto = HmacKeyMessage.parse(serializedKey.value,
                                com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
                        if (keyProto.version() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Unlike the CMAC path, tag size and hash type are copied from the proto
                        // with no range check at this point.
                        ParamsBuilder paramsBuilder = new ParamsBuilder(1, false);
                        paramsBuilder.keySize = null;
                        paramsBuilder.tagSize = null;
                        paramsBuilder.hashType = null;
                        paramsBuilder.variant = Defaults.HMAC_VARIANT;
                        paramsBuilder.keySize = keyProto.keyValue().size();
                        paramsBuilder.tagSize = keyProto.params().tagSize();
                        // The proto hash type and the output prefix type both go through
                        // HmacConversions before build.
                        paramsBuilder.hashType = HmacConversions.toHashType(keyProto.params().hashType());
                        paramsBuilder.variant = HmacConversions.toVariant(serializedKey.outputPrefixType);
                        HmacParams parameters = paramsBuilder.build();
                        KeyBuilder keyBuilder = new KeyBuilder(3);
                        keyBuilder.tagSizeOrKeyBytes = null;
                        keyBuilder.variantOrIdRequirement = null;
                        keyBuilder.sizeOrParameters = parameters;
                        keyBuilder.tagSizeOrKeyBytes = new TaggedValue(6, ByteCopies.copyOf(keyProto.keyValue().toByteArray()));
                        keyBuilder.variantOrIdRequirement = serializedKey.idRequirement;
                        return keyBuilder.buildHmacKey();
                    } catch (InvalidProtocolBufferException | IllegalArgumentException ex) {
                        Failures.raise("Parsing HmacKey failed");
                    }
                }
                break;
        }
        // fail always throws, so this line is reached only when Failures.raise returns after a
        // caught parse error.
        return null;
    }

    /**
     * Ignores kind and returns what the registrar's static call produces from the container.
     */
    @Override // InstanceFactory
    public Object create(SerializedKey container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    /**
     * Ignores kind and returns the activity's static handler's result unchanged.
     */
    @Override // InsetsListener
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        return UCropActivity.k(view, insets);
    }

    @Override // MessageListener
    public void onMessage(Object message, ReplySink reply) {
        List response;
        switch (this.kind) {
            // kind 26 sends a Message, 27 encodes a Certificate, and any other value hides a
            // WebView custom view.
            case 26: {
                // The message must be a List whose first element is the argument. A wrong type
                // throws ClassCastException before the try block, so no error reply is sent.
                Message target = (Message) ((List) message).get(0);
                try {
                    target.sendToTarget();
                    // On success the reply is the wrapped null result. Once the try block is
                    // entered, exactly one reply is sent after either branch.
                    response = android.support.v4.media.session.a_2.u(null);
                } catch (Throwable error) {
                    // A ChannelError keeps its own code, message and details. Any other Throwable
                    // becomes its simple class name, its toString text, and a text joining "Cause:
                    // ", the cause, ", Stacktrace: " and the stack trace. For example, an
                    // IllegalStateException with no cause starts with "IllegalStateException" and
                    // ends with "Cause: null, Stacktrace: …".
                    if (error instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) error;
                        response = Lists.listOf(new Object[]{channelError.code, channelError.errorMessage, channelError.details});
                    } else {
                        response = Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(),
                                Concat.ofFour("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                }
                reply.send(response);
                break;
            }
            case 27: {
                Certificate certificate = (Certificate) ((List) message).get(0);
                try {
                    byte[] encoded;
                    try {
                        // CertificateEncodingException is checked, so it is rewrapped. The outer
                        // catch then reports it with RuntimeException as the class name.
                        encoded = certificate.getEncoded();
                    } catch (CertificateEncodingException e) {
                        throw new RuntimeException(e);
                    }
                    // The reply carries the certificate's encoded bytes.
                    response = android.support.v4.media.session.a_2.u(encoded);
                } catch (Throwable error) {
                    if (error instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) error;
                        response = Lists.listOf(new Object[]{channelError.code, channelError.errorMessage, channelError.details});
                    } else {
                        response = Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(),
                                Concat.ofFour("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                }
                reply.send(response);
                break;
            }
            default: {
                // Any kind other than 26 or 27 lands here, so the first element must be a
                // WebChromeClient.CustomViewCallback or the cast throws.
                WebChromeClient.CustomViewCallback callback = (WebChromeClient.CustomViewCallback) ((List) message).get(0);
                try {
                    callback.onCustomViewHidden();
                    response = android.support.v4.media.session.a_2.u(null);
                } catch (Throwable error) {
                    if (error instanceof ChannelError) {
                        ChannelError channelError = (ChannelError) error;
                        response = Lists.listOf(new Object[]{channelError.code, channelError.errorMessage, channelError.details});
                    } else {
                        response = Lists.listOf(new String[]{error.getClass().getSimpleName(), error.toString(),
                                Concat.ofFour("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                }
                reply.send(response);
                break;
            }
        }
    }

    // Reports device integrity signals; "elevated" is set when any signal other than "emulator" was found.
    @Override // MethodCallListener
    public void onMethodCall(IncomingCall call, CallResult result) {
        // Only the method named "assess" is handled, and every other name gets notImplemented.
        if (call.method.equals("assess")) {
            ArrayList signals = new ArrayList();
            String tags = Build.TAGS;
            boolean elevated = false;
            // A null Build.TAGS is replaced with an empty string before the search, so it adds no
            // signal.
            if (TextMatch.contains(tags == null ? "" : tags, "test-keys", false)) {
                signals.add("test_keys");
            }
            // At most one su_binary entry is added because the loop stops at the first path that
            // exists.
            Iterator suIterator = Lists.listOf(new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"}).iterator();
            while (suIterator.hasNext()) {
                if (new File((String) suIterator.next()).exists()) {
                    signals.add("su_binary");
                    break;
                }
            }
            // As with su, the first existing path adds a single magisk entry and ends the loop.
            Iterator magiskIterator = Lists.listOf(new String[]{"/sbin/magisk", "/data/adb/magisk", "/data/adb/modules"}).iterator();
            while (magiskIterator.hasNext()) {
                if (new File((String) magiskIterator.next()).exists()) {
                    signals.add("magisk");
                    break;
                }
            }
            // The three emulator checks are chained with else, so at most one emulator entry is
            // added even when fingerprint, model and manufacturer all match.
            if (TextMatch.contains(Build.FINGERPRINT, "generic", true)) {
                signals.add("emulator");
            } else {
                if (TextMatch.contains(Build.MODEL, "Emulator", true)) {
                    signals.add("emulator");
                } else {
                    if (TextMatch.contains(Build.MANUFACTURER, "Genymotion", true)) {
                        signals.add("emulator");
                    }
                }
            }
            // elevated turns true at the first entry that is not emulator. For example, [emulator]
            // gives false, [test_keys, emulator] gives true, and an empty list gives false. The
            // success map then carries elevated, whether emulator was found, and the signal list
            // in detection order.
            for (int index = 0; index < signals.size(); index++) {
                if (!Checks.areEqual(signals.get(index), "emulator")) {
                    elevated = true;
                    break;
                }
            }
            ((ResultSink) result).success(Maps.mapOf(new Pair[]{new Pair("elevated", elevated), new Pair("emulator", signals.contains("emulator")),
                    new Pair("signals", signals)}));
        } else {
            ((ResultSink) result).notImplemented();
        }
    }

    @Override // ReplyListener
    public void onReply(Object obj) {
        // A list reply with more than one element is read as code, message and details strings. A
        // list with one element or none returns without building anything.
        if (obj instanceof List) {
            List list = (List) obj;
            if (list.size() > 1) {
                String code = (String) list.get(0);
                String message = (String) list.get(1);
                new ChannelError(code, message, (String) list.get(2));
            }
            return;
        }
        // Any reply that is not a list builds a channel-error that names the
        // DownloadListener.onDownloadStart channel.
        new ChannelError("channel-error", "Unable to establish connection on channel: '" + "dev.flutter.pigeon.webview_flutter_android.DownloadListener.onDownloadStart" + "'.", "");
    }

    /**
     * Accepts the exception and does nothing with it.
     */
    public void ignoreError(Exception exc) {
    }
}
