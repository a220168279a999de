/*
 * Computes the 32-character lower-case hex form of a string's MD5 digest through one static helper
 * that uses a fixed digit table.
 */
package com.chinamobile.iot.domain;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex MD5 of the string's UTF-8 bytes, 32 characters long.
     */
    public static String getMD5String(String s) {
        try {
            // A null s throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The & 0x0f undoes sign extension. For byte 0xAB (-85), >> 4 gives -6 and -6 &
                // 0x0f gives 10, so the first character is 'a', and the low nibble 0x0B gives 'b'.
                hex[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
                hex[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
