/*
 * Measures the milliseconds between successive ticks and records which frame is current.
 */
package app.timing;

import app.timing.frame.Frame;

import okio.Buffer;

public class FrameTimer {

    public long lastMillis = System.nanoTime() / 1000000;
    public Buffer buffer = new Buffer();
    public Frame first;
    public Frame current;
    public static long frameTotal;

    public FrameTimer()  {

    }

    /*** Returns time since last tick */
    public long tick() {
        // nanoTime is monotonic, so wall-clock changes cannot make the difference negative. The
        // first tick measures from construction.
        final long currentMillis = System.nanoTime() / 1000000;
        long diff = currentMillis - this.lastMillis;
        this.lastMillis = currentMillis;

        return diff;
    }

    /**
     * Returns false whenever no current frame has been set.
     */
    public boolean isCurrentFrame(int frameId) {
        return this.current != null && this.current.id == frameId;
    }
}
