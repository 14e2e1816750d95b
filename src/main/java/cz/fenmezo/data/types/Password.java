/*
 * Builds and stores a salted double SHA-256 password hash, and converts it to and from a combined
 * string with the salt embedded in it. An instance comes from random generation, from clear text,
 * or from a stored hash plus salt. The first two compute the hash at once through createFinalHash,
 * which mixes the lowercased random salt into both hashing rounds. toString and the static extract
 * methods share one layout: the 64-character hash with the salt inserted at position 29.
 */
package cz.fenmezo.data.types;

import cz.fenmezo.tools.Hasher;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Random;

/**
 *
 * Password management storage.
 */
public class Password implements Serializable {

    public static final int MIN_LENGTH = 5;
    /**
     * Holds clear text only when the object was built from it or generated; it stays null for
     * instances built from a hash and salt.
     */
    private String nonHashForm;
    private String finalHash;
    private String salt;

    public Password() {
        // The salt and the generated password are each 7 characters of letters and digits.
        salt = generateRandom(7).toLowerCase();
        nonHashForm = generateRandom(7);
        createFinalHash();
    }

    /**
     * Initialization from clear text
     * 
     * @param nonHashForm Password in clear text.
     */
    public Password(String nonHashForm) {
        // Texts under five characters are rejected before any hashing is done.
        if (nonHashForm.length() < MIN_LENGTH) throw new IllegalArgumentException("Password is too short");
        salt = generateRandom(7).toLowerCase();
        this.nonHashForm = nonHashForm;
        createFinalHash();
    }

    /**
     * Initialization from Dolph hash and salt.
     *
     * @param finalHash Dolph hash without salt.
     * @param salt Salt only.
     */
    public Password(String finalHash, String salt) {
        this.salt = salt.toLowerCase();
        this.finalHash = finalHash;
    }

    @Override
    public String toString() {
        if (salt == null) {
            return null;
        }
        StringBuilder dolphHash = new StringBuilder();
        // With a 64-hex-character hash and a 7-character salt, the result is 71 characters long,
        // which is the length the extract methods require.
        dolphHash.append(finalHash.substring(0, 29));
        dolphHash.append(salt);
        dolphHash.append(finalHash.substring(29));
        return dolphHash.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Password other = (Password) obj;
        // Only the hashes are compared, so two objects with equal hashes are equal even if their
        // salt fields differ.
        return other.finalHash.equals(finalHash);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 79 * hash + (this.finalHash != null ? this.finalHash.hashCode() : 0);
        hash = 79 * hash + (this.salt != null ? this.salt.hashCode() : 0);
        return hash;
    }

    /**
     * Extracts salt from Dolphin hash.
     *
     * @param dolphHash Hash to extract salt from.
     * @return Extracted salt.
     */
    public static String extractSalt(String dolphHash) {
        // Any other length returns null; the layout is 29 hash characters, then 7 salt characters
        // ending before index 36.
        if (dolphHash.length() != 71) {
            return null;
        }
        return dolphHash.substring(29, 36);
    }

    /**
     * Extracts hash from dolphin hash.
     * @param dolphHash Hash including salt.
     * @return Extracted hash.
     */
    public static String extractHash(String dolphHash) {
        if (dolphHash.length() != 71) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(dolphHash.substring(0, 29));
        builder.append(dolphHash.substring(36));
        return builder.toString();
    }

    private void createFinalHash() {
        StringBuilder builder = new StringBuilder();
        // For clear text "abcdef" and salt "k3m9pq2", the first-round input is "ab" + "k3m9pq2" +
        // "def"; the character at index 2 is left out.
        builder.append(nonHashForm.substring(0, 2));
        builder.append(salt);
        builder.append(nonHashForm.substring(3));
        String basicHash = Hasher.sha256(builder.toString());
        // The second round puts the salt back into the first hex digest in place of the character
        // at index 9.
        finalHash = Hasher.sha256(basicHash.substring(0, 9) + salt + basicHash.substring(10));
    }

    private String generateRandom(int length) {
        Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is a digit with probability one half; otherwise it is a lowercase or
            // an uppercase letter with equal chance.
            if (random.nextBoolean()) {
                int charCode;
                if (random.nextBoolean()) {
                    charCode = 97 + random.nextInt(26);
                } else {
                    charCode = 65 + random.nextInt(26);
                }
                builder.append((char) charCode);
            } else {
                builder.append(random.nextInt(10));
            }
        }
        return builder.toString();
    }

    public String getFinalHash() {
        return finalHash;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        // The call is ignored for instances without clear text, since their hash cannot be
        // recomputed; the new salt is not lowercased.
        if (nonHashForm == null) {
            return;
        }
        this.salt = salt;
        createFinalHash();
    }
}
