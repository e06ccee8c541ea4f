package com.st.calculator.main.photo.calorie;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * FilterInputStream which XOR decrypts an underlying InputStream.
 * <p>
 * Every byte is XORed with a single byte taken from the key: the character in the
 * middle of a hex MD5 string derived from the key.
 */
public class XorInputStream extends FilterInputStream {
    /**
     * One byte is applied to the whole stream, so each byte decodes on its own and reads may stop
     * anywhere.
     */
    private final byte key;

    public XorInputStream(InputStream base, String key) {
        super(base);

        int[] karr = toCharCodes(md5Hex(key));
        // The byte is the character code at the middle of the hex digest string.
        this.key = (byte) karr[karr.length / 2];
    }

    @Override
    public int read() throws IOException {
        //noinspection WrongConstant
        int temp = in.read();
        if (temp == -1) {
            //noinspection WrongConstant
            return temp;
        } else {
            //noinspection WrongConstant
            return (temp ^ key) & 0x00ff;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int bytesRead = in.read(buffer, byteOffset, byteCount);
        // End of stream and empty reads are passed on unchanged.
        if (bytesRead <= 0) {
            return bytesRead;
        }

        for (int i = 0; i < bytesRead; i++) {
            int offset = byteOffset + i;
            //noinspection WrongConstant
            buffer[offset] = (byte) ((buffer[offset] ^ key) & 0x00ff);
        }

        return bytesRead;
    }

    private int[] toCharCodes(String value) {
        if (!(value == null || "".equals(value))) {
            char[] chars = value.toCharArray();
            int[] array = new int[chars.length];
            for (int i = 0; i < chars.length; i++) {
                array[i] = charCode(chars[i]);
            }
            return array;
        } else {
            return null;
        }
    }

    // Digest is fed with every prefix of the message, not the message itself
    private String md5Hex(String message) {
        if (message == null) {
            return "null";
        }

        String algorithm;
        try {
            // The digest algorithm can be overridden by a system property. MD5 is the default.
            algorithm = System.getProperty("MD5.algorithm", "MD5");
        } catch (SecurityException ignored) {
            algorithm = "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        byte[] messageByteArray = message.getBytes();
        for (int i = 0; i < message.length(); i++) {
            md5.update(messageByteArray, 0, i);
        }

        byte[] digestArray = md5.digest();

        // The digest is read as a signed number, so the hex string can start with "-" and has no
        // leading zeros.
        BigInteger bigInt = new BigInteger(digestArray);

        return bigInt.toString(16);
    }

    private int charCode(char c) {
        //noinspection WrongConstant,WrongConstant,WrongConstant,UnnecessaryLocalVariable
        int value = (int) c;
        return value;
    }
}
