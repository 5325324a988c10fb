/*
 * Declares the callbacks through which an RTMP client reports connection states, streaming starts,
 * measured rates and failures.
 */
package io.privobex.android.sdk.streaming.base.rtmp;

/**
 * The events of an RTMP client's connection.
 */
public interface RtmpClient {

    /**
     * State callbacks carry a message, rate and fps callbacks a double, and failures the exception
     * itself.
     */
    interface EventHandler {
        void onRtmpConnecting(String msg);

        void onRtmpConnected(String msg);

        void onRtmpStopped(String msg);

        void onRtmpDisconnected(String msg);

        void onRtmpAudioStreaming(String msg);

        void onRtmpVideoStreaming(String msg);

        void onRtmpAudioBitrate(double bitrate);

        void onRtmpVideoBitrate(double bitrate);

        void onRtmpOutputFps(double fps);

        void onRtmpException(Exception e);
    }
}
