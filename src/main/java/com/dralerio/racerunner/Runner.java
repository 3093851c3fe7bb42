/*
 * Runs each RaceRunnable on its own thread and waits up to the timeout, in seconds, for all of
 * them to return. The first racer to call the shared listener becomes the winner, and every racer
 * is told to stop. After the wait, run() stops and joins all threads, so the winner and the
 * timeout flag are settled when it returns. A Runner can be run only once.
 */
package com.dralerio.racerunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Runner {

    private final Collection<? extends RaceRunnable> runnables;
    private final Collection<RunnerThread> threads;
    private final CountDownLatch countDownLatch;
    private final int timeout;

    private RaceRunnable winner;
    private boolean timeoutExpired;
    private boolean consumed;

    private final RaceListener resultListener = new RaceListener() {

        // Synchronized on the listener, so concurrent calls pick exactly one winner and later
        // calls are ignored.
        public synchronized void win(RaceRunnable runnable) {
            if (winner == null) {
                winner = runnable;
                for (RunnerThread thread : threads) {
                    thread.getRunnable().stop();
                }
            }
        }

    };

    public Runner(Collection<? extends RaceRunnable> runnables, int timeout) {

        this.runnables = runnables;
        // The latch counts one per racer and is counted down as each racer's run returns.
        this.countDownLatch = new CountDownLatch(runnables.size());
        this.timeout = timeout;
        this.threads = new ArrayList<RunnerThread>(runnables.size());
        setup();

    }

    public Runner(RaceRunnable[] runnables, int timeout) {

        this.runnables = Arrays.asList(runnables);
        this.countDownLatch = new CountDownLatch(runnables.length);
        this.timeout = timeout;
        this.threads = new ArrayList<RunnerThread>(runnables.length);
        setup();

    }

    private void setup() {

        for (RaceRunnable runnable : runnables) {

            runnable.setRaceListener(resultListener);
            threads.add(new RunnerThread(runnable, countDownLatch));

        }

    }

    public void run() throws InterruptedException {

        if (consumed) {
            throw new RuntimeException("This Runner was already run! Please create another Runner.");
        }

        for (RunnerThread thread : threads) {
            thread.start();
        }

        // await returns false when the seconds ran out before every racer returned.
        timeoutExpired = !countDownLatch.await(timeout, TimeUnit.SECONDS);

        // Each racer is stopped before it is joined. A racer that never returns from run would
        // block the join.
        for (RunnerThread thread : threads) {
            thread.getRunnable().stop();
            thread.join();
        }

        // A found winner counts as a finished race, so the flag is cleared even if the wait ran
        // out.
        if (winner != null) {
            timeoutExpired = false;
        }

        consumed = true;
        
    }

    public RaceRunnable getWinner() {
        return winner;
    }

    public boolean isTimeoutExpired() {
        return timeoutExpired;
    }

}
