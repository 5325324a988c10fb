/*
 * Converts between a nine-column string list and a LinEnRuDayK record. parse reads the timestamp
 * at index 7 as a long and every other column as a double. It replaces a null parse result with
 * Long.MIN_VALUE or Double.MIN_VALUE. toOrigin writes the fields back as strings in the same
 * column order, so each value lands where parse expects it.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DataParser_LinEnRuDayK_Impl implements DataParser {
    @NotNull
    @Override
    public AdditionalInformation parse(@NotNull final List<String> data) {
        // Columns are read by fixed index from 0 to 8; a list shorter than nine entries throws
        // from List.get.
        Double ma100OrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(0));
        // Double.MIN_VALUE is the smallest positive double, so a missing ma100 becomes about
        // 4.9E-324 rather than a negative marker.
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
        Long timestampOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(7));
        long timestamp = timestampOrNull != null ? timestampOrNull.longValue() : Long.MIN_VALUE;
        Double openOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(8));
        // The constructor takes timestamp and open first and ma100 last, an order unlike the
        // columns. For example, column 8 supplies the second argument and column 0 the ninth.
        return new LinEnRuDayK(timestamp, openOrNull != null ? openOrNull.doubleValue() : Double.MIN_VALUE, high, low, close, newThreePriceLine, powerIndex, ma20, ma100);
    }
    
    @NotNull
    @Override
    public List<String> toOrigin(@NotNull final AdditionalInformation data) {
        // Throws ClassCastException when given any other AdditionalInformation type.
        LinEnRuDayK linEnRuDayK = (LinEnRuDayK)data;
        return Arrays.asList(
            String.valueOf(linEnRuDayK.getMa100()),
            String.valueOf(linEnRuDayK.getMa20()),
            String.valueOf(linEnRuDayK.getPowerIndex()),
            String.valueOf(linEnRuDayK.getClose()),
            String.valueOf(linEnRuDayK.getNewThreePriceLine()),
            String.valueOf(linEnRuDayK.getLow()),
            String.valueOf(linEnRuDayK.getHigh()),
            String.valueOf(linEnRuDayK.getTimestamp()),
            String.valueOf(linEnRuDayK.getOpen()));
    }
}
