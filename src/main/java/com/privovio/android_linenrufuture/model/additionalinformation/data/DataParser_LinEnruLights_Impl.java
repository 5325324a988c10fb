/*
 * Converts between a two-column string list and a LinEnruLights record. Column 0 is the time and
 * column 1 the light signal, both parsed as longs, with Long.MIN_VALUE used when the parser
 * returns null. toOrigin writes them back in that order.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DataParser_LinEnruLights_Impl implements DataParser {
    @NotNull
    @Override
    public AdditionalInformation parse(@NotNull final List<String> data) {
        Long timeOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(0));
        long time = timeOrNull != null ? timeOrNull.longValue() : Long.MIN_VALUE;
        Long twa00LightSignalOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(1));
        // A list shorter than two entries throws from List.get before this line runs.
        return new LinEnruLights(time, twa00LightSignalOrNull != null ? twa00LightSignalOrNull.longValue() : Long.MIN_VALUE);
    }
    
    @NotNull
    @Override
    public List<String> toOrigin(@NotNull final AdditionalInformation data) {
        // Any other AdditionalInformation type makes this cast throw ClassCastException.
        LinEnruLights linEnruLights = (LinEnruLights)data;
        return Arrays.asList(String.valueOf(linEnruLights.getTime()), String.valueOf(linEnruLights.getTwa00LightSignal()));
    }
}
