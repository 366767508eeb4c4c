package macs;

/**
 * The variants that the builders start with.
 */
public final class Defaults {

    public static final Variant CMAC_VARIANT = Variant.NO_PREFIX;
    public static final Variant HMAC_VARIANT = Variant.NO_PREFIX;
}
