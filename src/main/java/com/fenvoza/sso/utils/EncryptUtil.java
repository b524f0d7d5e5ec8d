/*
 * Encrypts and decrypts strings with AES and carries the ciphertext as Base64 without line breaks.
 * Both methods build a new Cipher on each call and read the key again through key(), so they share
 * no state. Any failure, including a missing key, returns an empty string.
 */
package com.fenvoza.sso.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SSO的AES加解密(AES/ECB/PKCS5Padding,密文Base64)。
 * 密钥是配置项:系统属性com.fenvoza.sso.aesKey(16/24/32个字符),未配置时不能加解密。
 * 加密或解密失败时返回""。
 */
public class EncryptUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Throws when the property is unset or empty, and the callers' catch turns that into "". The
     * key bytes come from UTF-8, so 16, 24 or 32 ASCII characters give the matching AES key size.
     */
    private static SecretKeySpec key() {
        String key = System.getProperty("com.fenvoza.sso.aesKey");
        if (key == null || key.length() == 0) {
            throw new IllegalStateException("AES key is not configured");
        }
        return new SecretKeySpec(key.getBytes(UTF_8), "AES");
    }

    public static String encryptAES(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptAES(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
