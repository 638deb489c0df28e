/*
 * Static Triple DES helpers for generating keys, turning keys into raw bytes or a Base64 string
 * and back, and encrypting or decrypting in ECB mode with PKCS5 padding. encrypt and decrypt both
 * go through one private crypt method, which checks the mode and builds a new Cipher on each call,
 * so no cipher state is shared. The same SecretKey must be used in both directions; getKeyString
 * and secretKeyFromBase64 let a key be stored as text and rebuilt later. Library failures are
 * wrapped in CryptoException, and main round-trips a long message with a newly generated key.
 */
package com.nordedex.crypto;

import com.nordedex.geneious.publicapi.utilities.Base64Coder;
import com.sun.crypto.provider.SunJCE;

import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class TripleDesCrypto {
    private TripleDesCrypto() {
        //prevent instantiation
    }

    private static final Logger logger = Logger.getLogger(TripleDesCrypto.class.getName());

    public static final String desedeAlgorithm = "DESede";
    public static final String desedeTransformation = "DESede/ECB/PKCS5Padding";
    /**
     * 168 bits counts three 56-bit DES keys; the encoded key still takes 24 bytes because each
     * byte carries a parity bit.
     */
    public static final int keySize = 168;

    static {
        // Load the SunJCE Provider.
        Security.addProvider(new SunJCE());
    }

    /**
     * The DESede generator accepts 112 or 168; any other size throws an unchecked
     * InvalidParameterException that passes the catch below.
     */
    public static SecretKey generateKey(int keySize) throws CryptoException {
        try {
            final KeyGenerator kg = KeyGenerator.getInstance(desedeAlgorithm);

            kg.init(keySize);
            return kg.generateKey();
        } catch (NoSuchAlgorithmException e) {
            // The trace is printed here before wrapping, so a caller that also prints it reports
            // the failure twice.
            e.printStackTrace();
            throw new CryptoException(e);
        }
    }

    /**
     * Extracts the raw 24-byte key material through the factory, so it works for any key the
     * DESede factory can translate.
     */
    public static byte[] getKeyBytes(SecretKey key) throws CryptoException {
        try {
            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(desedeAlgorithm);
            final DESedeKeySpec keySpec = (DESedeKeySpec) keyFactory.getKeySpec(key, DESedeKeySpec.class);

            return keySpec.getKey();
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public static String getKeyString(SecretKey key) throws CryptoException {
        // Gives the text form that secretKeyFromBase64 reverses through the same Base64Coder.
        return new String(Base64Coder.encode(getKeyBytes(key)));
    }

    /**
     * DESedeKeySpec reads the first 24 bytes and ignores the rest; a shorter array makes it throw
     * InvalidKeyException, which is wrapped.
     */
    public static SecretKey secretKeyFromBytes(byte[] bytes) throws CryptoException {
        try {
            // Create the key spec from the bytes.
            final DESedeKeySpec keySpec = new DESedeKeySpec(bytes);
            // Get a secret key factory.
            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(desedeAlgorithm);
            // return the secret key interface.
            return keyFactory.generateSecret(keySpec);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public static SecretKey secretKeyFromBase64(String key) throws CryptoException {
        // A null string throws NullPointerException from toCharArray, outside any wrapping.
        return secretKeyFromBytes(Base64Coder.decode(key.toCharArray()));
    }

    private static byte[] crypt(byte[] bytes, int opMode, SecretKey key) throws CryptoException {
        // Rejects every mode except the two used by encrypt and decrypt, before any cipher is
        // built.
        if (opMode != Cipher.ENCRYPT_MODE && opMode != Cipher.DECRYPT_MODE) {
            throw new IllegalArgumentException("Illegal mode: " + opMode);
        }

        // Create a Cipher object for the DESede transformation.
        Cipher cipher;

        try {
            cipher = Cipher.getInstance(desedeTransformation);
            cipher.init(opMode, key);
            // PKCS5 padding always adds 1 to 8 bytes, so ciphertext rounds up to the next multiple
            // of 8: 10 bytes give 16, and 16 bytes give 24.
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public static byte[] encrypt(byte[] cleartext, SecretKey encryptionKey) throws CryptoException {
        return crypt(cleartext, Cipher.ENCRYPT_MODE, encryptionKey);
    }

    /**
     * Decrypting with a different key usually fails the padding check in doFinal and surfaces as
     * CryptoException.
     */
    public static byte[] decrypt(byte[] ciphertext, SecretKey decryptionKey) throws CryptoException {
        return crypt(ciphertext, Cipher.DECRYPT_MODE, decryptionKey);
    }

    /**
     * Catches every exception, so any failure only prints a trace.
     */
    public static void main(String[] arguments) {
        try {
            final SecretKey key = generateKey(keySize);
            System.out.println("Key: " + getKeyString(key));

            String message = "Examplesoft develops unique, easy to use and essential bioinformatics software that speeds up and simplifies research.Lorem ipsum dolor sit Lorem ipsum dolor sit Lorem ipsum dolor sit Lorem ipsum dolor sit Lorem ipsum dolor sit Lorem ipsum dolor sit Lorem ipsum dolor sit Lorem ipsum dolor sit Lorem ipsum dolor sit Lorem ipsum dolor sit Lorem ipsum dolor sit Lorem ipsum dolor sit.";
            // getBytes and new String both use the platform default charset, so the text comes
            // back intact only if that charset can encode it.
            byte[] ciphertext = TripleDesCrypto.encrypt(message.getBytes(), key);


            byte[] clearText = TripleDesCrypto.decrypt(ciphertext, key);
            String clearTextString = new String(clearText);

            logger.info("Decrypted: " + clearTextString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
