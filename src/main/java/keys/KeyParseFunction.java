/*
 * Parses a serialized key into a CryptoKey, throwing GeneralSecurityException when it cannot.
 */
package keys;

import crypto.CryptoKey;

import java.security.GeneralSecurityException;

public interface KeyParseFunction {

    CryptoKey parseKey(SerializedKey serializedKey) throws GeneralSecurityException;
}
