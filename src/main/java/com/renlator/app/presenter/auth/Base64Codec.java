/*
 * Converts between bytes and standard Base64 text, which uses '+' and '/' and pads with '='. A
 * static initializer fills two lookup tables once: ENCODE_TABLE maps a 6-bit value 0..63 to its
 * character, and DECODE_TABLE maps an ASCII code back to that value, with -1 for anything outside
 * the alphabet. encode reads the input three bytes at a time and writes four characters per group,
 * then writes one padded group for one or two leftover bytes. decode first removes whitespace in
 * place, then reverses the mapping four characters at a time, handling the last group on its own
 * so that pads can shorten the output. Both return null for null input, and decode also returns
 * null for any malformed text.
 */
package com.renlator.app.presenter.auth;

public final class Base64Codec {

    /**
     * Number of bits in a byte
     */
    private static final int BYTE_BITS = 8;

    /**
     * Bits left over when the last group holds two bytes
     */
    private static final int SHIFT_16 = 16;
    /**
     * Number of bits in a nibble
     */
    private static final int NIBBLE_BITS = BYTE_BITS / 2;
    /**
     * Number of bits in 3 bytes, one group of 4 Base64 characters
     */
    private static final int BITS_PER_GROUP = BYTE_BITS * 3;

    /**
     * Number of ASCII char. Number to be considered.
     */
    private static final int ASCII_SIZE = 128;

    /**
     * Number of characters in the alphabet
     */
    private static final int ALPHABET_SIZE = 64;

    /**
     * -128 is top bit of byte on
     */
    private static final int SIGN_BIT_MASK = -128;
    /**
     * Pad char used to pad the end of shorter encoded strings to a multiple of 4 characters
     */
    private static char PAD = '=';

    /**
     * 7 bit alphabet
     */
    private static byte DECODE_TABLE[] = new byte[ASCII_SIZE];


    /**
     * String text in normal order that serves as the chars we use in encoded text. Index is the int
     * value, char is the result.
     */
    private static char ENCODE_TABLE[] = new char[ALPHABET_SIZE];

