/*
 * Builds the public key from the hex modulus and exponent on every call and encrypts a single
 * block with PKCS#1 padding. The data may be at most the modulus length minus 11 bytes, for
 * example 117 bytes for a 1024-bit key.
 */
package unnamed;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密，公钥由十六进制的模数和指数给出
 */
public class RsaCipher {

    public static byte[] encrypt(byte[] data, String modulusHex, String exponentHex) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(new BigInteger(modulusHex, 16), new BigInteger(exponentHex, 16)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
