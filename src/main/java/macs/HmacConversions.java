/*
 * Converts HmacKey proto values into macs types. The output prefix uses the same mapping as
 * AES-CMAC, and the proto hash number becomes a HashType.
 */
package macs;

import java.security.GeneralSecurityException;

import keyproto.OutputPrefix;

public final class HmacConversions {

    public static Variant toVariant(OutputPrefix prefix) throws GeneralSecurityException {
        return CmacVariants.fromOutputPrefix(prefix);
    }

    /**
     * The proto enum numbers: SHA1 1, SHA384 2, SHA256 3, SHA512 4, SHA224 5.
     */
    public static HashType toHashType(int protoHash) throws GeneralSecurityException {
        // The numbers do not follow HashType's order: 3 gives SHA256 and 2 gives SHA384, while 0
        // or 6 throws.
        switch (protoHash) {
            case 1:
                return HashType.SHA1;
            case 2:
                return HashType.SHA384;
            case 3:
                return HashType.SHA256;
            case 4:
                return HashType.SHA512;
            case 5:
                return HashType.SHA224;
            default:
                throw new GeneralSecurityException("Unable to parse HashType: " + protoHash);
        }
    }
}
