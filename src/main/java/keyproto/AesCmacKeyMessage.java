package keyproto;

import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.n_2;

/**
 * The AesCmacKey message: version = 1, key_value = 2, params = 3 (tag_size = 1).
 */
public final class AesCmacKeyMessage extends MacKeyMessage {

    private AesCmacKeyMessage(int version, h_2 keyValue, MacParamsMessage params) {
        super(version, keyValue, params);
    }

    public static AesCmacKeyMessage parse(h_2 bytes, n_2 extensions) throws b0_2 {
        WireFields key = new WireFields(bytes.m());
        WireFields params = new WireFields(key.bytes(3));
        return new AesCmacKeyMessage(key.number(1), new h_2(key.bytes(2)), new MacParamsMessage(0, params.number(1)));
    }
}
