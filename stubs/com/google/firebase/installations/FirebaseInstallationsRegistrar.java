package com.google.firebase.installations;

import keys.SerializedKey;

/**
 * Plain stand-in for Firebase's installations registrar (a sign-in service, not rebuilt here).
 */
public final class FirebaseInstallationsRegistrar {

    // A new installations object made from the container.
    public static Object a(SerializedKey container) {
        return new Installations(container);
    }

    public static final class Installations {

        public final SerializedKey container;

        Installations(SerializedKey container) {
            this.container = container;
        }
    }
}
