/*
 * Feeds a live RTMP stream to ExoPlayer: open connects the client to the spec's URI and has it
 * play into an okio Pipe, read drains the pipe's source into the player's buffer, and close stops
 * the client. The client, pipe and opened flag are set by open, so read and close rely on it
 * having run. Every failure reaches the player as an RtmpException or one of its subclasses.
 */
package io.privobex.android.sdk.media.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import io.privobex.android.sdk.streaming.base.rtmp.DefaultRtmpClient;
import io.privobex.android.sdk.streaming.base.rtmp.RtmpClient;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

import okio.Buffer;
import okio.Pipe;

/**
 * A data source that plays an RTMP stream through a {@link DefaultRtmpClient}.
 */
public final class RtmpDataSource extends BaseDataSource {

    /**
     * Wraps any cause so that open, read and close report every failure as this IOException
     * subtype.
     */
    public static class RtmpException extends IOException {
        public RtmpException(IOException e) {
            super(e);
        }
    }

    /**
     * Thrown by read when the pipe has no more data.
     */
    public static class RtmpEdgeStreamException extends RtmpException {

        public RtmpEdgeStreamException() {
            super(new IOException("RtmpEdgeStream issue?"));
        }
    }

    /**
     * Thrown by open when connecting or starting playback ends in a SocketTimeoutException.
     */
    public static class FirewallException extends RtmpException {

        public FirewallException() {
            super(new IOException("Firewall issue?"));
        }
    }

    public static class Factory implements DataSource.Factory {

        @Override
        public DataSource createDataSource() {
            return new RtmpDataSource();
        }
    }

    public Uri uri;
    public DefaultRtmpClient client;
    public Pipe pipe;
    /**
     * Makes close call transferEnded only when transferStarted ran, and only once.
     */
    public boolean opened;

    public RtmpDataSource() {
        // true marks this source as a network source for transfer listeners.
        super(true);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;

        client =
                new DefaultRtmpClient(
                        new RtmpClient.EventHandler() {
                            @Override
                            public void onRtmpConnecting(String msg) {
                            }

                            @Override
                            public void onRtmpConnected(String msg) {
                            }

                            @Override
                            public void onRtmpStopped(String msg) {
                            }

                            @Override
                            public void onRtmpDisconnected(String msg) {
                            }

                            @Override
                            public void onRtmpAudioStreaming(String msg) {
                            }

                            @Override
                            public void onRtmpVideoStreaming(String msg) {
                            }

                            @Override
                            public void onRtmpAudioBitrate(double bitrate) {
                            }

                            @Override
                            public void onRtmpVideoBitrate(double bitrate) {
                            }

                            @Override
                            public void onRtmpOutputFps(double fps) {
                            }

                            @Override
                            public void onRtmpException(Exception e) {
                                // Shuts the client down on any RTMP error; failures during
                                // shutdown are dropped.
                                try {
                                    client.shutdown();
                                } catch (Exception ignore) {
                                }
                            }
                        },
                        1200 * 4L);

        // Listener order is initializing before connecting, and started only after connect
        // succeeds.
        transferInitializing(dataSpec);

        try {
            if (!client.connect(uri.toString())) {
                throw new RtmpException(new IOException());
            }

            opened = true;
            transferStarted(dataSpec);

            // The client writes the stream into the pipe, read() drains it.
            pipe = new Pipe(1000000L);
            client.play(pipe.sink());
        } catch (Exception e) {
            // Lets the RtmpException from a failed connect through unchanged, maps a timeout to
            // FirewallException and wraps anything else.
            if (e instanceof RtmpException) {
                throw (RtmpException) e;
            }

            if (e instanceof SocketTimeoutException) {
                throw new FirewallException();
            }

            throw new RtmpException((e instanceof IOException) ? (IOException) e : new IOException(e));
        }

        // The length of a live stream is unknown.
        return -1L;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        Buffer buff = new Buffer();
        int read;
        try {
            // Blocks until the pipe has data, then moves at most readLength bytes into buff; -1
            // means the sink side was closed and becomes RtmpEdgeStreamException.
            read = (int) pipe.source().read(buff, readLength);
            if (read == -1) {
                throw new EOFException();
            }
        } catch (IOException e) {
            if (e instanceof EOFException) {
                throw new RtmpEdgeStreamException();
            }
            throw new RtmpException((e));
        }

        long bytesRead = 0;
        // Copies buff into buffer from offset on; since at most readLength bytes came in, they
        // fit. If 300 bytes arrived, buffer[offset] to buffer[offset+299] are filled and 300 is
        // returned.
        while ((buff.size() > 0) && (read = buff.read(buffer, offset + (int) bytesRead, (int) buff.size())) != -1) {
            bytesRead += read;
        }
        bytesTransferred((int) bytesRead);
        return (int) bytesRead;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        // Any failure here, including a null client when open never ran, is wrapped in
        // RtmpException; finally still ends the transfer.
        try {
            client.closeStream();
            client.shutdown();
        } catch (Exception e) {
            throw new RtmpException(new IOException(e));
        } finally {
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }
}
