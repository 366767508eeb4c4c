package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

/**
 * Stand-in for the shaded protobuf's invalid-message exception.
 */
public class b0_2 extends IOException {

    public b0_2(String message) {
        super(message);
    }
}
