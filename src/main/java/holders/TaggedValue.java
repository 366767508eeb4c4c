package holders;

/**
 * A value with the tag that says what it holds; tag 6 holds key bytes.
 */
public final class TaggedValue {

    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}
