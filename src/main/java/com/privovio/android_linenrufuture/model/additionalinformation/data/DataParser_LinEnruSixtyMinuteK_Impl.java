/*
 * Converts between a nine-column string list and a LinEnruSixtyMinuteK record, using the same
 * column layout as the day-K parser. The timestamp at index 7 is a long and every other column a
 * double, with Long.MIN_VALUE or Double.MIN_VALUE replacing a null parse result. toOrigin emits
 * the fields in the column order parse reads, so each value returns to its index.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DataParser_LinEnruSixtyMinuteK_Impl implements DataParser {
    @NotNull
    @Override
    public AdditionalInformation parse(@NotNull final List<String> data) {
        // A list with fewer than nine entries throws IndexOutOfBoundsException at the first
        // missing index.
        Double ma100OrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(0));
        // A null here becomes Double.MIN_VALUE, the smallest positive double, not a negative
        // marker.
        double ma100 = ma100OrNull != null ? ma100OrNull.doubleValue() : Double.MIN_VALUE;
        Double ma20OrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(1));
        double ma20 = ma20OrNull != null ? ma20OrNull.doubleValue() : Double.MIN_VALUE;
        Double powerIndexOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(2));
        double powerIndex = powerIndexOrNull != null ? powerIndexOrNull.doubleValue() : Double.MIN_VALUE;
        Double closeOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(3));
        double close = closeOrNull != null ? closeOrNull.doubleValue() : Double.MIN_VALUE;
        Double newThreePriceLineOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(4));
        double newThreePriceLine = newThreePriceLineOrNull != null ? newThreePriceLineOrNull.doubleValue() : Double.MIN_VALUE;
        Double lowOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(5));
        double low = lowOrNull != null ? lowOrNull.doubleValue() : Double.MIN_VALUE;
        Double highOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(6));
        double high = highOrNull != null ? highOrNull.doubleValue() : Double.MIN_VALUE;
        // The timestamp is the only column parsed as a long; a null gives Long.MIN_VALUE.
        Long timestampOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(7));
        long timestamp = timestampOrNull != null ? timestampOrNull.longValue() : Long.MIN_VALUE;
        Double openOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(8));
        // Column 8, open, gets its substitute inline and is passed second, after the timestamp.
        // The remaining arguments run from high down to ma100 rather than in column order.
        return new LinEnruSixtyMinuteK(timestamp, openOrNull != null ? openOrNull.doubleValue() : Double.MIN_VALUE, high, low, close, newThreePriceLine, powerIndex, ma20, ma100);
    }
    
    @NotNull
    @Override
    public List<String> toOrigin(@NotNull final AdditionalInformation data) {
        // Passing any other AdditionalInformation subtype makes this cast throw
        // ClassCastException.
        LinEnruSixtyMinuteK linEnruSixtyMinuteK = (LinEnruSixtyMinuteK)data;
        return Arrays.asList(
            String.valueOf(linEnruSixtyMinuteK.getMa100()),
            String.valueOf(linEnruSixtyMinuteK.getMa20()),
            String.valueOf(linEnruSixtyMinuteK.getPowerIndex()),
            String.valueOf(linEnruSixtyMinuteK.getClose()),
            String.valueOf(linEnruSixtyMinuteK.getNewThreePriceLine()),
            String.valueOf(linEnruSixtyMinuteK.getLow()),
            String.valueOf(linEnruSixtyMinuteK.getHigh()),
            String.valueOf(linEnruSixtyMinuteK.getTimestamp()),
            String.valueOf(linEnruSixtyMinuteK.getOpen()));
    }
}
