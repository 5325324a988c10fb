/*
 * Holds whether playback is buffering, when buffering began, and the listener that
 * PlaybackTracker.flushBuffer reports to and then resets.
 */
package io.privobex.android.sdk.media;

public class BufferTracker {

    public interface BufferListener {

    }

    public final BufferListener listener;

    public long bufferStartTime;

    public boolean buffering;

    public BufferTracker(BufferListener listener) {
        this.listener = listener;
    }
}
