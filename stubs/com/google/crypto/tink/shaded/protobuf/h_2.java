package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

/**
 * Stand-in for the shaded protobuf's byte string: immutable bytes.
 */
public final class h_2 {

    private final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    public int size() {
        return this.bytes.length;
    }

    // A copy of the bytes.
    public byte[] m() {
        return Arrays.copyOf(this.bytes, this.bytes.length);
    }
}
