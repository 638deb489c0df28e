/*
 * Checked exception that carries a message, a cause, or both; RsaCrypto and TripleDesCrypto wrap
 * library failures in it.
 */
package com.nordedex.crypto;

public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
