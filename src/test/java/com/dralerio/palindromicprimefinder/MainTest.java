/*
 * Tests the command-line entry point by capturing what it prints: run swaps System.out for an
 * in-memory stream, calls Main.main, restores the console and hands back the trimmed text. Each
 * test then checks that text for a found prime, the give-up message or an argument error.
 */
package com.dralerio.palindromicprimefinder;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainTest {

    private static String run(String... args) throws Exception {

        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes every println reach the buffer before the output is read.
        System.setOut(new PrintStream(out, true));
        try {
            Main.main(args);
        } finally {
            // Restoring in finally keeps later tests from printing into this buffer even when main
            // throws.
            System.setOut(console);
        }
        return out.toString().trim();

    }

    @Test
    public void findsPalindromicPrimeOfGivenLength() throws Exception {

        String prime = run("11", "4", "60");

        // Eleven characters with an odd first and last digit other than 5; a longer number ending
        // in an even digit or 5 could not be prime.
        assertTrue(prime, prime.matches("[1379]\\d{9}[1379]"));
        assertEquals(new StringBuilder(prime).reverse().toString(), prime);
        assertTrue(prime, new BigInteger(prime).isProbablePrime(100));

    }

    @Test
    public void givesUpWhenTimeoutPasses() throws Exception {
        assertEquals("No palindromic prime found. Sorry :(", run("3001", "1", "1"));
    }

    @Test
    public void answersWrongArguments() throws Exception {

        // Two arguments instead of the required three yield the usage line.
        assertEquals("Usage: java -jar PalindromicPrimeFinder.jar <length> <n_threads> <timeout>", run("11", "4"));
        assertEquals("Length has to be an odd number >= 3.", run("4", "1", "1"));
        assertEquals("Length has to be an odd number >= 3.", run("1", "1", "1"));
        assertEquals("The number of threads must be >= 1.", run("11", "0", "1"));
        assertEquals("The timeout must be >= 1.", run("11", "1", "0"));

    }

}
