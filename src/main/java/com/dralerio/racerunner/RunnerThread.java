/*
 * A thread that runs one racer and then counts down the shared latch, which is how Runner learns
 * that this racer has returned. The count happens only after run returns normally.
 */
package com.dralerio.racerunner;

import java.util.concurrent.CountDownLatch;

class RunnerThread extends Thread {

    private final RaceRunnable runnable;
    private final CountDownLatch countDownLatch;

    public RunnerThread(RaceRunnable runnable, CountDownLatch countDownLatch) {
        this.runnable = runnable;
        this.countDownLatch = countDownLatch;
    }

    public RaceRunnable getRunnable() {
        return runnable;
    }

    @Override
    public void run() {
        runnable.run();
        countDownLatch.countDown();
    }

}
