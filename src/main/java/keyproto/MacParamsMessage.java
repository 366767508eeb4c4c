package keyproto;

/**
 * The params message of an AES-CMAC or HMAC key. hashType is 0 for AES-CMAC.
 */
public final class MacParamsMessage {

    public final int hashType;
    public final int tagSize;

    MacParamsMessage(int hashType, int tagSize) {
        this.hashType = hashType;
        this.tagSize = tagSize;
    }

    public int hashType() {
        return this.hashType;
    }

    public int tagSize() {
        return this.tagSize;
    }
}
