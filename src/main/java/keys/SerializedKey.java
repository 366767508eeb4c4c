package keys;

import com.google.crypto.tink.shaded.protobuf.h_2;

import keyproto.OutputPrefix;

/**
 * A key in serialized form: the key message's bytes under its type URL. idRequirement is null for
 * none.
 */
public final class SerializedKey {

    public final String typeUrl;
    public final h_2 value;
    public final OutputPrefix outputPrefixType;
    public final Integer idRequirement;

    public SerializedKey(String typeUrl, h_2 value, OutputPrefix outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
