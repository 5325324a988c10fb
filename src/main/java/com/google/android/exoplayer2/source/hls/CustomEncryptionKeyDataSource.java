/*
 * Carries raw key bytes inside a URI so they can be opened like any other data source. bytesToUri
 * hex-encodes the bytes into the authority under a custom scheme. open checks that scheme, decodes
 * the authority back into bytes and serves them from an in-memory stream that read draws from, so
 * open must run before read.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CustomEncryptionKeyDataSource implements DataSource {

    public Uri uri;
    public InputStream dataStream;

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    // The key bytes are carried hex-encoded in the URI authority.
    public static Uri bytesToUri(byte[] bytes) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("jalderio");

        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; ++i) {
            // The mask stops sign extension; byte 0xAB is -85, becomes 171, and gives high nibble
            // 10 ('A') and low nibble 11 ('B').
            int b = bytes[i] & 0xff;
            hexChars[i * 2] = HEX_DIGITS[b >>> 4];
            hexChars[i * 2 + 1] = HEX_DIGITS[b & 0xf];
        }
        builder.authority(new String(hexChars));
        return builder.build();
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Only URIs with the "jalderio" scheme built by bytesToUri are accepted.
        if (!hasKeyScheme(dataSpec)) {
            throw new IllegalArgumentException("Unknown DataSpec: " + dataSpec.uri);
        }
        uri = dataSpec.uri;

        final String authority = uri.getAuthority();
        if (authority == null) {
            throw new IllegalArgumentException("Empty authority");
        }

        final int authorityLength = authority.length();
        // Two hex characters make one byte.
        final byte[] data = new byte[authorityLength / 2];

        for (int accum, i = 0; i < authorityLength; i += 2) {
            // For "AB": 10 << 4 is 160, plus 11 is 171, which is stored as the byte -85.
            accum = Character.digit(authority.charAt(i), 16) << 4;
            accum += Character.digit(authority.charAt(i + 1), 16);

            data[i / 2] = (byte) accum;
        }

        dataStream = new ByteArrayInputStream(data);
        // A fresh ByteArrayInputStream reports its whole length, so this is the key length.
        return dataStream.available();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return dataStream.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
    }

    public static boolean hasKeyScheme(DataSpec dataSpec) {
        String appScheme = dataSpec.uri.getScheme();
        // getScheme returns null for URIs without a scheme, hence the check.
        return appScheme != null && appScheme.equals("jalderio");
    }
}
