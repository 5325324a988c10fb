/*
 * Publishing client built on an RtmpConnection. After connect, publish sends releaseStream and
 * FCPublish plus a factory-built packet. Audio and video payloads are then wrapped in packets
 * stamped with the caller's timestamp and the connection's current stream id. All state lives in
 * the shared connection object, which every method reads or updates directly: the connected flag,
 * stream id, publish flag, and the byte and frame counters. The expected order is connect,
 * publish, publish data, closeStream, and each step checks the state the earlier step left,
 * throwing IllegalStateException otherwise.
 */
package io.privobex.android.sdk.streaming.base.rtmp;

import rtmp.library.media.stream.client.net.core.connection.RtmpConnection;
import rtmp.library.media.stream.client.net.core.connection.packets.AudioPacket;
import rtmp.library.media.stream.client.net.core.connection.packets.CommandPacket;
import rtmp.library.media.stream.client.net.core.connection.packets.Packet;
import rtmp.library.media.stream.client.net.core.connection.packets.PacketHeader;
import rtmp.library.media.stream.client.net.core.connection.packets.VideoPacket;
import rtmp.library.media.stream.client.net.core.output.SinkOutput;
import rtmp.library.media.stream.client.net.core.output.StreamIndex;
import app.serial.node.DoubleValue;
import app.serial.node.NullValue;
import app.serial.node.StringValue;

import helpers.JsonBuilderHelper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;
import okio.Sink;

/**
 * An RTMP client which represents a live event.
 */
public class DefaultRtmpClient {
  public RtmpConnection connection;

  public DefaultRtmpClient(RtmpClient.EventHandler handler){
    // The connection receives the handler, which later gets the connected, bitrate, fps, streaming
    // and stopped callbacks raised by this class.
    connection = new RtmpConnection(handler);
  }

  public DefaultRtmpClient(RtmpClient.EventHandler handler, long timeout){
    // Same as the one-argument constructor, but the timeout is passed through to the connection.
    connection = new RtmpConnection(handler, timeout);
  }

  /**
   * Connect to RTMP server.
   *
   * @return is connected or not
   */
  public boolean connect(String connectArg) throws IOException {
    return connection.connect(connectArg);
  }

  /**
   * To play a specific stream ID of a live provider.
   */
  public void play(StreamIndex result) throws IllegalStateException, IOException {
    connection.play(result);
  }

  public void play(Sink sink) throws IllegalStateException, IOException {
    // Wraps the okio sink so played stream data is written into it.
    connection.play(new SinkOutput(sink));
  }


  /**
   * To publish as a live client.
   *
   * @param type live, record, append
   */
  public boolean publish(String type) throws IllegalStateException, IOException {
    // Checks run in order: null type, then connection, then an existing stream. A currentStreamId
    // of 0 means no stream exists yet, so publishing again on a live stream is rejected.
    if (type == null) {
      throw new IllegalStateException("No publish type specified");
    }
    RtmpConnection conn = connection;
    if (!conn.connected) {
      throw new IllegalStateException("Not connected to RTMP server");
    }
    if (conn.currentStreamId != 0) {
      throw new IllegalStateException("Current stream object has existed");
    }
    conn.publishType = type;
    // Pre-incrementing gives each command a fresh transaction id. Both commands use chunk stream 5
    // and carry a null command object followed by the stream name.
    CommandPacket releaseStream = new CommandPacket("releaseStream", ++conn.transactionIdCounter);
    releaseStream.header.chunkStreamId = 5;
    releaseStream.addData(new NullValue());
    releaseStream.addData(conn.streamName);
    conn.sendPacket((Packet) releaseStream);
    CommandPacket fcPublish = new CommandPacket("FCPublish", ++conn.transactionIdCounter);
    fcPublish.header.chunkStreamId = 5;
    fcPublish.addData(new NullValue());
    fcPublish.addData(conn.streamName);
    conn.sendPacket((Packet) fcPublish);
    conn.sendPacket(conn.packetFactory.create(3));
    // publishStarted is read only after all three sends, so the result depends on what the
    // connection recorded while sending. On failure the connection is shut down and false is
    // returned. On success the handler gets a "connected" JSON string built with the server info.
    if (conn.publishStarted) {
      conn.eventHandler.onRtmpConnected(JsonBuilderHelper.newBuilder("connected").append(conn.serverInfo).toString());
    } else {
      conn.shutdown();
    }
    return conn.publishStarted;
  }

  /**
   * Publish audio data to RTMP server.
   *
   * @param data         audio data (exclude flv AudioTagHeader)
   * @param rtmpTimeoutMs timestamp of the data
   */
  public void publishAudioData(byte[] data, int rtmpTimeoutMs) throws IllegalStateException {
    // The second parameter is used as the packet timestamp. Empty payloads and negative timestamps
    // are rejected before any connection state is touched.
    if (data == null || data.length == 0 || rtmpTimeoutMs < 0) {
      throw new IllegalStateException("Invalid Audio Data");
    }
    RtmpConnection conn = connection;
    if (!conn.connected) {
      throw new IllegalStateException("Not connected to RTMP server");
    }
    if (conn.currentStreamId == 0) {
      throw new IllegalStateException("No current stream object exists");
    }
    // Data may only follow a publish that left publishStarted true.
    if (!conn.publishStarted) {
      throw new IllegalStateException("Not get _result(Netstream.Publish.Start)");
    }
    AudioPacket audio = new AudioPacket();
    audio.data = new Buffer().write(data);
    PacketHeader header = audio.header;
    header.timestamp = rtmpTimeoutMs;
    header.messageStreamId = conn.currentStreamId;
    conn.sendPacket(audio);
    int length = audio.header.packetLength;
    conn.audioBytes += length;
    int count = conn.audioFrameCount;
    // The first frame of each window only records the start time, but its bytes still count toward
    // the window's byte total.
    if (count == 0) {
      // nanoTime divided by one million gives a monotonic millisecond clock, unaffected by
      // wall-clock changes.
      conn.audioStartTimeMillis = System.nanoTime() / 1000000L;
      conn.audioFrameCount++;
    } else {
      count++;
      conn.audioFrameCount = count;
      // Report the bitrate every 48 frames
      if (count >= 48) {
        long elapsed = System.nanoTime() / 1000000L - conn.audioStartTimeMillis;
        conn.eventHandler.onRtmpAudioBitrate(conn.audioBytes * 8.0 * 1000.0 / elapsed);
        conn.audioFrameCount = 0;
        conn.audioBytes = 0;
      }
    }
    conn.eventHandler.onRtmpAudioStreaming("audio streaming");
  }

