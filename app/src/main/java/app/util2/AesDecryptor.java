/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding. decryptBase64 decodes the input.
 * deriveAndDecrypt then hashes one string with MD5 into a 16-byte IV and with SHA-256 into a
 * 32-byte key, and aesCbcDecrypt runs the cipher.
 */
package app.util2;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {


    private static byte[] deriveAndDecrypt(String iv, String key, byte[] data) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        // getBytes() uses the platform default charset, so the derived IV and key depend on it for
        // non-ASCII input.
        md.update(iv.getBytes());

        byte[] ivBytes = md.digest();

        MessageDigest keyDigest = MessageDigest.getInstance("SHA-256");
        keyDigest.update(key.getBytes());
        byte[] keyRaw = keyDigest.digest();
        return aesCbcDecrypt(ivBytes, keyRaw, data);
    }

     static byte[] aesCbcDecrypt(byte[] ivBytes, byte[] keyBytes, byte[] data) throws Exception {
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        // doFinal throws on a wrong key or bad padding, and the exception reaches callers through
        // throws Exception.
        return cipher.doFinal(data);
    }


    public static String decryptBase64(String iv, String base64Data) throws Exception
    {
        byte[] data = Base64.decode(base64Data.getBytes("UTF-8"), Base64.DEFAULT);
        // The same string feeds both the IV derivation and the key derivation.
        byte[] plaintext = deriveAndDecrypt(iv,iv, data);
        return new String(plaintext, "UTF-8");
    }
}
