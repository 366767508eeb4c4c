package macs;

/**
 * How a MAC tag is prefixed: NO_PREFIX keys have no id requirement, the others have one.
 */
public enum Variant {
    TINK, CRUNCHY, LEGACY, NO_PREFIX
}
