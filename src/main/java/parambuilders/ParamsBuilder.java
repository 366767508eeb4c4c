/*
 * Collects HMAC settings in public nullable fields and checks them together in build. build
 * returns HmacParams only when all four are set, the key is at least 16 bytes and the tag fits the
 * hash.
 */
package parambuilders;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import macs.HashType;
import macs.HmacParams;
import macs.Variant;

/**
 * Builds HMAC parameters; sizes are in bytes.
 */
public final class ParamsBuilder {

    public Integer keySize;
    public Integer tagSize;
    public HashType hashType;
    public Variant variant;

    /**
     * The arguments are not used: there is one kind of HMAC parameters.
     */
    public ParamsBuilder(int kind, boolean ignored) {
    }

    public HmacParams build() throws GeneralSecurityException {
        if (this.keySize == null || this.tagSize == null || this.hashType == null || this.variant == null) {
            throw new GeneralSecurityException("Cannot build HMAC parameters without key size, tag size, hash type and variant");
        }
        if (this.keySize < 16) {
            throw new InvalidAlgorithmParameterException("Invalid key size " + this.keySize + "; must be at least 16 bytes");
        }
        // The tag must lie between 10 and the hash's output size, so SHA1 allows 10 to 20 and
        // SHA512 allows 10 to 64.
        if (this.tagSize < 10 || this.tagSize > this.hashType.outputSize) {
            throw new GeneralSecurityException("Invalid tag size " + this.tagSize + " for " + this.hashType);
        }
        return new HmacParams(this.keySize, this.tagSize, this.hashType, this.variant);
    }
}
