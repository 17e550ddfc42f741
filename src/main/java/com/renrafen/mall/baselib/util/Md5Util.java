/*
 * Returns the lowercase hexadecimal MD5 digest of a string's GBK bytes. It returns null for null
 * input, or when the charset or the algorithm is unavailable.
 */
package com.renrafen.mall.baselib.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String s) {
        byte[] bytes = null;
        try {
            if (s != null) {
                bytes = s.getBytes("GBK");
                return digestHex(bytes);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static synchronized String digestHex(byte[] bytes) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            byte[] digest = md5.digest();
            StringBuilder sb = new StringBuilder();

            for (int j = 0; j < digest.length; ++j) {
                // ORing with 0xFFFFFF00 forces eight hex digits, and substring(6) keeps the last
                // two, so leading zeros survive. Example: the byte 0x0A becomes "ffffff0a" and
                // then "0a".
                sb.append(Integer.toHexString(0xFFFFFF00 | digest[j] & 255).substring(6));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

}
