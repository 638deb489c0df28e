package com.nordedex.crypto;

public class CryptoConstants {
    public static String separator = ";";
}
