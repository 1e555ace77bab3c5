/*
 * Decrypts DESede data in CBC mode with PKCS5 padding, deriving the cipher key from a text key
 * through MD5. The string methods decode the text with ByteDecoder, pass the bytes through
 * decryptBytes to doCipher, and build a trimmed string from the result. doCipher gets its key from
 * buildKey, which uses md5Hex and toHex, and falls back to a fixed IV when none is given. Caught
 * cipher and encoding exceptions are printed and yield null.
 */
package com.unicom.zwounipay.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCrypto {

    private final static char[] HEX_DIGITS = new char[] {
            '0','1','2','3','4','5',
            '6','7','8','9','a','b',
            'c','d','e','f' };

    /**
     * Eight bytes, matching the DESede block size that a CBC IV must have; used whenever doCipher
     * receives a null IV.
     */
    private final static byte[] DEFAULT_IV = {
            0x30, 0x30, 0x30, 0x30,
            0x30, 0x30, 0x30, 0x30,
    };

    /**
     * md5Hex yields 32 lowercase hex characters, and the first 24 are kept. Each is ASCII, so they
     * encode to exactly 24 GBK bytes, the key length DESede expects.
     */
    private static SecretKey buildKey(String key) {
        byte[] keys = null;
        try {
            keys = md5Hex(key).substring(0, 24).getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new SecretKeySpec(keys, "DESede");
    }

    public static String decryptString(String cipherText, String key) {
        return decryptStringWithCharset(cipherText, key, "UTF-8");
    }

    /**
     * Returns null when the cipher step fails or the charset name is unknown. trim also strips
     * leading and trailing characters up to U+0020.
     */
    public static String decryptStringWithCharset(String cipherText, String key, String charset) {
        try {
            byte[] resultBytes = decryptBytes(ByteDecoder.decode(cipherText), key);
            if (resultBytes == null)
                return null;
            return new String(resultBytes,charset).trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] decryptBytes(byte[] cipherText, String key) {
        return doCipher(key, Cipher.DECRYPT_MODE, null, cipherText);
    }

    /**
     * type is a Cipher mode constant such as Cipher.DECRYPT_MODE; a new Cipher is created on every
     * call.
     */
    public static byte[] doCipher(String key, int type, byte[] vi, byte[] srcBytes) {
        SecretKey desKey = buildKey(key);
        vi = vi == null ? DEFAULT_IV : vi ;
        IvParameterSpec vParam = DesCrypto.createIv(vi);
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding ");
            cipher.init(type, desKey, vParam);
            return cipher.doFinal(srcBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Hashes the GBK bytes of key and returns 32 lowercase hex characters, two for each of the 16
     * digest bytes.
     */
    public static String md5Hex(String key) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            md.update(key.getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] b = md.digest();
        return new String(toHex(b));
    }

    /**
     * Each byte becomes two characters, high nibble first. For 0xA7 (stored as -89), masking with
     * 0xF0 and shifting right by 4 gives 10, 'a'; the low nibble gives 7, '7'.
     */
    public static char[] toHex(byte[] bytes) {

        final int nBytes = bytes.length;
        char[] result = new char[2*nBytes];
        int j = 0;
        for (int i=0; i<nBytes; i++) {
            // Char for top 4 bits
            result[j++]=HEX_DIGITS[(0xF0 & bytes[i])>>>4] ;
            // Bottom 4
            result[j++]=HEX_DIGITS[ 0x0F & bytes[i]] ;
        }
        return result;
    }

    private static IvParameterSpec createIv(final byte[] bs) {
        return new IvParameterSpec(bs);
    }
}
