// Stand-in for the vendor's com.seedit.util.Crypt (protocol encoding of phone numbers, passwords and signatures).
package com.seedit.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * encode gives a deterministic opaque form (hex of a SHA-256 digest), which the replacement server
 * stores and compares as received. decode decodes nothing: it gives its input back unchanged.
 */
public final class Crypt {
    private Crypt() {
    }

    /** Nothing to set up: encoding needs no keys. */
    public static void init() {
    }

    public static String encode(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
