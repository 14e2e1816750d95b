/*
 * Computes a named digest of a string's UTF-8 bytes and returns it as lowercase hex, two
 * characters per digest byte, through doHash. The public methods differ only in the algorithm name
 * they pass.
 */
package cz.fenmezo.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 *
 * Class for computing hashes.
 */
public class Hasher {

    public static String md5(String text) {
        return doHash(text, "MD5");
    }

    public static String sha(String text) {
        return doHash(text, "SHA");
    }

    public static String sha1(String text) {
        return doHash(text, "SHA-1");
    }

    public static String sha384(String text) {
        return doHash(text, "SHA-384");
    }
    
    public static String sha256(String text) {
        return doHash(text, "SHA-256");
    }
    
    public static String sha512(String text) {
        return doHash(text, "SHA-512");
    }

    private static String doHash(String text, String algo) {
        try {
            MessageDigest md = MessageDigest.getInstance(algo);
            md.update(text.getBytes(StandardCharsets.UTF_8));
            byte[] mb = md.digest();
            String out = "";
            for (int i = 0; i < mb.length; i++) {
                // A negative byte gives eight characters, for example -100 gives "ffffff9c", which
                // is trimmed to "9c"; a byte of 5 gives "5", which is padded to "05".
                String s = Integer.toHexString(mb[i]);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                s = s.substring(s.length() - 2);
                out += s;
            }
            return out;
        } catch (Exception ex) {
            return null;
        }
    }
}
