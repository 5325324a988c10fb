// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain preparation failure.
package io.privobex.android.sdk.streaming.error;

public class PrepareException extends Exception {
    public PrepareException(String message) {
        super(message);
    }

    public static class InternalException extends PrepareException {
        public InternalException() {
            super("The stream could not be prepared");
        }
    }
}
