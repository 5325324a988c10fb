/*
 * Converts between a three-column string list and a LinEnruMarket record. Time and index are
 * parsed as longs and the flag as an int, and toOrigin emits them in the same column order.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DataParser_LinEnruMarket_Impl implements DataParser {
    @NotNull
    @Override
    public AdditionalInformation parse(@NotNull final List<String> data) {
        Long timeOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(0));
        long time = timeOrNull != null ? timeOrNull.longValue() : Long.MIN_VALUE;
        Long indexOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(1));
        long index = indexOrNull != null ? indexOrNull.longValue() : Long.MIN_VALUE;
        Integer linenruIndexFlagOrNull = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(2));
        // The flag from column 2 is the first constructor argument and time the last, the reverse
        // of the column order. A null flag becomes Integer.MIN_VALUE.
        return new LinEnruMarket(linenruIndexFlagOrNull != null ? linenruIndexFlagOrNull.intValue() : Integer.MIN_VALUE, index, time);
    }
    
    @NotNull
    @Override
    public List<String> toOrigin(@NotNull final AdditionalInformation data) {
        // The cast throws ClassCastException for any other AdditionalInformation type; the output
        // order is time, index, flag, matching parse.
        LinEnruMarket linEnruMarket = (LinEnruMarket)data;
        return Arrays.asList(String.valueOf(linEnruMarket.getTime()), String.valueOf(linEnruMarket.getIndex()), String.valueOf(linEnruMarket.getLinenruIndexFlag()));
    }
}
