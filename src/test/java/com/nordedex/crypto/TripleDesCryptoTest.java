/*
 * Exercises TripleDesCrypto in three ways. Its command must print a Base64 key and log the
 * decrypted sample text. A key sent through its Base64 string and read back must decrypt what the
 * original key encrypted. Raw key bytes shorter than 24 must be refused with CryptoException.
 */
package com.nordedex.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKey;

import org.junit.Test;

public class TripleDesCryptoTest {
    private static final byte[] TEXT = "Triple-DES cleartext".getBytes();

    @Test
    public void commandPrintsABase64KeyAndLogsTheDecryptedText() {
        final LogCapture capture = LogCapture.run(TripleDesCrypto.class, () -> TripleDesCrypto.main(new String[0]));
        // The token after "Key: " runs to the first whitespace, and find() stops at the first
        // match, so only the first printed key is decoded.
        final Matcher key = Pattern.compile("Key: (\\S+)").matcher(capture.printed.toString());
        assertTrue(capture.printed.toString(), key.find());
        // Twenty-four bytes is three 8-byte DES keys, the three-key Triple-DES length.
        assertEquals(24, Base64.getDecoder().decode(key.group(1)).length);
        assertTrue(capture.logged.toString(), capture.logged.toString().contains("Decrypted: Examplesoft develops unique"));
    }

    @Test
    public void keyReadBackFromBase64DecryptsWhatTheFirstKeyEncrypted() throws Exception {
        final SecretKey key = TripleDesCrypto.generateKey(TripleDesCrypto.keySize);
        final SecretKey readBack = TripleDesCrypto.secretKeyFromBase64(TripleDesCrypto.getKeyString(key));
        assertArrayEquals(TEXT, TripleDesCrypto.decrypt(TripleDesCrypto.encrypt(TEXT, key), readBack));
    }

    @Test(expected = CryptoException.class)
    public void keyOfFewerThan24BytesIsRefused() throws Exception {
        TripleDesCrypto.secretKeyFromBytes(new byte[16]);
    }
}
