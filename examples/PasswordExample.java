/*
 * Hashes the first argument into a stored form, splits that form back into salt and hash, and
 * tests whether the second argument, hashed with the same salt, matches it, printing each part.
 */
import cz.fenmezo.data.types.Password;
import cz.fenmezo.tools.Hasher;

/**
 *
 * Stores a password and checks an attempt against the stored form.
 * Run after the build: java -cp target/classes examples/PasswordExample.java password attempt
 */
public class PasswordExample {

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("Usage: java -cp target/classes examples/PasswordExample.java <password> <attempt>");
            // Exit status 2 marks wrong usage, and status 1 marks a password the Password class
            // rejects.
            System.exit(2);
        }
        try {
            String stored = new Password(args[0]).toString();
            String salt = Password.extractSalt(stored);
            String hash = Password.extractHash(stored);
            Password attempt = new Password(args[1]);
            // Replaces the attempt's fresh salt with the stored one so the two hashes can be
            // compared.
            attempt.setSalt(salt);
            System.out.println("stored:  " + stored);
            System.out.println("salt:    " + salt);
            System.out.println("hash:    " + hash);
            System.out.println("matches: " + attempt.equals(new Password(hash, salt)));
            System.out.println("sha256:  " + Hasher.sha256(args[0]));
        } catch (IllegalArgumentException ex) {
            System.err.println(ex.getMessage());
            System.exit(1);
        }
    }
}
