package crypto;

/**
 * A parsed key: its parameters (macs.CmacParams or macs.HmacParams), its key bytes and its id
 * requirement, null for none.
 */
public final class CryptoKey {

    public final Object parameters;
    public final byte[] keyBytes;
    public final Integer idRequirement;

    public CryptoKey(Object parameters, byte[] keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }
}
