/*
 * Triple DES in CBC mode with PKCS5 padding, using a key and an IV held in static fields and
 * stored by reference. storeKey and storeIv must run before encrypt. All three methods are
 * synchronized on the class, so a key or IV change cannot interleave with an encryption.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加密：24 字节会话密钥和 8 字节向量
 */
public class CipherUtil {
    private static byte[] key;
    private static byte[] iv;

    public static synchronized void storeKey(byte[] sessionKey) {
        key = sessionKey;
    }

    public static synchronized void storeIv(byte[] sessionIv) {
        iv = sessionIv;
    }

    public static synchronized byte[] encrypt(byte[] data) throws Exception {
        // Padding rounds the output up to the next multiple of 8 bytes: 10 input bytes give 16,
        // and 16 give 24.
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