    /**
     * Initialiser for static data tables.
     */
    static {
        // initialise all values to -1
        for (int i = 0; i < ASCII_SIZE; i++) {
            // -1 is the value isValidBase64Char tests for, so decode rejects every code not
            // assigned below, including the pad '='.
            DECODE_TABLE[i] = -1;
        }
        // A = char 65 = 'A'
        // Z = char 90 = 'Z'
        for (int i = (int) ('Z'); i >= 'A'; i--) {
            // Uppercase letters take the values 0..25, so 'C' (67) maps to 67 - 65 = 2.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        // a = char 97 = 'a'
        // z = char 122 = 'z'
        for (int i = (int) ('z'); i >= 'a'; i--) {
            // Lowercase letters take 26..51, so 'c' (99) maps to 99 - 97 + 26 = 28.
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        // 0 = char 48 = '0'
        // 9 = char 57 = '9'
        for (int i = (int) ('9'); i >= '0'; i--) {
            // Digits take 52..61, so '5' (53) maps to 53 - 48 + 52 = 57.
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE[(int) '+'] = 62;
        DECODE_TABLE[(int) '/'] = 63;
        for (int i = 0; i <= 25; i++) {
            // ENCODE_TABLE is filled as the exact inverse of DECODE_TABLE, so decoding an encoded
            // character always gives back its index.
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        // indexes 26-51
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        // indexes 52-61
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }// end static

    /**
     * Decodes a string of Base64 characters. Whitespace is ignored and pad characters are allowed
     * in the last group only.
     *
     * @param encoded string containing Base64 data
     *
     * @return Array containing decoded data. or null if the input is detected as corrupted.
     */
    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        // toCharArray returns a fresh array, so the in-place compaction done by stripWhitespace
        // never touches the caller's string.
        char[] input = encoded.toCharArray();

        // Input length without whitespace must be a multiple of 4, pad characters included.
        int inputLength = stripWhitespace(input);

        // For example, 10 characters left after whitespace is removed gives 10 % 4 = 2, and decode
        // returns null.
        if ((inputLength % 4) != 0) {
            return null;
        }
        // number of 4-character groups
        int numberQuadruplet = (inputLength / 4);
        // Empty or whitespace-only input gives an empty array, not null.
        if (numberQuadruplet == 0) {
            return new byte[0];
        }
        // prepare output, 3/4 the size of input
        byte decoded[] = new byte[(numberQuadruplet) * 3];
        int x1, x2, x3, x4;
        int iInput = 0;
        int iOutput = 0;
        // pump the input stream four bytes at a time. except for the final group which may have padding.
        for (int iGroup = 0; iGroup < numberQuadruplet - 1; iGroup++) {
            char inChar = input[iInput++];
            // 1111 1122
            if (!isValidBase64Char(inChar)) {
                return null;
            }
            x1 = DECODE_TABLE[(int)inChar];

            inChar = input[iInput++];
            // 1122 2222
            if (!isValidBase64Char(inChar)) {
                return null;
            }
            x2 = DECODE_TABLE[(int)inChar];

            inChar = input[iInput++];
            // 3333 3344
            if (!isValidBase64Char(inChar)) {
                return null;
            }
            x3 = DECODE_TABLE[(int)inChar];

            inChar = input[iInput++];
            // 3344 4444
            if (!isValidBase64Char(inChar)) {
                return null;
            }
            x4 = DECODE_TABLE[(int)inChar];
            // decoded 1111 1122 2222 3333 3344 4444
            decoded[iOutput++] = (byte) ((x1 << 2) | x2 >> 4);
            // The second byte is the low 4 bits of x2 followed by the top 4 bits of x3. Because >>
            // binds tighter than &, this reads as (x3 >> 2) & 0xf.
            decoded[iOutput++] = (byte) (((x2 & 0xf) << 4) | (x3 >> 2 & 0xf));
            // The byte cast drops x3's high bits that were shifted past bit 7, leaving its low 2
            // bits above the 6 bits of x4.
            decoded[iOutput++] = (byte) (x3 << 6 | x4);
        }// end for: each group

        // process final possible partial group of 4 base64 characters
        char inChar = input[iInput++];
        if (!isValidBase64Char(inChar)) {
            return null;
        }
        x1 = DECODE_TABLE[(int)inChar];

        inChar = input[iInput++];
        if (!isValidBase64Char(inChar)) {
            return null;
        }
        x2 = DECODE_TABLE[(int)inChar];

        char char3 = input[iInput++];
        char char4 = input[iInput++];

        if (isValidBase64Char(char3) && isValidBase64Char(char4)) {
            // normal case, neither char3 or char4 is pad
            x3 = DECODE_TABLE[(int) char3];
            x4 = DECODE_TABLE[(int) char4];
            // 1111 1122 2222 3333 3344 4444
            decoded[iOutput++] = (byte) ((x1 << 2) | (x2 >> 4));
            decoded[iOutput++] = (byte) ((x2 & 0xf) << 4 | x3 >> 2 & 0xf);
            decoded[iOutput++] = (byte) (x3 << 6 | x4);
            return decoded;
        } else if (isPad(char3) && isPad(char4)) {
            // char3 and char4 are both pad, the final group gives one output byte
            if ((x2 & 0xf) != 0) {
                return null;
            }
            // For two groups this gives 3 * 1 + 1 = 4 bytes. The 3 bytes already decoded are
            // copied, and iOutput equals 3 * (numberQuadruplet - 1) at this point.
            byte[] shorter = new byte[3 * (numberQuadruplet - 1) + 1];
            System.arraycopy(decoded, 0, shorter, 0, shorter.length - 1);
            shorter[iOutput] = (byte) ((x1 << 2) | x2 >> 4);
            return shorter;
        } else if (isPad(char4)) {
            // only char4 is pad, the final group gives two output bytes
            x3 = DECODE_TABLE[(int) char3];
            // With one pad, 16 bits carry data: x1, x2 and the top 4 bits of x3. The low 2 bits of
            // x3 must be zero, or decode returns null.
            if ((x3 & 3) != 0) {
                return null;
            }
            // For two groups this gives 3 * 1 + 2 = 5 bytes, and the final two bytes are rebuilt
            // in the same way as in the loop.
            byte[] shorter = new byte[3 * (numberQuadruplet - 1) + 2];
            System.arraycopy(decoded, 0, shorter, 0, shorter.length - 2);
            shorter[iOutput++] = (byte) ((x1 << 2) | x2 >> 4);
            shorter[iOutput] = (byte) (((x2 & 0xf) << 4) | (x3 >> 2 & 0xf));
            return shorter;
        } else {
            // malformed final group
            return null;
        }// end if

    }// end decode

    /**
     * Base64 encodes a byte array.
     *
     * @param binaryData Array containing binaryData
     * @return base64 encoded binaryData or null if the input is null.
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        int bits = binaryData.length * BYTE_BITS;
        if (bits == 0) {
            return "";
        }

        // For example, 5 bytes are 40 bits, which give 1 full group with 16 bits left over, so 2
        // groups and 8 characters ending in one pad; 4 bytes leave 8 bits over and end in two
        // pads.
        int excessBits = bits % BITS_PER_GROUP;
        // number of complete groups of 24 bits
        int groups = (bits / BITS_PER_GROUP);
        int lines;
        if (excessBits != 0) {
            // one more, padded group for the leftover bytes
            lines = groups + 1;
        } else {
            lines = groups;
        }
        // 4 characters per group
        char charOutput[] = new char[lines * 4];

        int iInput = 0;
        int iOutput = 0;

        // pump every three bytes in a group
        for (int iGroup = 0; iGroup < groups; iGroup++) {
            byte char1 = binaryData[iInput++];
            byte char2 = binaryData[iInput++];
            byte char3 = binaryData[iInput++];

            // Java bytes are signed, so char1 >> 2 copies the sign bit into the top bits; XOR with
            // 0xc0 clears them. For example, 0x80 (-128) >> 2 gives 0xE0, and 0xE0 ^ 0xC0 = 0x20 =
            // 32, the top 6 bits of 0x80.
            byte x1 = (byte) (char1 & 0x3);
            byte x1Extended = (byte) (char1 >> 2);
            if ((char1 & SIGN_BIT_MASK) != 0) {
                x1Extended ^= 0xc0;
            }
            byte x2 = (byte) (char2 & 0x0f);
            // This works the same way for the high nibble: XOR with 0xf0 clears the four
            // sign-extended bits and leaves 0..15.
            byte x2Extended = (byte) (char2 >> 4);
            if ((char2 & SIGN_BIT_MASK) != 0) {
                x2Extended ^= 0xf0;
            }
            // This takes the top 2 bits of char3; for a negative byte, XOR with 0xfc leaves 0..3,
            // so -1 gives 3.
            byte x3 = (byte) ((char3 & SIGN_BIT_MASK) == 0 ? (char3 >> 6) : ((char3 >> 6) ^ 0xfc));
            byte x4 = (byte) (char3 & 0x3f);

            // 1111 1122 2222 3333 3344 4444
            charOutput[iOutput++] = ENCODE_TABLE[x1Extended];
            // The 2 low bits of char1 become the top of this 6-bit index and the high nibble of
            // char2 fills the rest, so the index stays within 0..63.
            charOutput[iOutput++] = ENCODE_TABLE[(x1 << 4) | (x2Extended)];
            // This index is the low 4 bits of char2 followed by the top 2 bits of char3.
            charOutput[iOutput++] = ENCODE_TABLE[(x2 << 2) | (x3)];
            charOutput[iOutput++] = ENCODE_TABLE[x4];
        }// end for: eachGroup

        // Process partial group.
        if (excessBits == BYTE_BITS) {
            byte char1 = binaryData[iInput];
            byte x1 = (byte) (char1 & 0x3);
            byte x1Sign = (byte) (char1 >> 2);
            if ((char1 & SIGN_BIT_MASK) != 0) {
                x1Sign ^= 0xc0;
            }
            charOutput[iOutput++] = ENCODE_TABLE[x1Sign];
            charOutput[iOutput++] = ENCODE_TABLE[x1 << 4];
            // will be pad pad
            charOutput[iOutput++] = PAD;
            charOutput[iOutput] = PAD;
        } else if (excessBits == SHIFT_16) {
            byte char1 = binaryData[iInput++];
            byte char2 = binaryData[iInput];
            byte x1 = (byte) (char1 & 0x3);
            byte x2 = (byte) (char2 & 0x0f);
            byte x1Sign = (byte) (char1 >> 2);
            if ((char1 & SIGN_BIT_MASK) != 0) {
                x1Sign ^= 0xc0;
            }
            byte x2Sign = (byte) (char2 >> 4);
            if ((char2 & SIGN_BIT_MASK) != 0) {
                x2Sign ^= 0xf0;
            }
            charOutput[iOutput++] = ENCODE_TABLE[x1Sign];
            charOutput[iOutput++] = ENCODE_TABLE[x2Sign | (x1 << 4)];
            charOutput[iOutput++] = ENCODE_TABLE[x2 << 2];
            // final pad char
            charOutput[iOutput] = PAD;
        }// end if
        // Every slot of charOutput is written, because lines * 4 matches the number of characters
        // produced.
        return new String(charOutput);
    }

    /**
     * The range check runs first, so codes of 128 or more never index the 128-entry table; '='
     * fails because its entry is -1.
     */
    private static boolean isValidBase64Char(char octect) {
        return octect < ASCII_SIZE && DECODE_TABLE[octect] != -1;
    }// end isValidBase64Char

    private static boolean isPad(char octect) {
        return octect == PAD;
    }// end isPad

    // removes whitespace in place and returns the remaining length
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        int iLength = data.length;
        int iInput = 0, iOutput = 0;

        // Two cursors compact the array. iOutput never passes iInput, so each copy reads a
        // character that has not been overwritten yet. Slots beyond the returned length keep stale
        // values, and decode reads only up to that length.
        while (iInput < iLength) {
            if (!isWhitespace(data[iInput])) {
                data[iOutput] = data[iInput];
                // promote input to output
                iOutput++;
            }
            iInput++;
        }
        return iOutput;
    }// end stripWhitespace


    // Is character whitespace? space, tab, newline, carriage return
    private static boolean isWhitespace(char octect) {
        // Only these four characters are skipped; any other whitespace, such as a form feed, fails
        // isValidBase64Char, and decode returns null.
        return octect == ' ' || octect == '\r' || octect == '\n' || octect == '\t';
    }
}
