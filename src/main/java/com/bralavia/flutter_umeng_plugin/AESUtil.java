package com.bralavia.flutter_umeng_plugin;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding. The key (16, 24 or 32 bytes) and the IV (16 bytes) are the
 * UTF-8 bytes of the strings given; the ciphertext is standard Base64 on one line. Where AES refuses
 * the key, the IV or the input, the result is null.
 */
public class AESUtil {

  public static String encrypt(String key, String iv, String src) {
    try {
      byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(src.getBytes(StandardCharsets.UTF_8));
      return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    } catch (GeneralSecurityException e) {
      return null;
    }
  }

  public static String decrypt(String key, String iv, String src) {
    try {
      byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(src, Base64.DEFAULT));
      return new String(decrypted, StandardCharsets.UTF_8);
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      // IllegalArgumentException: src is not Base64.
      return null;
    }
  }

  private static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
        new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
    return cipher;
  }
}
