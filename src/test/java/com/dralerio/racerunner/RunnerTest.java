/*
 * Tests Runner, which races RaceRunnable instances. Each racer receives a RaceListener through
 * setRaceListener and reports a win through it, and the runner records a winner or marks the
 * timeout as expired. The tests check the recorded winner, the timeout flag and that a second call
 * to run throws.
 */
package com.dralerio.racerunner;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RunnerTest {

    // Plays the library's caller: wins at once, or runs until it is stopped.
    private static class Racer implements RaceRunnable {

        private final boolean winsAtOnce;
        private RaceListener raceListener;
        /**
         * Volatile lets the spinning run loop see a stop() made from another thread.
         */
        private volatile boolean stopped;

        Racer(boolean winsAtOnce) {
            this.winsAtOnce = winsAtOnce;
        }

        public void run() {

            if (winsAtOnce) {
                // Relies on the runner having set the listener before run starts, otherwise this
                // call throws.
                raceListener.win(this);
            }
            // A racer that is never stopped spins here forever, so the 10-second test timeout
            // catches a runner that fails to stop it.
            while (!stopped) {
                Thread.yield();
            }

        }

        public void stop() {
            stopped = true;
        }

        public void setRaceListener(RaceListener raceListener) {
            this.raceListener = raceListener;
        }

    }

    @Test(timeout = 10000)
    public void firstToWinStopsTheOthers() throws Exception {

        Racer first = new Racer(true);
        Racer other = new Racer(false);
        // The winner is listed second, so the result cannot come from list order.
        Runner runner = new Runner(Arrays.asList(other, first), 60);
        runner.run();

        // A win that comes after the race is decided leaves the winner as it is.
        other.raceListener.win(other);
        assertSame(first, runner.getWinner());
        assertFalse(runner.isTimeoutExpired());

    }

    @Test
    public void timeoutWithoutWinnerAndOneRunOnly() throws Exception {

        // With a one-second timeout and no racer ever winning, the race ends only by timeout.
        Runner runner = new Runner(new RaceRunnable[]{new Racer(false), new Racer(false)}, 1);
        runner.run();

        assertNull(runner.getWinner());
        assertTrue(runner.isTimeoutExpired());

        try {
            runner.run();
            fail("a second run must throw");
        } catch (RuntimeException expected) {
        }

    }

}
