/*
 * Tests Password's random and chosen-password constructors, its 71-character stored form, the
 * static extractors that split that form, and checking an attempt against a stored form. The
 * verify helper shows the order that check needs: hash the attempt, swap in the stored salt, then
 * compare against a Password rebuilt from the stored hash and salt.
 */
package cz.fenmezo.data.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordTest {

    /** "secret1" hashed with salt "abcdefg", worked out outside the library. */
    private static final String STORED = "8ba2dc85b19545588e0755eb7dbf5abcdefg9361b9b8822ca87e4cc418cc13de3021192";

    @Test
    public void generatesRandomPassword() {
        Password first = new Password();
        Password second = new Password();
        assertTrue(first.getSalt().matches("[a-z0-9]{7}"));
        // The stored form is 71 characters long, and the seven-character salt is part of that
        // count.
        assertEquals(71, first.toString().length());
        assertNotEquals(first.toString(), second.toString());
    }

    @Test
    public void hashesChosenPasswordWithFreshSalt() {
        Password first = new Password("secret1");
        Password second = new Password("secret1");
        assertNotEquals(first.getSalt(), second.getSalt());
        assertNotEquals(first.getFinalHash(), second.getFinalHash());
        // A four-character password is expected to be rejected.
        assertThrows(IllegalArgumentException.class, () -> new Password("abcd"));
    }

    @Test
    public void storesAndReadsBackSaltAndHash() {
        Password password = new Password("secret1");
        String stored = password.toString();
        assertEquals(71, stored.length());
        assertEquals(password.getSalt(), Password.extractSalt(stored));
        assertEquals(password.getFinalHash(), Password.extractHash(stored));
        // With a length of 72 or 70, the extractors are expected to return null.
        assertNull(Password.extractSalt(stored + "x"));
        assertNull(Password.extractHash(stored.substring(1)));
    }

    @Test
    public void verifiesAttemptAgainstStoredForm() {
        assertTrue(verify("secret1", STORED));
        assertFalse(verify("secret2", STORED));

        Password fromStore = new Password(Password.extractHash(STORED), Password.extractSalt(STORED));
        // Changing the salt of a Password built from stored parts is expected to leave its stored
        // form unchanged.
        fromStore.setSalt("zzzzzzz");
        assertEquals(STORED, fromStore.toString());
    }

    private static boolean verify(String attempt, String stored) {
        Password candidate = new Password(attempt);
        candidate.setSalt(Password.extractSalt(stored));
        return candidate.equals(new Password(Password.extractHash(stored), Password.extractSalt(stored)));
    }
}
