package com.nordedex.geneious.publicapi.utilities;

import java.util.Base64;

/**
 * Stand-in for the outside utility class of the same name, which this build cannot fetch.
 * It holds only the members that TripleDesCrypto calls and hands the work on to java.util.Base64.
 */
public final class Base64Coder {
    private Base64Coder() {
        //prevent instantiation
    }

    public static char[] encode(byte[] in) {
        return Base64.getEncoder().encodeToString(in).toCharArray();
    }

    public static byte[] decode(char[] in) {
        return Base64.getDecoder().decode(new String(in));
    }
}
