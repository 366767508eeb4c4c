package keyproto;

import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.n_2;

/**
 * The HmacKey message: version = 1, params = 2 (hash = 1, tag_size = 2), key_value = 3.
 */
public final class HmacKeyMessage extends MacKeyMessage {

    private HmacKeyMessage(int version, h_2 keyValue, MacParamsMessage params) {
        super(version, keyValue, params);
    }

    public static HmacKeyMessage parse(h_2 bytes, n_2 extensions) throws b0_2 {
        WireFields key = new WireFields(bytes.m());
        WireFields params = new WireFields(key.bytes(2));
        return new HmacKeyMessage(key.number(1), new h_2(key.bytes(3)), new MacParamsMessage(params.number(1), params.number(2)));
    }
}
