/*
 * Immutable HMAC settings, stored as given. ParamsBuilder.build checks them before it constructs
 * one.
 */
package macs;

/**
 * HMAC parameters; sizes are in bytes.
 */
public final class HmacParams {

    public final int keySize;
    public final int tagSize;
    public final HashType hashType;
    public final Variant variant;

    public HmacParams(int keySize, int tagSize, HashType hashType, Variant variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.hashType = hashType;
        this.variant = variant;
    }
}
