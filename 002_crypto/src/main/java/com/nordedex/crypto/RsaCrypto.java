package com.nordedex.crypto;

import com.sun.crypto.provider.SunJCE;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.RSAPublicKeySpec;
import java.util.logging.Logger;

import javax.crypto.Cipher;

public final class RsaCrypto {
  private static final Logger logger = Logger.getLogger(RsaCrypto.class.getName());

  static {
    Security.addProvider(new SunJCE());
  }

  private RsaCrypto() {}

  public static byte[] decrypt(byte[] ciphertext, Key key)
      throws CryptoException {
    if (ciphertext == null)
      throw new IllegalArgumentException("Ciphertext cannot be null");
    if (key == null)
      throw new IllegalArgumentException("Decryption key cannot be null");

    try {
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.DECRYPT_MODE, key);
      return cipher.doFinal(ciphertext);
    } catch (Exception ex) {
      throw new CryptoException(ex);
    }
  }

  public static PublicKey toPublicKey(RSAPublicKeySpec publicSpec) throws CryptoException {
    try {
      KeyFactory keyGen = KeyFactory.getInstance("RSA");
      PublicKey pub = keyGen.generatePublic(publicSpec);
      return pub;
    } catch (Exception ex) {
      throw new CryptoException(ex);
    }
  }
}
