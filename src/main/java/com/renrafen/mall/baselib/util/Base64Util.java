/*
 * Converts between byte arrays and standard Base64 text with '=' padding. The static block fills
 * ENCODE_TABLE, which maps a 6-bit value to a character, and DECODE_TABLE, which maps an ASCII
 * character to a 6-bit value or to -1 outside the alphabet. Both methods index these tables.
 * decode first strips whitespace from its input and then requires whole 4-character groups. Null
 * input gives null from both methods, and malformed input makes decode return null rather than
 * throw.
 */
package com.renrafen.mall.baselib.util;

public final class Base64Util {
    private static final byte[] DECODE_TABLE = new byte[128];
    private static final char[] ENCODE_TABLE = new char['@'];

    private static boolean isValidChar(char c) {
        // The c < 128 test keeps the DECODE_TABLE index in range. '=' maps to -1, so it counts as
        // invalid here.
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    public static String encode(byte[] data) {
        if(data == null) {
            return null;
        } else {
            int total = data.length * 8;
            if(total == 0) {
                return "";
            } else {
                // total is a bit count, so modulus is 0, 8 or 16 for zero, one or two leftover
                // bytes, and numWholeBytes counts complete 3-byte groups. Example: 5 bytes give 40
                // bits, which is one group with modulus 16, so dataLen is 8.
                int modulus = total % 24;
                int numWholeBytes = total / 24;
                int dataLen = modulus != 0?(numWholeBytes + 1) * 4:numWholeBytes * 4;
                char[] out = new char[dataLen];
                int x = 0;
                int outIndex = 0;

                byte b3;
                byte b0;
                byte b1;
                byte b2;
                // Each group of three bytes becomes four 6-bit indexes into ENCODE_TABLE. Example:
                // the bytes 77, 97 and 110 give the indexes 19, 22, 5 and 46, which encode as
                // "TWFu".
                for(int group = 0; group < numWholeBytes; ++group) {
                    b0 = data[x++];
                    b1 = data[x++];
                    b2 = data[x++];
                    byte val0 = (byte)(b1 & 15);
                    byte val1 = (byte)(b0 & 3);
                    // Right-shifting a negative byte sign-extends it. The XOR clears the copied
                    // sign bits inside the low byte, and the byte cast drops the rest. For b1 = -1
                    // this yields 15, the plain top four bits.
                    byte val2 = (b1 & -128) == 0?(byte)(b1 >> 4):(byte)(b1 >> 4 ^ 240);
                    byte val3 = (b2 & -128) == 0?(byte)(b2 >> 6):(byte)(b2 >> 6 ^ 252);
                    int shifted = (b0 & -128) == 0?b0 >> 2:b0 >> 2 ^ 192;
                    byte v0 = (byte)shifted;
                    out[outIndex++] = ENCODE_TABLE[v0];
                    out[outIndex++] = ENCODE_TABLE[val1 << 4 | val2];
                    out[outIndex++] = ENCODE_TABLE[val0 << 2 | val3];
                    out[outIndex++] = ENCODE_TABLE[b2 & 63];
                }

                // One leftover byte yields two characters plus two '=' pads. Example: the single
                // byte 77 gives the indexes 19 and 16, which encode as "TQ==".
                if(modulus == 8) {
                    b3 = data[x];
                    b1 = (byte)(b3 & 3);
                    b0 = (b3 & -128) == 0?(byte)(b3 >> 2):(byte)(b3 >> 2 ^ 192);
                    out[outIndex++] = ENCODE_TABLE[b0];
                    out[outIndex++] = ENCODE_TABLE[b1 << 4];
                    out[outIndex++] = 61;
                    out[outIndex++] = 61;
                } else if(modulus == 16) {
                    b3 = data[x++];
                    b2 = data[x];
                    b0 = (byte)(b2 & 15);
                    b1 = (byte)(b3 & 3);
                    byte v0 = (b3 & -128) == 0?(byte)(b3 >> 2):(byte)(b3 >> 2 ^ 192);
                    byte val2 = (b2 & -128) == 0?(byte)(b2 >> 4):(byte)(b2 >> 4 ^ 240);
                    out[outIndex++] = ENCODE_TABLE[v0];
                    out[outIndex++] = ENCODE_TABLE[val2 | b1 << 4];
                    out[outIndex++] = ENCODE_TABLE[b0 << 2];
                    out[outIndex++] = 61;
                }

                return new String(out);
            }
        }
    }

    public static byte[] decode(String encoded) {
        if(encoded == null) {
            return null;
        } else {
            char[] base64Data = encoded.toCharArray();
            // Whitespace is removed in place and len counts the characters that remain. The length
            // check below therefore ignores spaces and line breaks.
            int len = stripWhitespace(base64Data);
            if(len % 4 != 0) {
                return null;
            } else {
                int numberQuadruple = len / 4;
                if(numberQuadruple == 0) {
                    return new byte[0];
                } else {
                    // The array is sized for full groups; a padded last group is handled by
                    // copying into a shorter array below.
                    byte[] decodedData = new byte[numberQuadruple * 3];
                    int i = 0;
                    int index = 0;
                    int quad;

                    byte b1;
                    byte b2;
                    byte b3;
                    char char2;
                    char char3;
                    char char4;
                    // Every group except the last must hold four alphabet characters. A '=' before
                    // the final group therefore makes decode return null.
                    for(quad = 0; quad < numberQuadruple - 1; ++quad) {
                        if(!isValidChar(base64Data[i]) || !isValidChar(base64Data[i + 1]) || !isValidChar(base64Data[i + 2]) || !isValidChar(base64Data[i + 3])) {
                            return null;
                        }

                        char2 = base64Data[i++];
                        char3 = base64Data[i++];
                        char4 = base64Data[i++];
                        char char5 = base64Data[i++];
                        byte b = DECODE_TABLE[char2];
                        byte b5 = DECODE_TABLE[char3];
                        byte b6 = DECODE_TABLE[char4];
                        byte b7 = DECODE_TABLE[char5];
                        decodedData[index++] = (byte)(b << 2 | b5 >> 4);
                        decodedData[index++] = (byte)(b5 << 4 & 240 | b6 >> 2 & 15);
                        decodedData[index++] = (byte)(b6 << 6 | b7);
                    }

                    // The last group decides the output length. Four valid characters add three
                    // bytes, "xx==" adds one byte and "xxx=" adds two.
                    if(isValidChar(base64Data[i]) && isValidChar(base64Data[i + 1])) {
                        b1 = DECODE_TABLE[base64Data[i++]];
                        b2 = DECODE_TABLE[base64Data[i++]];
                        char2 = base64Data[i++];
                        char3 = base64Data[i++];
                        if(isValidChar(char2) && isValidChar(char3)) {
                            b3 = DECODE_TABLE[char2];
                            byte b4 = DECODE_TABLE[char3];
                            decodedData[index++] = (byte)(b1 << 2 | b2 >> 4);
                            decodedData[index++] = (byte)(b2 << 4 & 240 | b3 >> 2 & 15);
                            decodedData[index++] = (byte)(b4 | b3 << 6);
                            return decodedData;
                        } else if(isPadding(char2) && isPadding(char3)) {
                            // With "==", the second character's low four bits have no place in the
                            // output, so they must be zero. Example: in "TQ==" the values are 19
                            // and 16, 16 & 15 is 0, and the byte is 19 << 2 | 16 >> 4 = 77.
                            if((b2 & 15) != 0) {
                                return null;
                            } else {
                                byte[] tmp = new byte[quad * 3 + 1];
                                System.arraycopy(decodedData, 0, tmp, 0, quad * 3);
                                tmp[index] = (byte)(b1 << 2 | b2 >> 4);
                                return tmp;
                            }
                        } else if(!isPadding(char2) && isPadding(char3)) {
                            b3 = DECODE_TABLE[char2];
                            // With a single '=', only the third character's low two bits are
                            // unused, and they too must be zero.
                            if((b3 & 3) != 0) {
                                return null;
                            } else {
                                byte[] result = new byte[quad * 3 + 2];
                                System.arraycopy(decodedData, 0, result, 0, quad * 3);
                                result[index++] = (byte)(b1 << 2 | b2 >> 4);
                                result[index] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                                return result;
                            }
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Moves the non-whitespace characters to the front of the array and returns how many were
     * kept. Characters beyond that count are leftovers and are not read.
     */
    private static int stripWhitespace(char[] data) {
        if(data == null) {
            return 0;
        } else {
            int size = data.length;
            int index = 0;

            for(int i = 0; i < size; ++i) {
                if(!isWhitespace(data[i])) {
                    data[index++] = data[i];
                }
            }

            return index;
        }
    }

    private static boolean isPadding(char octect) {
        return octect == 61;
    }

    private static boolean isWhitespace(char octect) {
        // Only space, carriage return, line feed and tab count as whitespace.
        return octect == 32 || octect == 13 || octect == 10 || octect == 9;
    }

    static {
        // Every entry starts at -1, so any character outside the alphabet fails isValidChar.
        for(int i = 0; i < 128; ++i) {
            DECODE_TABLE[i] = -1;
        }

        // Maps 'A' to 'Z' onto 0 to 25, then lowercase letters onto 26 to 51, digits onto 52 to
        // 61, and '+' and '/' onto 62 and 63. ENCODE_TABLE below is the inverse mapping.
        for(int i = 90; i >= 65; --i) {
            DECODE_TABLE[i] = (byte)(i - 65);
        }

        for(int i = 122; i >= 97; --i) {
            DECODE_TABLE[i] = (byte)(i - 97 + 26);
        }

        for(int i = 57; i >= 48; --i) {
            DECODE_TABLE[i] = (byte)(i - 48 + 52);
        }

        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        for(int i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char)(65 + i);
        }

        for(int i = 26, offset = 0; i <= 51; ++i, ++offset) {
            ENCODE_TABLE[i] = (char)(97 + offset);
        }

        for(int i = 52, offset = 0; i <= 61; ++i, ++offset) {
            ENCODE_TABLE[i] = (char)(48 + offset);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
}
