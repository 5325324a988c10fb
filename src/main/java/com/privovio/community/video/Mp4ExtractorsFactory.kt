/*
 * Gives ExoPlayer exactly one Mp4Extractor for each createExtractors call, built with the flags
 * set earlier.
 */
package com.privovio.community.video

import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor

class Mp4ExtractorsFactory : ExtractorsFactory {
    private var extractorFlags = 0
    override fun createExtractors(): Array<Extractor> {
        return arrayOf(Mp4Extractor(extractorFlags))
    }

    /**
     * The flags affect only extractors created after this call and start at 0. The call returns
     * this factory for chaining.
     */
    fun setExtractorFlags(flag: Int): ExtractorsFactory {
        extractorFlags = flag
        return this
    }
}
