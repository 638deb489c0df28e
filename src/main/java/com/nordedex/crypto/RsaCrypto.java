/*
 * Static RSA helpers for generating key pairs, turning specs into keys, printing keys, and
 * encrypting or decrypting one block with PKCS#1 v1.5 padding in ECB mode. Every operation obtains
 * a fresh Cipher, KeyFactory or KeyPairGenerator on each call, so the only shared state is the
 * logger and the two algorithm names, and the methods can be called in any order. Loading the
 * class also registers a SunJCE provider with Security. Checked library failures come back as
 * CryptoException, while null arguments to encrypt and decrypt raise IllegalArgumentException
 * first. main prints pairs for three sizes, then round-trips a short message through a new
 * 2048-bit pair.
 */
package com.nordedex.crypto;

import com.sun.crypto.provider.SunJCE;

import java.io.PrintStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.logging.Logger;

import javax.crypto.Cipher;

public final class RsaCrypto {
    private RsaCrypto() {
        //prevent instantiation
    }

    private static final Logger logger = Logger.getLogger(RsaCrypto.class.getName());

    private static final String rsaAlgorithm = "RSA";
    /**
     * ECB with RSA means each call handles a single block, so with PKCS#1 v1.5 padding the input
     * can be at most the modulus size in bytes minus 11.
     */
    private static final String rsaTransformation = "RSA/ECB/PKCS1Padding";

    static {
        // Load the SunJCE Provider.
        Security.addProvider(new SunJCE());
    }

    /**
     * Reverses encrypt using the other key of the pair; a length or padding mismatch makes doFinal
     * throw, and that error is wrapped.
     */
    public static byte[] decrypt(byte[] ciphertext, Key decryptionKey) throws CryptoException {
        // These checks run before the try, so null input surfaces as an unchecked
        // IllegalArgumentException rather than as CryptoException.
        if (ciphertext == null) {
            throw new IllegalArgumentException("Ciphertext cannot be null");
        }

        if (decryptionKey == null) {
            throw new IllegalArgumentException("Decryption key cannot be null");
        }

        // Create a Cipher object for the RSA transformation.
        Cipher cipher;
        try {
            // A new Cipher is built on every call, so concurrent callers share no cipher state.
            cipher = Cipher.getInstance(rsaTransformation);
            cipher.init(Cipher.DECRYPT_MODE, decryptionKey);
            return cipher.doFinal(ciphertext);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * The output length equals the modulus size in bytes, for example 256 bytes for a 2048-bit
     * key, whatever the input size.
     */
    public static byte[] encrypt(byte[] cleartext, Key encryptionKey) throws CryptoException {
        if (cleartext == null) {
            throw new IllegalArgumentException("Cleartext cannot be null");
        }

        if (encryptionKey == null) {
            throw new IllegalArgumentException("Encryption key cannot be null");
        }

        // Create a Cipher object for the RSA transformation.
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(rsaTransformation);
            cipher.init(Cipher.ENCRYPT_MODE, encryptionKey);
            return cipher.doFinal(cleartext);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    // Changes the specs inside the pair into normal text for output.
    public static void printKeyPair(KeyPair pair) throws CryptoException {
        // Writes straight to standard output, not to the logger; the BigInteger values print in
        // decimal.
        PrintStream out = System.out;

        // A null pair throws NullPointerException inside this try, so it comes back as
        // CryptoException.
        try {
            final KeyFactory factory = KeyFactory.getInstance(rsaAlgorithm);
            // Fails for keys that the RSA factory cannot translate into these spec types.
            final RSAPrivateKeySpec rsaPrivateKeySpec = factory.
                    getKeySpec(pair.getPrivate(), RSAPrivateKeySpec.class);

            final RSAPublicKeySpec rsaPublicKeySpec = factory.
                    getKeySpec(pair.getPublic(), RSAPublicKeySpec.class);

            out.println("RSA Private key:");
            out.println("\tModulus: " + rsaPrivateKeySpec.getModulus());
            out.println("\tExponent: " + rsaPrivateKeySpec.getPrivateExponent());

            out.println("RSA Public key:");
            out.println("\tModulus: " + rsaPublicKeySpec.getModulus());
            out.println("\tExponent: " + rsaPublicKeySpec.getPublicExponent());
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Rebuilds a usable key from a modulus and a public exponent, the reverse of the spec
     * extraction in printKeyPair.
     */
    public static PublicKey toPublicKey(RSAPublicKeySpec publicKeySpec) throws CryptoException {
        try {
            final KeyFactory factory = KeyFactory.getInstance(rsaAlgorithm);
            return factory.generatePublic(publicKeySpec);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public static PrivateKey toPrivateKey(RSAPrivateKeySpec privateKeySpec) throws CryptoException {
        try {
            final KeyFactory factory = KeyFactory.getInstance(rsaAlgorithm);
            return factory.generatePrivate(privateKeySpec);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    // Generates a RSA Key pair with the given bit size.
    public static KeyPair generateKeyPair(int bitSize) throws CryptoException {
        // Create the public and private keys.
        KeyPairGenerator generator;
        try {
            generator = KeyPairGenerator.getInstance(rsaAlgorithm);
            // Uses the default randomness source; a size the provider rejects throws
            // InvalidParameterException, which is unchecked and passes the
            // NoSuchAlgorithmException catch below.
            generator.initialize(bitSize);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Generates a new pair for each of 512, 1024 and 2048 bits; the heading goes to the logger but
     * the key values go to System.out.
     */
    private static void printKeyPairsForSizes() throws CryptoException {
        for (final int bitSize : new int[]{512, 1024, 2048}) {
            final KeyPair pair = generateKeyPair(bitSize);
            logger.info("RSA Key pair, " + bitSize + " bits:");
            printKeyPair(pair);
        }
    }

    /**
     * Only CryptoException is caught, so an unchecked exception such as a rejected key size ends
     * the program with its own trace.
     */
    public static void main(String[] arguments) {
        try {
            printKeyPairsForSizes();

            // Round trip: encrypt with the private key, decrypt with the public key.
            final String message = "Examplesoft develops unique, easy to use and essential bioinformatics software that speeds up and simplifies research";
            final int bitSize = 2048;
            final KeyPair pair = generateKeyPair(bitSize);
            final PrivateKey privateKey = pair.getPrivate();
            final PublicKey publicKey = pair.getPublic();

            // With a 2048-bit key the limit is 256 - 11 = 245 bytes, and this message is 117
            // bytes, so it fits in one block; getBytes uses the platform default charset.
            final byte[] ciphertext = RsaCrypto.encrypt(message.getBytes(), privateKey);
            final byte[] clearText = RsaCrypto.decrypt(ciphertext, publicKey);
            String clearTextString = new String(clearText);
            logger.info(clearTextString);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
    }
}
