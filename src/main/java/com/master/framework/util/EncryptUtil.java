/*
 * Decrypts Base64 3DES ciphertext with a key looked up through CryptoSettings on every call. Every
 * failure, including a missing key, is wrapped in SysException with the cause kept.
 */
package com.master.framework.util;

import com.master.framework.http.SysException;

import org.bouncycastle.util.encoders.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES(DESede/ECB/PKCS5Padding)报文解密,密文为Base64。
 * 密钥是配置项:系统属性framework.des.key或manifest meta-data DES_KEY(24个字符)。
 */
public class EncryptUtil {

    public static String decryptThreeDESECB(String cipherText) throws SysException {
        try {
            String key = CryptoSettings.get("framework.des.key", "DES_KEY");
            if (key == null) {
                throw new IllegalStateException("3DES key is not configured");
            }
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // DESedeKeySpec takes the first 24 bytes of the UTF-8 key and throws if there are
            // fewer, so a shorter key fails here.
            cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESedeKeySpec(key.getBytes(Charset.forName("UTF-8")))));
            // trim removes surrounding whitespace, such as a trailing newline, before Base64
            // decoding.
            return new String(cipher.doFinal(Base64.decode(cipherText.trim())), Charset.forName("UTF-8"));
        } catch (Exception e) {
            throw new SysException("3DES decrypt failed", e);
        }
    }
}
