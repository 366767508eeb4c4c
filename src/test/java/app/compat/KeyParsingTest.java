/*
 * Builds serialized AES-CMAC and HMAC keys from hand-encoded protobuf bytes and parses them
 * through DispatchHandler.parseKey, with kind 5 for AES-CMAC and kind 0 for HMAC. The cmac and
 * hmac helpers lay out fields as each key message expects, so each test varies one input: sizes,
 * hash, prefix, id requirement, version or type URL. Failures are checked by exception type and,
 * where the message is fixed, by message.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import crypto.CryptoKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import keyproto.OutputPrefix;

import keys.SerializedKey;

import macs.CmacParams;
import macs.HashType;
import macs.HmacParams;
import macs.Variant;

import org.junit.Test;

public class KeyParsingTest {

    private static final String CMAC_URL = "type.googleapis.com/google.crypto.tink.AesCmacKey";
    private static final String HMAC_URL = "type.googleapis.com/google.crypto.tink.HmacKey";
    private static final OutputPrefix RAW = OutputPrefix.RAW;

    // Field numbers and values in turn: an Integer is a varint, a byte[] is length-delimited.
    private static byte[] message(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Steps by two, so an odd count would index past the end.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof byte[]) {
                out.writeByteArray((Integer) fields[i], (byte[]) fields[i + 1]);
            } else {
                out.writeUInt32((Integer) fields[i], (Integer) fields[i + 1]);
            }
        }
        // CodedOutputStream buffers its writes; without flush the byte stream could lack the tail.
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] key(int size) {
        // Takes the first size characters of a 32-character ASCII string, one byte each, so a size
        // above 32 throws.
        return "0123456789abcdefghijklmnopqrstuv".substring(0, size).getBytes();
    }

    private static CryptoKey parse(int kind, String url, byte[] bytes, OutputPrefix prefix, Integer id) throws GeneralSecurityException {
        return new DispatchHandler(kind).parseKey(new SerializedKey(url, ByteString.copyFrom(bytes), prefix, id));
    }

    private static CryptoKey cmac(int version, int keySize, int tagSize, OutputPrefix prefix, Integer id) throws Exception {
        // Version in field 1, key in field 2, and a nested params message in field 3 holding the
        // tag size.
        return parse(5, CMAC_URL, message(1, version, 2, key(keySize), 3, message(1, tagSize)), prefix, id);
    }

    private static CryptoKey hmac(int version, int keySize, int hash, int tagSize, OutputPrefix prefix, Integer id) throws Exception {
        // Version in field 1, nested params in field 2 with the hash number and tag size, and the
        // key in field 3.
        return parse(0, HMAC_URL, message(1, version, 2, message(1, hash, 2, tagSize), 3, key(keySize)), prefix, id);
    }

    @Test
    public void aesCmacKeyParses() throws Exception {
        // A TINK prefix needs an id requirement, here 7, which the parsed key keeps.
        CryptoKey key = cmac(0, 32, 16, OutputPrefix.TINK, 7);
        CmacParams parameters = (CmacParams) key.parameters;
        assertEquals("32 16 TINK", parameters.keySize + " " + parameters.tagSize + " " + parameters.variant);
        assertArrayEquals(key(32), key.keyBytes);
        assertEquals(Integer.valueOf(7), key.idRequirement);
    }

    @Test
    public void hmacKeyParses() throws Exception {
        // Hash number 3 is SHA256, whose 32-byte output allows tag size 32; RAW becomes NO_PREFIX
        // with no id.
        CryptoKey key = hmac(0, 20, 3, 32, RAW, null);
        HmacParams parameters = (HmacParams) key.parameters;
        assertEquals("20 32 SHA256 NO_PREFIX", parameters.keySize + " " + parameters.tagSize + " " + parameters.hashType + " " + parameters.variant);
        assertArrayEquals(key(20), key.keyBytes);
        assertNull(key.idRequirement);
    }

    @Test
    public void sizesAreBounded() throws Exception {
        // AES-CMAC tags run from 10 to 16 bytes: 10 parses, while 9 and 17 fail.
        assertEquals(10, ((CmacParams) cmac(0, 16, 10, RAW, null).parameters).tagSize);
        assertThrows(GeneralSecurityException.class, () -> cmac(0, 16, 9, RAW, null));
        assertThrows(GeneralSecurityException.class, () -> cmac(0, 16, 17, RAW, null));
        // The key size checks raise InvalidAlgorithmParameterException: a 24-byte AES-CMAC key
        // here and a 15-byte HMAC key below.
        assertThrows(InvalidAlgorithmParameterException.class, () -> cmac(0, 24, 16, RAW, null));
        assertThrows(InvalidAlgorithmParameterException.class, () -> hmac(0, 15, 1, 20, RAW, null));
        assertThrows(GeneralSecurityException.class, () -> hmac(0, 16, 1, 9, RAW, null));
    }

    @Test
    public void variantFollowsOutputPrefixAndIdRequirement() throws Exception {
        // CRUNCHY and LEGACY map to variants of the same name and, like TINK, need an id
        // requirement.
        assertEquals(Variant.CRUNCHY, ((CmacParams) cmac(0, 16, 16, OutputPrefix.CRUNCHY, 1).parameters).variant);
        assertEquals(Variant.LEGACY, ((HmacParams) hmac(0, 16, 1, 20, OutputPrefix.LEGACY, 1).parameters).variant);
        // A prefixed variant without an id, RAW with an id, and UNKNOWN_PREFIX each fail.
        assertThrows(GeneralSecurityException.class, () -> cmac(0, 16, 16, OutputPrefix.TINK, null));
        assertThrows(GeneralSecurityException.class, () -> hmac(0, 16, 1, 20, RAW, 1));
        assertThrows(GeneralSecurityException.class, () -> cmac(0, 16, 16, OutputPrefix.UNKNOWN_PREFIX, null));
    }

    @Test
    public void hmacHashesBoundTheTagSize() throws Exception {
        // Pairs of proto hash number and output size, ordered so row i matches
        // HashType.values()[i]: 1 SHA1 20, 5 SHA224 28, 3 SHA256 32, 2 SHA384 48, 4 SHA512 64.
        int[][] hashes = {{1, 20}, {5, 28}, {3, 32}, {2, 48}, {4, 64}};
        for (int i = 0; i < hashes.length; i++) {
            // A per-iteration local, which the lambda below can capture as effectively final where
            // i cannot be.
            int[] hash = hashes[i];
            assertEquals(HashType.values()[i], ((HmacParams) hmac(0, 16, hash[0], hash[1], RAW, null).parameters).hashType);
            // One byte over the hash's output size must fail.
            assertThrows(GeneralSecurityException.class, () -> hmac(0, 16, hash[0], hash[1] + 1, RAW, null));
        }
        assertThrows(GeneralSecurityException.class, () -> hmac(0, 16, 6, 20, RAW, null));
    }

    @Test
    public void malformedBytesFailAndUnknownFieldsAreSkipped() throws Exception {
        byte[] truncated = {0x12, 0x10, 0x01};
        byte[] endGroup = {0x0c};
        byte[] badParams = message(2, new byte[] {0x08}, 3, new byte[] {0x08});
        for (byte[] bytes : new byte[][] {truncated, endGroup, badParams}) {
            // Each malformed input fails for both kinds, with a message that names the key type
            // being parsed.
            assertEquals("Parsing AesCmacKey failed", assertThrows(GeneralSecurityException.class, () -> parse(5, CMAC_URL, bytes, RAW, null)).getMessage());
            assertEquals("Parsing HmacKey failed", assertThrows(GeneralSecurityException.class, () -> parse(0, HMAC_URL, bytes, RAW, null)).getMessage());
        }
        // Unknown varint field 9 and unknown bytes field 7 are skipped. With no field 1 the
        // version reads as 0, and the tag size comes out as 12.
        byte[] withUnknown = message(9, 5, 2, key(16), 3, message(1, 12, 7, new byte[2]));
        assertEquals(12, ((CmacParams) parse(5, CMAC_URL, withUnknown, RAW, null).parameters).tagSize);
    }

    @Test
    public void typeUrlAndVersionAreChecked() throws Exception {
        // There is no version field, so the version is 0 and only the type URL is wrong below.
        byte[] bytes = message(2, key(16), 3, message(1, 16));
        assertEquals("Wrong type URL in call to AesCmacParameters.parseParameters",
                assertThrows(IllegalArgumentException.class, () -> parse(5, HMAC_URL, bytes, RAW, null)).getMessage());
        assertEquals("Wrong type URL in call to HmacProtoSerialization.parseKey",
                assertThrows(IllegalArgumentException.class, () -> parse(0, CMAC_URL, bytes, RAW, null)).getMessage());
        // Version 1 is rejected for both key types with the same message.
        assertEquals("Only version 0 keys are accepted", assertThrows(GeneralSecurityException.class, () -> cmac(1, 16, 16, RAW, null)).getMessage());
        assertEquals("Only version 0 keys are accepted", assertThrows(GeneralSecurityException.class, () -> hmac(1, 16, 1, 20, RAW, null)).getMessage());
    }
}
