/*
 * Output prefix types of a serialized key; UNKNOWN_PREFIX maps to no variant.
 */
package keyproto;

public enum OutputPrefix {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
