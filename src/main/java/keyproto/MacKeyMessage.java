/*
 * Holds what both MAC key parsers fill in. Each value is readable as a public final field and
 * through an accessor of the same name. The package-private constructor lets only keyproto classes
 * create one.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.ByteString;

/**
 * What the AesCmacKey and HmacKey messages share: version, key value and params.
 */
public class MacKeyMessage {

    public final int version;
    public final ByteString keyValue;
    public final MacParamsMessage params;

    MacKeyMessage(int version, ByteString keyValue, MacParamsMessage params) {
        this.version = version;
        this.keyValue = keyValue;
        this.params = params;
    }

    public int version() {
        return this.version;
    }

    public ByteString keyValue() {
        return this.keyValue;
    }

    public MacParamsMessage params() {
        return this.params;
    }
}
