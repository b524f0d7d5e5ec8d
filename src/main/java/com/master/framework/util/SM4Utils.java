/*
 * Encrypts and decrypts text with SM4 through the Bouncy Castle lightweight API, with Base64 text
 * on the outside. ECB() is the only way to get an instance, and the instance holds no state. Each
 * operation reads the key again through CryptoSettings, builds a new padded cipher and runs it in
 * one pass.
 */
package com.master.framework.util;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 国密SM4(ECB,PKCS7填充)报文加解密,密文为Base64。
 * 密钥是配置项:系统属性framework.sm4.key或manifest meta-data SM4_KEY(16个字符或32位十六进制)。
 */
public class SM4Utils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private SM4Utils() {
    }

    public static SM4Utils ECB() {
        return new SM4Utils();
    }

    private static byte[] key() {
        String key = CryptoSettings.get("framework.sm4.key", "SM4_KEY");
        if (key == null) {
            throw new IllegalStateException("SM4 key is not configured");
        }
        // A 32-character key is read as hex; any other length is taken as UTF-8 bytes. Both must
        // give exactly 16 bytes: 32 hex digits give 16, 16 ASCII characters give 16, and 20
        // characters are rejected. A 32-character value that is not hex fails inside Hex.decode.
        byte[] bytes = key.length() == 32 ? Hex.decode(key) : key.getBytes(UTF_8);
        if (bytes.length != 16) {
            throw new IllegalStateException("SM4 key must be 16 bytes");
        }
        return bytes;
    }

    private static byte[] run(boolean encrypt, byte[] input) throws InvalidCipherTextException {
        BlockCipher engine = new SM4Engine();
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(engine, new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(key()));
        // getOutputSize is only an upper bound. Encrypting 20 bytes yields 32, but a decryption's
        // real length is known only after doFinal removes the padding. That is why the output is
        // copied into an array of the exact length.
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int len = cipher.processBytes(input, 0, input.length, out, 0);
        len += cipher.doFinal(out, len);
        byte[] result = new byte[len];
        System.arraycopy(out, 0, result, 0, len);
        return result;
    }

    /**
     * Failures here propagate unwrapped, unlike in decryption.
     */
    public String encryptData_ECB(String plainText) throws Exception {
        return Base64.toBase64String(run(true, plainText.getBytes(UTF_8)));
    }

    public String decryptData_ECB(String cipherText) throws IOException {
        try {
            // Any failure, such as a missing key, bad Base64 or bad padding, is rethrown as an
            // IOException with the cause kept.
            return new String(run(false, Base64.decode(cipherText.trim())), UTF_8);
        } catch (Exception e) {
            throw new IOException("SM4 decrypt failed", e);
        }
    }
}
