/*
 * Checks each Hasher digest of "abc" against fixed lowercase hex strings, and sha and sha1 share
 * one expected value.
 */
package cz.fenmezo.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HasherTest {

    @Test
    public void hashesTextToLowercaseHex() {
        // An MD5 digest is 16 bytes, so it is written as 32 hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Hasher.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Hasher.sha("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Hasher.sha1("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Hasher.sha256("abc"));
        // SHA-384 gives 96 hex digits and SHA-512 gives 128, so each expected string is split
        // across two literals.
        assertEquals("cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed"
                + "8086072ba1e7cc2358baeca134c825a7", Hasher.sha384("abc"));
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", Hasher.sha512("abc"));
    }
}
