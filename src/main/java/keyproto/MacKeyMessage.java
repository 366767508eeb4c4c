package keyproto;

import com.google.crypto.tink.shaded.protobuf.h_2;

/**
 * What the AesCmacKey and HmacKey messages share: version, key value and params.
 */
public class MacKeyMessage {

    public final int version;
    public final h_2 keyValue;
    public final MacParamsMessage params;

    MacKeyMessage(int version, h_2 keyValue, MacParamsMessage params) {
        this.version = version;
        this.keyValue = keyValue;
        this.params = params;
    }

    public int version() {
        return this.version;
    }

    public h_2 keyValue() {
        return this.keyValue;
    }

    public MacParamsMessage params() {
        return this.params;
    }
}
