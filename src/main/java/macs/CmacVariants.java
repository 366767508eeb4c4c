/*
 * Maps a key's output prefix type to a MAC variant. RAW becomes NO_PREFIX, TINK, CRUNCHY and
 * LEGACY keep their names, and UNKNOWN_PREFIX throws.
 */
package macs;

import java.security.GeneralSecurityException;

import keyproto.OutputPrefix;

public final class CmacVariants {

    public static Variant fromOutputPrefix(OutputPrefix prefix) throws GeneralSecurityException {
        // A null prefix throws NullPointerException at the switch.
        switch (prefix) {
            case TINK:
                return Variant.TINK;
            case CRUNCHY:
                return Variant.CRUNCHY;
            case LEGACY:
                return Variant.LEGACY;
            case RAW:
                return Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
        }
    }
}
