/*
 * Builds Triple-DES keys from raw bytes and decrypts with them, registering SunJCE at class load
 * so the "DESede" lookups resolve. Any lookup or cipher failure surfaces as CryptoException.
 */
package com.nordedex.crypto;

import com.sun.crypto.provider.SunJCE;

import java.security.Security;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Triple-DES (DESede) key creation and decryption helpers.
 */
public final class DesEdeCrypto {
    private static final Logger logger = Logger.getLogger(DesEdeCrypto.class.getName());

    static {
        Security.addProvider(new SunJCE());
    }

    private DesEdeCrypto() {
    }

    public static SecretKey toSecretKey(byte[] keyBits) throws CryptoException {
        try {
            // Only the first 24 bytes are used; a shorter array throws, which the catch wraps.
            DESedeKeySpec keySpec = new DESedeKeySpec(keyBits);
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
            return factory.generateSecret(keySpec);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    private static byte[] doCipher(byte[] data, int mode, SecretKey key) throws CryptoException  {
        // Checked before the try, so a bad mode escapes as IllegalArgumentException, not
        // CryptoException.
        if (mode != Cipher.ENCRYPT_MODE && mode != Cipher.DECRYPT_MODE) {
            throw new IllegalArgumentException("Illegal mode: " + mode);
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(mode, key);
            // On decrypt, input that is not a multiple of 8 bytes, or bad padding, fails here.
            return cipher.doFinal(data);
        } catch (Exception ex) {
            throw new CryptoException(ex);
        }
    }

    public static byte[] decrypt(byte[] ciphertext, SecretKey key) throws CryptoException {
        return doCipher(ciphertext,  Cipher.DECRYPT_MODE, key);
    }
}
