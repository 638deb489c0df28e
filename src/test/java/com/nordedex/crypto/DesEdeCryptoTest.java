/*
 * Checks that DesEdeCrypto and TripleDesCrypto share keys and ciphertext: a TripleDesCrypto key is
 * exported as raw bytes, rebuilt by DesEdeCrypto, and must decrypt TripleDesCrypto output.
 */
package com.nordedex.crypto;

import static org.junit.Assert.assertArrayEquals;

import javax.crypto.SecretKey;

import org.junit.Test;

public class DesEdeCryptoTest {
    private static final byte[] TEXT = "made by TripleDesCrypto".getBytes();

    @Test
    public void decryptsWhatTripleDesCryptoEncrypted() throws Exception {
        final SecretKey key = TripleDesCrypto.generateKey(TripleDesCrypto.keySize);
        final SecretKey rebuilt = DesEdeCrypto.toSecretKey(TripleDesCrypto.getKeyBytes(key));
        assertArrayEquals(TEXT, DesEdeCrypto.decrypt(TripleDesCrypto.encrypt(TEXT, key), rebuilt));
    }

    @Test(expected = CryptoException.class)
    public void ciphertextOfNoWholeBlocksIsRefused() throws Exception {
        final SecretKey key = TripleDesCrypto.generateKey(TripleDesCrypto.keySize);
        // Thirteen bytes is not a multiple of the 8-byte DES block, so decrypt is expected to
        // throw CryptoException.
        DesEdeCrypto.decrypt(new byte[13], DesEdeCrypto.toSecretKey(TripleDesCrypto.getKeyBytes(key)));
    }
}
