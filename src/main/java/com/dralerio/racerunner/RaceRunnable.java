/*
 * A Runnable the runner can halt and wire to a listener.
 */
package com.dralerio.racerunner;

public interface RaceRunnable extends Runnable {
    void stop();
    void setRaceListener(RaceListener raceListener);
}
