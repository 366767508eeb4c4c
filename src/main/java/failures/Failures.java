/*
 * Throws a GeneralSecurityException with the given message, so a call never returns normally.
 */
package failures;

import java.security.GeneralSecurityException;

public final class Failures {

    public static void raise(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
