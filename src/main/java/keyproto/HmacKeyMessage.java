/*
 * Parses an HmacKey from its bytes with WireFields. The version comes from field 1 and the key
 * value from field 3. The params are nested in field 2, with the hash number in its field 1 and
 * the tag size in its field 2. Absent fields read as 0 or empty, so a missing hash gives number 0.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * The HmacKey message: version = 1, params = 2 (hash = 1, tag_size = 2), key_value = 3.
 */
public final class HmacKeyMessage extends MacKeyMessage {

    private HmacKeyMessage(int version, ByteString keyValue, MacParamsMessage params) {
        super(version, keyValue, params);
    }

    public static HmacKeyMessage parse(ByteString bytes, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        WireFields key = new WireFields(bytes.toByteArray());
        WireFields params = new WireFields(key.bytes(2));
        return new HmacKeyMessage(key.number(1), ByteString.copyFrom(key.bytes(3)), new MacParamsMessage(params.number(1), params.number(2)));
    }
}
