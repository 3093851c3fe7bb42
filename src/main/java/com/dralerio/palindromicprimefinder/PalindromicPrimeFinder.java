/*
 * Builds random palindromes of a fixed odd length and tests each one for probable primality,
 * retrying until one passes or stop() is called. A hit is reported through the listener, so
 * setRaceListener must be called before run(). The winning string is then read back with
 * getResult.
 */
package com.dralerio.palindromicprimefinder;

import com.dralerio.racerunner.RaceListener;
import com.dralerio.racerunner.RaceRunnable;

import java.math.BigInteger;
import java.util.Random;

public class PalindromicPrimeFinder implements RaceRunnable {

    private static final int TEST_CERTAINTY = 10;
    private static final int VERIFY_CERTAINTY = 1000;

    private final Random random = new Random();

    private final Character[] endDigits;
    private final Character[] innerDigits;
    private final int length;

    private RaceListener raceListener;
    /**
     * It is volatile so that a stop() made from another thread is seen by the run loop.
     */
    private volatile boolean stopped;

    private String result;

    public PalindromicPrimeFinder(Character[] endDigits, Character[] innerDigits, int length) {
        this.endDigits = endDigits;
        this.innerDigits = innerDigits;
        this.length = length;
    }

    public void run() {

        while (!stopped) {
            String number = findPalindromicPrime(length);
            if (number != null) {
                result = number;
                raceListener.win(this);
                break;
            }
        }

    }

    private String findPalindromicPrime(int length) {

        String number = "";
        number += innerDigits[random.nextInt(innerDigits.length)];

        // Trace for length 7: one middle digit, then 7/2-1 = 2 inner pairs make 5 digits, and the
        // end pair below makes 7.
        for (int i = 0; i < length / 2 - 1; i++) {
            char digit = innerDigits[random.nextInt(innerDigits.length)];
            number = digit + number + digit;
        }

        char digit = endDigits[random.nextInt(endDigits.length)];
        number = digit + number + digit;

        BigInteger bigint = new BigInteger(number);
        // The certainty-10 test is cheap and filters out most composites. Only candidates that
        // pass it reach the certainty-1000 test.
        if (bigint.isProbablePrime(TEST_CERTAINTY) && bigint.isProbablePrime(VERIFY_CERTAINTY)) {
            return number;
        } else {
            return null;
        }

    }

    public String getResult() {
        return result;
    }

    public void stop() {
        stopped = true;
    }

    public void setRaceListener(RaceListener raceListener) {
        this.raceListener = raceListener;
    }

}
