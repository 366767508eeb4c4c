/*
 * Holds the inputs for one build in three loosely typed fields, and the build method called
 * decides how they are read. buildParameters reads them as key size, tag size and variant.
 * buildCmacKey and buildHmacKey read them as parameters, tagged key bytes and id requirement.
 * Callers set the fields, with setKeySize checking its value first, and then call one build
 * method. Every field that build requires must be non-null and of the type it casts to. Both key
 * builds share buildKey, which checks the key length and the id requirement against the
 * parameters.
 */
package keybuilders;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import crypto.CryptoKey;
import holders.TaggedValue;
import macs.CmacParams;
import macs.HmacParams;
import macs.Variant;

/**
 * Kind 2 builds AES-CMAC parameters from key size, tag size and variant. Kinds 1 (AES-CMAC) and 3
 * (HMAC) build a key from parameters, key bytes (a TaggedValue) and id requirement. The kind
 * documents the use; the build method called decides what is built.
 */
public final class KeyBuilder {

    public Object sizeOrParameters;
    public Object tagSizeOrKeyBytes;
    public Object variantOrIdRequirement;

    public KeyBuilder(int kind) {
    }

    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        // Only 16 and 32 pass, so a 24-byte AES key is rejected here.
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException("Invalid key size " + keySize + "; only 16 and 32-byte AES keys are supported");
        }
        this.sizeOrParameters = keySize;
    }

    public CmacParams buildParameters() throws GeneralSecurityException {
        return new CmacParams((Integer) require(this.sizeOrParameters, "key size"), (Integer) require(this.tagSizeOrKeyBytes, "tag size"),
                (Variant) require(this.variantOrIdRequirement, "variant"));
    }

    public CryptoKey buildCmacKey() throws GeneralSecurityException {
        CmacParams parameters = (CmacParams) require(this.sizeOrParameters, "parameters");
        return buildKey(parameters, parameters.keySize, parameters.variant);
    }

    public CryptoKey buildHmacKey() throws GeneralSecurityException {
        HmacParams parameters = (HmacParams) require(this.sizeOrParameters, "parameters");
        return buildKey(parameters, parameters.keySize, parameters.variant);
    }

    private CryptoKey buildKey(Object parameters, int keySize, Variant variant) throws GeneralSecurityException {
        // The key bytes come wrapped in a TaggedValue. A missing holder fails through require, and
        // the holder's value is then cast to byte[].
        byte[] keyBytes = (byte[]) ((TaggedValue) require(this.tagSizeOrKeyBytes, "key bytes")).value;
        if (keyBytes.length != keySize) {
            throw new GeneralSecurityException("Key size mismatch: " + keyBytes.length + " bytes for parameters of " + keySize);
        }
        // Null means no id requirement. NO_PREFIX needs null and every other variant needs a
        // value, so TINK with null fails.
        Integer idRequirement = (Integer) this.variantOrIdRequirement;
        if (variant == Variant.NO_PREFIX && idRequirement != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        if (variant != Variant.NO_PREFIX && idRequirement == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        return new CryptoKey(parameters, keyBytes, idRequirement);
    }

    /**
     * Names the missing input, as in "Cannot build without tag size".
     */
    private static Object require(Object value, String name) throws GeneralSecurityException {
        if (value == null) {
            throw new GeneralSecurityException("Cannot build without " + name);
        }
        return value;
    }
}