  /**
   * Publish video data to RTMP server.
   *
   * @param data video data (exclude flv video tag header)
   * @param rtmpTimeoutMs timestamp of the data
   */
  public void publishVideoData(byte[] data, int rtmpTimeoutMs) throws IllegalStateException {
    if (data == null || data.length == 0 || rtmpTimeoutMs < 0) {
      throw new IllegalStateException("Invalid Video Data");
    }
    RtmpConnection conn = connection;
    if (!conn.connected) {
      throw new IllegalStateException("Not connected to RTMP server");
    }
    if (conn.currentStreamId == 0) {
      throw new IllegalStateException("No current stream object exists");
    }
    if (!conn.publishStarted) {
      throw new IllegalStateException("Not get _result(Netstream.Publish.Start)");
    }
    VideoPacket video = new VideoPacket();
    video.data = new Buffer().write(data);
    PacketHeader header = video.header;
    header.timestamp = rtmpTimeoutMs;
    header.messageStreamId = conn.currentStreamId;
    conn.sendPacket(video);
    // Decremented once per sent video frame. This is the same counter object that
    // getVideoFrameCacheNumber returns.
    conn.videoFrameCacheNumber.decrementAndGet();
    int length = video.header.packetLength;
    conn.videoBytes += length;
    int count = conn.videoFrameCount;
    if (count == 0) {
      conn.videoStartTimeMillis = System.nanoTime() / 1000000L;
      conn.videoFrameCount++;
    } else {
      count++;
      conn.videoFrameCount = count;
      // Report fps and bitrate every 48 frames
      if (count >= 48) {
        long elapsed = System.nanoTime() / 1000000L - conn.videoStartTimeMillis;
        RtmpClient.EventHandler handler = conn.eventHandler;
        // videoFrameCount is 48 here. Example: over a 2000 ms window, fps = 48*1000/2000 = 24, and
        // 60000 bytes give 240000 bits per second.
        double frames = conn.videoFrameCount * 1000.0;
        double elapsedMillis = elapsed;
        handler.onRtmpOutputFps(frames / elapsedMillis);
        conn.eventHandler.onRtmpVideoBitrate(conn.videoBytes * 8.0 * 1000.0 / elapsedMillis);
        conn.videoFrameCount = 0;
        conn.videoBytes = 0;
      }
    }
    conn.eventHandler.onRtmpVideoStreaming("video streaming");
  }

  /**
   * Close the current stream.
   */
  public void closeStream() throws IllegalStateException {
    RtmpConnection conn = connection;
    if (!conn.connected) {
      throw new IllegalStateException("Not connected to RTMP server");
    }
    if (conn.currentStreamId == 0) {
      throw new IllegalStateException("No current stream object exists");
    }
    if (!conn.publishStarted) {
      throw new IllegalStateException("Not get _result(Netstream.Publish.Start)");
    }
    // Uses transaction id 0 and targets the current message stream on chunk stream 5. The stopped
    // event is raised right after sending, without waiting for any server reply.
    CommandPacket closeStream = new CommandPacket("closeStream", 0);
    PacketHeader header = closeStream.header;
    header.chunkStreamId = 5;
    header.messageStreamId = conn.currentStreamId;
    closeStream.addData(new NullValue());
    conn.sendPacket((Packet) closeStream);
    conn.eventHandler.onRtmpStopped("stopped");
  }

  /**
   * Shutdown connection.
   */
  public void shutdown() {
    connection.shutdown();
  }

  public final RtmpClient.EventHandler getEventHandler() {
    return connection.eventHandler;
  }

  public String getPublishError() {
    return connection.publishError;
  }

  public final int getServerId() {
    DoubleValue serverId = connection.serverId;
    // A missing value maps to 0, and the double is truncated to int.
    return serverId == null ? 0 : (int) serverId.value;
  }

  public final String getServerIpAddr() {
    StringValue serverIpAddr = connection.serverIpAddr;
    // Returns null when no server IP address was recorded.
    return serverIpAddr == null ? null : serverIpAddr.getString();
  }

  public final int getServerPid() {
    DoubleValue serverPid = connection.serverPid;
    return serverPid == null ? 0 : (int) serverPid.value;
  }

  /**
   * Get video frame cache number.
   *
   * @return video frame cache number
   */
  public AtomicInteger getVideoFrameCacheNumber() {
    // Returns the connection's live counter rather than a snapshot, so changes made on either side
    // are visible to both.
    return connection.videoFrameCacheNumber;
  }

  /**
   * Set Video Resolution (Width/Height).
   *
   * @param width width
   * @param height height
   */
  public void setVideoResolution(int width, int height) {
    RtmpConnection conn = connection;
    // Values are stored on the connection as given, with no range check.
    conn.videoWidth = width;
    conn.videoHeight = height;
  }
}
