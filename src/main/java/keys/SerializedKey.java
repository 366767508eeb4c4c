package keys;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import keyproto.OutputPrefix;

/**
 * A key in serialized form: the key message's bytes under its type URL. idRequirement is null for
 * none.
 */
public final class SerializedKey {

    public final String typeUrl;
    public final ByteString value;
    public final OutputPrefix outputPrefixType;
    public final Integer idRequirement;

    public SerializedKey(String typeUrl, ByteString value, OutputPrefix outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
