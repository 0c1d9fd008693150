/*
 * Turns a cache key into a file name by hashing the key's bytes with MD5 and printing the
 * magnitude of the digest in base 36.
 */
package com.baidu.video.cache.name;

import com.baidu.video.utils.Logger;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileName implements FileMd5Listener {

    /**
     * Base 36 uses 0-9 and a-z, so a 128-bit digest prints as at most 25 characters.
     */
    private static final int RADIX = 10 + 26;

    private static final String HASH_ALGORITHM = "MD5";

    private byte[] getMD5(byte[] data) {
        byte[] md5 = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_ALGORITHM);
            messageDigest.update(data);
            md5 = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger.error(e);
        }
        return md5;
    }

    @Override
    public String getName(String key) {
        byte[] md5 = getMD5(key.getBytes());
        // The byte constructor reads the digest as two's complement, so abs() drops the minus sign
        // a negative value would print.
        BigInteger bi = new BigInteger(md5).abs();
        return bi.toString(RADIX);
    }
}
