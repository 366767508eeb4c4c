package com.google.crypto.tink.shaded.protobuf;

/**
 * Stand-in for the shaded protobuf's extension registry; only the empty one is used.
 */
public final class n_2 {

    private static final n_2 EMPTY = new n_2();

    public static n_2 a() {
        return EMPTY;
    }
}
