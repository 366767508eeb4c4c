package macs;

public enum HashType {
    SHA1(20), SHA224(28), SHA256(32), SHA384(48), SHA512(64);

    // The hash's output in bytes, the largest tag it gives.
    public final int outputSize;

    HashType(int outputSize) {
        this.outputSize = outputSize;
    }
}
