/*
 * Reads a protobuf message once into a map from full tag to value, so fields can be fetched by
 * number in any order. Lookups rebuild the tag from the field number and give 0 or an empty array
 * when a field is absent.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.WireFormat;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields of a protobuf message, keyed by tag: varints as Integer, length-delimited fields as
 * byte[]. Other fields are skipped; the last of a repeated field wins.
 */
final class WireFields {

    private final Map<Integer, Object> fields = new HashMap<>();

    WireFields(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream input = CodedInputStream.newInstance(bytes);
            // readTag returns 0 at the end of the input, which ends the loop.
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                int wireType = WireFormat.getTagWireType(tag);
                if (wireType == WireFormat.WIRETYPE_VARINT) {
                    // The key is the whole tag: the field number shifted left by 3, with the wire
                    // type in the low bits.
                    this.fields.put(tag, input.readUInt32());
                } else if (wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                    this.fields.put(tag, input.readByteArray());
                } else if (!input.skipField(tag)) {
                    throw new InvalidProtocolBufferException("Unexpected end-group tag");
                }
            }
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    int number(int field) {
        return (Integer) this.fields.getOrDefault(field << 3, 0);
    }

    byte[] bytes(int field) {
        // Length-delimited fields have wire type 2, so field 2 is looked up under tag 18.
        return (byte[]) this.fields.getOrDefault((field << 3) | WireFormat.WIRETYPE_LENGTH_DELIMITED, new byte[0]);
    }
}
