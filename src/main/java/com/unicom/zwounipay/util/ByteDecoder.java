package com.unicom.zwounipay.util;

/**
 * Turns cipher text written as hex digits (two a byte, as DesCrypto.toHex writes them) back into bytes.
 */
public class ByteDecoder {

    public static byte[] decode(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
