package io.privobex.android.sdk.media.exo;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

/**
 * An RTMP play stream arrives as FLV tags, so the RTMP source reads it with the FLV extractor.
 */
public final class PrivobexExtractorsFactory implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new FlvExtractor()};
    }
}
