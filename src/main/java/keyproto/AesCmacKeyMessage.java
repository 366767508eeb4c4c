/*
 * Parses an AesCmacKey from its bytes with WireFields. The version comes from field 1 and the key
 * value from field 2. The tag size comes from field 1 of the params message nested in field 3.
 * Absent fields read as 0 or empty, and the hash type is always 0.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * The AesCmacKey message: version = 1, key_value = 2, params = 3 (tag_size = 1).
 */
public final class AesCmacKeyMessage extends MacKeyMessage {

    private AesCmacKeyMessage(int version, ByteString keyValue, MacParamsMessage params) {
        super(version, keyValue, params);
    }

    public static AesCmacKeyMessage parse(ByteString bytes, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        WireFields key = new WireFields(bytes.toByteArray());
        WireFields params = new WireFields(key.bytes(3));
        return new AesCmacKeyMessage(key.number(1), ByteString.copyFrom(key.bytes(2)), new MacParamsMessage(0, params.number(1)));
    }
}
