/*
 * Exercises RsaCrypto in four ways. Its command must print three private and three public key
 * headings and log the decrypted sample. A pair rebuilt from bare key specs must round-trip text
 * in both directions. Null text or a null key must give IllegalArgumentException, and ciphertext
 * opened with an unrelated pair's public key must give CryptoException.
 */
package com.nordedex.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import org.junit.Test;

public class RsaCryptoTest {
    private static final byte[] TEXT = "cleartext".getBytes();

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so pieces minus one equals occurrences
     * even when text ends with part; for example "aXbX" split on "X" gives ["a","b",""] and counts
     * 2. Part is a regex, so it must hold no metacharacters to be counted literally.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    public void commandPrintsThreeKeyPairsAndLogsTheDecryptedText() {
        final LogCapture capture = LogCapture.run(RsaCrypto.class, () -> RsaCrypto.main(new String[0]));
        final String printed = capture.printed.toString();
        assertEquals(3, count(printed, "RSA Private key:"));
        assertEquals(3, count(printed, "RSA Public key:"));
        // The full log is the failure message, so a mismatch shows what was actually logged.
        assertTrue(capture.logged.toString(), capture.logged.toString().contains("Examplesoft develops unique"));
    }

    @Test
    public void rebuiltKeysEncryptWithOneAndDecryptWithTheOther() throws Exception {
        final KeyPair pair = RsaCrypto.generateKeyPair(1024);
        final RSAPublicKey generatedPublic = (RSAPublicKey) pair.getPublic();
        final RSAPrivateKey generatedPrivate = (RSAPrivateKey) pair.getPrivate();
        // The private spec carries only modulus and private exponent, so this checks that
        // RsaCrypto's conversions work from bare specs without the generated key's other fields.
        final PublicKey publicKey = RsaCrypto.toPublicKey(
                new RSAPublicKeySpec(generatedPublic.getModulus(), generatedPublic.getPublicExponent()));
        final PrivateKey privateKey = RsaCrypto.toPrivateKey(
                new RSAPrivateKeySpec(generatedPrivate.getModulus(), generatedPrivate.getPrivateExponent()));

        // Private-key encryption must open with the public key, and public-key encryption with the
        // private key.
        assertArrayEquals(TEXT, RsaCrypto.decrypt(RsaCrypto.encrypt(TEXT, privateKey), publicKey));
        assertArrayEquals(TEXT, RsaCrypto.decrypt(RsaCrypto.encrypt(TEXT, publicKey), privateKey));
    }

    @Test
    public void nullArgumentsAreRejected() throws Exception {
        final KeyPair pair = RsaCrypto.generateKeyPair(512);
        assertThrows(IllegalArgumentException.class, () -> RsaCrypto.decrypt(null, pair.getPublic()));
        assertThrows(IllegalArgumentException.class, () -> RsaCrypto.decrypt(TEXT, null));
        assertThrows(IllegalArgumentException.class, () -> RsaCrypto.encrypt(null, pair.getPrivate()));
        assertThrows(IllegalArgumentException.class, () -> RsaCrypto.encrypt(TEXT, null));
    }

    @Test(expected = CryptoException.class)
    public void anotherPairsPublicKeyCannotDecrypt() throws Exception {
        // Each generateKeyPair call yields a separate pair, so decrypting with the second pair's
        // public key is expected to throw CryptoException.
        final byte[] ciphertext = RsaCrypto.encrypt(TEXT, RsaCrypto.generateKeyPair(1024).getPrivate());
        RsaCrypto.decrypt(ciphertext, RsaCrypto.generateKeyPair(1024).getPublic());
    }
}
