/*
 * Callback through which a racer reports itself as finished first.
 */
package com.dralerio.racerunner;

public interface RaceListener {
    void win(RaceRunnable winner);
}
