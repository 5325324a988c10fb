/*
 * Plays HLS with an AES-128 key supplied by the app. Factory.createMediaSource builds a standard
 * HlsMediaSource whose data sources are wrapped in KeyDataSource and whose playlist parsers are
 * wrapped by PlaylistParserFactory. Every playlist is read fully into memory, passed through
 * Factory.rewrite, then parsed by the default parser. rewrite points AES-128 key lines at a URI
 * built from the key bytes, and KeyDataSource later routes that URI to
 * CustomEncryptionKeyDataSource instead of upstream. For a live playlist without a start tag,
 * rewrite also inserts one so playback begins behind the live edge.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HLS with a key handed in by the app: each media playlist's AES-128 key line is rewritten to
 * fetch the given key (and IV) through CustomEncryptionKeyDataSource, and a live playlist starts
 * liveSyncIntervalCount target durations behind its live edge.
 */
public final class ModifyHlsMediaSource {

    /**
     * Matches the quoted URI attribute of a key line; the value cannot contain a double quote.
     */
    static final Pattern KEY_URI = Pattern.compile("URI=\"[^\"]*\"");
    /**
     * Matches an IV attribute from its leading comma up to the next comma or the line end, so the
     * whole attribute can be removed.
     */
    static final Pattern KEY_IV = Pattern.compile(",IV=[^,]*");
    /**
     * Used with matches(), so only a line that is exactly this tag followed by an integer count of
     * seconds qualifies.
     */
    static final Pattern TARGET_DURATION = Pattern.compile("#EXT-X-TARGETDURATION:(\\d+)");

    public static final class Factory {
        public final DataSource.Factory dataSourceFactory;
        @Nullable public final byte[] encryptionKey;
        /**
         * Hex IV text, with or without a 0x prefix; null strips the playlist's own IV and adds
         * none.
         */
        @Nullable public final String encryptionIv;
        /**
         * Number of target durations to start behind the live edge; it multiplies the target
         * duration in seconds.
         */
        public final int liveSyncIntervalCount;

        public Factory(DataSource.Factory dataSourceFactory, @Nullable byte[] encryptionKey,
                       @Nullable String encryptionIv, int liveSyncIntervalCount) {
            this.dataSourceFactory = dataSourceFactory;
            this.encryptionKey = encryptionKey;
            this.encryptionIv = encryptionIv;
            this.liveSyncIntervalCount = liveSyncIntervalCount;
        }

        public MediaSource createMediaSource(Uri uri) {
            // Each data source the HLS source asks for is a fresh upstream source wrapped in its
            // own KeyDataSource, so rewritten key URIs are served locally while segments and
            // playlists still come from upstream.
            return new HlsMediaSource.Factory(() -> new KeyDataSource(dataSourceFactory.createDataSource()))
                    .setPlaylistParserFactory(new PlaylistParserFactory(this))
                    .createMediaSource(MediaItem.fromUri(uri));
        }

        /** The media playlist text with the key line and live start rewritten. */
        String rewrite(String playlist) {
            StringBuilder out = new StringBuilder();
            // A playlist without an end-list tag counts as live; if a start tag already exists, it
            // is kept and no second one is added.
            boolean live = !playlist.contains("#EXT-X-ENDLIST");
            boolean hasStart = playlist.contains("#EXT-X-START");
            for (String line : playlist.split("\n")) {
                // Only AES-128 key lines change, and only when a key was given; lines with other
                // methods pass through unchanged.
                if (encryptionKey != null && line.startsWith("#EXT-X-KEY:") && line.contains("AES-128")) {
                    String uri = CustomEncryptionKeyDataSource.bytesToUri(encryptionKey).toString();
                    // The URI is replaced first, with quoteReplacement so dollar signs or
                    // backslashes in the key URI are taken literally; then any existing IV
                    // attribute is stripped.
                    line = KEY_IV.matcher(KEY_URI.matcher(line).replaceFirst(Matcher.quoteReplacement("URI=\"" + uri + "\""))).replaceAll("");
                    if (encryptionIv != null) {
                        // The IV is appended last, with 0x added when missing: "00ff" becomes
                        // ",IV=0x00ff" and "0x00ff" stays as given.
                        line += ",IV=" + (encryptionIv.startsWith("0x") ? encryptionIv : "0x" + encryptionIv);
                    }
                }
                out.append(line).append('\n');
                Matcher target = TARGET_DURATION.matcher(line);
                // The start tag goes right after the target duration line: TARGETDURATION:6 with
                // liveSyncIntervalCount 3 inserts TIME-OFFSET=-18, a negative offset counted back
                // from the playlist end.
                if (live && !hasStart && target.matches()) {
                    out.append("#EXT-X-START:TIME-OFFSET=-")
                            .append(Integer.parseInt(target.group(1)) * liveSyncIntervalCount).append('\n');
                }
            }
            return out.toString();
        }
    }

    /** Reads the playlists through the default parser, after Factory.rewrite. */
    static final class PlaylistParserFactory implements HlsPlaylistParserFactory {
        final Factory factory;
        final HlsPlaylistParserFactory parsers = new DefaultHlsPlaylistParserFactory();

        PlaylistParserFactory(Factory factory) {
            this.factory = factory;
        }

        @Override
        public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
            // Both overloads wrap the default parser the same way, so every playlist this factory
            // parses goes through rewrite.
            return rewriting(parsers.createPlaylistParser());
        }

        @Override
        public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(
                HlsMultivariantPlaylist multivariantPlaylist, @Nullable HlsMediaPlaylist previousMediaPlaylist) {
            return rewriting(parsers.createPlaylistParser(multivariantPlaylist, previousMediaPlaylist));
        }

        ParsingLoadable.Parser<HlsPlaylist> rewriting(ParsingLoadable.Parser<HlsPlaylist> parser) {
            return (uri, in) -> {
                // The whole playlist is buffered and decoded as UTF-8 before rewriting, since
                // rewrite works on complete lines.
                String text = new String(readAll(in), StandardCharsets.UTF_8);
                return parser.parse(uri, new ByteArrayInputStream(
                        factory.rewrite(text).getBytes(StandardCharsets.UTF_8)));
            };
        }

        static byte[] readAll(InputStream in) throws IOException {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1; this method does not close the
            // stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Serves "jalderio://" key URIs from the URI itself and everything else from upstream. */
    static final class KeyDataSource implements DataSource {
        final DataSource upstream;
        final CustomEncryptionKeyDataSource keySource = new CustomEncryptionKeyDataSource();
        /**
         * The source chosen by the last open. It is null before the first open and after close,
         * and read is only valid in between.
         */
        DataSource current;

        KeyDataSource(DataSource upstream) {
            this.upstream = upstream;
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            // Listeners are registered on upstream only, so reads served from a key URI are not
            // reported to them.
            upstream.addTransferListener(transferListener);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            // The choice is made on each open, so one KeyDataSource can serve a key and then a
            // segment in turn.
            current = CustomEncryptionKeyDataSource.hasKeyScheme(dataSpec) ? keySource : upstream;
            return current.open(dataSpec);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return current.read(buffer, offset, length);
        }

        @Nullable
        @Override
        public Uri getUri() {
            return current == null ? null : current.getUri();
        }

        @Override
        public Map<String, java.util.List<String>> getResponseHeaders() {
            return current == null ? java.util.Collections.emptyMap() : current.getResponseHeaders();
        }

        @Override
        public void close() throws IOException {
            // Clearing current makes a second close do nothing and makes getUri return null again.
            if (current != null) {
                current.close();
                current = null;
            }
        }
    }
}
