/*
 * Immutable AES-CMAC settings: key size, tag size and variant, stored as given without checks.
 */
package macs;

/**
 * AES-CMAC parameters; sizes are in bytes.
 */
public final class CmacParams {

    public final int keySize;
    public final int tagSize;
    public final Variant variant;

    public CmacParams(int keySize, int tagSize, Variant variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
