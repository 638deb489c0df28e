/*
 * Holds shared crypto settings: two non-final semicolon strings, a signature algorithm name and an
 * encoding.
 */
package com.nordedex.crypto;

public class CryptoConstants {

    public static String delimiter = ";";
    public static String separator = ";";
    
    public static final String signatureAlgorithm = "SHA1withRSA";
    public static final String encoding = "UTF-8";

}
